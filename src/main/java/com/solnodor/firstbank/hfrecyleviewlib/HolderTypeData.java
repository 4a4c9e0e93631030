/*
 * Contract for one list item kind: its type code, holder creation and data binding.
 */
package com.solnodor.firstbank.hfrecyleviewlib;

import android.view.ViewGroup;

public interface HolderTypeData<VH extends BasicRecyViewHolder> {
    int getType();

    BasicRecyViewHolder buildHolder(ViewGroup viewGroup);

    void bindDatatoHolder(VH holder, int type, int position);
}
