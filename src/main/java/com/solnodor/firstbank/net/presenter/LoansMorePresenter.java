/*
 * Declares loans-list and banner requests, each taking a string map.
 */
package com.solnodor.firstbank.net.presenter;

import java.util.Map;

public interface LoansMorePresenter extends Presenter<LoansMoreView>{

    void getLoansMore(Map<String,String> map);

    void getBanner(Map<String,String> map);
}
