/*
 * A CheckedTextView styled for filter rows: 14sp text on a single line, vertically centred and cut
 * with an ellipsis at the end, with a colour that follows the checked state.
 */
package com.solnodor.firstbank.view.filter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;

/**
 * One row of the filter lists: blue text when checked, dark grey otherwise.
 */
public class FilterCheckedTextView extends CheckedTextView {
    public static final int COLOR_CHECKED = 0xFF2F8CF5;
    public static final int COLOR_NORMAL = 0xFF333333;

    public FilterCheckedTextView(Context context) {
        super(context);
        init();
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A state list uses the first entry whose states all hold, so checked rows get
        // COLOR_CHECKED and the empty set catches every other row with COLOR_NORMAL; if {} came
        // first, every row would be normal.
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{COLOR_CHECKED, COLOR_NORMAL}));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
