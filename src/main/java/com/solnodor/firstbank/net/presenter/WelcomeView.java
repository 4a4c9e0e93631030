package com.solnodor.firstbank.net.presenter;

import android.graphics.Bitmap;

import com.solnodor.firstbank.net.bean.LoginBean;
import com.solnodor.firstbank.net.bean.ResponseBaseBean;

/**
 * getValidCodeResult receives the Bitmap decoded from the image code response.
 */
public interface WelcomeView extends BaseView {
    void NetError();
    void getLoginResult(LoginBean bean);
    void getValidCodeResult(Bitmap bitmap);
    void getPhoneCodeResult(ResponseBaseBean bean);

}
