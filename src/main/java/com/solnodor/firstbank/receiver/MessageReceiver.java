/*
 * Receives callbacks from the XG push library and turns them into saved app state and local
 * notifications. When a notification is shown, its message id and the optional "tid" from its
 * custom JSON are saved through PrefHelper. When one is clicked, a TypeEvent of type 2 is posted
 * on EventBus, and MainAct answers it by reporting the click with whatever values the last show
 * callback saved. Pass-through text messages are read for a "mode" and shown as a system
 * notification that opens MainAct. Unregister and tag results are only written to the log.
 */
package com.solnodor.firstbank.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.solnodor.firstbank.R;
import com.solnodor.firstbank.event.TypeEvent;
import com.solnodor.firstbank.net.api.UrlApiWrapper;
import com.solnodor.firstbank.ui.MainAct;
import com.solnodor.firstbank.utils.PrefHelper;

import java.util.Calendar;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    public static final String LogTag = "TPushReceiver";
    private Intent notificationIntent;
    private Calendar calendar;
    /**
     * Set only when the incoming JSON has a non-null "data" key, so a message without it leaves
     * the value this instance saved earlier.
     */
    private String data;
    /**
     * Like data, kept from an earlier message when the current one has no "mode"; the notification
     * switch reads it as a number.
     */
    private String mode;
    private String value;
    private String msgid;
    private String tid;

    UrlApiWrapper wrapper = new UrlApiWrapper();

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        String notifyString = message.getCustomContent();
        // Concatenating with an empty string turns the numeric message id into text for storage.
        // It is saved even when the custom content is absent or is not valid JSON.
        msgid = message.getMsgId() + "";
        PrefHelper.setMsgId(context, msgid);
        if (null != notifyString) {
            try {
                JSONObject json = new JSONObject(notifyString);
                // The tid is optional. When it is missing, the tid stored earlier stays in
                // preferences and is what a later click report sends.
                if (json.has("tid")) {
                    tid = json.getString("tid");
                    PrefHelper.setTid(context, tid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // Each result callback returns early on a null context and otherwise only logs success or
        // the error code.
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);

    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        // Only a click posts the event; a dismissed notification does nothing. MainAct's
        // subscriber treats type 2 as a push click to report to the server.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            Log.d("=======", "点击了消息");
            EventBus.getDefault().post(new TypeEvent(2));

        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            // 通知被清除
        }
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        Log.d("=======", "来消息了");

        String customCxt = message.getCustomContent();// 获取自定义key-value

        // Null or empty custom content shows no notification at all. Any other content shows one
        // even if it fails to parse as JSON, because the catch only logs.
        if (customCxt != null && customCxt.length() != 0) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(customCxt);
                // A payload without "type" also skips reading "data" and "mode".
                if (!obj.isNull("type")) {
                    //获取type对应的value
                    String value = obj.getString("type");
                    int type = Integer.valueOf(value).intValue();
                    if (!obj.isNull("data")) {
                        data = obj.getString("data");
                    }
                    // key为mode(提示方式) value为值
                    if (!obj.isNull("mode")) {
                        mode = obj.getString("mode");
                    }
                    if (!obj.isNull("id")) {

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notificationIntent = new Intent(context, MainAct.class);
            notificationIntent.putExtra("is_click", true);
            // NEW_TASK is needed because the activity is started from a receiver's context rather
            // than from an activity.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            //调用框架自定义显示
            NotificationManager manager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification.Builder builder = new Notification.Builder(context);
            Random rm = new Random();
            // A random request code gives each notification its own PendingIntent. With a fixed
            // code, FLAG_UPDATE_CURRENT would make all of them share one intent whose extras are
            // overwritten.
            int id = rm.nextInt();
            PendingIntent contentIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // setDefaults overwrites rather than adds, so this DEFAULT_LIGHTS survives only in
            // cases 2, 3 and 5. Every case that sets DEFAULT_SOUND replaces it.
            builder.setDefaults(Notification.DEFAULT_LIGHTS).setTicker("新消息")
                    .setAutoCancel(true)//点击之后消失
                    .setSmallIcon(R.mipmap.ic_launcher1)//状态栏图标
                    .setContentTitle(message.getTitle())
                    .setContentText(message.getContent())
                    .setContentIntent(contentIntent);

            // 按mode选择提示方式，未知或缺省时全部开启
            switch (mode == null ? 0 : Integer.valueOf(mode)) {
                case 1:
                    //铃声开
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    break;
                case 2:
                    //振动开
                    builder.setVibrate(new long[]{0, 300, 500, 300});
                    break;
                case 3:
                    //灯光开
                    builder.setLights(Color.GREEN, 3000, 3000);
                    break;
                case 4:
                    //灯光和铃声开
                    builder.setLights(Color.GREEN, 3000, 3000);
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    break;
                case 5:
                    //振动和灯光开
                    builder.setVibrate(new long[]{0, 300, 500, 300});
                    builder.setLights(Color.GREEN, 3000, 3000);
                    break;
                case 6:
                    //振动 灯光 铃声开
                    builder.setVibrate(new long[]{0, 300, 500, 300});
                    builder.setLights(Color.GREEN, 3000, 3000);
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    break;
                case 7:
                    //振动 铃声开
                    builder.setVibrate(new long[]{0, 300, 500, 300});
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    break;
                default:
                    //默认全部开启
                    builder.setVibrate(new long[]{0, 300, 500, 300});
                    builder.setLights(Color.GREEN, 3000, 3000);
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    break;
            }

            Notification notification = builder.getNotification();
            // ONGOING_EVENT is added next to AUTO_CANCEL, so the user cannot swipe the
            // notification away and it is removed by tapping it.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // The id is drawn from 0 to 99. A new notification that draws the id of one still
            // shown replaces it.
            manager.notify(new Random().nextInt(100), notification);
        }
    }
}
