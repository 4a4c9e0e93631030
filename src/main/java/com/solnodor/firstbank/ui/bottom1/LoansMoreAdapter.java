/*
 * Fills rows of a loan product list. The base adapter creates each row view and asks
 * buildViewHolder for an ItemViewHolder, whose constructor binds its views, drawables and colors
 * through the generated binder; bindDataToHolder then copies one DataBean into those views.
 * Numeric tag codes become up to five colored chips, and the amount range, name, title, logo and
 * hot marker are filled in. A click either records a statistics event and opens the product's URL
 * in a web view or, when the stored login state is false, starts the login screen.
 */
package com.solnodor.firstbank.ui.bottom1;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnodor.firstbank.R;
import com.solnodor.firstbank.hfrecyleviewlib.BasicRecyViewHolder;
import com.solnodor.firstbank.hfrecyleviewlib.HFSingleTypeRecyAdapter;
import com.solnodor.firstbank.net.bean.LoansMoreBean;
import com.solnodor.firstbank.statistics.StatisticsManager;
import com.solnodor.firstbank.ui.start.LoginAct;
import com.solnodor.firstbank.utils.AndroidUtils;
import com.solnodor.firstbank.utils.AntiShake.AntiShake;
import com.solnodor.firstbank.utils.PicUtils;
import com.solnodor.firstbank.utils.PrefHelper;
import com.solnodor.firstbank.utils.ValidationUtils;

public class LoansMoreAdapter extends HFSingleTypeRecyAdapter<LoansMoreBean.DataBeanX.DataBean,LoansMoreAdapter.ItemViewHolder>{
    /**
     * Used to inflate chips, load the logo, read the login preference and start activities from
     * the click handler.
     */
    private Context context;

    public LoansMoreAdapter(int recyId, Context context) {
        super(recyId);
        this.context = context;
    }

