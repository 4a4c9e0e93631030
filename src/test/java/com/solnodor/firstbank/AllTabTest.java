/*
 * Runs MainAct under Robolectric against the stub back end and checks the All page (NewFrag): its
 * first page of rows, grid spans, load-more paging, the blank layout, and how drop-down menu picks
 * query getNewCutList again. FilterUrl is cleared before each test and the activity is destroyed
 * after it, so filter picks don't carry over. The helpers lay the list out at a fixed 720 px width
 * so every row is bound, then read names, tag counts and the footer from view holders. asked only
 * scans server log lines written after a saved index. menuRowsGiveTheirCodes tests NewMenuAdapter
 * on its own.
 */
package com.solnodor.firstbank;

import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnodor.firstbank.entity.FilterUrl;
import com.solnodor.firstbank.hfrecyleviewlib.BasicHFRecyAdapter;
import com.solnodor.firstbank.net.bean.NewBean;
import com.solnodor.firstbank.ui.MainAct;
import com.solnodor.firstbank.ui.bottom2.NewFrag;
import com.solnodor.firstbank.ui.bottom2.NewMenuAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AllTabTest extends AppTestBase {
    /**
     * Set only by openAll; stays null in menuRowsGiveTheirCodes, and closeMain then skips it.
     */
    private ActivityController<MainAct> controller;
    private NewFrag page;
    private RecyclerView list;

    @Before
    public void clearFilter() {
        FilterUrl.instance().clear();
    }

    @After
    public void closeMain() {
        if (controller != null) controller.destroy();
    }

    /** MainAct with the All page's first page of products loaded. */
    private void openAll() {
        controller = Robolectric.buildActivity(MainAct.class).setup();
        // Keeps the NewFrag among the activity's fragments; if there is none, page stays null and
        // the next line throws.
        for (Fragment f : controller.get().getFragmentManager().getFragments()) {
            if (f instanceof NewFrag) page = (NewFrag) f;
        }
        list = page.getView().findViewById(R.id.recycler);
        // waitFor runs the main looper until the stub's first page, 16 data rows here, is bound.
        waitFor("the first page", () -> rows() == 16);
    }

    private int rows() {
        // Data rows from getDataCount; footer() uses getItemCount instead to reach the last
        // holder.
        return ((BasicHFRecyAdapter<?>) list.getAdapter()).getDataCount();
    }

    /** The name (or block title) of every row, in order. */
    private List<String> labels() {
        // Up to 20000 px of height lets the RecyclerView bind every row, so each index has a view
        // holder to read.
        layOut(list, 20000);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView name = row.findViewById(R.id.name);
            // Product rows carry R.id.name; rows without it are read through R.id.title instead.
            labels.add((name != null ? name : (TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return labels;
    }

    private int tags(int row) {
        layOut(list, 20000);
        // Counts the children of the row's container, which the tests treat as the tags shown.
        return ((ViewGroup) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.container)).getChildCount();
    }

    private String footer() {
        layOut(list, 20000);
        // The last adapter item is the footer, so this returns its text: the loading text or the
        // end text.
        return visibleTexts(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView).trim();
    }

    private static void layOut(View v, int height) {
        // Width is exactly 720 px; height is only an upper bound, so the view takes what it needs.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 720, v.getMeasuredHeight());
    }

    /** Taps the shown view with this text below root: a list row, or else the view itself (a menu title). */
    private static void tap(View root, String text) {
        // Laying out first gives freshly opened menu panes and their list rows real positions
        // before the search.
        layOut(root, 1280);
        TextView view = find(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text + " in\n" + visibleTexts(root));
        // A ListView row needs performItemClick to reach the list's OnItemClickListener, as
        // DoubleListView and SingleListView use; performClick on the row would not reach it.
        if (view.getParent() instanceof ListView) {
            ListView lv = (ListView) view.getParent();
            int position = lv.getPositionForView(view);
            lv.performItemClick(view, position, lv.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    private static TextView find(View v, String text) {
        // Hidden subtrees are skipped, so text in a closed pane cannot match; the search goes
        // depth-first and returns the first match.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View menu() {
        return page.getView().findViewById(R.id.dropDownMenu);
    }

    /** True when getNewCutList was asked with these fields after log line from. */
    private static boolean asked(int from, String money, int pageIndex, String type) {
        // Matches the logged fields in their logged order up to personalityType, so later fields
        // don't matter; pageSize is always 10 here.
        String fields = "getNewCutList {money=" + money + ", os=android, pageIndex=" + pageIndex
                + ", pageSize=10, personalityType=" + type + ",";
        List<String> log = server.log();
        // Only lines from index from onward count, so a request sent before the taps cannot pass
        // the check.
        for (String line : log.subList(from, log.size())) {
            if (line.contains(fields)) return true;
        }
        return false;
    }

    /** Hot and fast blocks in a two-column grid; amount and personality picks re-query from page 1. */
    @Test
    public void allPageShowsHotAndFastBlocksAndFilterPicksNarrowIt() {
        openAll();
        List<String> shown = labels();
        assertEquals(Arrays.asList("爆款新品", "闪电借", "速融贷", "公积金贷", "工薪贷", "下款快", "闪电借"), shown.subList(0, 7));
        assertEquals("小花钱包", shown.get(15));
        assertEquals(3, tags(1));
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(2, spans.getSpanSize(5));
        // Rows 0 and 5 span both grid columns and row 6 takes one, as the grid's two-column layout
        // gives.
        assertEquals(1, spans.getSpanSize(6));

        // The log size is saved before the taps, so asked sees only the requests that the picks
        // caused.
        int from = server.log().size();
        // The first tap opens the amount pane through its title; the row tap picks money=5000 and
        // queries again from page 1 with personalityType 0.
        tap(menu(), "金额不限");
        tap(menu(), "5000元");
        waitFor("the 5000 list", () -> asked(from, "5000", 1, "0") && rows() == 14);
        assertTrue(labels().contains("淘宝速贷"));
        // The menu's first title now shows the picked amount, and the second title is unchanged.
        assertTrue(visibleTexts(menu()).startsWith("5000元\n个性选择\n"));

        int from2 = server.log().size();
        tap(menu(), "个性选择");
        // The personality pane has two steps, a left-column group and then a right-column value,
        // which gives type s2 here.
        tap(menu(), "我是");
        tap(menu(), "上班族");
        waitFor("the 5000 s2 list", () -> asked(from2, "5000", 1, "s2") && rows() == 12);
        assertEquals(Arrays.asList("爆款新品", "闪电借", "速融贷", "工薪贷", "下款快",
                "闪电借", "速融贷", "安心借", "信用卡代还", "芝麻快贷", "工薪贷", "易分期"), labels());
        assertTrue(visibleTexts(menu()).startsWith("5000元\n上班族\n"));

        // rows rebound to entries without tags show none
        page.getNewInfoResult(new Gson().fromJson("{\"resCode\":200,\"data\":{\"bg_info\":[{\"name\":\"无标签\"}],"
                + "\"data\":[{\"name\":\"无标签\"},{\"name\":\"无标签\"}]}}", NewBean.class));
        // After a hand-made response with one hot entry and two list entries, the two block titles
        // remain around them; rows 1, 3 and 4 are the rebound entries and must show no tags.
        assertEquals(Arrays.asList("爆款新品", "无标签", "下款快", "无标签", "无标签"), labels());
        for (int row : new int[]{1, 3, 4}) assertEquals(0, tags(row));
    }

    /** Load more appends the next pages until an empty one swaps in the end footer; refresh or a pick restarts. */
    @Test
    public void loadMorePagesToTheEndFooterAndRefreshOrAPickRestartsAtPageOne() throws Exception {
        openAll();
        // While more pages may follow, the footer shows the loading_more string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.loading_more), footer());
        int from = server.log().size();
        // Calls the scroll listener directly instead of scrolling, which asks for page 2.
        page.scrollListener.loadMore();
        waitFor("page 2", () -> rows() == 20);
        assertTrue(asked(from, "0", 2, "0"));
        // Page 2 adds four rows: 16 + 4 = 20.
        assertEquals(Arrays.asList("工薪贷", "自由借", "车主贷", "易分期"), labels().subList(16, 20));

        // a view made anew keeps the pages it has and asks for none again
        int from2 = server.log().size();
        // Detach then attach rebuilds the fragment's view while the fragment object and its fields
        // stay.
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        // A real sleep plus a looper run gives any request from the new view time to reach the log
        // before asked checks it.
        Thread.sleep(500);
        waitFor("a moment", () -> true);
        assertFalse(asked(from2, "0", 2, "0"));
        assertEquals(20, rows());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        int from3 = server.log().size();
        page.scrollListener.loadMore();
        // Page 3 is empty, so the count stays at 20 and the footer changes to the end text.
        waitFor("the end footer", () -> asked(from3, "0", 3, "0") && footer().equals("没有更多了"));
        assertEquals(20, rows());

        int from1 = server.log().size();
        ((SmartRefreshLayout) page.getView().findViewById(R.id.refresh)).autoRefresh();
        // Refresh goes back to page 1 and replaces the 20 rows with the first page's 16.
        waitFor("page 1 again", () -> asked(from1, "0", 1, "0") && rows() == 16);
        assertEquals("小花钱包", labels().get(15));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        page.scrollListener.loadMore();
        waitFor("page 2 again", () -> rows() == 20);
        int from5 = server.log().size();
        // A pick made after two pages also restarts at page 1, giving 14 rows at 5000.
        tap(menu(), "金额不限");
        tap(menu(), "5000元");
        waitFor("page 1 of 5000", () -> asked(from5, "5000", 1, "0") && rows() == 14);
    }

    /** A filter nothing matches shows the blank layout; a later pick with rows hides it. */
    @Test
    public void filterWithNoMatchShowsTheBlankLayout() {
        openAll();
        View blank = page.getView().findViewById(R.id.common_blank_layout);
        tap(menu(), "金额不限");
        tap(menu(), "30000元");
        waitFor("the 30000 list", () -> rows() == 8);
        // 30000 still matches 8 rows, so the blank layout stays hidden.
        assertEquals(View.GONE, blank.getVisibility());
        int from = server.log().size();
        tap(menu(), "个性选择");
        tap(menu(), "我是");
        tap(menu(), "学生");
        // s1 at 30000 matches nothing: the list empties and the blank layout shows.
        waitFor("the blank layout", () -> blank.getVisibility() == View.VISIBLE);
        assertTrue(asked(from, "30000", 1, "s1"));
        assertEquals(0, rows());
        // Tapping the title that now shows the current pick reopens the pane; the group and value
        // that give code 0, as listed in menuRowsGiveTheirCodes, bring the 8 rows back.
        tap(menu(), "学生");
        tap(menu(), "默认");
        tap(menu(), "不限");
        waitFor("the 30000 list again", () -> rows() == 8);
        assertEquals(View.GONE, blank.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.loading_more), footer());
        assertTrue(labels().contains("下款快"));
    }

    /** Each menu row writes its code into FilterUrl and names its pane: "0" amount, "1" personality. */
    @Test
    public void menuRowsGiveTheirCodes() {
        Context ctx = RuntimeEnvironment.getApplication();
        List<String> done = new ArrayList<>();
        // The listener keeps only urlValue, which here is the pane index as a string.
        NewMenuAdapter adapter = new NewMenuAdapter(ctx, new String[]{"金额不限", "个性选择"},
                (position, title, urlValue) -> done.add(urlValue));
        FilterUrl filter = FilterUrl.instance();

        View amounts = adapter.getView(0, new FrameLayout(ctx));
        String[][] amountRows = {{"金额不限", "0"}, {"1000元", "1000"}, {"3000元", "3000"},
                {"5000元", "5000"}, {"10000元", "10000"}, {"30000元", "30000"}};
        for (String[] row : amountRows) {
            tap(amounts, row[0]);
            // row[0] is the assertion message, so a failure names its row; the amount code lands
            // in singleListPosition.
            assertEquals(row[0], row[1], filter.singleListPosition);
            assertEquals(0, filter.position);
            assertEquals(row[0], filter.positionTitle);
            // remove(0) checks the value and also empties the list for the next row.
            assertEquals("0", done.remove(0));
        }

        View persons = adapter.getView(1, new FrameLayout(ctx));
        String[][] personRows = {{"默认", "不限", "0"},
                {"我是", "学生", "s1"}, {"我是", "上班族", "s2"}, {"我是", "公务员", "s3"}, {"我是", "自由人", "s4"},
                {"我有", "身份证", "y1"}, {"我有", "信用卡", "y2"}, {"我有", "公积金", "y3"},
                {"我有", "学信", "y4"}, {"我有", "京东淘宝", "y5"}, {"我有", "芝麻信用", "y6"},
                {"我要", "一次性还款", "y1"}, {"我要", "分期还款", "y2"}};
        for (String[] row : personRows) {
            tap(persons, row[0]);
            // A left-column tap only fills the right list, so no done call has been made yet.
            assertTrue(row[0], done.isEmpty());
            tap(persons, row[1]);
            // Two groups reuse codes y1 and y2, so only doubleListLeft tells those picks apart.
            assertEquals(row[1], row[2], filter.doubleListRight);
            assertEquals(row[0], filter.doubleListLeft);
            assertEquals(1, filter.position);
            assertEquals(row[1], filter.positionTitle);
            assertEquals("1", done.remove(0));
        }
        // Each row tap caused exactly one done call, with none left over.
        assertTrue(done.isEmpty());
    }
}
