/*
 * Runs one request for an attached NewView, using the shared attach, detach and lifecycle pattern.
 * A null wrapper, before attachView or after detachView, makes getNewInfo do nothing.
 */
package com.solnodor.firstbank.net.presenter;

import com.socks.library.KLog;
import com.solnodor.firstbank.net.api.UrlApiWrapper;
import com.solnodor.firstbank.net.bean.NewBean;

import java.util.Map;

public class NewPresenterImpl implements NewPresenter {
    UrlApiWrapper wrapper;
    private NewView view;


    @Override
    public void attachView(NewView view) {
        this.view = view;
        KLog.e("attachView");
        wrapper = new UrlApiWrapper();
    }

    @Override
    public void detachView() {
        view = null;
        wrapper = null;
    }

    @Override
    public void getNewInfo(Map<String, String> map) {
        KLog.e("getNewInfo");
        if (wrapper != null) {
            // Calls wrapper.getNewCutList and delivers the whole NewBean to getNewInfoResult.
            wrapper.getNewCutList(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(newBean -> {
                                view.getNewInfoResult(newBean);
                            },
                            throwable -> {
                                // Failure reaches the view only as NetError, and the cause is only
                                // logged.
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }

    }

}
