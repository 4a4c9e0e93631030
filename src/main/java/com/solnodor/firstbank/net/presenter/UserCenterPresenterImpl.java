/*
 * Loads user-center data and performs logout through a UrlApiWrapper, reporting to the attached
 * UserCenterView. Both requests follow the same path: skip unless attached, apply the view's
 * lifecycle transformer, then send success to a result method and any error to NetError before
 * logging it. detachView nulls the view and the wrapper, so later calls do nothing.
 */
package com.solnodor.firstbank.net.presenter;

import com.socks.library.KLog;
import com.solnodor.firstbank.net.api.UrlApiWrapper;

import java.util.Map;

public class UserCenterPresenterImpl implements UserCenterPresenter {
    private UserCenterView view;
    /**
     * Set only by attachView and cleared by detachView; its null check gates both requests.
     */
    UrlApiWrapper wrapper;
    @Override
    public void attachView(UserCenterView view) {
        this.view=view;
        KLog.e("attachView");
        wrapper=new UrlApiWrapper();
    }

    @Override
    public void detachView() {
        view=null;
        wrapper=null;

    }


    @Override
    public void getUserCenter(Map<String, String> map) {
        KLog.e("getUserCenter");
        if (wrapper !=null) {
            // The success value is a UserCenterBean, the type getUserCenterResult takes.
            wrapper.getUserCenter(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(
                            responseBaseBean -> {
                                view.getUserCenterResult(responseBaseBean);
                            }
                            ,
                            throwable -> {
                                // Both requests share NetError, so the view cannot tell which one
                                // failed.
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }

    }

    @Override
    public void getLoginOut(Map<String, String> map) {
        KLog.e("getLoginOut");
        if (wrapper !=null) {
            // Logout replies with a plain ResponseBaseBean, handed to getLoginOutResult.
            wrapper.loginOut(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(
                            responseBaseBean -> {
                                view.getLoginOutResult(responseBaseBean);
                            }
                            ,
                            throwable -> {
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }
    }
}
