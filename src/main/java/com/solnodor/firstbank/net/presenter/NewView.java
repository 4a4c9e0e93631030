/*
 * Receives the NewBean for getNewInfo, or NetError when that request fails.
 */
package com.solnodor.firstbank.net.presenter;

import com.solnodor.firstbank.net.bean.NewBean;

public interface NewView extends BaseView{

    void NetError();

    void getNewInfoResult(NewBean newBean);

}
