/*
 * Screen for the user's bank cards: it shows a BankFrag and puts a save text button in the menu
 * bar. onCreateOptionsMenu wires the button's click to the fragment's save. onPrepareOptionsMenu
 * stores the menu and recolors the button from bankFrag.isClick.
 */
package com.solnodor.firstbank.ui.bottom4;

import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnodor.firstbank.R;
import com.solnodor.firstbank.base.BaseSimpleActivity;
import com.solnodor.firstbank.utils.AntiShake.AntiShake;

/**
 * 我的银行卡界面V
 */


public class BankAct extends BaseSimpleActivity  {

    private Menu aMenu;
    private BankFrag bankFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankFrag=BankFrag.newInstance();
        setFragment(bankFrag);
    }

    /**
     * Must run after onPrepareOptionsMenu has stored aMenu; the text turns blue when isClick is
     * true and gray otherwise.
     */
    public void onChangeMenu() {
        boolean isClick = bankFrag.isClick;
        TextView mSave = ButterKnife.findById(aMenu.findItem(R.id.item_save).getActionView(), R.id.save_text);
        if (isClick) {
            mSave.setTextColor(getResources().getColor(R.color.blue_299));
        } else {
            mSave.setTextColor(getResources().getColor(R.color.gray_bfb));
        }
    }


    //根据bankFrag.isClick切换保存按钮的颜色
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        aMenu=menu;
        onChangeMenu();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_text, menu);
        final TextView mSave = ButterKnife.findById(menu.findItem(R.id.item_save).getActionView(), R.id.save_text);
        mSave.setOnClickListener(v -> {
            if (AntiShake.check(v.getId())) {    //判断是否多次点击
                return;
            }
            // Taps do nothing while the fragment reports isClick false, which matches the gray
            // color.
            if (bankFrag.isClick) {
                bankFrag.saveBankCode();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
