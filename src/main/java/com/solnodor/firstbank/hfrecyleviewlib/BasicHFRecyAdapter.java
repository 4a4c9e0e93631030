package com.solnodor.firstbank.hfrecyleviewlib;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a data list with an optional foot view after the last item.
 * The foot row has its own view type, far away from the items' types (0, 100, 101, 102 ...).
 */
public abstract class BasicHFRecyAdapter<T> extends RecyclerView.Adapter<BasicRecyViewHolder> {
    /** View type of the foot row; never used by data items. */
    public static final int TYPE_FOOT = Integer.MIN_VALUE + 1;

    protected final List<T> datas = new ArrayList<>();
    private View footView;

    /**
     * Sets the foot view; null removes it.
     */
    public void setFootView(View view) {
        footView = view;
        notifyDataSetChanged();
    }

    /**
     * Swaps the foot view (e.g. loading to end of list); null removes it.
     */
    public void updateFootView(View view) {
        if (footView == view) {
            return;
        }
        setFootView(view);
    }

    public void refreshDatas(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendDatas(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = datas.size();
        datas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Number of data items, without the foot row.
     */
    public int getDataCount() {
        return datas.size();
    }

    /**
     * True for rows that should span the whole width (the foot row).
     */
    public boolean needMatchParentWidth(int position) {
        return isFootPosition(position);
    }

    private boolean isFootPosition(int position) {
        return footView != null && position == datas.size();
    }

    @Override
    public int getItemCount() {
        return datas.size() + (footView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFootPosition(position)) {
            return TYPE_FOOT;
        }
        return getDataViewType(position);
    }

    @Override
    public BasicRecyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            // The foot view itself moves into this holder's frame when bound.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BasicRecyViewHolder(frame);
        }
        return onCreateDataHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BasicRecyViewHolder holder, int position) {
        if (isFootPosition(position)) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            if (footView.getParent() != frame) {
                if (footView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footView.getParent()).removeView(footView);
                }
                frame.removeAllViews();
                frame.addView(footView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return;
        }
        onBindDataHolder(holder, position);
    }

    /** View type of the data item at position. */
    protected int getDataViewType(int position) {
        return 0;
    }

    protected abstract BasicRecyViewHolder onCreateDataHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDataHolder(BasicRecyViewHolder holder, int position);
}
