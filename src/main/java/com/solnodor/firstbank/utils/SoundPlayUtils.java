/*
 * Plays short sounds through a single SoundPool created when the class loads. It allows up to 10
 * streams on the system stream. init keeps the context and lazily creates one instance. Both play
 * methods are static and use the shared pool directly, so they work even if init was never called.
 */
package com.solnodor.firstbank.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Title：声音播放类
 */
public class SoundPlayUtils {

    static Context mContext;

    public static SoundPlayUtils soundPlayUtils; //需要new出来的一个播放声音的工具类

    public static SoundPool mSoundPlayer = new SoundPool(10,
            AudioManager.STREAM_SYSTEM, 5); //播放声音


    /**
     * 声音播放工具初始化
     *
     * @param context
     * @return
     */
    public static SoundPlayUtils init(Context context) {
        if(soundPlayUtils==null) {
            soundPlayUtils=new SoundPlayUtils();
        }
        // The context is replaced on every init call, even when the instance already exists.
        mContext = context;
        return soundPlayUtils;
    }



    /**
     * 播放声音，使用默认比率1
     *
     * @param soundID
     */
    public static void play(int soundID) {
        play(soundID, 1);
    }

    /**
     * 播放声音，比率可以处理音速
     *
     * @param soundID
     * @param rate
     */
    public static void play(int soundID, float rate) {
        // Both volumes are 1, priority is 0 and loop is 0, so the sound plays once. soundID must
        // be an ID returned by loading into mSoundPlayer. SoundPool accepts a rate from 0.5 to
        // 2.0.
        mSoundPlayer.play(soundID, 1, 1, 0, 0, rate); //播放已加载好的声音
    }


}
