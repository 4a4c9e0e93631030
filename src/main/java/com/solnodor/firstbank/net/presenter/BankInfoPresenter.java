/*
 * Declares two bank requests, each taking a string map, for a BankInfoView.
 */
package com.solnodor.firstbank.net.presenter;

import java.util.Map;

public interface BankInfoPresenter extends Presenter<BankInfoView>{

    void getBankInfo(Map<String,String> map);
    void getSaveBank(Map<String,String> map);

}
