/*
 * Callbacks for user-center loading and logout; NetError is shared by both failure paths.
 */
package com.solnodor.firstbank.net.presenter;

import com.solnodor.firstbank.net.bean.ResponseBaseBean;
import com.solnodor.firstbank.net.bean.UserCenterBean;

public interface UserCenterView extends BaseView {
    void NetError();
    void getUserCenterResult(UserCenterBean userCenterBean);
    void getLoginOutResult(ResponseBaseBean responseBaseBean);

}