    @Override
    public ItemViewHolder buildViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    /**
     * setBackground(Drawable) needs API 16, hence the annotation. Each call has to reset the row
     * from data because the holder may have shown another item before.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void bindDataToHolder(ItemViewHolder holder, LoansMoreBean.DataBeanX.DataBean data, int position) {
        // Holders are reused, so earlier chips are cleared first; a null or empty tag list shows
        // none.
        holder.mContainer.removeAllViews();
        if(data.getSicon() != null && data.getSicon().size() != 0){
            // One chip per tag, at most five.
            int count = 5;
            // For example, six tags give count 5 and the sixth is dropped, while two tags give
            // count 2.
            if(data.getSicon().size() < count)
                count = data.getSicon().size();
            for(int i=0; i<count; i++){
                // Inflated with no parent, so the chip's root layout params are ignored and
                // addView gives it the container's default params.
                View view = View.inflate(context, R.layout.item_loans_flags, null);
                TextView mIconFlags = ButterKnife.findById(view, R.id.loans_flags);
                // Codes 1 to 10 pick the matching label, text color and background from the
                // holder's bound resources, so code 3 uses mColorThree and mThree.
                switch (Integer.valueOf(data.getSicon().get(i))){
                    case 1:
                        mIconFlags.setText("新口子");
                        mIconFlags.setTextColor(holder.mColorOne);
                        mIconFlags.setBackground(holder.mOne);
                        break;
                    case 2:
                        mIconFlags.setText("极速");
                        mIconFlags.setTextColor(holder.mColorTwo);
                        mIconFlags.setBackground(holder.mTwo);
                        break;
                    case 3:
                        mIconFlags.setText("黑户贷");
                        mIconFlags.setTextColor(holder.mColorThree);
                        mIconFlags.setBackground(holder.mThree);
                        break;
                    case 4:
                        mIconFlags.setText("白户贷");
                        mIconFlags.setTextColor(holder.mColorFour);
                        mIconFlags.setBackground(holder.mFour);
                        break;
                    case 5:
                        mIconFlags.setText("车贷");
                        mIconFlags.setTextColor(holder.mColorFive);
                        mIconFlags.setBackground(holder.mFive);
                        break;
                    case 6:
                        mIconFlags.setText("房贷");
                        mIconFlags.setTextColor(holder.mColorSix);
                        mIconFlags.setBackground(holder.mSix);
                        break;
                    case 7:
                        mIconFlags.setText("小额");
                        mIconFlags.setTextColor(holder.mColorSeven);
                        mIconFlags.setBackground(holder.mSeven);
                        break;
                    case 8:
                        mIconFlags.setText("大额");
                        mIconFlags.setTextColor(holder.mColorEight);
                        mIconFlags.setBackground(holder.mEight);
                        break;
                    case 9:
                        mIconFlags.setText("代还");
                        mIconFlags.setTextColor(holder.mColorNine);
                        mIconFlags.setBackground(holder.mNine);
                        break;
                    case 10:
                        mIconFlags.setText("推荐");
                        mIconFlags.setTextColor(holder.mColorTen);
                        mIconFlags.setBackground(holder.mTen);
                        break;
                    // Any other code leaves the chip with the text and style its layout defines,
                    // and it is still added below.
                    default:
                        break;
                }
                holder.mContainer.addView(view);
            }
        }
        // Each field here is set only when its value is non-empty, so an empty value leaves
        // whatever the recycled holder showed for an earlier item.
        if(!ValidationUtils.isNullOrEmpty(data.getImgurl_x()))
            PicUtils.loadRoAvatar(context, data.getImgurl_x(), holder.mLogo, 4);
        if(!ValidationUtils.isNullOrEmpty(data.getName()))
            holder.mName.setText(data.getName());
        // With both bounds present, equal bounds show one number ("3000" and "3000" give "3000")
        // and different ones are joined ("1000" and "5000" give "1000-5000"). If either is null or
        // empty, the minimum is shown as it is.
        if(!ValidationUtils.isNullOrEmpty(data.getBorrowmoney_min()) && !ValidationUtils.isNullOrEmpty(data.getBorrowmoney_max())){
            if(data.getBorrowmoney_min().equals(data.getBorrowmoney_max()))
                holder.mLimitMoney.setText(data.getBorrowmoney_min());
            else
                holder.mLimitMoney.setText(data.getBorrowmoney_min()+"-"+data.getBorrowmoney_max());
        } else
            holder.mLimitMoney.setText(data.getBorrowmoney_min());
        if(!ValidationUtils.isNullOrEmpty(data.getTitle()))
            holder.mTitle.setText(data.getTitle());
        // INVISIBLE rather than GONE keeps the marker's space in the layout; any nonzero value
        // shows it.
        if(data.getIshot() == 0)
            holder.mHotFlag.setVisibility(View.INVISIBLE);
        else
            holder.mHotFlag.setVisibility(View.VISIBLE);

        // A new listener is set on every bind, replacing the previous one, so the lambda captures
        // this position's data.
        holder.mLayout.setOnClickListener(v -> {
            // The body runs only when AntiShake.check returns false for this view's id.
            if (!AntiShake.check(v.getId())) {
                //关闭双击快速点击
                 if(PrefHelper.getLoginState(context)){
                     // The click is recorded with the product's bid before its loginurl is opened.
                     StatisticsManager.getInstance().postViewClick(data.getBid());  //统计接口
                     AndroidUtils.goToWebViewToUrl(context, "", data.getLoginurl());
                 } else {
                     // The to_login extra is set to true for LoginAct; this path records no
                     // statistics and does not open the product URL.
                     Intent intent = new Intent(context, LoginAct.class);
                     intent.putExtra("to_login", true);
                     context.startActivity(intent);
                 }
            }
        });
    }
    /**
     * A non-static inner class, so each holder keeps a reference to the adapter instance. Its
     * fields are package-visible because the generated binder assigns them directly.
     */
    public class ItemViewHolder extends BasicRecyViewHolder{
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.container)
        LinearLayout mContainer;
        @BindView(R.id.layout_item)
        LinearLayout mLayout;
        @BindView(R.id.hot_flag)
        TextView mHotFlag;
        @BindView(R.id.limit_money)
        TextView mLimitMoney;
        @BindView(R.id.logo)
        ImageView mLogo;
        @BindView(R.id.title)
        TextView mTitle;
        /**
         * Ten chip backgrounds, paired by position with the ten colors below and with tag codes 1
         * to 10.
         */
        @BindDrawable(R.drawable.sq_white_margin_blue_one)Drawable mOne;
        @BindDrawable(R.drawable.sq_white_margin_orange_two)Drawable mTwo;
        @BindDrawable(R.drawable.sq_white_margin_black_three)Drawable mThree;
        @BindDrawable(R.drawable.sq_white_margin_white_four)Drawable mFour;
        @BindDrawable(R.drawable.sq_white_margin_green_five)Drawable mFive;
        @BindDrawable(R.drawable.sq_white_margin_orange_six)Drawable mSix;
        @BindDrawable(R.drawable.sq_white_margin_green_seven)Drawable mSeven;
        @BindDrawable(R.drawable.sq_white_margin_red_eight)Drawable mEight;
        @BindDrawable(R.drawable.sq_white_margin_orange_nine)Drawable mNine;
        @BindDrawable(R.drawable.sq_white_margin_red_ten)Drawable mTen;
        @BindColor(R.color.blue_33a)int mColorOne;
        @BindColor(R.color.orange_fcc)int mColorTwo;
        @BindColor(R.color.black_7d7)int mColorThree;
        @BindColor(R.color.white_d9d)int mColorFour;
        @BindColor(R.color.green_78d)int mColorFive;
        @BindColor(R.color.orange_f7b)int mColorSix;
        @BindColor(R.color.green_2de)int mColorSeven;
        @BindColor(R.color.red_d77)int mColorEight;
        @BindColor(R.color.orange_f8d)int mColorNine;
        @BindColor(R.color.red_ff7)int mColorTen;

        /**
         * Binding in the constructor means every holder resolves its views and resources once,
         * when the base adapter creates it.
         */
        public ItemViewHolder(View view) {
            super(view);
            // The returned Unbinder is discarded, so these bindings are not cleared through it.
            ButterKnife.bind(this, view);
        }
    }
}
