/*
 * Wires HomeFrag's views and click handling to a root view, and undoes that wiring later. bind
 * hands the finder, target and source to InnerUnbinder. Its constructor looks up each view by id,
 * stores twelve of them in the fragment's fields and attaches a click listener to four of them,
 * each forwarding to the fragment's onViewClicked. The unbinder keeps the target and the four
 * clicked views, so that unbind can null the fields, remove the listeners and then refuse a second
 * call.
 */
package com.solnodor.firstbank.ui.bottom1;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnodor.firstbank.R;
import com.solnodor.firstbank.view.MarqueeView;
import com.youth.banner.Banner;

public class HomeFrag$$ViewBinder<T extends HomeFrag> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen now, inside the unbinder's constructor, so a missing required view
        // fails at bind time rather than at first use.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HomeFrag> implements Unbinder {
        protected T target;

        /**
         * The four click targets are kept here because two of them have no field on the fragment,
         * and unbind needs each one to remove its listener.
         */
        private View viewLargeAmount;
        private View viewSmallAmount;
        private View viewNewway;
        private View viewHighPassingRate;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when the id is absent or the view is not of the given
            // class. The quoted string names the field in that error.
            target.mSlider = finder.findRequiredViewAsType(source, R.id.banner, "field 'mSlider'", Banner.class);
            target.mRecycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
            target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
            target.mRefresh = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefresh'", SmartRefreshLayout.class);
            target.mHomeTitle = finder.findRequiredViewAsType(source, R.id.home_title, "field 'mHomeTitle'", TextView.class);
            target.mButtonBarLayout = finder.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'mButtonBarLayout'", ButtonBarLayout.class);
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
            // One lookup serves both the field and the listener, and its description lists both
            // uses so that an error names each of them.
            View view = finder.findRequiredView(source, R.id.lage_amount, "field 'mLargeAmount' and method 'onViewClicked'");
            // castView converts the found view to the field's declared type, which is ImageView on
            // the fragment.
            target.mLargeAmount = finder.castView(view, R.id.lage_amount, "field 'mLargeAmount'");
            viewLargeAmount = view;
            // Each of the four listeners forwards the clicked view to the same onViewClicked,
            // which branches on the view's id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.small_amount, "field 'mSmallAmount' and method 'onViewClicked'");
            target.mSmallAmount = finder.castView(view, R.id.small_amount, "field 'mSmallAmount'");
            viewSmallAmount = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.llWhite = finder.findRequiredViewAsType(source, R.id.ll_white, "field 'llWhite'", LinearLayout.class);
            target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeView.class);
            target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
            // ll_newway and ll_high_passing_rate are looked up only for their listeners and are
            // not stored on the fragment.
            view = finder.findRequiredView(source, R.id.ll_newway, "method 'onViewClicked'");
            viewNewway = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_high_passing_rate, "method 'onViewClicked'");
            viewHighPassingRate = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T t = target;
            // target doubles as the bound flag: once it is cleared, any further unbind throws.
            if (t == null) throw new IllegalStateException("Bindings already cleared.");

            t.mSlider = null;
            t.mRecycler = null;
            t.mScrollView = null;
            t.mRefresh = null;
            t.mHomeTitle = null;
            t.mButtonBarLayout = null;
            t.mToolbar = null;
            t.mLargeAmount = null;
            t.mSmallAmount = null;
            t.llWhite = null;
            t.tvNotice = null;
            t.progress = null;
            // The listeners are removed as well as the references, because each anonymous listener
            // holds the target and would keep it reachable through the views.
            viewLargeAmount.setOnClickListener(null);
            viewLargeAmount = null;
            viewSmallAmount.setOnClickListener(null);
            viewSmallAmount = null;
            viewNewway.setOnClickListener(null);
            viewNewway = null;
            viewHighPassingRate.setOnClickListener(null);
            viewHighPassingRate = null;

            // This is cleared last, after every field and listener, so the guard above only trips
            // once the whole teardown has run.
            this.target = null;
        }
    }
}
