/*
 * Inflates one layout for every data row and casts each holder to VH before binding, so the holder
 * class is decided by buildViewHolder.
 */
package com.solnodor.firstbank.hfrecyleviewlib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter whose data rows all use one layout.
 */
public abstract class HFSingleTypeRecyAdapter<T, VH extends BasicRecyViewHolder> extends BasicHFRecyAdapter<T> {
    private final int layoutId;

    public HFSingleTypeRecyAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected BasicRecyViewHolder onCreateDataHolder(ViewGroup parent, int viewType) {
        // attachToRoot false gives the row the parent's layout params without adding it;
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return buildViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindDataHolder(BasicRecyViewHolder holder, int position) {
        // The cast holds because every data holder comes from buildViewHolder; the foot row is
        // bound by the base class and never arrives here.
        bindDataToHolder((VH) holder, datas.get(position), position);
    }

    public abstract VH buildViewHolder(View view);

    public abstract void bindDataToHolder(VH holder, T data, int position);
}
