package com.solnodor.firstbank.utils;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Vibrator;

/**
 * Title：  App的声音震动工具类
 */
public class TipHelperUtils {


    /**
     * 只震动一次
     *
     * @param activity 上下文
     * @param milliseconds 震动的时间 毫秒 -> 1000 == 一秒
     */
    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);  //震动服务
        vib.vibrate(milliseconds);    //需在清单中添加震动权限
    }

    /**
     * 带震动的方法
     *
     * @param activity 上下文
     * @param pattern  震动格式
     * @param repeat   设置true 则表示一直震动。 设置false则只震动一次
     */
    public static void Vibrate(Activity activity, long[] pattern, boolean repeat) {

        AudioManager audioManager = (AudioManager) activity
                .getSystemService(Activity.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        // Vibrate mode still vibrates; only silent mode skips.
        if (ringerMode != AudioManager.RINGER_MODE_SILENT) {//只有当期并非"静音"情况下才会有震动

            Vibrator vib = (Vibrator) activity
                    .getSystemService(Activity.VIBRATOR_SERVICE);
            // Repeat index 1 replays from pattern[1] onward until cancelled, so pattern[0] runs
            // once; -1 plays the pattern once. Repeating needs at least two entries.
            vib.vibrate(pattern, repeat ? 1 : -1); // 震动服务。
        }
    }


}
