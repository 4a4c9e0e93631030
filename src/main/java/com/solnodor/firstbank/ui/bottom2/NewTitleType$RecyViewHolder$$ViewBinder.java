/*
 * Butter Knife binder for a NewTitleType row holder: bind hands the work to an InnerUnbinder,
 * whose constructor looks up the icon, skip flag, title and row layout by id and writes them into
 * the holder's fields. findRequiredViewAsType gets a field description for its error when a view
 * is missing or has another type. unbind nulls the same four fields and drops the holder.
 */
package com.solnodor.firstbank.ui.bottom2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solnodor.firstbank.R;

public class NewTitleType$RecyViewHolder$$ViewBinder<T extends NewTitleType.RecyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewTitleType.RecyViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mIcon = finder.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
      target.mSkip = finder.findRequiredViewAsType(source, R.id.skip_flag, "field 'mSkip'", ImageView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
      target.mLayoutItem = finder.findRequiredViewAsType(source, R.id.layout_item, "field 'mLayoutItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here, since the first one already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIcon = null;
      target.mSkip = null;
      target.mTitle = null;
      target.mLayoutItem = null;

      this.target = null;
    }
  }
}
