package com.solnodor.firstbank.view.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Supplies DropDownMenu with its titles and, per title, the view that opens under it.
 */
public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /**
     * Space (px) left free under the open view, where the dim mask shows.
     */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
