/*
 * Robolectric tests walk LoginAct from image code to SMS code to login against a test back end,
 * and read the codes it hands out from its logged lines. type fills a field. click first advances
 * the main looper 1100 ms, so a repeat click on the same id is not dropped by the one-second
 * guard. askSmsCode chains the image-code wait, the mobile and image-code entry and the send
 * request, and returns the SMS code. One test logs in with a MainAct already running, and the
 * other opens LoginAct with to_login and tries a wrong code before the right one.
 */
package com.solnodor.firstbank;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnodor.firstbank.ui.MainAct;
import com.solnodor.firstbank.ui.start.LoginAct;
import com.solnodor.firstbank.utils.PrefHelper;
import com.tencent.android.tpush.XGPushManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    private static void type(LoginAct act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /**
     * Every click waits 1100 ms first, so clicks on the same id in a row are not swallowed by the
     * one-second guard.
     */
    private static void click(LoginAct act, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        act.findViewById(id).performClick();
    }

    /** Fetches the image code and asks for the SMS code with it; returns the SMS code. */
    private static String askSmsCode(LoginAct act, String mobile) {
        ImageView image = act.findViewById(R.id.volid_code);
        // The image must be loaded as a bitmap before its code is logged, so it is awaited before
        // the code is read.
        waitFor("the image code", () -> image.getDrawable() instanceof BitmapDrawable);
        type(act, R.id.input_number, mobile);
        // The image code is the second space-separated word of the latest logged line that starts
        // with vt.
        type(act, R.id.input_pic, lastLogged("vt ").split(" ")[1]);
        click(act, R.id.send_code);
        waitFor("the countdown", () -> ((TextView) act.findViewById(R.id.send_code)).getText().toString().endsWith("s后重发"));
        // The SMS code is what lastLogged returns for the sms line of this mobile, and it is used
        // as is.
        return lastLogged("sms " + mobile);
    }

    /** Image code, SMS code, login; MainAct then shows Mine and registers push for the mobile. */
    @Test
    public void loginWithBothCodesOpensMineAndRegistersPush() {
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class).setup();
        ActivityController<LoginAct> controller = Robolectric.buildActivity(LoginAct.class).setup();
        LoginAct act = controller.get();

        type(act, R.id.input_number, "1390000");
        click(act, R.id.send_code);
        // A seven-digit number is refused on the spot: the field gets an animation, and no send
        // request is logged for that number.
        assertNotNull(act.findViewById(R.id.input_number).getAnimation());
        // The trailing comma in the search keeps a longer number that starts with these digits
        // from matching.
        assertFalse(logHas("mobile=1390000,"));

        String sms = askSmsCode(act, "13900000007");
        // The login button stays invisible until an SMS code is typed.
        assertEquals(View.INVISIBLE, act.findViewById(R.id.btn_login).getVisibility());
        type(act, R.id.input_msg, sms);
        assertEquals(View.VISIBLE, act.findViewById(R.id.btn_login).getVisibility());
        click(act, R.id.btn_login);

        waitFor("the login", act::isFinishing);
        assertTrue(PrefHelper.getLoginState(act));
        assertEquals("13900000007", PrefHelper.getMobile(act));
        assertTrue(logHas("login 13900000007 " + PrefHelper.getAccessToken(act)));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        // The MainAct already running switches to page 2, the Mine page, once the login finishes.
        assertEquals(2, ((ViewPager) main.get().findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("13900000007", XGPushManager.getRegisteredAccount());
        controller.destroy();
        main.destroy();
    }

    /** A refused login (wrong SMS code) shows the back end's message and keeps the screen. */
    @Test
    public void refusedLoginShowsTheBackEndsMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAct.class).putExtra("to_login", true);
        ActivityController<LoginAct> controller = Robolectric.buildActivity(LoginAct.class, intent).setup();
        LoginAct act = controller.get();
        String sms = askSmsCode(act, "13900000008");
        // A wrong code is picked that always differs from the real one: 000000, or 111111 if
        // 000000 happens to be the real code.
        type(act, R.id.input_msg, sms.equals("000000") ? "111111" : "000000");
        click(act, R.id.btn_login);
        waitFor("the answer", () -> "短信验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(act.isFinishing());
        assertFalse(PrefHelper.getLoginState(act));

        type(act, R.id.input_msg, sms);
        click(act, R.id.btn_login);
        waitFor("the login", act::isFinishing);
        // Opened with to_login, a successful login only finishes LoginAct and starts no other
        // activity.
        assertEquals(null, shadowOf(act).getNextStartedActivity());
        controller.destroy();
    }
}
