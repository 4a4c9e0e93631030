/*
 * Fills one row of a loan list from a NewBean.DataBeanX.DataBean. buildHolder inflates
 * item_loans_list into a RecyViewHolder, whose constructor runs the ButterKnife binding.
 * bindDataToHolder then rebuilds the flag tags, logo, name, amount, title and hot marker, and
 * attaches a click handler. The Context given to the constructor is shared by flag inflation,
 * image loading, the login and network checks, and starting activities. getType returns the bean's
 * own type value.
 */
package com.solnodor.firstbank.ui.bottom2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solnodor.firstbank.R;
import com.solnodor.firstbank.hfrecyleviewlib.BaseHolderType;
import com.solnodor.firstbank.hfrecyleviewlib.BasicRecyViewHolder;
import com.solnodor.firstbank.net.bean.NewBean;
import com.solnodor.firstbank.statistics.StatisticsManager;
import com.solnodor.firstbank.ui.start.LoginAct;
import com.solnodor.firstbank.utils.AndroidUtils;
import com.solnodor.firstbank.utils.AntiShake.AntiShake;
import com.solnodor.firstbank.utils.PicUtils;
import com.solnodor.firstbank.utils.PrefHelper;
import com.solnodor.firstbank.utils.ValidationUtils;
import com.solnodor.firstbank.utils.update.NetworkCheckUtils;

