package com.solnodor.firstbank;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * 应用入口: keeps the application context and the screen size for static callers, and runs the
 * 60 s SMS code countdown shown on the button handed over by setCountButton.
 */
public class YcjfApplication extends Application {

    public static Context mContext;
    public static int sWidth, sHeight;

    /** 倒计时总长 60 s, one tick a second. */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;
    private static TextView sCountButton;
    private static CountDownTimer sTimer;
    private static long sSecondsLeft = 0;

    @Override
    public void onCreate() {
        // Set before anything else, so code that reads mContext (ProjectConfig, StatisticsManager)
        // finds it.
        mContext = this;
        super.onCreate();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        sWidth = dm.widthPixels;
        sHeight = dm.heightPixels;
    }

    /**
     * The button that shows the countdown. A countdown that is still running goes on showing on
     * the new button.
     */
    public static void setCountButton(TextView button) {
        sCountButton = button;
        if (sSecondsLeft > 0) {
            showSeconds();
        }
    }

    /** 开始60秒倒计时: the button shows the seconds left and cannot be clicked meanwhile. */
    public static void startTimer() {
        if (sTimer != null) {
            sTimer.cancel();
        }
        sSecondsLeft = COUNT_DOWN_MILLIS / 1000;
        showSeconds();
        sTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so 59.4 s left shows as 60s.
                sSecondsLeft = (millisUntilFinished + 999) / 1000;
                showSeconds();
            }

            @Override
            public void onFinish() {
                setTimeFinish();
            }
        };
        sTimer.start();
    }

    /** 结束倒计时: the button shows "发送验证码" and can be clicked again. */
    public static void setTimeFinish() {
        if (sTimer != null) {
            sTimer.cancel();
            sTimer = null;
        }
        sSecondsLeft = 0;
        if (sCountButton != null) {
            sCountButton.setText("发送验证码");
            sCountButton.setEnabled(true);
        }
    }

    /** Seconds left on the countdown, 0 when none runs. */
    public static long getCountDownTime() {
        return sSecondsLeft;
    }

    private static void showSeconds() {
        if (sCountButton != null) {
            sCountButton.setText(sSecondsLeft + "s后重发");
            sCountButton.setEnabled(false);
        }
    }
}
