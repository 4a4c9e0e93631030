/*
 * A filter bar: a row of equal-width titles above the page content, each with a drop-down view.
 * init builds the title row, a divider and a content frame holding a mask and a menu container.
 * onFinishInflate moves the XML children into that frame beneath both. setMenuAdapter creates one
 * title and one hidden menu view per adapter entry. Tapping a title calls switchMenu. open and
 * close switch which view is visible, show or hide the mask, keep openPosition in step and repaint
 * the titles through updateTabs.
 */
package com.solnodor.firstbank.view.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnodor.firstbank.view.filter.adapter.MenuAdapter;
import com.solnodor.firstbank.view.filter.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter menu: a row of titles over the page content. Tapping a title opens its view over the
 * content (with a dim mask below it); tapping the title again, the mask or close() hides it.
 * <p>
 * The children written inside it in XML are the page content: after inflation they are moved
 * into a FrameLayout under the title row, together with the mask and the menu container.
 */
public class DropDownMenu extends LinearLayout {
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFF2F8CF5;
    private static final int COLOR_LINE = 0xFFE5E5E5;
    /**
     * Semi-transparent black laid over the page content while a menu is open.
     */
    private static final int COLOR_MASK = 0x88000000;

    private LinearLayout tabRow;
    private View tabLine;
    /** Content, mask and menu container, stacked. */
    private FrameLayout contentFrame;
    private View maskView;
    /** Holds the menu views, child i for title i. */
    private FrameLayout menuContainer;
    private final List<TextView> tabs = new ArrayList<>();
    private MenuAdapter menuAdapter;
    /**
     * -1 means no menu is open. Otherwise it holds the index of the open title, and open and close
     * are the only methods that change it.
     */
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        super(context);
        init(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setBackgroundColor(Color.WHITE);
        // The title row is 44 dp tall, and index -1 appends it after any earlier child.
        super.addView(tabRow, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dp(context, 44)));

        tabLine = new View(context);
        tabLine.setBackgroundColor(COLOR_LINE);
        // A divider 1 px tall below the titles.
        super.addView(tabLine, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        contentFrame = new FrameLayout(context);
        // Height 0 with weight 1 gives the content frame all the height left below the titles and
        // the divider.
        super.addView(contentFrame, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        maskView = new View(context);
        maskView.setBackgroundColor(COLOR_MASK);
        maskView.setVisibility(GONE);
        // A tap anywhere on the dimmed area closes the open menu.
        maskView.setOnClickListener(v -> close());
        // The mask is added before the menu container, so the menu draws above the mask.
        contentFrame.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        menuContainer = new FrameLayout(context);
        menuContainer.setVisibility(GONE);
        contentFrame.addView(menuContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        // This runs after the XML children are added, so they come after the three views created
        // in init.
        super.onFinishInflate();
        // The XML children are the page content: put them under the mask and the menus.
        List<View> content = new ArrayList<>();
        // The children are collected first and removed in a second loop. Removing them while
        // counting up by index would skip the child after each removal.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != tabRow && child != tabLine && child != contentFrame) {
                content.add(child);
            }
        }
        int index = 0;
        for (View child : content) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            removeView(child);
            FrameLayout.LayoutParams flp;
            // A child's margins are kept when its layout params are converted for the frame, and a
            // child without params fills the frame.
            if (lp instanceof MarginLayoutParams) {
                flp = new FrameLayout.LayoutParams((MarginLayoutParams) lp);
            } else if (lp != null) {
                flp = new FrameLayout.LayoutParams(lp);
            } else {
                flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // E.g. layout_height="0dp" with a weight, meant for this LinearLayout, would give a
            // view 0 tall inside a FrameLayout, so it becomes match_parent.
            if (flp.height == 0) {
                // A weighted 0dp height (LinearLayout style) fills the frame instead.
                flp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // Inserting at 0, 1, 2 and so on keeps the content in XML order and below the mask and
            // menu container, which stay on top.
            contentFrame.addView(child, index++, flp);
        }
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        // Closing first makes sure openPosition never points at a menu view that is about to be
        // removed.
        close();
        menuAdapter = adapter;
        tabRow.removeAllViews();
        tabs.clear();
        menuContainer.removeAllViews();
        // A null adapter leaves an empty title row with no menus.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            addTab(adapter.getMenuTitle(i), i);
            View view = adapter.getView(i, menuContainer);
            // A null view is replaced with an empty one, so child i of the container still belongs
            // to title i.
            if (view == null) {
                view = new View(getContext());
            }
            // A view can have only one parent, so a view the adapter hands back again, e.g. on a
            // second setMenuAdapter, is first detached from its old parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The menu view is full width and as tall as its content. The adapter's bottom margin
            // limits how far it can reach down the frame, so the mask stays visible below it.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = adapter.getBottomMargin(i);
            // Each menu view stays hidden until its title is opened.
            view.setVisibility(GONE);
            menuContainer.addView(view, i, lp);
        }
    }

