/*
 * Defines the string key names for user session, account balance, profile, risk assessment,
 * activity popup, sharing, location and fingerprint values. The class holds only these names, with
 * no values or logic. A key matches only its exact literal, so spelling and case, such as
 * "record_amout", "acc_earngins", "auth_check_STATE" or "Show_Activity", must be kept unchanged
 * wherever the same key is relied on.
 */
package com.solnodor.firstbank.constants;

/**
 * Every key is a public static final String set from a literal, so each is a compile-time constant
 * copied into the code that uses it; a changed literal takes effect there only after that code is
 * rebuilt.
 */
public class UserInfo {
	/** 登录状态 */
	public static final String LOGIN_STATE = "login_state";
	/** 锁屏状态 */
	public static final String GESTURES_STATE="gestures_state";
	/** token */
	public static final String TID = "tid";
	/** 登录名称 */
	public static final String ACCOUNT = "account";
	/** 加密密码 */
	public static final String PASSWORD = "password";
	/** 可用余额 */
	public static final String USABLE_BALANCE = "usable_balance";
	/** 待收本金 */
	public static final String WAIT_BALANCE = "wait_balance";
	/** 累计投资 */
	public static final String RECORD_AMOUT = "record_amout";
	/** 累计收益 */
	public static final String ACC_EARNGINS = "acc_earngins";
	/** 用户名称 */
	public static final String USER_NAME = "user_name";
	/** 手机号码 */
	public static final String MOBILE = "mobile";
	/** 手机号码隐藏 */
	public static final String MOBILE_HIDEN = "mobile_hiden";
	/** 体验金 */
	public static final String EXPERIENCE = "experience";
	/** 图像 */
	public static final String AVATAR = "avatar";
	/** 安全评估 */
	public static final String AUTH_CHECK_STATE = "auth_check_STATE";
	/** 是否激活 */ 
	public static final String ACTIVATE = "activate";
	/** 银行卡或支付宝 */
	public static final String ALIPAY = "alipay";
	/** 新手独享 */
	public static final String NEW_INVES = "new_inves";
	/** 首页标题 */
	public static final String TITLE_INVES = "title_inves";
	/** 隐藏显示钱 */
	public static final String SHOW_AMOUNT = "show_amount";
	/** 默认头像 */
	public static final String DEFAULT_AVATAR = "default_avatar";
	/** 分页带参 */
	public static final String MSGID = "msgid";
	/** 标题标志 */
	public static final String TITLE_FLAG = "title_flag";
	/** 分享自定义URL */
	public static final String SHARE_URL = "share_url";
	/** 微信登录自定义名称 */
	public static final String NAME = "name";
	/** 是否显示特定活动 */
	public static final String SHOW_ACTIVITY = "Show_Activity";
	/** 风险评估 */
	public static final String RISK_SCORE = "risk_score";
	/** 风险评分 */
	public static final String RISK_STATUS = "risk_status";
	/** 风险等级 */
	public static final String RISK_TYPE = "risk_type";
	/** 默认支付密码 */
	public static final String DEFAULT_PAY_PWD = "default_pay_pwd";
	/** 反馈分享 */
	public static final String AUTO_SORT = "auto_sort";
	/** 交易登录状态 */
	public static final String DEAL_PWD_STATE = "deal_pwd_state";
	/** 活动状态 */
	public static final String ACTIVITY_STATUS = "activity_status";
	/** 启动弹窗开关 */
	public static final String START_STATUS = "start_status";
	/** 返回弹窗开关 */
	public static final String BACK_STATUS = "back_status";
	/**分享内容*/
	public static final String ACTIVITY_CONTENT = "activity_content";
	/**分享图片*/
	public static final String ACTIVITY_IMAGE = "activity_image";
	/**分享送钱*/
	public static final String ACTIVITY_MONEY = "activity_money";
	/**经纬度*/
	public static final String APP_LOCATION = "app_location";
	/**第一次进入应用*/
	public static final String FIRST_LOGIN = "first_login";
	/**新用户*/
	public static final String NEW_USER = "new_user";
	/**新用户分享链接*/
	public static final String CH_CD = "cd";
	/**
	 * The CH_ keys use short literals that still differ from every other key here: TID is "tid"
	 * while CH_TOKEN is "token", and CH_SID and CH_UID clash with nothing else in this class.
	 */
	public static final String CH_TOKEN = "token";
	public static final String CH_SID = "sid";
	public static final String CH_SALT = "salt";
	public static final String CH_UID = "uid";
	/**指纹识别*/
	public static final String FINGER_HAVE = "finger_have";
	/**
	 * Kept beside FINGER_HAVE under the fingerprint heading but with its own literal, so the two
	 * name separate values.
	 */
	public static final String TOUCHID_STATE = "touchid_state";
}
