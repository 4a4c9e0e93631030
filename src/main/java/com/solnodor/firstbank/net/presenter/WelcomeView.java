package com.solnodor.firstbank.net.presenter;

import android.graphics.Bitmap;

import com.solnodor.firstbank.net.bean.LoginBean;
import com.solnodor.firstbank.net.bean.ResponseBaseBean;

/**
 * getvalidCodeResult receives the Bitmap decoded from the image code response.
 */
public interface WelcomeView extends BaseView {
    void NetEorror();
    void getLoginResult(LoginBean bean);
    void getvalidCodeResult(Bitmap bitmap);
    void getPhoneCodeResult(ResponseBaseBean bean);

}
