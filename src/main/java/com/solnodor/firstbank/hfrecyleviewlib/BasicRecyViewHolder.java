package com.solnodor.firstbank.hfrecyleviewlib;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base holder of every row in the hfrecyleviewlib adapters.
 */
public class BasicRecyViewHolder extends RecyclerView.ViewHolder {

    public BasicRecyViewHolder(View itemView) {
        super(itemView);
    }
}
