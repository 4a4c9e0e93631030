package com.solnodor.firstbank.net.presenter;

import java.util.Map;

/**
 * Both requests report to a UserCenterView, through a result method or NetError.
 */
public interface UserCenterPresenter extends Presenter<UserCenterView> {
    void getUserCenter(Map<String, String> map);
    void getLoginOut(Map<String, String> map);
}
