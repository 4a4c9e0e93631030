/*
 * Runs bank info and save-bank requests for an attached BankInfoView. attachView stores the view
 * and builds a fresh UrlApiWrapper. Each request passes the wrapper's Observable through the
 * view's lifecycle transformer, and results or failures go back to the view. detachView clears
 * both fields, and the wrapper null check makes requests issued before attachView or after
 * detachView do nothing.
 */
package com.solnodor.firstbank.net.presenter;

import com.socks.library.KLog;
import com.solnodor.firstbank.net.api.UrlApiWrapper;
import com.solnodor.firstbank.net.bean.BankInfoBean;
import com.solnodor.firstbank.net.bean.ResponseBaseBean;

import java.util.Map;

public class BankInfoPresenterImpl implements BankInfoPresenter {
    UrlApiWrapper wrapper;
    private BankInfoView view;


    @Override
    public void attachView(BankInfoView view) {
        this.view = view;
        KLog.e("attachView");
        // A new wrapper is built on each attach. detachView drops it, which is what disables later
        // requests.
        wrapper = new UrlApiWrapper();
    }

    @Override
    public void detachView() {
        view = null;
        wrapper = null;
    }

    @Override
    public void getBankInfo(Map<String, String> map) {
        KLog.e("getBankInfo");
        if (wrapper != null) {
            wrapper
                    .bankInfo(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(bankInfoBean -> {
                                view.getBankInfoResult(bankInfoBean);
                            },
                            throwable -> {
                                // On a converter rejection, the logged message is the server
                                // message with HTML tags removed, since APIException.getMessage
                                // returns it.
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }
    }

    @Override
    public void getSaveBank(Map<String, String> map) {
        KLog.e("getSaveBank");
        if (wrapper != null) {
            wrapper
                    .SaveBank(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(responseBaseBean -> {
                                view.getSaveBankResult(responseBaseBean);
                            }
                            , throwable -> {
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }
    }

}
