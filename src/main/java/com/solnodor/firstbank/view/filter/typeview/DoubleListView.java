/*
 * Lays out two equal-width single-choice ListViews side by side and wires their clicks. Both
 * adapters must be set through leftAdapter and rightAdapter before setLeftList or setRightList,
 * which use them directly. A left tap asks OnLeftItemClickListener for the right-hand list and
 * shows it with nothing checked. A right tap reports the remembered left item together with the
 * tapped right item. leftShownPosition links the two sides: setLeftList and left taps write it,
 * and right taps read it.
 */
package com.solnodor.firstbank.view.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solnodor.firstbank.view.filter.adapter.SimpleTextAdapter;

import java.util.List;

/**
 * Two single-choice lists side by side: a left pick fills the right list, a right pick is the value.
 */
public class DoubleListView<LEFTD, RIGHTD> extends LinearLayout {
    private final ListView lvLeft;
    private final ListView lvRight;
    private SimpleTextAdapter<LEFTD> mLeftAdapter;
    private SimpleTextAdapter<RIGHTD> mRightAdapter;
    private OnLeftItemClickListener<LEFTD, RIGHTD> mOnLeftItemClickListener;
    private OnRightItemClickListener<LEFTD, RIGHTD> mOnRightItemClickListener;
    /** Left position whose children the right list shows. */
    private int leftShownPosition = -1;

    public DoubleListView(Context context) {
        this(context, null);
    }

    public DoubleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        lvLeft = createListView(context);
        lvRight = createListView(context);
        // Zero width with weight 1 on each list splits the row evenly, e.g. 720 px gives each list
        // 360 px.
        addView(lvLeft, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(lvRight, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        lvLeft.setOnItemClickListener((parent, view, position, id) -> {
            if (mLeftAdapter == null) {
                return;
            }
            LEFTD item = mLeftAdapter.getItem(position);
            // With no left listener, rightList stays null and the right list is emptied, since
            // SimpleTextAdapter.setList treats null as an empty list.
            List<RIGHTD> rightList = null;
            if (mOnLeftItemClickListener != null) {
                rightList = mOnLeftItemClickListener.provideRightList(item, position);
            }
            // Recorded so that a later right tap pairs with this left item, whatever the left
            // list's checked state is.
            leftShownPosition = position;
            setRightList(rightList, -1);
        });
        lvRight.setOnItemClickListener((parent, view, position, id) -> {
            if (mLeftAdapter == null || mRightAdapter == null || mOnRightItemClickListener == null) {
                return;
            }
            // Falls back to the left list's checked row when no position was recorded. A -1 or
            // stale result is rejected next, so a right tap with no valid left item reports
            // nothing.
            int leftPosition = leftShownPosition >= 0 ? leftShownPosition : lvLeft.getCheckedItemPosition();
            if (leftPosition < 0 || leftPosition >= mLeftAdapter.getCount()) {
                return;
            }
            mOnRightItemClickListener.onRightItemClick(mLeftAdapter.getItem(leftPosition), mRightAdapter.getItem(position));
        });
    }

    private static ListView createListView(Context context) {
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Light grey divider, one px high, shared by both lists.
        listView.setDivider(new ColorDrawable(0xFFEEEEEE));
        listView.setDividerHeight(1);
        return listView;
    }

    public DoubleListView<LEFTD, RIGHTD> leftAdapter(SimpleTextAdapter<LEFTD> adapter) {
        mLeftAdapter = adapter;
        lvLeft.setAdapter(adapter);
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> rightAdapter(SimpleTextAdapter<RIGHTD> adapter) {
        mRightAdapter = adapter;
        lvRight.setAdapter(adapter);
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> onLeftItemClickListener(OnLeftItemClickListener<LEFTD, RIGHTD> listener) {
        mOnLeftItemClickListener = listener;
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> onRightItemClickListener(OnRightItemClickListener<LEFTD, RIGHTD> listener) {
        mOnRightItemClickListener = listener;
        return this;
    }

    /**
     * Shows the left list; checkedPosition -1 checks nothing.
     */
    public void setLeftList(List<LEFTD> list, int checkedPosition) {
        mLeftAdapter.setList(list);
        lvLeft.clearChoices();
        // An out-of-range position, e.g. 5 with 3 items, checks nothing and resets
        // leftShownPosition to -1, just like -1 does.
        if (checkedPosition >= 0 && checkedPosition < mLeftAdapter.getCount()) {
            lvLeft.setItemChecked(checkedPosition, true);
            leftShownPosition = checkedPosition;
        } else {
            leftShownPosition = -1;
        }
    }

    /**
     * Shows the right list; checkedPosition -1 checks nothing.
     */
    public void setRightList(List<RIGHTD> list, int checkedPosition) {
        mRightAdapter.setList(list);
        // Clears the old check first, so a position from the previous data doesn't stay
        // highlighted.
        lvRight.clearChoices();
        if (checkedPosition >= 0 && checkedPosition < mRightAdapter.getCount()) {
            lvRight.setItemChecked(checkedPosition, true);
        }
    }

    public ListView getLeftListView() {
        return lvLeft;
    }

    public interface OnLeftItemClickListener<LEFTD, RIGHTD> {
        /**
         * Returns the list the right side shows for this left item.
         */
        List<RIGHTD> provideRightList(LEFTD leftItem, int position);
    }

    public interface OnRightItemClickListener<LEFTD, RIGHTD> {
        void onRightItemClick(LEFTD leftItem, RIGHTD rightItem);
    }
}
