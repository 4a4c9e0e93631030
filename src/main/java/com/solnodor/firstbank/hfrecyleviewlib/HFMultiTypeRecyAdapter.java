package com.solnodor.firstbank.hfrecyleviewlib;

import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Adapter over HolderTypeData items of several view types: each item builds and binds its own holder.
 */
public class HFMultiTypeRecyAdapter extends BasicHFRecyAdapter<HolderTypeData> {
    /** Last item seen for each view type, to build holders for that type. */
    private final SparseArray<HolderTypeData> builders = new SparseArray<>();

    @Override
    protected int getDataViewType(int position) {
        HolderTypeData item = datas.get(position);
        int type = item.getType();
        builders.put(type, item);
        return type;
    }

    @Override
    protected BasicRecyViewHolder onCreateDataHolder(ViewGroup parent, int viewType) {
        HolderTypeData builder = null;
        for (HolderTypeData item : datas) {
            if (item.getType() == viewType) {
                builder = item;
                break;
            }
        }
        if (builder == null) {
            builder = builders.get(viewType);
        }
        if (builder == null) {
            throw new IllegalStateException("no item of view type " + viewType);
        }
        return builder.buildHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindDataHolder(BasicRecyViewHolder holder, int position) {
        HolderTypeData item = datas.get(position);
        item.bindDatatoHolder(holder, item.getType(), position);
    }
}