    private void addTab(String title, final int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(COLOR_NORMAL);
        tab.setText(title);
        tab.setCompoundDrawablePadding(UIUtil.dp(getContext(), 4));
        // A new title starts closed, with a grey down arrow.
        tab.setCompoundDrawables(null, null, new ArrowDrawable(UIUtil.dp(getContext(), 8), COLOR_NORMAL, false), null);
        tab.setOnClickListener(v -> switchMenu(position));
        // Width 0 with weight 1 gives every title an equal share of the row.
        tabRow.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
    }

    /**
     * Opens the view of title position, or hides it when it is the open one.
     */
    private void switchMenu(int position) {
        // E.g. with title 1 open, tapping 1 closes it, while tapping 2 calls open(2), which
        // switches menus directly without closing first.
        if (openPosition == position) {
            close();
        } else {
            open(position);
        }
    }

    private void open(int position) {
        // A position with no menu view is ignored, and the current state stays.
        if (position < 0 || position >= menuContainer.getChildCount()) {
            return;
        }
        // Only the chosen menu view is made visible, so switching between titles hides the
        // previous one.
        for (int i = 0; i < menuContainer.getChildCount(); i++) {
            menuContainer.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        menuContainer.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        openPosition = position;
        updateTabs();
    }

    /**
     * Hides the open menu view.
     */
    public void close() {
        // With nothing open this returns early, and the titles are not repainted.
        if (openPosition == -1) {
            return;
        }
        for (int i = 0; i < menuContainer.getChildCount(); i++) {
            menuContainer.getChildAt(i).setVisibility(GONE);
        }
        menuContainer.setVisibility(GONE);
        maskView.setVisibility(GONE);
        openPosition = -1;
        updateTabs();
    }

    /**
     * Shows text as the title at position (e.g. the value just picked).
     */
    public void setPositionIndicatorText(int position, String text) {
        // An out-of-range position is ignored. The new text stays after open and close, since
        // updateTabs changes only colors and arrows.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        tabs.get(position).setText(text);
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            boolean open = i == openPosition;
            int color = open ? COLOR_SELECTED : COLOR_NORMAL;
            TextView tab = tabs.get(i);
            tab.setTextColor(color);
            // A new arrow is made per title on each update, blue and pointing up for the open
            // title, grey and pointing down for the others.
            tab.setCompoundDrawables(null, null, new ArrowDrawable(UIUtil.dp(getContext(), 8), color, open), null);
        }
    }

    /**
     * Small triangle after a title: pointing down when closed, up when open.
     */
    private static class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;
        private final boolean up;

        ArrowDrawable(int size, int color, boolean up) {
            this.size = size;
            this.up = up;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            // The bounds are size wide and size/2+1 tall, e.g. 8 dp at density 3 gives 24 px wide
            // and 13 px tall. setCompoundDrawables draws at exactly these bounds.
            setBounds(0, 0, size, size / 2 + 1);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Path path = new Path();
            // Pointing up puts the base along the bottom edge and the tip at the top center, and
            // pointing down mirrors this.
            if (up) {
                path.moveTo(b.left, b.bottom);
                path.lineTo(b.right, b.bottom);
                path.lineTo(b.exactCenterX(), b.top);
            } else {
                path.moveTo(b.left, b.top);
                path.lineTo(b.right, b.top);
                path.lineTo(b.exactCenterX(), b.bottom);
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size / 2 + 1;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, since only the triangle is painted and the rest of the bounds is left
            // clear.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
