/*
 * Binds a NewCutType.RecyViewHolder to its inflated row through ButterKnife. bind reads the
 * resources and theme from the source's context, and the InnerUnbinder constructor then fills
 * every annotated field of the holder: seven views looked up by id, ten flag background drawables
 * and ten flag text colors. unbind later clears the view fields and marks the binding as finished,
 * and it may be called only once.
 */
package com.solnodor.firstbank.ui.bottom2;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.solnodor.firstbank.R;

public class NewCutType$RecyViewHolder$$ViewBinder<T extends NewCutType.RecyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Resources and theme are taken once from the source's context and handed to InnerUnbinder, so
    // every drawable and color below is resolved against that same theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds the bound holder until unbind; a null target means the bindings are already cleared.
   */
  protected static class InnerUnbinder<T extends NewCutType.RecyViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // A required lookup fails with an exception that quotes the field description when the id is
      // missing from the row or the view has another type, so binding never leaves a view field
      // silently null.
      target.mLogo = finder.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
      target.mName = finder.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
      target.mHotFlag = finder.findRequiredViewAsType(source, R.id.hot_flag, "field 'mHotFlag'", TextView.class);
      target.mContainer = finder.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
      target.mSesameScore = finder.findRequiredViewAsType(source, R.id.sesame_score, "field 'mSesameScore'", TextView.class);
      target.mRateDay = finder.findRequiredViewAsType(source, R.id.rate_day, "field 'mRateDay'", TextView.class);
      target.mLayoutItem = finder.findRequiredViewAsType(source, R.id.layout_item, "field 'mLayoutItem'", RelativeLayout.class);
      // Drawables and colors are resolved once, when the holder is bound, and colors are stored as
      // plain int values; bindDataToHolder only reads these prepared values.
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
      // A second unbind call throws here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only the view fields are released; the drawable and color fields keep their resolved
      // values after unbind.
      target.mLogo = null;
      target.mName = null;
      target.mHotFlag = null;
      target.mContainer = null;
      target.mSesameScore = null;
      target.mRateDay = null;
      target.mLayoutItem = null;

      // Clearing the target is what turns any later unbind call into the exception above.
      this.target = null;
    }
  }
}
