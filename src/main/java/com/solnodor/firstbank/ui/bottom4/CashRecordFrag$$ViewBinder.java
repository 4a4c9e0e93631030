/*
 * Butter Knife binder for CashRecordFrag: bind creates an InnerUnbinder whose constructor looks
 * up, by id in source, the list, the blank-page icon and layout, the list container and the
 * refresh layout. It writes each view into the fragment's fields. unbind nulls those five fields
 * and forgets the fragment.
 */
package com.solnodor.firstbank.ui.bottom4;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnodor.firstbank.R;

public class CashRecordFrag$$ViewBinder<T extends CashRecordFrag> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CashRecordFrag> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with the given field description if the view is absent or has another
      // type, so the layout must contain all five ids.
      target.mRecycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
      target.mCommonIcon = finder.findRequiredViewAsType(source, R.id.common_icon, "field 'mCommonIcon'", ImageView.class);
      target.mLayout = finder.findRequiredViewAsType(source, R.id.common_blank_layout, "field 'mLayout'", RelativeLayout.class);
      target.mListContainer = finder.findRequiredViewAsType(source, R.id.list_container, "field 'mListContainer'", FrameLayout.class);
      target.mRefresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, as target is cleared on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecycler = null;
      target.mCommonIcon = null;
      target.mLayout = null;
      target.mListContainer = null;
      target.mRefresh = null;

      this.target = null;
    }
  }
}
