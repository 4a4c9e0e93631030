/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), not served here:
 * the receiver base. It turns the two broadcast actions below into the seven callbacks:
 * ACTION_PUSH_MESSAGE (extras title, content, custom_content) becomes onTextMessage;
 * ACTION_FEEDBACK with extra "feedback" = showed | clicked | deleted | register | unregister |
 * settag | deletetag (plus msgid, custom_content, title, content, error_code, tag, account)
 * becomes the matching result callback.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final int SUCCESS = 0;

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_FEEDBACK = "feedback";
    public static final String EXTRA_MSG_ID = "msgid";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_ACCOUNT = "account";

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(title, content, custom));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        String feedback = intent.getStringExtra(EXTRA_FEEDBACK);
        if (feedback == null) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, SUCCESS);
        String tag = intent.getStringExtra(EXTRA_TAG);
        switch (feedback) {
            case "showed":
                onNotifactionShowedResult(context, new XGPushShowedResult(msgId(intent), title, content, custom));
                break;
            case "clicked":
                onNotifactionClickedResult(context, new XGPushClickedResult(
                        XGPushClickedResult.NOTIFACTION_CLICKED_TYPE, msgId(intent), custom));
                break;
            case "deleted":
                onNotifactionClickedResult(context, new XGPushClickedResult(
                        XGPushClickedResult.NOTIFACTION_DELETED_TYPE, msgId(intent), custom));
                break;
            case "register":
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_ACCOUNT)));
                break;
            case "unregister":
                onUnregisterResult(context, errorCode);
                break;
            case "settag":
                onSetTagResult(context, errorCode, tag);
                break;
            case "deletetag":
                onDeleteTagResult(context, errorCode, tag);
                break;
            default:
                break;
        }
    }

    /** msgid 按 long 读; 以数字文本送来也可以, 其余为 0. */
    static long msgId(Intent intent) {
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(EXTRA_MSG_ID);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
