/*
 * Sends four click-statistics requests through a UrlApiWrapper and passes each server reply to the
 * attached StatisticsView. attachView must run first, because it stores the view and builds the
 * wrapper. Every request method checks the wrapper and does nothing while it is null, which is
 * also the state after detachView. Banner, dialog and view clicks report to getBaseResponseResult,
 * while the app-view click reports an UpdateBean to getAppViewResult. Failures are only logged and
 * never reach the view.
 */
package com.solnodor.firstbank.net.presenter;

import com.socks.library.KLog;
import com.solnodor.firstbank.net.api.UrlApiWrapper;

import java.util.Map;

public class StatisticsPresenterImpl implements StatisticsPresenter {
    private StatisticsView view;
    /**
     * Package-private; it is non-null only between attachView and detachView, so it also serves as
     * the attached flag for every request method.
     */
    UrlApiWrapper wrapper;
    @Override
    public void attachView(StatisticsView view) {
        this.view=view;
        KLog.e("attachView");
        // A new wrapper is built on each attach, replacing any earlier one.
        wrapper=new UrlApiWrapper();
    }

    @Override
    public void detachView() {
        view=null;
        wrapper=null;

    }

    @Override
    public void getBannerClick(Map<String, String> map) {
        KLog.e("getBannerClick");
        if (wrapper !=null) {
            wrapper.bannerClick(map)
                    .subscribe(
                            responseBaseBean -> {
                                // Banner, dialog and view clicks share this callback, so the view
                                // cannot tell which of the three replied.
                                view.getBaseResponseResult(responseBaseBean);
                            }, throwable -> {
                                // The view is not told of the failure; the message is only logged.
                                KLog.e(throwable.getMessage());
                            });
        }

    }

    @Override
    public void getDialogClick(Map<String, String> map) {
        KLog.e("getDialogClick");
        if (wrapper !=null) {
            wrapper.dialogClick(map)
                    .subscribe(
                            responseBaseBean -> {
                                view.getBaseResponseResult(responseBaseBean);
                            }, throwable -> {
                                KLog.e(throwable.getMessage());
                            });
        }


    }

    @Override
    public void getViewClick(Map<String, String> map) {
        KLog.e("getViewClick");
        if (wrapper !=null) {
            wrapper.viewClick(map)
                    .subscribe(
                            responseBaseBean -> {
                                view.getBaseResponseResult(responseBaseBean);
                            }, throwable -> {
                                KLog.e(throwable.getMessage());
                            });
        }

    }

    @Override
    public void getAppViewClick(Map<String, String> map) {
        KLog.e("getAppViewClick");
        if (wrapper !=null) {
            wrapper.appViewClick(map)
                    .subscribe(
                            responseBaseBean -> {
                                view.getAppViewResult(responseBaseBean);
                            }, throwable -> {
                                KLog.e(throwable.getMessage());
                            });
        }
    }
}
