package com.solnodor.firstbank.view.filter.interfaces;

/**
 * Click on one row of a SingleListView.
 */
public interface OnFilterItemClickListener<DATA> {
    void onItemClick(DATA item);
}
