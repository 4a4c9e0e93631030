/*
 * Runs the cash-record request for an attached CashRecordView, using the same attach, detach and
 * lifecycle pattern as the other presenters. attachView builds the wrapper, detachView clears it
 * along with the view, and a null wrapper makes getCashRecord do nothing.
 */
package com.solnodor.firstbank.net.presenter;

import com.socks.library.KLog;
import com.solnodor.firstbank.net.api.UrlApiWrapper;
import com.solnodor.firstbank.net.bean.CashRecordBean;

import java.util.Map;

public class CashRecordPresenterImpl implements CashRecordPresenter {
    UrlApiWrapper wrapper;
    private CashRecordView view;


    @Override
    public void attachView(CashRecordView view) {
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
    public void getCashRecord(Map<String, String> map) {
        KLog.e("getCashRecord");
        if (wrapper != null) {
            wrapper.cashRecord(map)
                    .compose(view.bindToLifecycle())
                    .subscribe(cashRecordBean -> {
                                view.getCashRecordResult(cashRecordBean);
                            },
                            throwable -> {
                                view.NetError();
                                KLog.e(throwable.getMessage());
                            });
        }

    }

}
