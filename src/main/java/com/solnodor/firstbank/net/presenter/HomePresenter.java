package com.solnodor.firstbank.net.presenter;

import java.util.Map;

public interface HomePresenter extends Presenter<HomeView>{

    void getHome(Map<String,String> map);

    void getBanner(Map<String,String> map);

    void getNotice(Map<String,String> map);

    /**
     * Failures of this call are only logged. The view gets no NetError.
     */
    void getAlertInfo(Map<String,String> map);
}
