/*
 * A single-choice ListView that shows a SimpleTextAdapter and turns row taps into
 * OnFilterItemClickListener calls carrying the tapped item. adapter must be called before setList,
 * which uses the adapter directly. A tap arriving before both the adapter and the listener are set
 * is ignored. setList replaces the rows and checks at most one of them, by position.
 */
package com.solnodor.firstbank.view.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.solnodor.firstbank.view.filter.adapter.SimpleTextAdapter;
import com.solnodor.firstbank.view.filter.interfaces.OnFilterItemClickListener;

import java.util.List;

/**
 * Single-choice list of filter values.
 */
public class SingleListView<DATA> extends ListView {
    private SimpleTextAdapter<DATA> mAdapter;
    private OnFilterItemClickListener<DATA> mOnItemClickListener;

    public SingleListView(Context context) {
        super(context);
        init();
    }

    public SingleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(Color.WHITE);
        setDivider(new ColorDrawable(0xFFEEEEEE));
        setDividerHeight(1);
        // This takes the ListView's single item-click slot, so calling setOnItemClickListener
        // later would replace this forwarding.
        setOnItemClickListener((parent, view, position, id) -> {
            if (mAdapter == null || mOnItemClickListener == null) {
                return;
            }
            mOnItemClickListener.onItemClick(mAdapter.getItem(position));
        });
    }

    public SingleListView<DATA> adapter(SimpleTextAdapter<DATA> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<DATA> onItemClick(OnFilterItemClickListener<DATA> listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /**
     * Shows list; checkedPosition -1 checks nothing.
     */
    public void setList(List<DATA> list, int checkedPosition) {
        mAdapter.setList(list);
        // Old choices are cleared first; a position outside 0..count-1, e.g. -1 or count, leaves
        // no row checked.
        clearChoices();
        if (checkedPosition >= 0 && checkedPosition < mAdapter.getCount()) {
            setItemChecked(checkedPosition, true);
        }
    }
}
