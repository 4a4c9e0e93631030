/*
 * Robolectric tests drive the home page inside MainAct and the category list in LoansMoreAct
 * against a test back end, and check the requests it logs with logHas. Each test builds its
 * activity with setup and waits for answers that arrive off the main thread. It then clicks views
 * and checks the next started activity, its intent extras and the count requests that were logged.
 * homeFrag finds the HomeFrag among MainAct's fragments, row forces a layout so that a
 * RecyclerView holder exists, and findView walks a view tree depth first. Every test destroys its
 * controller at the end; the pop-up test takes it through pause and stop first.
 */
package com.solnodor.firstbank;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solnodor.firstbank.net.bean.LoansMoreBean;
import com.solnodor.firstbank.ui.MainAct;
import com.solnodor.firstbank.ui.WebAct;
import com.solnodor.firstbank.ui.bottom1.HomeFrag;
import com.solnodor.firstbank.ui.bottom1.LoansMoreAct;
import com.solnodor.firstbank.ui.bottom1.LoansMoreAdapter;
import com.solnodor.firstbank.ui.start.LoginAct;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /**
     * Returns the root view of MainAct's HomeFrag, which is null while that fragment has no view.
     */
    static View homeView(MainAct main) {
        return homeFrag(main).getView();
    }

    /**
     * Looks through the framework fragment manager, not the support one, and returns the first
     * HomeFrag it finds; if none is attached, the test fails with an AssertionError.
     */
    static HomeFrag homeFrag(MainAct main) {
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof HomeFrag) return (HomeFrag) f;
        }
        throw new AssertionError("no home page");
    }

    /**
     * Measures the list at exactly 720 px wide and at most 5000 px high so its holders get bound;
     * a position that does not fit in that height has no holder, and the itemView access then
     * throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        // Measuring alone creates no holders; only layout binds rows, so this call must come
        // before the holder lookup.
        list.layout(0, 0, 720, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Banner, loan list, notices and the pop-up come from the back end; the shortcuts lead on. */
    @Test
    public void homeShowsTheBackEndsContentAndItsShortcutsLeadOn() {
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        MainAct main = controller.get();
        View home = homeView(main);
        RecyclerView list = home.findViewById(R.id.recycler);
        // The test takes the list's visibility as the sign that the loan answer has been bound, so
        // its contents are checked only after this wait.
        waitFor("the loan list", () -> list.getVisibility() == View.VISIBLE);
        // Six products plus one extra adapter row; that extra row is also why an answer with no
        // products leaves a count of 1 at the end of this test.
        assertEquals(6 + 1, list.getAdapter().getItemCount());
        assertEquals("安心借", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
        assertTrue(visibleTexts(home).contains("用户138****2046成功借款5000元"));

        Banner banner = home.findViewById(R.id.banner);
        // The banner is clicked only after three children exist; the click should log a banner
        // count for id 21 and start WebAct.
        waitFor("the banner", () -> banner.getChildCount() == 3);
        banner.getChildAt(0).performClick();
        waitFor("the banner count", () -> logHas("count bannerclick 21 "));
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so later
        // checks see only activities started after this point.
        assertEquals(WebAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The pop-up comes from its own request, so it is awaited separately from the banner and
        // the list.
        waitFor("the pop-up", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking the pop-up's image should close the dialog, log a pop-up count for id 31 and
        // start a web page whose address is passed as the url extra.
        dialog.findViewById(R.id.img).performClick();
        assertTrue(!dialog.isShowing());
        waitFor("the dialog count", () -> logHas("count tankuangclick 31 "));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("https://www.lender.example/act/newuser.html", web.getStringExtra("url"));

        // The shortcut passes its title and its b_type to LoansMoreAct as string extras, and
        // b_type is checked as the string 4.
        home.findViewById(R.id.lage_amount).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(LoansMoreAct.class.getName(), more.getComponent().getClassName());
        assertEquals("大额贷款", more.getStringExtra("title"));
        assertEquals("4", more.getStringExtra("b_type"));
        // Running the queued main-looper tasks lets the work posted by the previous click finish
        // before the next shortcut is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_newway).performClick();
        // This shortcut opens no activity; it switches MainAct's pager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());

        // an answer without a product list empties the list
        homeFrag(main).getHomeResult(new Gson().fromJson("{\"resCode\":200,\"data\":{}}", LoansMoreBean.class));
        // Only the extra row remains, so the count falls from 7 to 1.
        assertEquals(1, list.getAdapter().getItemCount());
        controller.destroy();
    }

    /** The pop-up that falls due after the home page has gone is not shown. */
    @Test
    public void popUpDueAfterTheHomeIsGoneIsDropped() throws Exception {
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        // The test waits until the pop-up request has gone out, so a reply is really on its way
        // when the page is torn down.
        waitFor("the pop-up request", () -> logHas("req /index_wx.php/AppAdv/getTank"));
        // A real sleep gives the request's background work time to answer; the looper idle then
        // runs whatever that answer posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        // Advancing the looper 1000 ms after destroy runs any delayed show, and the assertion then
        // proves no dialog was ever created.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A loan entry asks for login first, then counts the view and opens its page. */
    @Test
    public void loanEntryNeedsLoginThenCountsAndOpensItsPage() throws Exception {
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        MainAct main = controller.get();
        RecyclerView list = homeView(main).findViewById(R.id.recycler);
        waitFor("the loan list", () -> list.getVisibility() == View.VISIBLE);
        // The same entry view is clicked twice, before and after login, so the second click checks
        // the logged-in path on an unchanged row.
        View entry = row(list, 0).findViewById(R.id.layout_item);

        entry.performClick();
        Intent login = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        // Because nobody is logged in yet, the click opens LoginAct with to_login set, not the
        // product page.
        assertTrue(login.getBooleanExtra("to_login", false));

        logInNewUser("13900000004");
        // Advancing 1100 ms moves past the one-second per-id click guard, so the second click on
        // the same view is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        entry.performClick();
        Intent web = shadowOf(main.getApplication()).getNextStartedActivity();
        // After login the first product opens its page and counts a view for product 3.
        assertEquals("https://www.lender.example/h5/product/3.html", web.getStringExtra("url"));
        waitFor("the view count", () -> logHas("count viewclick 3 "));
        controller.destroy();
    }

    /** A shortcut's list holds its own category, with that page's banner. */
    @Test
    public void loansMoreListsTheCategoryOfItsExtra() {
        // type 3 should show up in the request log as pageview=3 and b_type 2 as btype=2, which
        // the checks below look for.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoansMoreAct.class)
                .putExtra("title", "高通过率").putExtra("type", "3").putExtra("b_type", "2");
        ActivityController<LoansMoreAct> controller = Robolectric.buildActivity(LoansMoreAct.class, intent).setup();
        LoansMoreAct more = controller.get();
        assertEquals("高通过率", more.getSupportActionBar().getTitle().toString());
        RecyclerView list = findView(more.getWindow().getDecorView(), RecyclerView.class);
        // The list is used only once it holds at least eight rows, so a partly bound list is not
        // tested.
        waitFor("the list", () -> list.getAdapter().getItemCount() >= 8);
        // every tag of an entry is a chip; a row rebound to an entry without tags shows none
        for (String tags : new String[]{"1,7,10", ""}) {
            ((LoansMoreAdapter) list.getAdapter()).refreshDatas(Collections.singletonList(new Gson().fromJson(
                    "{\"name\":\"标签\",\"sicon\":[" + tags + "]}", LoansMoreBean.DataBeanX.DataBean.class)));
            // A tags array of 1,7,10 parses to three entries and gives three chips; an empty
            // string gives an empty array, so the same row bound again must drop its old chips and
            // show 0.
            assertEquals(tags.isEmpty() ? 0 : 3, ((ViewGroup) row(list, 0).findViewById(R.id.container)).getChildCount());
        }
        assertTrue(logHas("pageview=3"));
        assertTrue(logHas("btype=2"));
        Banner banner = findView(more.getWindow().getDecorView(), Banner.class);
        waitFor("the banner", () -> banner.getChildCount() == 2);
        controller.destroy();
    }

    /** The first view of type below v. */
    static <V extends View> V findView(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V r = findView(((ViewGroup) v).getChildAt(i), type);
                if (r != null) return r;
            }
        }
        return null;
    }
}
