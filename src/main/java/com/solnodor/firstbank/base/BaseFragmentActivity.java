package com.solnodor.firstbank.base;

import android.os.Bundle;

import com.solnodor.firstbank.utils.AppManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the full-screen activities (no action bar). Each one is kept in AppManager while it
 * lives.
 */
public class BaseFragmentActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
