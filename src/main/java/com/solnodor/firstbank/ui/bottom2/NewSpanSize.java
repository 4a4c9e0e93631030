/*
 * NewFrag.initView sets both the adapter and the layout manager before handing this lookup to its
 * grid. Without either of them, every item spans one column.
 */
package com.solnodor.firstbank.ui.bottom2;

import android.support.v7.widget.GridLayoutManager;

import com.solnodor.firstbank.hfrecyleviewlib.BasicHFRecyAdapter;

/**
 * Full-width rows and TYPE_TITLE/TYPE_COMMON items take the whole row, and all other items take
 * one column.
 */
public class NewSpanSize extends GridLayoutManager.SpanSizeLookup {
    private GridLayoutManager layoutManager;
    private BasicHFRecyAdapter adapter;

    @Override
    public int getSpanSize(int position) {
        // Until both setters have run, each item falls back to one column instead of failing on a
        // null.
        if (layoutManager == null || adapter == null) {
            return 1;
        }
        //填充整个屏幕
        if (adapter.needMatchParentWidth(position)) {
            // getSpanCount returns the grid's column count, 2 in NewFrag, so these items fill the
            // whole row.
            return layoutManager.getSpanCount();
        } else {
            int viewType = adapter.getItemViewType(position);
            if (viewType == NewFrag.TYPE_TITLE) {
                return layoutManager.getSpanCount();
            } else if (viewType == NewFrag.TYPE_COMMON) {
                return layoutManager.getSpanCount();
            } else {
                return 1;
            }
        }
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public BasicHFRecyAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BasicHFRecyAdapter adapter) {
        this.adapter = adapter;
    }
}
