/*
 * Declares the app's server calls as a Retrofit interface: every method POSTs a form-encoded body
 * built from the given string map to a relative path under the client's base URL. Each method
 * returns an RxJava 1 Observable, so no request is sent until something subscribes. Responses are
 * converted into the named bean types, except the image code call, which yields the raw
 * ResponseBody left unconverted. Retrofit rejects a null key or value in a FieldMap, so callers
 * must fill the map with non-null strings.
 */
package com.solnodor.firstbank.net.api;

import com.solnodor.firstbank.net.bean.BankInfoBean;
import com.solnodor.firstbank.net.bean.BannerBean;
import com.solnodor.firstbank.net.bean.CashRecordBean;
import com.solnodor.firstbank.net.bean.HomeBean;
import com.solnodor.firstbank.net.bean.IndexAlertInfoBean;
import com.solnodor.firstbank.net.bean.LoansMoreBean;
import com.solnodor.firstbank.net.bean.LoginBean;
import com.solnodor.firstbank.net.bean.NewBean;
import com.solnodor.firstbank.net.bean.NoticeBean;
import com.solnodor.firstbank.net.bean.PushBean;
import com.solnodor.firstbank.net.bean.ResponseBaseBean;
import com.solnodor.firstbank.net.bean.UpdateBean;
import com.solnodor.firstbank.net.bean.UserCenterBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 网络接口
 */
public interface UrlApi {
    //登录接口
    @POST("index_wx.php/App/userLogin")
    @FormUrlEncoded
    Observable<LoginBean> Login(@FieldMap Map<String, String> params);
    //获取验证码
    @POST("index_wx.php/App/verify2")
    @FormUrlEncoded
    Observable<ResponseBody> getImageValidCodes(@FieldMap Map<String, String> params);
    //获取短信验证码
    @POST("index_wx.php/App/phoneCode2")
    @FormUrlEncoded
    Observable<ResponseBaseBean> getPhoneCodes(@FieldMap Map<String, String> params);
    //获取banner图
    @POST("index_wx.php/AppAdv/getBanner")
    @FormUrlEncoded
    Observable<BannerBean> getBanner(@FieldMap Map<String, String> params);
    //获取首页数据接口
    @POST("index_wx.php/App/getIndexProductList")
    @FormUrlEncoded
    Observable<HomeBean> getHome(@FieldMap Map<String, String> params);
    //获取最新cutList
    @POST("index_wx.php/App/getNewCutList")
    @FormUrlEncoded
    Observable<NewBean> getNewCutList(@FieldMap Map<String, String> params);
    //获取消息列表
    @POST("index_wx.php/AppAdv/getNewsList")
    @FormUrlEncoded
    Observable<NoticeBean> getNotice(@FieldMap Map<String, String> params);
    //获取弹框
    @POST("index_wx.php/AppAdv/getTank")
    @FormUrlEncoded
    Observable<IndexAlertInfoBean> getTank(@FieldMap Map<String, String> params);
    //贷款更多接口
    @POST("index_wx.php/App/loan")
    @FormUrlEncoded
    Observable<LoansMoreBean> loansMore(@FieldMap Map<String, String> params);
    //获取个人中心数据
    @POST("index_wx.php/App/PersonalCenter")
    @FormUrlEncoded
    Observable<UserCenterBean> getUserCenter(@FieldMap Map<String, String> params);

    /**
     * Logout; the reply is parsed only as the shared base response, so success has to be read from
     * its fields.
     */
    @POST("index_wx.php/App/logout")
    @FormUrlEncoded
    Observable<ResponseBaseBean> loginOut(@FieldMap Map<String, String> params);

    /**
     * Fetches withdrawal records from the getWithdrawalRecord path, parsed into CashRecordBean.
     */
    @POST("index_wx.php/App/getWithdrawalRecord")
    @FormUrlEncoded
    Observable<CashRecordBean> cashRecord(@FieldMap Map<String, String> params);

    /**
     * Bank card list from getBankCardList, converted to BankInfoBean.
     */
    @POST("index_wx.php/App/getBankCardList")
    @FormUrlEncoded
    Observable<BankInfoBean> bankInfo(@FieldMap Map<String, String> params);

    /**
     * Adds a bank card through userAddBankCard; only the base response comes back.
     */
    @POST("index_wx.php/App/userAddBankCard")
    @FormUrlEncoded
    Observable<ResponseBaseBean> SaveBank(@FieldMap Map<String, String> params);

    /**
     * Submits a withdrawal through userAddWithdrawal, answered with the base response only.
     */
    @POST("index_wx.php/App/userAddWithdrawal")
    @FormUrlEncoded
    Observable<ResponseBaseBean> toCash(@FieldMap Map<String, String> params);

    /**
     * Reports a banner click to the AppAdv controller; the reply is the base response.
     */
    @POST("index_wx.php/AppAdv/bannerclick")
    @FormUrlEncoded
    Observable<ResponseBaseBean> bannerClick(@FieldMap Map<String, String> params);

    /**
     * Reports a pop-up click to the tankuangclick path, answered with the base response.
     */
    @POST("index_wx.php/AppAdv/tankuangclick")
    @FormUrlEncoded
    Observable<ResponseBaseBean> dialogClick(@FieldMap Map<String, String> params);

    /**
     * Reports a view click; base response only.
     */
    @POST("index_wx.php/AppAdv/viewclick")
    @FormUrlEncoded
    Observable<ResponseBaseBean> viewClick(@FieldMap Map<String, String> params);

    /**
     * Page-view report; unlike the other AppAdv click reports, its reply is parsed as UpdateBean.
     */
    @POST("index_wx.php/AppAdv/pageviewclick")
    @FormUrlEncoded
    Observable<UpdateBean> appViewClick(@FieldMap Map<String, String> params);

    /**
     * Push callback report whose reply is parsed as PushBean.
     */
    @POST("index_wx.php/AppAdv/pushback")
    @FormUrlEncoded
    Observable<PushBean> appPushClick(@FieldMap Map<String, String> params);

}
