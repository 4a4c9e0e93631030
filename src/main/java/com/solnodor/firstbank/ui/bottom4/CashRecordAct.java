/*
 * Hosts the withdrawal record list by giving a new CashRecordFrag to setFragment when the activity
 * is created.
 */
package com.solnodor.firstbank.ui.bottom4;

import android.os.Bundle;

import com.solnodor.firstbank.base.BaseSimpleActivity;

public class CashRecordAct extends BaseSimpleActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(CashRecordFrag.newInstance());
    }
}
