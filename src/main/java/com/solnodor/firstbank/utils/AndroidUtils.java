package com.solnodor.firstbank.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solnodor.firstbank.ui.WebAct;

/**
 * 常用界面操作
 */
public class AndroidUtils {

    /** 短提示; an empty message shows nothing. */
    public static void Toast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** 打开网页: WebAct loads url, with title in the action bar when it is not empty. */
    public static void goToWebViewToUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, WebAct.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