public class NewCommonType extends BaseHolderType<NewBean.DataBeanX.DataBean,
        NewCommonType.RecyViewHolder> {

    /**
     * Set once in the constructor and captured by every click listener, so it stays referenced for
     * as long as any bound row lives.
     */
    private Context context;

    public NewCommonType(Context context) {
        this.context = context;
    }

    @Override
    public int getType(NewBean.DataBeanX.DataBean bean) {
        // No mapping is done here; the row type is exactly the bean's type field.
        return bean.getType();
    }

    @Override
    public BasicRecyViewHolder buildHolder(ViewGroup vg) {
        // The row is inflated with a null root, so it is not attached to vg; the RecyclerView adds
        // it itself.
        return new RecyViewHolder(View.inflate(vg.getContext(), R.layout.item_loans_list, null));
    }

    /**
     * Marked for Jelly Bean because the flags use View.setBackground(Drawable), which needs that
     * API level.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void bindDataToHolder(RecyViewHolder vh, NewBean.DataBeanX.DataBean data, int position) {

        // Holders are reused, so earlier flags are cleared first; a null or empty sicon list shows
        // none.
        vh.mContainer.removeAllViews();
        // Guarding on both null and size 0 means an absent list and an empty list both leave the
        // container empty.
        if (data.getSicon() != null && data.getSicon().size() != 0) {
            // One flag per code, at most five
            int size = 5;
            // Example: four codes show four flags, five show five, and seven show only the first
            // five.
            if (data.getSicon().size() < 5) {
                size = data.getSicon().size();
            }
            // Each pass inflates a new flag view into the row, so views are not shared between
            // rows or binds.
            for (int i = 0; i < size; i++) {
                View v = View.inflate(context, R.layout.item_loans_flags, null);
                TextView mIconFlags = ButterKnife.findById(v, R.id.loans_flags);
                // Each code must be a String holding an integer. A non-String element throws
                // ClassCastException, and a non-numeric one throws NumberFormatException. Codes 1
                // to 10 select a text and the colour and drawable pair with the same number from
                // the holder.
                switch (Integer.valueOf((String) data.getSicon().get(i))) {
                    case 1:
                        mIconFlags.setText("新口子");
                        mIconFlags.setTextColor(vh.mColorOne);
                        mIconFlags.setBackground(vh.mOne);
                        break;

                    case 2:
                        mIconFlags.setText("极速");
                        mIconFlags.setTextColor(vh.mColorTwo);
                        mIconFlags.setBackground(vh.mTwo);
                        break;

                    case 3:
                        mIconFlags.setText("黑户贷");
                        mIconFlags.setTextColor(vh.mColorThree);
                        mIconFlags.setBackground(vh.mThree);
                        break;
                    case 4:
                        mIconFlags.setText("白户贷");
                        mIconFlags.setTextColor(vh.mColorFour);
                        mIconFlags.setBackground(vh.mFour);
                        break;
                    case 5:
                        mIconFlags.setText("车贷");
                        mIconFlags.setTextColor(vh.mColorFive);
                        mIconFlags.setBackground(vh.mFive);
                        break;
                    case 6:
                        mIconFlags.setText("房贷");
                        mIconFlags.setTextColor(vh.mColorSix);
                        mIconFlags.setBackground(vh.mSix);
                        break;
                    case 7:
                        mIconFlags.setText("小额");
                        mIconFlags.setTextColor(vh.mColorSeven);
                        mIconFlags.setBackground(vh.mSeven);
                        break;
                    case 8:
                        mIconFlags.setText("大额");
                        mIconFlags.setTextColor(vh.mColorEight);
                        mIconFlags.setBackground(vh.mEight);
                        break;
                    case 9:
                        mIconFlags.setText("代还");
                        mIconFlags.setTextColor(vh.mColorNine);
                        mIconFlags.setBackground(vh.mNine);
                        break;
                    case 10:
                        mIconFlags.setText("推荐");
                        mIconFlags.setTextColor(vh.mColorTen);
                        mIconFlags.setBackground(vh.mTen);
                        break;
                    // An unknown code still adds a flag below, shown with the item_loans_flags
                    // layout's default text and style.
                    default:
                        break;
                }

                vh.mContainer.addView(v);
            }

        }

        // An empty URL clears any pending Glide load on mLogo, so a reused holder does not keep
        // showing the previous item's logo.
        if (!ValidationUtils.isNullOrEmpty(data.getImgurl_x()))
            PicUtils.loadRoAvatar(context, data.getImgurl_x(), vh.mLogo, 4.0F);
        else
            Glide.clear(vh.mLogo);
        // Text fields are set to "" instead of being skipped, which wipes the values left by the
        // holder's last bind.
        if (!ValidationUtils.isNullOrEmpty(data.getName()))
            vh.mName.setText(data.getName());
        else
            vh.mName.setText("");

        // Example: min "1000" and max "5000" show "1000-5000", while min and max both "3000" show
        // "3000". If either value is null or empty, the min is shown alone, even if it is null or
        // empty itself.
        if (!ValidationUtils.isNullOrEmpty(data.getBorrowmoney_min()) &&
                !ValidationUtils.isNullOrEmpty(data.getBorrowmoney_max())) {
            if (data.getBorrowmoney_min().equals(data.getBorrowmoney_max())) {
                vh.mLimitMoney.setText(data.getBorrowmoney_min());
            } else {
                vh.mLimitMoney.setText(data.getBorrowmoney_min() + "-" + data.getBorrowmoney_max());
            }
        } else {
            vh.mLimitMoney.setText(data.getBorrowmoney_min());
        }

        if (!ValidationUtils.isNullOrEmpty(data.getTitle()))
            vh.mTitle.setText(data.getTitle());
        else
            vh.mTitle.setText("");
        // Any non-zero ishot shows the marker. INVISIBLE, unlike GONE, keeps its space, so the row
        // layout does not shift between hot and ordinary items.
        if (data.getIshot() == 0) {
            vh.mHotFlag.setVisibility(View.INVISIBLE);
        } else {
            vh.mHotFlag.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind and captures this data, so a recycled row always
        // acts on the item it currently shows.
        vh.mLayout.setOnClickListener(view -> {
            // The click goes ahead only when AntiShake.check returns false for this view's id.
            if (!AntiShake.check(view.getId())) {
                if (PrefHelper.getLoginState(context)) {
                    if (!NetworkCheckUtils.isNetworkAvailable(context)) {
                        AndroidUtils.Toast(context, "网络连接不可用");
                    } else {
                        // The click statistic for the item's bid is posted before the web view
                        // opens, and only on the logged-in, online path.
                        StatisticsManager.getInstance().postViewClick(data.getBid());
                        AndroidUtils.goToWebViewToUrl(context, "", data.getLoginurl());
                    }
                } else {
                    // A logged-out user goes to LoginAct with "to_login" set to true; no statistic
                    // is sent and no URL is opened.
                    Intent intent = new Intent(context, LoginAct.class);
                    intent.putExtra("to_login", true);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Every field is filled by NewCommonType$RecyViewHolder$$ViewBinder when the constructor calls
     * ButterKnife.bind.
     */
    public static class RecyViewHolder extends BasicRecyViewHolder {

        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.container)
        LinearLayout mContainer;
        @BindView(R.id.layout_item)
        LinearLayout mLayout;
        @BindView(R.id.limit_money)
        TextView mLimitMoney;
        @BindView(R.id.logo)
        ImageView mLogo;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.hot_flag)
        TextView mHotFlag;

        /**
         * The drawables and the colours below form pairs by number, so mOne goes with mColorOne
         * for code 1, up to mTen and mColorTen for code 10.
         */
        @BindDrawable(R.drawable.sq_white_margin_blue_one)
        Drawable mOne;
        @BindDrawable(R.drawable.sq_white_margin_orange_two)
        Drawable mTwo;
        @BindDrawable(R.drawable.sq_white_margin_black_three)
        Drawable mThree;
        @BindDrawable(R.drawable.sq_white_margin_white_four)
        Drawable mFour;
        @BindDrawable(R.drawable.sq_white_margin_green_five)
        Drawable mFive;
        @BindDrawable(R.drawable.sq_white_margin_orange_six)
        Drawable mSix;
        @BindDrawable(R.drawable.sq_white_margin_green_seven)
        Drawable mSeven;
        @BindDrawable(R.drawable.sq_white_margin_red_eight)
        Drawable mEight;
        @BindDrawable(R.drawable.sq_white_margin_orange_nine)
        Drawable mNine;
        @BindDrawable(R.drawable.sq_white_margin_red_ten)
        Drawable mTen;

        @BindColor(R.color.blue_33a)
        int mColorOne;
        @BindColor(R.color.orange_fcc)
        int mColorTwo;
        @BindColor(R.color.black_7d7)
        int mColorThree;
        @BindColor(R.color.white_d9d)
        int mColorFour;
        @BindColor(R.color.green_78d)
        int mColorFive;
        @BindColor(R.color.orange_f7b)
        int mColorSix;
        @BindColor(R.color.green_2de)
        int mColorSeven;
        @BindColor(R.color.red_d77)
        int mColorEight;
        @BindColor(R.color.orange_f8d)
        int mColorNine;
        @BindColor(R.color.red_ff7)
        int mColorTen;

        public RecyViewHolder(View itemView) {
            super(itemView);
            // Binding must finish here, before bindDataToHolder reads any field. The returned
            // Unbinder is discarded, so these bindings are never cleared.
            ButterKnife.bind(this, itemView);
        }
    }
}
