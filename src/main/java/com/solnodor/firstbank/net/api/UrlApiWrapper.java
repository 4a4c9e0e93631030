/*
 * Wraps UrlApi calls so callers get an Observable that runs the HTTP request on the io scheduler
 * and delivers results and errors on the Android main thread. Every method fetches the service
 * through the inherited getApiService, calls one endpoint with the caller's map unchanged, and
 * applies the same two scheduler operators. Nothing is sent until a caller subscribes, and each
 * subscription sends its own request.
 */
package com.solnodor.firstbank.net.api;

import com.solnodor.firstbank.net.bean.BankInfoBean;
import com.solnodor.firstbank.net.bean.BannerBean;
import com.solnodor.firstbank.net.bean.CashRecordBean;
import com.solnodor.firstbank.net.bean.IndexAlertInfoBean;
import com.solnodor.firstbank.net.bean.LoansMoreBean;
import com.solnodor.firstbank.net.bean.LoginBean;
import com.solnodor.firstbank.net.bean.NewBean;
import com.solnodor.firstbank.net.bean.NoticeBean;
import com.solnodor.firstbank.net.bean.PushBean;
import com.solnodor.firstbank.net.bean.ResponseBaseBean;
import com.solnodor.firstbank.net.bean.UpdateBean;
import com.solnodor.firstbank.net.bean.UserCenterBean;
import com.solnodor.firstbank.net.retrofit.AppRetrofit;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络接口集中管理类
 */
public class UrlApiWrapper extends AppRetrofit {
    /**
     * Login; the LoginBean arrives on the main thread, so the subscriber can update views
     * directly.
     */
    public Observable<LoginBean> Login(Map<String, String> map) {
        return getApiService().Login(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Forwards to getImageValidCodes and hands the raw body over unconverted.
     */
    public Observable<ResponseBody> getImageValidCode(Map<String, String> map) {
        return getApiService().getImageValidCodes(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * SMS code request through getPhoneCodes; only a base response comes back.
     */
    public Observable<ResponseBaseBean> getPhoneCode(Map<String, String> map) {
        return getApiService().getPhoneCodes(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Banner fetch, passed through with the shared scheduler pair.
     */
    public Observable<BannerBean> getBanner(Map<String, String> map) {
        return getApiService().getBanner(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Posts to the loan path, the same request loansMore sends, and emits LoansMoreBean.
     */
    public Observable<LoansMoreBean> getHome(Map<String, String> map) {
        return getApiService().loansMore(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Notice list from the news list path.
     */
    public Observable<NoticeBean> getNotice(Map<String, String> map) {
        return getApiService().getNotice(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pop-up info, emitted as IndexAlertInfoBean.
     */
    public Observable<IndexAlertInfoBean> getTank(Map<String, String> map) {
        return getApiService().getTank(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Loan list request, also used by getHome above.
     */
    public Observable<LoansMoreBean> loansMore(Map<String, String> map) {
        return getApiService().loansMore(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Latest cut list, parsed as NewBean.
     */
    public Observable<NewBean> getNewCutList(Map<String, String> map) {
        return getApiService().getNewCutList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Personal center data as UserCenterBean.
     */
    public Observable<UserCenterBean> getUserCenter(Map<String, String> map) {
        return getApiService().getUserCenter(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Logout; no payload beyond the base response.
     */
    public Observable<ResponseBaseBean> loginOut(Map<String, String> map) {
        return getApiService().loginOut(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Withdrawal records as CashRecordBean.
     */
    public Observable<CashRecordBean> cashRecord(Map<String, String> map) {
        return getApiService().cashRecord(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Bank card list as BankInfoBean.
     */
    public Observable<BankInfoBean> bankInfo(Map<String, String> map) {
        return getApiService().bankInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Adds a bank card; the map is sent as the form body without checks here.
     */
    public Observable<ResponseBaseBean> SaveBank(Map<String, String> map) {
        return getApiService().SaveBank(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Withdrawal submission; like SaveBank, returns only the base response.
     */
    public Observable<ResponseBaseBean> toCash(Map<String, String> map){
        return getApiService().toCash(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Banner click report; the caller must still subscribe even if it ignores the result, since an
     * unsubscribed Observable sends nothing.
     */
    public Observable<ResponseBaseBean> bannerClick(Map<String, String> map){
        return getApiService().bannerClick(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Pop-up click report.
     */
    public Observable<ResponseBaseBean> dialogClick(Map<String, String> map){
        return getApiService().dialogClick(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * View click report, base response only.
     */
    public Observable<ResponseBaseBean> viewClick(Map<String, String> map){
        return getApiService().viewClick(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Page-view report whose reply is an UpdateBean.
     */
    public Observable<UpdateBean> appViewClick(Map<String, String> map){
        return getApiService().appViewClick(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Push callback report returning a PushBean.
     */
    public Observable<PushBean> appPushClick(Map<String, String> map){
        return getApiService().appPushClick(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }



}
