/*
 * Robolectric tests cover the Mine page in MainAct and the BankAct, ToCashAct and CashRecordAct
 * pages it leads to. Users, cards and withdrawals are set up by posting straight to the back end,
 * and results are checked in its request log. aSecondLater advances the main looper past the click
 * guard and the load-more pause, and text and clickAndSeeStarted read view text and started
 * intents. row scrolls a position into view, swipeToEnd scrolls from the top past the end to
 * trigger load more, and timesAsked counts logged record-page requests for one token and page.
 * With timesAsked, the paging test can prove that each page is asked for exactly as often as
 * expected.
 */
package com.solnodor.firstbank;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnodor.firstbank.constants.ProjectConfig;
import com.solnodor.firstbank.ui.MainAct;
import com.solnodor.firstbank.ui.WebAct;
import com.solnodor.firstbank.ui.bottom4.BankAct;
import com.solnodor.firstbank.ui.bottom4.BankFrag;
import com.solnodor.firstbank.ui.bottom4.CashRecordAct;
import com.solnodor.firstbank.ui.bottom4.MineFrag;
import com.solnodor.firstbank.ui.bottom4.ToCashAct;
import com.solnodor.firstbank.utils.PrefHelper;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {

    /** Past AntiShake's 1000 ms per id and the record list's one-second load-more pause. */
    static void aSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the next intent in the application's started queue after the click, or null if the
     * click started nothing.
     */
    static Intent clickAndSeeStarted(Activity activity, View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /**
     * Gives the user of token one fixed card whose number ends in 1234, and returns what post
     * returns for that request.
     */
    static String addCard(String token) throws Exception {
        return post("index_wx.php/App/userAddBankCard", "token=" + token + "&name=Li&bank=ICBC&card=6222020200001234");
    }

    /** The Mine page shows the user's figures, leads to its four pages and logs out to Home. */
    @Test
    public void mineShowsTheUserLeadsOnAndLogsOutToHome() throws Exception {
        String token = logInNewUser("13900000101");
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        MainAct main = controller.get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        View mine = null;
        // The Mine page is found by scanning MineFrag's view; if no MineFrag is attached, page
        // stays null and the wait below fails.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof MineFrag) mine = f.getView();
        }
        View page = mine;
        // A new user's balance is expected to read 50, and the withdrawal test below relies on the
        // same starting figure.
        waitFor("the personal page", () -> "50".equals(text(page, R.id.mine_balance)));
        assertEquals("13900000101", text(page, R.id.mine_mobile));
        // The bottom tab is clicked only after the guard interval, and the fourth tab maps to
        // pager item 2.
        aSecondLater();
        main.findViewById(R.id.item_bot4).performClick();
        assertEquals(2, pager.getCurrentItem());

        assertEquals(BankAct.class.getName(), clickAndSeeStarted(main, page, R.id.row_bank).getComponent().getClassName());
        assertEquals(ToCashAct.class.getName(), clickAndSeeStarted(main, page, R.id.row_to_cash).getComponent().getClassName());
        assertEquals(CashRecordAct.class.getName(), clickAndSeeStarted(main, page, R.id.row_cash_record).getComponent().getClassName());
        Intent web = clickAndSeeStarted(main, page, R.id.row_proxy);
        assertEquals(WebAct.class.getName(), web.getComponent().getClassName());
        // The proxy row opens WebAct with the url extra equal to ProjectConfig.NAMESPACE followed
        // by ProjectConfig.URL_PROXY.
        assertEquals(ProjectConfig.NAMESPACE + ProjectConfig.URL_PROXY, web.getStringExtra("url"));

        // Logging out is logged together with the mobile and the token, and then the pager returns
        // to item 0 and the login state is cleared.
        page.findViewById(R.id.btn_logout).performClick();
        waitFor("the logout", () -> logHas("logout 13900000101 " + token));
        waitFor("home again", () -> pager.getCurrentItem() == 0);
        assertFalse(PrefHelper.getLoginState(main));
        controller.destroy();
    }

    static TextView saveText(BankAct bank) {
        // Idling first lets the options menu be built before its save action view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(bank).getOptionsMenu().findItem(R.id.item_save).getActionView().findViewById(R.id.save_text);
    }

    /** A filled form turns the save text blue; saving adds the card and the list shows it. */
    @Test
    public void filledCardFormTurnsSaveBlueAndSavingListsTheCard() throws Exception {
        logInNewUser("13900000102");
        ActivityController<BankAct> controller = Robolectric.buildActivity(BankAct.class).setup();
        BankAct bank = controller.get();
        BankFrag frag = (BankFrag) bank.getFragmentManager().findFragmentById(android.R.id.content);
        View root = frag.getView();
        // A new user has no cards, so the empty view must appear before the form is filled.
        waitFor("the empty card list", () -> root.findViewById(R.id.card_empty).getVisibility() == View.VISIBLE);
        int blue = bank.getResources().getColor(R.color.blue_299);

        ((TextView) root.findViewById(R.id.input_name)).setText("张三");
        ((TextView) root.findViewById(R.id.input_bank)).setText("招商银行");
        // With a name and a bank but no card number, the save text is not yet blue; filling all
        // three fields turns it blue.
        assertFalse(saveText(bank).getCurrentTextColor() == blue);
        ((TextView) root.findViewById(R.id.input_card)).setText("6225880000005678");
        assertEquals(blue, saveText(bank).getCurrentTextColor());

        // The save click waits out the click guard, because the form's earlier work ran less than
        // a second ago.
        aSecondLater();
        saveText(bank).performClick();
        waitFor("the saved card", () -> logHas("card 13900000102 6225880000005678"));
        waitFor("the reloaded list", () -> ((android.view.ViewGroup) root.findViewById(R.id.card_list)).getChildCount() == 1);
        // The saved card shows only its last four digits, 5678, after three masked groups.
        assertTrue(visibleTexts(root).contains("**** **** **** 5678"));
        assertTrue(visibleTexts(root).contains("招商银行"));
        controller.destroy();
    }

    /** A withdrawal within the balance is accepted, one above it is refused with the back end's message. */
    @Test
    public void withdrawalIsCheckedAgainstTheBalance() throws Exception {
        addCard(logInNewUser("13900000103"));
        ActivityController<ToCashAct> controller = Robolectric.buildActivity(ToCashAct.class).setup();
        ToCashAct toCash = controller.get();
        TextView money = toCash.findViewById(R.id.input_money);

        money.setText("20");
        aSecondLater();
        toCash.findViewById(R.id.btn_to_cash).performClick();
        // A new balance of 50 minus 20 leaves 30, which the back end logs as the last field after
        // the card number.
        waitFor("the withdrawal", () -> logHas("withdraw 13900000103 20 6222020200001234 30"));
        waitFor("its message", () -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));

        money.setText("40");
        aSecondLater();
        toCash.findViewById(R.id.btn_to_cash).performClick();
        // 40 is more than the 30 that is left, so the back end refuses it with its message and no
        // withdrawal is logged.
        waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(logHas("withdraw 13900000103 40"));
        controller.destroy();
    }

    /** The row at position once the list has scrolled it into view and laid it out. */
    static View row(RecyclerView list, int position) {
        // Scrolling and then idling 50 ms lets the list lay out the row, so its holder exists; a
        // position the list cannot reach has no holder, and the itemView access throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Swipes the list from its top down to its end, as a user does. */
    static void swipeToEnd(RecyclerView list) {
        // Starting at the top makes the 5000 px scroll pass the end, whatever scroll position an
        // earlier step left.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.scrollBy(0, 5000);
    }

    static int timesAsked(String token, int page) {
        int times = 0;
        for (String line : server.log()) {
            // Only record requests for this token are counted; the comma after the page number
            // keeps page 1 from matching pageIndex 10 or 11.
            if (line.startsWith("req /index_wx.php/App/getWithdrawalRecord {") && line.contains("token=" + token)
                    && line.contains("pageIndex=" + page + ",")) times++;
        }
        return times;
    }

    /** No record shows the blank layout; records page newest first, then the end footer. */
    @Test
    public void cashRecordPagesNewestFirstToTheEnd() throws Exception {
        String first = logInNewUser("13900000104");
        ActivityController<CashRecordAct> empty = Robolectric.buildActivity(CashRecordAct.class).setup();
        View blank = empty.get().findViewById(R.id.common_blank_layout);
        // The first user has no records, so the blank layout shows; one added withdrawal and a
        // forced refresh must hide it again.
        waitFor("the blank layout", () -> blank.getVisibility() == View.VISIBLE);
        addCard(first);
        post("index_wx.php/App/userAddWithdrawal", "token=" + first + "&money=0.1");
        aSecondLater();
        ((SmartRefreshLayout) empty.get().findViewById(R.id.refresh)).autoRefresh();
        waitFor("the blank layout gone", () -> blank.getVisibility() == View.GONE);
        empty.destroy();

        String token = logInNewUser("13900000105");
        addCard(token);
        // BigDecimal.valueOf(i, 1) turns i into tenths, so the twelve withdrawals are 0.1 up to
        // 1.2, in that order.
        for (int i = 1; i <= 12; i++) {
            post("index_wx.php/App/userAddWithdrawal", "token=" + token + "&money=" + BigDecimal.valueOf(i, 1).toPlainString());
        }
        ActivityController<CashRecordAct> controller = Robolectric.buildActivity(CashRecordAct.class).setup();
        CashRecordAct records = controller.get();
        RecyclerView list = records.findViewById(R.id.recycler);
        // The first page holds ten records plus one footer row.
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 10 + 1);
        // opening asks for page 1 twice (the view and the automatic refresh); both answers land first
        waitFor("page 1 asked again", () -> timesAsked(token, 1) == 2);
        // The sleep and the looper advance let the second page-1 answer land, so it cannot
        // overwrite the rows checked next.
        Thread.sleep(500);
        aSecondLater();
        // Newest first means row k holds (12 − k) tenths: row 0 is 1.2 and row 9 is 0.3.
        assertEquals("提现 1.2元", text(row(list, 0), R.id.money));
        assertEquals("提现 0.3元", text(row(list, 9), R.id.money));
        assertEquals(View.GONE, records.findViewById(R.id.common_blank_layout).getVisibility());
        // Opening the list must not ask for page 2 on its own.
        assertEquals(0, timesAsked(token, 2));

        swipeToEnd(list);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 12 + 1);
        // One swipe asks for page 2 exactly once, and its two records bring the count to 12 plus
        // the footer.
        assertEquals(1, timesAsked(token, 2));
        assertEquals("提现 0.1元", text(row(list, 11), R.id.money));
        String end = records.getString(R.string.no_more);
        // After a page that is not empty, the footer does not yet show the no-more text; the test
        // expects it only after page 3 comes back empty below.
        assertFalse(visibleTexts(row(list, 12)).contains(end));

        // a view made anew keeps its rows and asks for no page again
        Fragment page = records.getFragmentManager().findFragmentById(android.R.id.content);
        // The log size taken before the fragment is detached and attached again proves that no
        // request goes out when its view is rebuilt.
        int asked = server.log().size();
        records.getFragmentManager().beginTransaction().detach(page).commitNow();
        records.getFragmentManager().beginTransaction().attach(page).commitNow();
        Thread.sleep(500);
        aSecondLater();
        assertEquals(asked, server.log().size());
        assertEquals(12 + 1, list.getAdapter().getItemCount());

        // a page that fails is asked for again next time
        PrefHelper.setAccessToken(records, "gone");
        // With the token set to gone, the page-3 request is refused; the next swipe with the real
        // token must ask for page 3 again, not skip it.
        swipeToEnd(list);
        waitFor("the refused page 3", () -> timesAsked("gone", 3) == 1);
        Thread.sleep(300);
        aSecondLater();
        PrefHelper.setAccessToken(records, token);

        aSecondLater();
        swipeToEnd(list);
        // Page 3 is asked once with the real token, adds no rows and turns the footer to the
        // no-more text, so the count stays 13.
        waitFor("page 3", () -> timesAsked(token, 3) == 1);
        waitFor("the end footer", () -> visibleTexts(row(list, 12)).contains(end));
        assertEquals(12 + 1, list.getAdapter().getItemCount());
        controller.destroy();
    }
}
