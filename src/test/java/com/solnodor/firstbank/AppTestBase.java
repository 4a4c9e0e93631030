package com.solnodor.firstbank;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnodor.firstbank.utils.PrefHelper;

import java.util.function.BooleanSupplier;

import lenderstub.LenderServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub lender back end on 127.0.0.1, which AppRetrofit
 * reaches through the firstbank.url setting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected static LenderServer server;

    @Before
    public void startBackEnd() throws Exception {
        // ButterKnife's click debouncing is static and waits for a main looper run that a test
        // which ended may never give.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // The app's own statics outlive a test's application, as they would not a process.
        java.lang.reflect.Field clicks = com.solnodor.firstbank.utils.AntiShake.AntiShake.class.getDeclaredField("sLastClicks");
        clicks.setAccessible(true);
        ((java.util.Map<?, ?>) clicks.get(null)).clear();
        java.lang.reflect.Field manager = com.solnodor.firstbank.utils.AppManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        YcjfApplication.setTimeFinish();
        if (server == null) {
            server = LenderServer.start(0);
            System.setProperty("firstbank.url", server.url());
        }
    }

    @After
    public void dropEvents() {
        org.greenrobot.eventbus.EventBus.clearCaches();
    }

    /** Runs the main looper until the condition holds, as the answers of the back end arrive. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    public static boolean logHas(String text) {
        for (String line : server.log()) {
            if (line.contains(text)) return true;
        }
        return false;
    }

    /** The last logged value after prefix, e.g. the SMS code of a mobile. */
    public static String lastLogged(String prefix) {
        String found = null;
        for (String line : server.log()) {
            if (line.startsWith(prefix)) found = line.substring(prefix.length()).trim();
        }
        return found;
    }

    /** All texts that are shown on screen below view, in layout order. */
    public static String visibleTexts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }

    /** Signs a new user up on the back end as the login screen does, and stores the login. */
    public static String logInNewUser(String mobile) throws Exception {
        post("index_wx.php/App/verify2", "vt=t" + mobile);
        post("index_wx.php/App/phoneCode2", "mobile=" + mobile + "&vt=t" + mobile + "&mvcode=" + lastLogged("vt t" + mobile));
        String answer = post("index_wx.php/App/userLogin", "mobile=" + mobile + "&phonecode=" + lastLogged("sms " + mobile));
        String token = new com.google.gson.JsonParser().parse(answer).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString();
        logIn(token, mobile);
        return token;
    }

    public static String post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    public static void logIn(String token, String mobile) {
        PrefHelper.setLoginState(RuntimeEnvironment.getApplication(), true);
        PrefHelper.setAccessToken(RuntimeEnvironment.getApplication(), token);
        PrefHelper.setMobile(RuntimeEnvironment.getApplication(), mobile);
    }

    public static View find(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
