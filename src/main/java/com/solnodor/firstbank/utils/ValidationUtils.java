package com.solnodor.firstbank.utils;

import android.content.Context;

import com.solnodor.firstbank.constants.ProjectConfig;

/**
 * 校验工具
 */
public class ValidationUtils {

    /** true for null, "" and blanks only */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** An int always holds a value, so it is never empty. */
    public static boolean isNullOrEmpty(int value) {
        return false;
    }

    /** true for http:// and https:// addresses */
    public static boolean isUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * Full addresses stay as they are; a path gets the site in front, e.g. "a/b.html" becomes
     * ProjectConfig.NAMESPACE + "/a/b.html". null gives "".
     */
    public static String urlCheck(String url) {
        if (url == null) {
            return "";
        }
        if (isUrl(url)) {
            return url;
        }
        return ProjectConfig.NAMESPACE + (url.startsWith("/") ? url : "/" + url);
    }

    /** 手机号校验: 11 digits starting with 1; otherwise a toast and false. */
    public static boolean PhoneNumberCheck(Context context, String phone) {
        if (phone != null && phone.matches("1\\d{10}")) {
            return true;
        }
        AndroidUtils.Toast(context, "请输入正确的手机号码");
        return false;
    }
}
