package com.solnodor.firstbank.utils;

import android.widget.TextView;

/**
 * 字符串工具
 */
public class StringUtil {

    /** The view's text without surrounding blanks; "" for a missing view. */
    public static String getTextString(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString().trim();
    }
}
