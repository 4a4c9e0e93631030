/*
 * Row type for a headed list that builds and fills title rows from CommonTitleBean data. The list
 * library asks getType for the row's view type, buildHolder for a new holder inflated from
 * item_new_title, and bindDataToHolder to fill that holder. Butter Knife fills RecyViewHolder's
 * view fields when the holder is built.
 */
package com.solnodor.firstbank.ui.bottom2;

import android.content.Context;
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
import com.solnodor.firstbank.net.bean.CommonTitleBean;
import com.solnodor.firstbank.utils.ValidationUtils;

public class NewTitleType extends BaseHolderType<CommonTitleBean, NewTitleType.RecyViewHolder> {


    private Context context;

    public NewTitleType(Context context) {
        this.context = context;
    }

    @Override
    public int getType(CommonTitleBean dataBean) {
        return dataBean.getType();
    }

    @Override
    public BasicRecyViewHolder buildHolder(ViewGroup viewGroup) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_new_title, null);
        return new RecyViewHolder(view);
    }

    @Override
    public void bindDataToHolder(RecyViewHolder holder, CommonTitleBean dataBean, int position) {
        // Title type 0 shows the pass icon and 1 the recommend icon; any other value sets no
        // image, so a reused holder keeps its earlier icon.
        switch (dataBean.getTitleType()) {
            case 0:
                holder.mIcon.setImageResource(R.mipmap.ic_home_pass);
                break;
            case 1:
                holder.mIcon.setImageResource(R.mipmap.ic_home_recommend);
                break;
        }

        // A null or empty title sets no text, leaving whatever the holder showed before.
        if (!ValidationUtils.isNullOrEmpty(dataBean.getTitle())) {
            holder.mTitle.setText(dataBean.getTitle());
        }

    }

    public static class RecyViewHolder extends BasicRecyViewHolder {

        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.skip_flag)
        ImageView mSkip;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.layout_item)
        LinearLayout mLayoutItem;

        public RecyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
