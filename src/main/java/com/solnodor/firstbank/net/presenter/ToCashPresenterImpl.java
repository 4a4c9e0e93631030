/*
 * Sends a cash-out request through a UrlApiWrapper and reports the reply or a failure to the
 * attached ToCashView. attachView sets both the view and the wrapper, and detachView clears both.
 * getToCash does nothing unless the presenter is attached.
 */
package com.solnodor.firstbank.net.presenter;

import com.socks.library.KLog;
import com.solnodor.firstbank.net.api.UrlApiWrapper;

import java.util.Map;

public class ToCashPresenterImpl implements ToCashPresenter {
    private ToCashView view;
    UrlApiWrapper wrapper;


    @Override
    public void attachView(ToCashView view) {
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
    public void getToCash(Map<String, String> map) {
        KLog.e("getToCash");
        if (wrapper !=null) {
            wrapper.toCash(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(
                            responseBaseBean -> {
                                view.getToCashResult(responseBaseBean);
                            }
                            ,
                            throwable -> {
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }

    }
}
