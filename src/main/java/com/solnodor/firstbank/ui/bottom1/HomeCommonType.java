/*
 * Supplies the single row type for a loan-product list: it inflates the item layout, fills each
 * RecyViewHolder from a LoansMoreBean.DataBeanX.DataBean, and wires the row's click.
 * bindDataToHolder sets a category label and a hot badge, loads the logo, formats the amount range
 * and styles the daily rate and count through getSpanStr. It then attaches a listener that opens
 * either the product's web page or the login screen. The Context given to the constructor is
 * shared by resource lookups, image loading, toasts and activity launches.
 */
package com.solnodor.firstbank.ui.bottom1;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnodor.firstbank.R;
import com.solnodor.firstbank.hfrecyleviewlib.BaseHolderType;
import com.solnodor.firstbank.hfrecyleviewlib.BasicRecyViewHolder;
import com.solnodor.firstbank.net.bean.LoansMoreBean;
import com.solnodor.firstbank.statistics.StatisticsManager;
import com.solnodor.firstbank.ui.start.LoginAct;
import com.solnodor.firstbank.utils.AndroidUtils;
import com.solnodor.firstbank.utils.AntiShake.AntiShake;
import com.solnodor.firstbank.utils.PicUtils;
import com.solnodor.firstbank.utils.PrefHelper;
import com.solnodor.firstbank.utils.ValidationUtils;
import com.solnodor.firstbank.utils.update.NetworkCheckUtils;

public class HomeCommonType extends BaseHolderType<LoansMoreBean.DataBeanX.DataBean,HomeCommonType.RecyViewHolder> {
    /**
     * Used for colors, image loading, toasts and starting activities for every row this type
     * binds.
     */
    private Context context;

    public HomeCommonType(Context context) {
        this.context = context;
    }

    @Override
    public int getType(LoansMoreBean.DataBeanX.DataBean dataBean) {
        // Always 0, so every item uses the same holder kind.
        return 0;
    }

