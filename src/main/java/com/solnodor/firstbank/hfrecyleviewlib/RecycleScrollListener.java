package com.solnodor.firstbank.hfrecyleviewlib;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls loadMore() once when the last row comes into view; the next call waits for finished().
 */
public abstract class RecycleScrollListener extends RecyclerView.OnScrollListener {
    private boolean loading;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkLoadMore(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            checkLoadMore(recyclerView);
        }
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        if (loading) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        int itemCount = manager.getItemCount();
        if (itemCount == 0) {
            return;
        }
        // GridLayoutManager is a LinearLayoutManager too.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= itemCount - 1) {
            loading = true;
            loadMore();
        }
    }

    /**
     * Loading is over; the next time the last row shows, loadMore() is called again.
     */
    public void finished() {
        loading = false;
    }

    public abstract void loadMore();

    public abstract void refresh();
}
