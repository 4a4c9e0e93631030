/*
 * Runs loans-list and banner requests for an attached LoansMoreView. attachView builds a fresh
 * UrlApiWrapper and detachView clears it along with the view, so requests issued while detached do
 * nothing. Both requests pass through the view's lifecycle transformer and report failure as
 * NetError.
 */
package com.solnodor.firstbank.net.presenter;

import com.socks.library.KLog;
import com.solnodor.firstbank.net.api.UrlApiWrapper;
import com.solnodor.firstbank.net.bean.BannerBean;
import com.solnodor.firstbank.net.bean.LoansMoreBean;

import java.util.Map;

public class LoansMorePresenterImpl implements LoansMorePresenter {
    UrlApiWrapper wrapper;
    private LoansMoreView view;


    @Override
    public void attachView(LoansMoreView view) {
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
    public void getLoansMore(Map<String, String> map) {
        KLog.e("getLoansMore");
        if (wrapper != null) {
            // The request map goes to wrapper.loansMore unchanged, and results arrive at
            // getLoansMoreResult.
            wrapper.loansMore(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(loansMoreBean -> {
                                view.getLoansMoreResult(loansMoreBean);
                            },
                            throwable -> {
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }

    }

    @Override
    public void getBanner(Map<String, String> map) {
        KLog.e("getBanner");
        if (wrapper != null) {
            // Makes the same wrapper.getBanner call as HomePresenterImpl, delivered to this view's
            // own getBannerResult.
            wrapper.getBanner(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(bannerBean -> {
                                view.getBannerResult(bannerBean);
                            },
                            throwable -> {
                                // NetError is shared with the loans request, so the view cannot
                                // tell from it which one failed.
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }
    }

}
