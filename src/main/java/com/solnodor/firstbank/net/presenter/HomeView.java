/*
 * Receives the four home-screen results and a shared NetError. getNotice is a result callback
 * despite its name, and getHomeResult takes a LoansMoreBean.
 */
package com.solnodor.firstbank.net.presenter;

import com.solnodor.firstbank.net.bean.BannerBean;
import com.solnodor.firstbank.net.bean.IndexAlertInfoBean;
import com.solnodor.firstbank.net.bean.LoansMoreBean;
import com.solnodor.firstbank.net.bean.NoticeBean;

public interface HomeView extends BaseView{
    void NetError();
    void getHomeResult(LoansMoreBean homeBean);
    void getBannerResult(BannerBean bannerBean);
    void getNotice(NoticeBean noticeBean);
    void getAlertInfoResult(IndexAlertInfoBean indexAlertInfoBean);

}
