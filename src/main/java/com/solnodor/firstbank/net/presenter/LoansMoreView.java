/*
 * Receives the loans-list and banner beans, or a shared NetError when either request fails.
 */
package com.solnodor.firstbank.net.presenter;

import com.solnodor.firstbank.net.bean.BannerBean;
import com.solnodor.firstbank.net.bean.LoansMoreBean;

public interface LoansMoreView extends BaseView{

    void NetError();
    void getLoansMoreResult(LoansMoreBean loansMoreBean);
    void getBannerResult(BannerBean bannerBean);

}
