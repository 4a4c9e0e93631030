/*
 * Stores one data object per list item so the untyped HolderTypeData calls reach typed subclass
 * methods: getType() and bindDatatoHolder pass the stored data on to getType(T) and
 * bindDataToHolder.
 */
package com.solnodor.firstbank.hfrecyleviewlib;

import android.view.ViewGroup;

/**
 * A HolderTypeData that carries one data object and hands it to the typed getType/bindDataToHolder.
 */
public abstract class BaseHolderType<T, VH extends BasicRecyViewHolder> implements HolderTypeData<VH> {
    private T data;

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getType() {
        return getType(data);
    }

    /**
     * The type argument is dropped; subclasses get only the stored data and the position.
     */
    @Override
    public void bindDatatoHolder(VH holder, int type, int position) {
        bindDataToHolder(holder, data, position);
    }

    public abstract int getType(T data);

    @Override
    public abstract BasicRecyViewHolder buildHolder(ViewGroup viewGroup);

    public abstract void bindDataToHolder(VH holder, T data, int position);
}
