/*
 * Receives statistics replies: a ResponseBaseBean for banner, dialog and view clicks, and an
 * UpdateBean for the app-view click.
 */
package com.solnodor.firstbank.net.presenter;

import com.solnodor.firstbank.net.bean.ResponseBaseBean;
import com.solnodor.firstbank.net.bean.UpdateBean;

public interface StatisticsView {
    void getBaseResponseResult(ResponseBaseBean responseBaseBean);
    void getAppViewResult(UpdateBean responseBaseBean);
}
