package com.solnodor.firstbank.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

/**
 * Base of the simple screens: an action bar with a back arrow (title = the manifest label) over
 * one fragment set by setFragment.
 */
public class BaseSimpleActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar also installs AppCompat's content frame, which then carries
        // android.R.id.content below the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** 显示页面内容: f replaces whatever fragment the content area holds. */
    public void setFragment(Fragment f) {
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, f)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 返回箭头
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
