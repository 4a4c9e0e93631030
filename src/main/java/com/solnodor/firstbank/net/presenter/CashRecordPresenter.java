/*
 * Declares one cash-record request, taking a string map, for a CashRecordView.
 */
package com.solnodor.firstbank.net.presenter;

import java.util.Map;

public interface CashRecordPresenter extends Presenter<CashRecordView>{

    void getCashRecord(Map<String,String> map);
}
