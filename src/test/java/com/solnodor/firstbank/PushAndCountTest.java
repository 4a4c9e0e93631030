/*
 * Robolectric tests send XG push broadcasts to the app's own package, then check the notifications
 * it posts, the ids it saves and the pushback requests in the back end's log. feedback builds a
 * feedback broadcast of a given kind for that package. The second test calls StatisticsManager
 * directly: a count request carries bid, os, token and version, and with no active network it
 * shows a toast and sends nothing.
 */
package com.solnodor.firstbank;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;

import com.solnodor.firstbank.statistics.StatisticsManager;
import com.solnodor.firstbank.ui.MainAct;
import com.solnodor.firstbank.utils.PrefHelper;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushAndCountTest extends AppTestBase {

    private static Intent feedback(String kind) {
        // setPackage limits the broadcast to this app's receivers.
        return new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK, kind);
    }

    /** A pass-through message becomes a notification; a shown one saves its ids; a click reports them. */
    @Test
    public void pushMessageNotifiesAndItsClickIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = logInNewUser("13900000012");
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class).setup();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // a click that starts the app sets MainAct up as usual
        ActivityController<MainAct> cold = Robolectric.buildActivity(MainAct.class,
                new Intent(app, MainAct.class).putExtra(XGPushManager.EXTRA_CLICKED, true)).setup();
        // A MainAct started from a push click still builds its full three-page pager.
        assertEquals(3, ((ViewPager) cold.get().findViewById(R.id.viewpager)).getAdapter().getCount());
        cold.destroy();

        // custom content that is not JSON still gives a notification that opens MainAct
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "提醒").putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "type=1"));
        // Custom content that is not JSON must still give exactly one notification whose content
        // intent opens MainAct; cancelAll then resets the count for the next wait.
        waitFor("the plain notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        assertEquals(MainAct.class.getName(), shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        nm.cancelAll();

        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "到账提醒")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "您的提现已到账")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"type\":\"1\",\"data\":\"x\",\"mode\":\"2\"}"));
        waitFor("the notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新消息", n.tickerText.toString());
        assertEquals("到账提醒", shadowOf(n).getContentTitle().toString());
        assertEquals("您的提现已到账", shadowOf(n).getContentText().toString());
        // A vibrate pattern alternates off and on times starting with off, so index 1 is the first
        // vibration, 300 ms long.
        assertEquals(300, n.vibrate[1]);
        assertEquals(MainAct.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // A shown notice saves tid 9 from its custom content and the long message id 77, which is
        // stored as the string 77.
        app.sendBroadcast(feedback("showed").putExtra(XGPushBaseReceiver.EXTRA_MSG_ID, 77L)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"tid\":\"9\"}"));
        waitFor("the saved ids", () -> "9".equals(PrefHelper.getTid(app)));
        assertEquals("77", PrefHelper.getMsgId(app));

        app.sendBroadcast(feedback("clicked").putExtra(XGPushBaseReceiver.EXTRA_MSG_ID, 77L));
        // The click report sends the saved tid and msgid, the token and a time; only the first ten
        // characters of formatLocalTime are compared, so the rest of the time string does not
        // affect the check.
        waitFor("the push feedback", () -> logHas("pushback tid=9 msgid=77 token=" + token + " time=" + MainAct.formatLocalTime().substring(0, 10)));


        main.destroy();
    }

    /** Counts go out with version, os, bid and token; offline they stop at a toast. */
    @Test
    public void countsCarryTheirFieldsAndStayHomeOffline() throws Exception {
        String token = logInNewUser("13900000013");
        StatisticsManager.getInstance().postDialogClick(RuntimeEnvironment.getApplication(), "31");
        // The dialog count made while logged in should be logged with bid 31, os android, this
        // user's token and version 1.0.0.
        waitFor("the dialog count", () -> logHas("req /index_wx.php/AppAdv/tankuangclick {bid=31, os=android, token=" + token + ", version=1.0.0}"));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to code that asks
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = server.log().size();
        StatisticsManager.getInstance().postViewClick("5");
        StatisticsManager.getInstance().postAppViewClick(RuntimeEnvironment.getApplication(), "1");
        // The offline check shows its toast right away, during the count call.
        assertEquals("网络连接不可用", ShadowToast.getTextOfLatestToast());
        // The always-true wait and the sleep give any stray request time to reach the server, so
        // an unchanged log size shows that neither offline count was sent.
        waitFor("a moment", () -> true);
        Thread.sleep(300);
        assertEquals(before, server.log().size());
    }
}
