/*
 * Hosts the withdrawal screen by giving a new ToCashFrag to setFragment when the activity is
 * created.
 */
package com.solnodor.firstbank.ui.bottom4;

import android.os.Bundle;

import com.solnodor.firstbank.base.BaseSimpleActivity;

public class ToCashAct extends BaseSimpleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(ToCashFrag.newInstance());
    }
}