    @Override
    public BasicRecyViewHolder buildHolder(ViewGroup parent) {
        // With a null parent, layout_* attributes on the item layout's root are not resolved
        // during inflation.
        return new RecyViewHolder(View.inflate(parent.getContext(), R.layout.item_home_common_detail, null));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void bindDataToHolder(RecyViewHolder recyViewHolder, LoansMoreBean.DataBeanX.DataBean dataBean, int position) {
        // A null or empty list hides the category card; otherwise the card is shown, and its text
        // and color come from the list's first entry.
        if (dataBean.getSicon() == null || dataBean.getSicon().size() == 0){
            recyViewHolder.cvLabelother.setVisibility(View.GONE);
        } else {
            recyViewHolder.cvLabelother.setVisibility(View.VISIBLE);
            int labelNum;
            if (dataBean.getSicon().size() >= 5){
                labelNum = 5;
            } else {
                labelNum = 1;
            }
            for (int i = 0; i < labelNum; i++){
                // Codes 1 to 10 each pick a label text and a card color; any other code leaves the
                // text and color from the holder's previous bind.
                switch (Integer.valueOf(dataBean.getSicon().get(0))){
                    case 1:
                        recyViewHolder.tvLabelother.setText("新口子");
                        recyViewHolder.cvLabelother.setCardBackgroundColor(context.getResources().getColor(R.color.blue_33a));
                        break;
                    case 2:
                        recyViewHolder.tvLabelother.setText("新用户秒下款");
                        recyViewHolder.cvLabelother.setCardBackgroundColor(context.getResources().getColor(R.color.green_78d));
                        break;
                    case 3:
                        recyViewHolder.tvLabelother.setText("黑户贷");
                        recyViewHolder.cvLabelother.setCardBackgroundColor(context.getResources().getColor(R.color.black_7d7));
                        break;
                    case 4:
                        recyViewHolder.tvLabelother.setText("白户贷");
                        recyViewHolder.cvLabelother.setCardBackgroundColor(context.getResources().getColor(R.color.white_d9d));
                        break;
                    case 5:
                        recyViewHolder.tvLabelother.setText("车贷");
                        recyViewHolder.cvLabelother.setCardBackgroundColor(context.getResources().getColor(R.color.orange_fcc));
                        break;
                    case 6:
                        recyViewHolder.tvLabelother.setText("房贷");
                        recyViewHolder.cvLabelother.setCardBackgroundColor(context.getResources().getColor(R.color.orange_f7b));
                        break;
                    case 7:
                        recyViewHolder.tvLabelother.setText("小额");
                        recyViewHolder.cvLabelother.setCardBackgroundColor(context.getResources().getColor(R.color.green_2de));
                        break;
                    case 8:
                        recyViewHolder.tvLabelother.setText("大额");
                        recyViewHolder.cvLabelother.setCardBackgroundColor(context.getResources().getColor(R.color.red_d77));
                        break;
                    case 9:
                        recyViewHolder.tvLabelother.setText("代还");
                        recyViewHolder.cvLabelother.setCardBackgroundColor(context.getResources().getColor(R.color.orange_f8d));
                        break;
                    case 10:
                        recyViewHolder.tvLabelother.setText("推荐");
                        recyViewHolder.cvLabelother.setCardBackgroundColor(context.getResources().getColor(R.color.red_FF2020));
                        break;
                    default:
                        break;
                }
            }
        }
        // The hot badge shows only when ishot reads "1"; when ishot is null or empty, the badge
        // keeps the visibility the recycled holder already had.
        if (!ValidationUtils.isNullOrEmpty(dataBean.getIshot())){
            // Prefixing "" compares the value's text form with "1".
            if (("" + dataBean.getIshot()).equals("1")){
                recyViewHolder.cvLabelhot.setVisibility(View.VISIBLE);
            } else {
                recyViewHolder.cvLabelhot.setVisibility(View.GONE);
            }
        }
        // Logo and name are set only when present; otherwise the views keep earlier content.
        if (!ValidationUtils.isNullOrEmpty(dataBean.getImgurl_x())){
            PicUtils.loadRoAvatar(context, dataBean.getImgurl_x(), recyViewHolder.mLogo, 4.0f);
        }
        if (!ValidationUtils.isNullOrEmpty(dataBean.getName())){
            recyViewHolder.mName.setText(dataBean.getName());
        }
        // Equal bounds show the single value; otherwise both are parsed as ints, so non-numeric
        // text throws NumberFormatException here.
        if (!ValidationUtils.isNullOrEmpty(dataBean.getBorrowmoney_min()) && !ValidationUtils.isNullOrEmpty(dataBean.getBorrowmoney_max())) {
            if (dataBean.getBorrowmoney_min().equals(dataBean.getBorrowmoney_max())){
                recyViewHolder.mLimitMoney.setText(dataBean.getBorrowmoney_min());
            } else {
                int min = Integer.parseInt(dataBean.getBorrowmoney_min());
                int max = Integer.parseInt(dataBean.getBorrowmoney_max());
                // Worked: min 20000 and max 50000 give "2万-5万"; min 5000 and max 20000 give
                // "5000-2万"; min 500 and max 3000 give "500-3000". Integer division truncates, so
                // 15000 shows as "1万".
                if (min >= 10000){
                    recyViewHolder.mLimitMoney.setText(min / 10000 + "万-" + max / 10000 + "万");
                } else if (max >= 10000){
                    recyViewHolder.mLimitMoney.setText(dataBean.getBorrowmoney_min() + "-" + max / 10000 + "万");
                } else {
                    recyViewHolder.mLimitMoney.setText(dataBean.getBorrowmoney_min() + "-" + dataBean.getBorrowmoney_max());
                }
            }
        } else {
            // Reached when either bound is null or empty; the min value is shown as it is.
            recyViewHolder.mLimitMoney.setText(dataBean.getBorrowmoney_min());
        }
        if (!ValidationUtils.isNullOrEmpty(dataBean.getAprvday())){
            // The label is set first and the styled value is appended, so only the value carries
            // the S11C111TAS appearance; for example, aprvday "0.05" shows "日利率:  0.05%".
            recyViewHolder.mRateDay.setText("日利率:  ");
            SpannableString rateStr = getSpanStr(context, dataBean.getAprvday() + "%", R.style.S11C111TAS);
            recyViewHolder.mRateDay.append(rateStr);
        }
        if (!ValidationUtils.isNullOrEmpty(dataBean.getRegisternum())){
            // Same label-plus-styled-value pattern, applied to registernum.
            recyViewHolder.tvNumber.setText("已放款人数: ");
            SpannableString accountStr = getSpanStr(context, dataBean.getRegisternum(), R.style.S11C111TAS);
            recyViewHolder.tvNumber.append(accountStr);
        }
        // Each bind replaces the listener with one that captures this row's dataBean, so a
        // recycled holder acts on its current item.
        recyViewHolder.mLayoutItem.setOnClickListener(v -> {
            // A click is acted on only when AntiShake.check returns false for this view id.
            if (!AntiShake.check(v.getId())){
                // A logged-in user with a network connection gets the click recorded under the
                // item's bid and then the loginurl opened in a web view. Without a network, only a
                // toast is shown.
                if (PrefHelper.getLoginState(context)){
                    if (NetworkCheckUtils.isNetworkAvailable(context)){
                        StatisticsManager.getInstance().postViewClick(dataBean.getBid());
                        AndroidUtils.goToWebViewToUrl(context, "", dataBean.getLoginurl());
                    } else {
                        AndroidUtils.Toast(context, "网络连接不可用");
                    }
                } else {
                    // When the user is not logged in, LoginAct starts with to_login set to true,
                    // and nothing about the item is passed along.
                    Intent intent = new Intent(context, LoginAct.class);
                    intent.putExtra("to_login", true);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Wraps str in a SpannableString with one TextAppearanceSpan from resId covering every
     * character. SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start takes the style and
     * text added at the end does not. For an empty str, the span covers zero characters.
     */
    public SpannableString getSpanStr(Context context, String str, int resId){
        SpannableString spanStr = new SpannableString(str);
        TextAppearanceSpan span = new TextAppearanceSpan(context, resId);
        spanStr.setSpan(span, 0, spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    public static class RecyViewHolder extends BasicRecyViewHolder{

        @BindView(R.id.logo)
        ImageView mLogo;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.limit_money)
        TextView mLimitMoney;
        @BindView(R.id.rate_day)
        TextView mRateDay;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_label_other)
        TextView tvLabelother;
        @BindView(R.id.cv_label_hot)
        CardView cvLabelhot;
        @BindView(R.id.cv_label_other)
        CardView cvLabelother;
        @BindView(R.id.layout_item)
        LinearLayout mLayoutItem;


        public RecyViewHolder(View itemView) {
            super(itemView);
            // Fills the view fields before the holder is returned, so bindDataToHolder can use
            // them directly.
            ButterKnife.bind(this, itemView);
        }

    }
}
