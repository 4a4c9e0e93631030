package com.solnodor.firstbank.view.filter.interfaces;

/**
 * Called when a filter pick is made.
 */
public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
