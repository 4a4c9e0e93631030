/*
 * Drives the splash and main screens through Robolectric controllers, moving the main looper's
 * clock by hand. The first test covers StartAct's timed hand-off to MainAct, the missing hand-off
 * when the splash is destroyed early, and MainAct's three pages, view count and update download.
 * The second covers tab clicks, TypeEvent posts on the default EventBus and the two-press back
 * exit. waitFor and logHas come from AppTestBase.
 */
package com.solnodor.firstbank;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.solnodor.firstbank.event.TypeEvent;
import com.solnodor.firstbank.ui.MainAct;
import com.solnodor.firstbank.ui.start.LoginAct;
import com.solnodor.firstbank.ui.start.StartAct;
import com.solnodor.firstbank.view.BottomNavigationViewEx;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndMainTest extends AppTestBase {

    /** The splash opens MainAct after 2 s; MainAct counts the app view and hands the update on. */
    @Test
    public void splashLeadsToMainWhichCountsTheViewAndOffersTheUpdate() {
        StartAct start = Robolectric.buildActivity(StartAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(start).getNextStartedActivity());
        // Nothing is started at 1900 ms and MainAct is started by 2100 ms, so the splash delay
        // lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        ActivityController<StartAct> left = Robolectric.buildActivity(StartAct.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // This splash is destroyed 1000 ms in; idling well past the delay afterwards shows that
        // destroying it cancels the pending start.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // MainAct is started with the very intent the splash produced.
        MainAct main = Robolectric.buildActivity(MainAct.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download is requested some time after setup, so the test holds until the shadowed
        // DownloadManager has at least one request.
        waitFor("the update download", () -> shadowOf(dm).getRequestCount() > 0);
        assertTrue(logHas("count pageviewclick 1"));
        assertTrue(shadowOf(shadowOf(dm).getRequest(0)).getUri().toString().endsWith(".apk"));
    }

    /** Tabs, Mine behind login, TypeEvent switching, and the double back. */
    @Test
    public void tabsSwitchAndDoubleBackFinishesEverything() {
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        MainAct main = controller.get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        BottomNavigationViewEx nav = main.findViewById(R.id.navigation);

        nav.findViewById(R.id.item_bot2).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Moving to the second page logs its own view count, "pageviewclick 3".
        waitFor("the All page view count", () -> logHas("count pageviewclick 3"));

        nav.findViewById(R.id.item_bot4).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        // The Mine tab opens LoginAct instead, and the pager stays on page 1.
        assertEquals(1, pager.getCurrentItem());

        EventBus.getDefault().post(new TypeEvent(TypeEvent.TYPE_MINE));
        // A TYPE_MINE event reaches page 2 directly, without the LoginAct detour of the tab click,
        // and is handled before post returns.
        assertEquals(2, pager.getCurrentItem());
        EventBus.getDefault().post(new TypeEvent(TypeEvent.TYPE_HOME));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(nav.getMenu().getItem(0).isChecked());

        // A second open activity shows that the back exit finishes more than MainAct.
        ActivityController<LoginAct> other = Robolectric.buildActivity(LoginAct.class).setup();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        // The clock is not moved between the two presses, so the second press falls inside the
        // window the first one opened.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertTrue(other.get().isFinishing());
        // The controllers are destroyed so neither activity stays alive into later tests.
        controller.destroy();
        other.destroy();
    }
}
