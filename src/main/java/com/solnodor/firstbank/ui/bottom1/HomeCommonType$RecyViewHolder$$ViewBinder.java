/*
 * Binds the nine views of a HomeCommonType.RecyViewHolder row to the holder's fields, and later
 * clears them. bind passes the finder, holder and source view to an InnerUnbinder, whose
 * constructor does every lookup. The Unbinder it returns is what releases the fields, and it can
 * be used only once.
 */
package com.solnodor.firstbank.ui.bottom1;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solnodor.firstbank.R;

public class HomeCommonType$RecyViewHolder$$ViewBinder<T extends HomeCommonType.RecyViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind call yields a fresh unbinder, so bindings from separate calls are released
    // independently.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeCommonType.RecyViewHolder> implements Unbinder {
    protected T target;

    /**
     * Lookups run in field order against source; if findRequiredViewAsType fails on an id, the
     * fields assigned before it stay set.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mLogo = finder.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
      target.mName = finder.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
      target.mLimitMoney = finder.findRequiredViewAsType(source, R.id.limit_money, "field 'mLimitMoney'", TextView.class);
      target.mRateDay = finder.findRequiredViewAsType(source, R.id.rate_day, "field 'mRateDay'", TextView.class);
      target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
      target.tvLabelother = finder.findRequiredViewAsType(source, R.id.tv_label_other, "field 'tvLabelother'", TextView.class);
      target.cvLabelhot = finder.findRequiredViewAsType(source, R.id.cv_label_hot, "field 'cvLabelhot'", CardView.class);
      target.cvLabelother = finder.findRequiredViewAsType(source, R.id.cv_label_other, "field 'cvLabelother'", CardView.class);
      target.mLayoutItem = finder.findRequiredViewAsType(source, R.id.layout_item, "field 'mLayoutItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLogo = null;
      target.mName = null;
      target.mLimitMoney = null;
      target.mRateDay = null;
      target.tvNumber = null;
      target.tvLabelother = null;
      target.cvLabelhot = null;
      target.cvLabelother = null;
      target.mLayoutItem = null;

      // Dropping the holder reference last is what triggers the check above on any later call.
      this.target = null;
    }
  }
}
