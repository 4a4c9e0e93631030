/*
 * Receives the cash-record bean, or NetError when that request fails.
 */
package com.solnodor.firstbank.net.presenter;

import com.solnodor.firstbank.net.bean.CashRecordBean;

public interface CashRecordView extends BaseView{

    void NetError();
    void getCashRecordResult(CashRecordBean cashRecordBean);
}
