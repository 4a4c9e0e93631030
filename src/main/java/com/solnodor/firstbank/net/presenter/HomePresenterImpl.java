/*
 * Runs four home-screen requests for an attached HomeView: banner, home list, notice and alert
 * info. attachView builds a fresh UrlApiWrapper and detachView clears it along with the view, so
 * the wrapper null check turns any request issued while detached into a no-op. Each request
 * composes the wrapper's Observable with the view's lifecycle transformer and forwards the bean to
 * its matching view callback. getBanner, getHome and getNotice also call NetError on failure.
 */
package com.solnodor.firstbank.net.presenter;

import com.socks.library.KLog;
import com.solnodor.firstbank.net.api.UrlApiWrapper;
import com.solnodor.firstbank.net.bean.BannerBean;
import com.solnodor.firstbank.net.bean.IndexAlertInfoBean;
import com.solnodor.firstbank.net.bean.LoansMoreBean;
import com.solnodor.firstbank.net.bean.NoticeBean;

import java.util.Map;

public class HomePresenterImpl implements HomePresenter {
    UrlApiWrapper wrapper;
    private HomeView view;


    @Override
    public void attachView(HomeView view) {
        this.view = view;
        KLog.e("attachView");
        wrapper = new UrlApiWrapper();
    }

    @Override
    public void detachView() {
        // In the code shown, the view and wrapper are set and cleared together, so the wrapper
        // check also guards the view calls.
        view = null;
        wrapper = null;
    }

    @Override
    public void getBanner(Map<String, String> map) {
        KLog.e("getBanner");
        if (wrapper != null) {
            wrapper.getBanner(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(bannerBean -> {
                                view.getBannerResult(bannerBean);
                            },
                            throwable -> {
                                // A banner failure calls the same NetError as the home list, so
                                // the view cannot tell from the call alone which request failed.
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }

    }

    @Override
    public void getHome(Map<String, String> map) {
        KLog.e("getHome");
        if (wrapper != null) {
            // The result goes to getHomeResult, which takes a LoansMoreBean, not a HomeBean.
            wrapper.getHome(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(homeBean -> {
                                view.getHomeResult(homeBean);
                            },
                            throwable -> {
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }

    }

    @Override
    public void getNotice(Map<String, String> map) {
        KLog.e("getNotice");
        if (wrapper != null) {
            wrapper.getNotice(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(noticeBean -> {
                                // view.getNotice is the result callback, not another request.
                                view.getNotice(noticeBean);
                            },
                            throwable -> {
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }
    }

    /**
     * Requests through wrapper.getTank. Unlike the other calls, failure never reaches NetError.
     */
    @Override
    public void getAlertInfo(Map<String, String> map) {
        KLog.e("getAlertInfo");
        if (wrapper != null) {
            wrapper.getTank(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(indexAlertInfoBean -> {
                                view.getAlertInfoResult(indexAlertInfoBean);
                            },
                            throwable -> {
                                KLog.e(throwable.getMessage());
                            });
        }
    }
}
