/*
 * Stores and reads the app's login and user values through PreferencesUtils, one string key for
 * each value. Each setter writes under a key and its matching getter reads the same key back.
 * Nothing here checks or converts values, and nothing clears them. Values left by an earlier run
 * are still returned after a restart. Whatever default PreferencesUtils gives for a missing key is
 * passed straight to the caller.
 */
package com.solnodor.firstbank.utils;

import android.content.Context;

/**
 * Title：  SharePreferences操作类
 */
public class PrefHelper {

    /**
     * 设置access_token
     * @param context
     * @param access_token
     */
    public static void setAccessToken(Context context, String access_token) {
        PreferencesUtils.putString(context, "token",
                access_token);
    }
    public static String getAccessToken(Context context) {
        return PreferencesUtils
                .getString(context, "token");
    }
    public static String getMsgId(Context context) {
        return PreferencesUtils
                .getString(context, "msgid");
    }

    public static void setMsgId(Context context,String msgid){
        PreferencesUtils.putString(context, "msgid", msgid);
    }

    public static String getTid(Context context) {
        return PreferencesUtils
                .getString(context, "tid");
    }
    public static void setTid(Context context,String tid){
        PreferencesUtils.putString(context, "tid", tid);
    }
    public static void setMobile(Context context,String mobile){
        PreferencesUtils.putString(context, "mobile", mobile);
    }
    public static String getMobile(Context context) {
        return PreferencesUtils
                .getString(context, "mobile");
    }

    public static void setName(Context context,String name){
        PreferencesUtils.putString(context, "name", name);
    }
    public static String getName(Context context) {
        return PreferencesUtils
                .getString(context, "name");
    }

    /**
     * The login flag is a boolean under "login_state". Callers that need to know whether a session
     * exists read it with getLoginState rather than testing the token for null.
     */
    public static void setLoginState(Context context,boolean state){
        PreferencesUtils.putBoolean(context,"login_state",state);
    }
    public static boolean getLoginState(Context context) {
        return PreferencesUtils
                .getBoolean(context, "login_state");
    }

    /**
     * The amount is kept as a String, not a number. The key is spelled "record_amout", and setter
     * and getter must keep that exact spelling, or values already stored can no longer be found.
     */
    public static void setRecordAmount(Context context,String num){
        PreferencesUtils.putString(context,"record_amout",num);
    }
    public static String getRecordAmount(Context context) {
        return PreferencesUtils
                .getString(context, "record_amout");
    }
    /**
     * Location is stored under "app_location" as whatever string the caller supplies. No format is
     * enforced here.
     */
    public static void setLocation(Context context,String location){
        PreferencesUtils.putString(context,"app_location",location);
    }
    public static String getLocation(Context context) {
        return PreferencesUtils
                .getString(context, "app_location");
    }

    /**
     * status is saved under "start_status" and read back unchanged by getStartStatus.
     */
    public static void setStartStatus(Context context, boolean status) {
        PreferencesUtils.putBoolean(context,"start_status",status);
    }

    /**
     * Shares the "start_status" key with setStartStatus.
     */
    public static boolean getStartStatus(Context context){
        return PreferencesUtils
                .getBoolean(context, "start_status");
    }

}
