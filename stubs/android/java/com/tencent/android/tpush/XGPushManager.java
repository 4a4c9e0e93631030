/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), not served here:
 * registerPush records the account, answers the callback at once with a token made from the
 * account and sends the FEEDBACK "register" broadcast to the app's own receiver; onActivityStarted
 * reports a notification click when the activity was opened with the boolean extra "xg_clicked".
 * No push service is contacted.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class XGPushManager {
    public static final String EXTRA_CLICKED = "xg_clicked";

    private static volatile String registeredAccount;

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        registeredAccount = account;
        String token = UUID.nameUUIDFromBytes(("xg:" + account).getBytes()).toString().replace("-", "");
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
        if (context != null) {
            Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
            intent.setPackage(context.getPackageName());
            intent.putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK, "register");
            intent.putExtra(XGPushBaseReceiver.EXTRA_ACCOUNT, account);
            intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, XGPushBaseReceiver.SUCCESS);
            context.sendBroadcast(intent);
        }
    }

    /** 最近一次 registerPush 的账号, 没注册过为 null. */
    public static String getRegisteredAccount() {
        return registeredAccount;
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity == null ? null : activity.getIntent();
        if (intent == null || !intent.getBooleanExtra(EXTRA_CLICKED, false)) {
            return null;
        }
        return new XGPushClickedResult(XGPushClickedResult.NOTIFACTION_CLICKED_TYPE,
                XGPushBaseReceiver.msgId(intent), intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT));
    }
}
