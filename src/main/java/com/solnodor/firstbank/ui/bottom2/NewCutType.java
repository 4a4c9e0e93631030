/*
 * Turns each NewBean.DataBeanX.DataBean entry into one list row. buildHolder inflates
 * item_new_cut, and RecyViewHolder binds that row's views, drawables and colors through
 * ButterKnife; bindDataToHolder then fills the holder for one entry. Holders are reused, so
 * binding resets every part that a previous entry may have set. A row shows at most one flag,
 * whose code from 1 to 10 picks a label, a text color and a background from the holder's matching
 * fields. Tapping the row opens the entry's loginurl for a logged-in user who has a network
 * connection, and opens the login screen otherwise.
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
import android.widget.RelativeLayout;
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

public class NewCutType extends BaseHolderType<NewBean.DataBeanX.DataBean, NewCutType.RecyViewHolder> {
    /**
     * This is the context given at construction. It is used to inflate flags, load images, read
     * the login state and start screens.
     */
    private Context context;

    public NewCutType(Context context) {
        this.context = context;
    }

    @Override
    public int getType(NewBean.DataBeanX.DataBean item) {
        // The entry's own type code is returned unchanged as its view type.
        return item.getType();
    }

    @Override
    public BasicRecyViewHolder buildHolder(ViewGroup parent) {
        // Inflating with a null root means the row's own layout_ attributes are not resolved
        // against the list parent.
        return new RecyViewHolder(View.inflate(parent.getContext(), R.layout.item_new_cut, null));
    }

    /**
     * TextView.setBackground(Drawable) exists only from API 16 onward, which is why the method
     * carries this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void bindDataToHolder(RecyViewHolder itemViewHolder, NewBean.DataBeanX.DataBean bean, int position) {
        // Holders are reused, so earlier flags are removed first, also for an entry without
        // flags. Without this, each rebind would add another flag.
        itemViewHolder.mContainer.removeAllViews();
        // A null or empty sicon list leaves the container empty. A non-empty list guarantees that
        // get(0) in the loop below exists.
        if (bean.getSicon() != null && bean.getSicon().size() != 0) {

            int length = 1;

            // only the first flag is shown
            for (int i = 0; i < length; i++) {
                View iconFlags = View.inflate(context, R.layout.item_loans_flags, null);
                TextView iconFlags1 = ButterKnife.findById(iconFlags, R.id.loans_flags);
                // Codes are strings parsed with Integer.valueOf, so a non-numeric entry throws
                // NumberFormatException. A value outside 1 to 10 matches no case, and the flag is
                // still added with the layout's default text and style. For example, sicon
                // ["3","1"] uses only "3", which is styled with mColorThree and mThree.
                switch (Integer.valueOf(bean.getSicon().get(i))) {
                    case 1:
                        iconFlags1.setText("新口子");
                        iconFlags1.setTextColor(itemViewHolder.mColorOne);
                        iconFlags1.setBackground(itemViewHolder.mOne);
                        break;
                    case 2:
                        iconFlags1.setText("极速");
                        iconFlags1.setTextColor(itemViewHolder.mColorTwo);
                        iconFlags1.setBackground(itemViewHolder.mTwo);
                        break;
                    case 3:
                        iconFlags1.setText("黑户贷");
                        iconFlags1.setTextColor(itemViewHolder.mColorThree);
                        iconFlags1.setBackground(itemViewHolder.mThree);
                        break;
                    case 4:
                        iconFlags1.setText("白户贷");
                        iconFlags1.setTextColor(itemViewHolder.mColorFour);
                        iconFlags1.setBackground(itemViewHolder.mFour);
                        break;
                    case 5:
                        iconFlags1.setText("车贷");
                        iconFlags1.setTextColor(itemViewHolder.mColorFive);
                        iconFlags1.setBackground(itemViewHolder.mFive);
                        break;
                    case 6:
                        iconFlags1.setText("房贷");
                        iconFlags1.setTextColor(itemViewHolder.mColorSix);
                        iconFlags1.setBackground(itemViewHolder.mSix);
                        break;
                    case 7:
                        iconFlags1.setText("小额");
                        iconFlags1.setTextColor(itemViewHolder.mColorSeven);
                        iconFlags1.setBackground(itemViewHolder.mSeven);
                        break;
                    case 8:
                        iconFlags1.setText("大额");
                        iconFlags1.setTextColor(itemViewHolder.mColorEight);
                        iconFlags1.setBackground(itemViewHolder.mEight);
                        break;
                    case 9:
                        iconFlags1.setText("代还");
                        iconFlags1.setTextColor(itemViewHolder.mColorNine);
                        iconFlags1.setBackground(itemViewHolder.mNine);
                        break;
                    case 10:
                        iconFlags1.setText("推荐");
                        iconFlags1.setTextColor(itemViewHolder.mColorTen);
                        iconFlags1.setBackground(itemViewHolder.mTen);
                        break;
                }
                // The flag view is added only after it has been styled, so the container holds
                // either nothing or exactly one flag.
                itemViewHolder.mContainer.addView(iconFlags);
            }
        }

        // When there is no image URL, Glide.clear stops any pending load for this view and empties
        // it, so a reused row does not keep the previous entry's logo.
        if (!ValidationUtils.isNullOrEmpty(bean.getImgurl_x()))
            PicUtils.loadRoAvatar(context, bean.getImgurl_x(), itemViewHolder.mLogo, 4);
        else
            Glide.clear(itemViewHolder.mLogo);


        // The name is reset to empty text rather than left alone, because a reused holder would
        // otherwise show the previous entry's name.
        if (!ValidationUtils.isNullOrEmpty(bean.getName()))
            itemViewHolder.mName.setText(bean.getName());
        else
            itemViewHolder.mName.setText("");

        // Only the value 0 hides the hot flag. INVISIBLE still takes up layout space, so the row
        // keeps the same arrangement whether or not the flag is shown.
        if (bean.getIshot() == 0)
            itemViewHolder.mHotFlag.setVisibility(View.INVISIBLE);
        else
            itemViewHolder.mHotFlag.setVisibility(View.VISIBLE);

        // The score is appended unchanged after the label, so "600" becomes 芝麻分：600.
        if (!ValidationUtils.isNullOrEmpty(bean.getZhimafen()))
            itemViewHolder.mSesameScore.setText("芝麻分：" + bean.getZhimafen());
        else
            itemViewHolder.mSesameScore.setText("");

        // The value is wrapped as given: "0.05" becomes 日利率0.05%, so apr_v must already be a
        // percentage figure.
        if (!ValidationUtils.isNullOrEmpty(bean.getApr_v()))
            itemViewHolder.mRateDay.setText("日利率" + bean.getApr_v() + "%");
        else
            itemViewHolder.mRateDay.setText("");


        // The listener is replaced on every bind and captures this bean, so a tap always acts on
        // the entry currently shown in the row.
        itemViewHolder.mLayoutItem.setOnClickListener(v -> {
            // The view id is passed to AntiShake.check, and a true result drops the tap entirely.
            if (!AntiShake.check(v.getId())) {
                if (PrefHelper.getLoginState(context)) {
                    if (!NetworkCheckUtils.isNetworkAvailable(context))
                        AndroidUtils.Toast(context, "网络连接不可用");
                    else {
                        // The click is posted to statistics by bid only when the page is actually
                        // opened; taps without a network or without a login are not counted.
                        StatisticsManager.getInstance().postViewClick(bean.getBid());
                        AndroidUtils.goToWebViewToUrl(context, "", bean.getLoginurl());
                    }
                } else {
                    // A user who is not logged in gets LoginAct with to_login set to true; the
                    // entry's URL is not passed along.
                    Intent intent = new Intent(context, LoginAct.class);
                    intent.putExtra("to_login", true);
                    context.startActivity(intent);
                }
            }
        });

    }


    /**
     * The fields have package access so that the binder in this package can assign them directly.
     */
    public static class RecyViewHolder extends BasicRecyViewHolder {
        @BindView(R.id.logo)
        ImageView mLogo;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.hot_flag)
        TextView mHotFlag;
        @BindView(R.id.container)
        LinearLayout mContainer;
        @BindView(R.id.sesame_score)
        TextView mSesameScore;
        @BindView(R.id.rate_day)
        TextView mRateDay;
        @BindView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        /**
         * These drawables line up with the flag codes: mOne serves code 1 and mTen serves code 10,
         * each paired with the color field of the same number.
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

        /**
         * Colors are held as resolved int values, ready for setTextColor.
         */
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

        public RecyViewHolder(View view) {
            super(view);
            // Binding in the constructor fills every annotated field before any bindDataToHolder
            // call can read them.
            ButterKnife.bind(this, view);
        }
    }

}
