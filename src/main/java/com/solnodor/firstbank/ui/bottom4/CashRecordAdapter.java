/*
 * Fills one row per withdrawal record for HFSingleTypeRecyAdapter. buildViewHolder looks up the
 * money, time and state views once per row view. bindDataToHolder then writes a record's values
 * into those views for each position.
 */
package com.solnodor.firstbank.ui.bottom4;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnodor.firstbank.R;
import com.solnodor.firstbank.hfrecyleviewlib.BasicRecyViewHolder;
import com.solnodor.firstbank.hfrecyleviewlib.HFSingleTypeRecyAdapter;
import com.solnodor.firstbank.net.bean.CashRecordBean;

/**
 * 提现记录列表: one row per withdrawal with amount, time and state.
 */
public class CashRecordAdapter extends HFSingleTypeRecyAdapter<CashRecordBean.DataBeanX.DataBean, CashRecordAdapter.ItemViewHolder> {

    public CashRecordAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public ItemViewHolder buildViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindDataToHolder(ItemViewHolder holder, CashRecordBean.DataBeanX.DataBean data, int position) {
        // money is in yuan, e.g. "100.00" shows as "提现 100.00元".
        holder.mMoney.setText("提现 " + (data.getMoney() == null ? "0" : data.getMoney()) + "元");
        // A null time or state shows as blank, and a null money shows as "提现 0元".
        holder.mTime.setText(data.getTime() == null ? "" : data.getTime());
        holder.mState.setText(data.getState() == null ? "" : data.getState());
    }

    /**
     * Keeps the three text views so that binding does not search the row layout again each time.
     */
    public class ItemViewHolder extends BasicRecyViewHolder {
        TextView mMoney;
        TextView mTime;
        TextView mState;

        /**
         * Each view is found by id in the row layout passed to the adapter's constructor.
         */
        public ItemViewHolder(View view) {
            super(view);
            mMoney = ButterKnife.findById(view, R.id.money);
            mTime = ButterKnife.findById(view, R.id.time);
            mState = ButterKnife.findById(view, R.id.state);
        }
    }
}
