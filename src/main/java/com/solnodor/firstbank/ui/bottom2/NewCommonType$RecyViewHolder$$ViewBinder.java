/*
 * Looks up the row holder's views and loads its drawables and colours from resources. bind() gets
 * a Context from the source through the finder and passes its Resources and Theme to
 * InnerUnbinder. The InnerUnbinder constructor fills seven view fields by id and ten drawable and
 * ten colour fields on the target. unbind() clears only the view fields and then drops its own
 * target reference, so it can run only once per bind.
 */
package com.solnodor.firstbank.ui.bottom2;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.solnodor.firstbank.R;

/**
 * The type bound accepts RecyViewHolder or any subclass, so the one binder also serves subclasses
 * that add no bindings of their own.
 */
public class NewCommonType$RecyViewHolder$$ViewBinder<T extends NewCommonType.RecyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The Context comes from the source object, so the resources and theme match the view being
    // bound.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // All the lookup work happens in the InnerUnbinder constructor, so the returned Unbinder is
    // already fully bound.
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends NewCommonType.RecyViewHolder> implements Unbinder {
    /**
     * Not null between construction and unbind(); unbind() sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // Each lookup requires the id to exist in the source. The quoted field name is only the
      // label used in the error when the view is missing or has another type.
      target.mName = finder.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
      target.mContainer = finder.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
      target.mLayout = finder.findRequiredViewAsType(source, R.id.layout_item, "field 'mLayout'", LinearLayout.class);
      target.mLimitMoney = finder.findRequiredViewAsType(source, R.id.limit_money, "field 'mLimitMoney'", TextView.class);
      target.mLogo = finder.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
      target.mHotFlag = finder.findRequiredViewAsType(source, R.id.hot_flag, "field 'mHotFlag'", TextView.class);
      // Drawables and colours are resolved once per holder, against the theme, at bind time;
      // bindDataToHolder later reuses these same objects for every flag.
      target.mOne = Utils.getDrawable(res, theme, R.drawable.sq_white_margin_blue_one);
      target.mTwo = Utils.getDrawable(res, theme, R.drawable.sq_white_margin_orange_two);
      target.mThree = Utils.getDrawable(res, theme, R.drawable.sq_white_margin_black_three);
      target.mFour = Utils.getDrawable(res, theme, R.drawable.sq_white_margin_white_four);
      target.mFive = Utils.getDrawable(res, theme, R.drawable.sq_white_margin_green_five);
      target.mSix = Utils.getDrawable(res, theme, R.drawable.sq_white_margin_orange_six);
      target.mSeven = Utils.getDrawable(res, theme, R.drawable.sq_white_margin_green_seven);
      target.mEight = Utils.getDrawable(res, theme, R.drawable.sq_white_margin_red_eight);
      target.mNine = Utils.getDrawable(res, theme, R.drawable.sq_white_margin_orange_nine);
      target.mTen = Utils.getDrawable(res, theme, R.drawable.sq_white_margin_red_ten);
      target.mColorOne = Utils.getColor(res, theme, R.color.blue_33a);
      target.mColorTwo = Utils.getColor(res, theme, R.color.orange_fcc);
      target.mColorThree = Utils.getColor(res, theme, R.color.black_7d7);
      target.mColorFour = Utils.getColor(res, theme, R.color.white_d9d);
      target.mColorFive = Utils.getColor(res, theme, R.color.green_78d);
      target.mColorSix = Utils.getColor(res, theme, R.color.orange_f7b);
      target.mColorSeven = Utils.getColor(res, theme, R.color.green_2de);
      target.mColorEight = Utils.getColor(res, theme, R.color.red_d77);
      target.mColorNine = Utils.getColor(res, theme, R.color.orange_f8d);
      target.mColorTen = Utils.getColor(res, theme, R.color.red_ff7);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() without a new bind throws here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only the view references are released; the drawable and colour fields stay set on the
      // target.
      target.mName = null;
      target.mContainer = null;
      target.mLayout = null;
      target.mLimitMoney = null;
      target.mLogo = null;
      target.mTitle = null;
      target.mHotFlag = null;

      this.target = null;
    }
  }
}
