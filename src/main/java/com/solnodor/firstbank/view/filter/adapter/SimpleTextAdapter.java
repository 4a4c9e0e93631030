/*
 * Backs a ListView with its own copy of a list and builds each row as a FilterCheckedTextView
 * whose text comes from the subclass's provideText. The constructor or setList fills the copy, and
 * a null list leaves it empty. setList also notifies observers so the attached list redraws. New
 * rows get full-width layout params and pass once through initCheckedTextView, while recycled rows
 * only get new text.
 */
package com.solnodor.firstbank.view.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.solnodor.firstbank.view.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are FilterCheckedTextViews showing provideText(item).
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {
    private final Context context;
    /**
     * The adapter's own copy, so later changes to the caller's list don't show until setList is
     * called again.
     */
    private final List<T> list = new ArrayList<>();

    public SimpleTextAdapter(List<T> list, Context context) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void setList(List<T> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        // Without this the attached ListView keeps its old row count and rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across setList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView textView;
        // instanceof is false for a null convertView, so a first-time row is created and styled; a
        // recycled row keeps its styling and only has its text reset.
        if (convertView instanceof FilterCheckedTextView) {
            textView = (FilterCheckedTextView) convertView;
        } else {
            textView = new FilterCheckedTextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            initCheckedTextView(textView);
        }
        textView.setText(provideText(getItem(position)));
        return textView;
    }

    public abstract String provideText(T t);

    /**
     * Hook to style a new row (padding, background).
     */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }
}
