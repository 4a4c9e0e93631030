/*
 * Looks up each view that NewFrag marks with @BindView and stores it in the matching field, then
 * clears those fields on unbind. bind creates an InnerUnbinder whose constructor does every lookup
 * against the given source, so the fragment's fields are filled before bind returns. The returned
 * Unbinder is what NewFrag keeps and calls from onDestroyView.
 */
package com.solnodor.firstbank.ui.bottom2;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnodor.firstbank.R;
import com.solnodor.firstbank.view.filter.DropDownMenu;

public class NewFrag$$ViewBinder<T extends NewFrag> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewFrag> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: a missing id, or a view of another class, makes
     * findRequiredViewAsType fail, and the quoted field name goes into that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRefresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
      target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
      target.mCommonIcon = finder.findRequiredViewAsType(source, R.id.common_icon, "field 'mCommonIcon'", ImageView.class);
      target.mLayout = finder.findRequiredViewAsType(source, R.id.common_blank_layout, "field 'mLayout'", RelativeLayout.class);
      target.mContainer = finder.findRequiredViewAsType(source, R.id.list_container, "field 'mContainer'", FrameLayout.class);
      target.mMenu = finder.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mMenu'", DropDownMenu.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder throws here, because the first call set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRefresh = null;
      target.mToolbarTitle = null;
      target.mToolbar = null;
      target.mRecycler = null;
      target.mCommonIcon = null;
      target.mLayout = null;
      target.mContainer = null;
      target.mMenu = null;

      this.target = null;
    }
  }
}
