/*
 * Receives the bank info bean, the base response of a save, or NetError when either request fails.
 */
package com.solnodor.firstbank.net.presenter;

import com.solnodor.firstbank.net.bean.BankInfoBean;
import com.solnodor.firstbank.net.bean.ResponseBaseBean;

public interface BankInfoView  extends BaseView{

    void NetError();

    void  getBankInfoResult(BankInfoBean bean);
    void  getSaveBankResult(ResponseBaseBean bean);
}
