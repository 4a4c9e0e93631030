/*
 * Login screen host: on creation it hands a new LoginFrag to the base class's setFragment.
 */
package com.solnodor.firstbank.ui.start;

import android.os.Bundle;

import com.solnodor.firstbank.base.BaseSimpleActivity;

public class LoginAct extends BaseSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new LoginFrag());
    }
}
