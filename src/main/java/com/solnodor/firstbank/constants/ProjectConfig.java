/*
 * Collects the app's build and network settings: a debug flag fixed to false, the server base
 * address, the platform name, the app version, and endpoint paths for home, login, account,
 * withdrawal and statistics calls. Every endpoint is a relative path. All but URL_PROXY start
 * without a slash, so they join directly onto preUrl, which ends in one. The version is the only
 * value computed at runtime, and the static initializer sets it once.
 */
package com.solnodor.firstbank.constants;

import com.solnodor.firstbank.YcjfApplication;
import com.solnodor.firstbank.utils.update.PackageUtils;

/**
 * 项目相关配置文件
 */

public class ProjectConfig extends BaseProjectConfig {
	/** 是否为调试模式 */
	public static final boolean DEBUG = Boolean.parseBoolean("false");
	public static final String NAMESPACE = "http://www.lender.example";
    public static final String preUrl = "http://www.lender.example/";
    /**
     * Starts empty and is replaced by the static block below when the class is first initialized;
     * it is left non-final so that block can assign it.
     */
    public static String version = "";
    public static String os = "android";

    //首页轮播图地址
    public static final String URL_HOME_BANNER = "index_wx.php/AppAdv/getBanner";
    //首页跳出地址
    public static final String URL_HOME_BOUNCED = "index_wx.php/AppAdv/getTank";
    //首页快消贷地址
    public static final String URL_HOME_DATA = "index_wx.php/App/getIndexProductList";
    //首页广告地址
    public static final String URL_HOME_LOANS = "index_wx.php/App/loan";
    //首页公告
    public static final String URL_HOME_NOTICES = "index_wx.php/AppAdv/getNewsList";
    //全部数据
    public static final String URL_ALL_DATA = "index_wx.php/App/getNewCutList";
    //登录
    public static final String URL_LOG_IN = "index_wx.php/App/userLogin";
    //短信验证码
    public static final String URL_SMS_CODE = "index_wx.php/App/phoneCode2";
    //图形验证码
    public static final String URL_Graphical_verification = "index_wx.php/App/verify2";
    //个人中心
    public static final String URL_PERSONAL_CENTER = "index_wx.php/App/PersonalCenter";
    //代理
    public static final String URL_PROXY = "/ind/h5/V4/app_agent.html";
    //银行卡列表
    public static final String URL_PERSONAL_BANKCARD = "index_wx.php/App/getBankCardList";
    //新增银行卡
    public static final String URL_PERSONAL_SAVE_BANKCARD = "index_wx.php/App/userAddBankCard";
    //提现
    public static final String URL_PERSONAL_WITHDRAWAL = "index_wx.php/App/userAddWithdrawal";
    //提现记录
    public static final String URL_PERSONAL_WITHDRAWAL_RECORDING = "index_wx.php/App/getWithdrawalRecord";
    //退出
    public static final String URL_PERSONAL_EXIT = "index_wx.php/App/logout";
    //浏览Banner
    public static final String URL_STATISTICS_BANNER = "index_wx.php/AppAdv/bannerclick";
    //浏览首页跳出广告
    public static final String URL_STATISTICS_POPUP = "index_wx.php/AppAdv/tankuangclick";
    //点击广告
    public static final String URL_STATISTICS_VIEW = "index_wx.php/AppAdv/viewclick";
    //首页浏览
    public static final String URL_STATISTICS_PAGEVIEW = "index_wx.php/AppAdv/pageviewclick";
    //统计推送
    public static final String URL_STATISTICS_PUSH = "index_wx.php/AppAdv/pushback";

	static {
        // Java runs static initializers in textual order, so this assignment overwrites the empty
        // default. It reads YcjfApplication.mContext at the first use of this class, so the
        // version comes from whatever context that field holds at that moment.
        version = PackageUtils.getPackageVersionName(YcjfApplication.mContext);
    }
}
