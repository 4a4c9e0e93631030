/*
 * Declares four requests named for view, dialog, banner and app-view clicks, each taking a string
 * map, for a StatisticsView.
 */
package com.solnodor.firstbank.net.presenter;

import java.util.Map;

public interface StatisticsPresenter  extends Presenter<StatisticsView>{

    void getViewClick(Map<String,String> map);
    void getDialogClick(Map<String,String> map);
    void getBannerClick(Map<String,String> map);
    void getAppViewClick(Map<String,String> map);
}
