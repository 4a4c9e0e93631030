/*
 * Shows the dialog_start layout as a splash screen and starts a two-second countdown; its onFinish
 * opens MainAct and finishes this activity, while onDestroy cancels the timer.
 */
package com.solnodor.firstbank.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.solnodor.firstbank.R;
import com.solnodor.firstbank.base.BaseFragmentActivity;
import com.solnodor.firstbank.ui.MainAct;

/**
 * @description: 启动页
 */
public class StartAct extends BaseFragmentActivity {

    /**
     * Runs 2000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
     */
    private CountDownTimer timer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            startActivity(new Intent(StartAct.this, MainAct.class));
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_start);
        ButterKnife.bind(this);
        // The timer is cancelled only in onDestroy, so it keeps running while the activity is
        // paused.
        timer.start();
        initData();
    }

    private void initData() {

    }

    @Override
    public void onDestroy() {
        // 离开启动页后不再打开主页
        timer.cancel();
        super.onDestroy();
    }
}
