/*
 * Lists the bank cards bound to the logged-in user and saves a new one from a three-field form,
 * all through BankInfoPresenter. onCreateView reuses one root view, looks up the views and
 * attaches the presenter. initView adds the form watcher once and then requests the card list.
 * Each edit recomputes isClick and invalidates the host's options menu. saveBankCode posts the
 * form, and a successful save clears it and reloads the list. getBankInfoResult rebuilds the card
 * rows each time and shows only the last four digits of each number.
 */
package com.solnodor.firstbank.ui.bottom4;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnodor.firstbank.R;
import com.solnodor.firstbank.base.BaseFragment;
import com.solnodor.firstbank.constants.Constants;
import com.solnodor.firstbank.constants.ProjectConfig;
import com.solnodor.firstbank.net.bean.BankInfoBean;
import com.solnodor.firstbank.net.bean.ResponseBaseBean;
import com.solnodor.firstbank.net.presenter.BankInfoPresenter;
import com.solnodor.firstbank.net.presenter.BankInfoPresenterImpl;
import com.solnodor.firstbank.net.presenter.BankInfoView;
import com.solnodor.firstbank.utils.AndroidUtils;
import com.solnodor.firstbank.utils.PrefHelper;
import com.solnodor.firstbank.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的银行卡: the bound cards and a form to add one. BankAct's save text calls saveBankCode.
 */
public class BankFrag extends BaseFragment implements BankInfoView {

    LinearLayout mCardList;
    TextView mCardEmpty;
    EditText mInputName;
    EditText mInputBank;
    EditText mInputCard;

    /**
     * True once name, bank and card number are all filled; BankAct reads it for the save text.
     */
    public boolean isClick;

    private BankInfoPresenter presenter;

    public static BankFrag newInstance() {
        return new BankFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once; later calls reuse the same root and its state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_bank, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused root can still be attached to the previous container. It is detached here so
        // the framework can add it again without an IllegalStateException.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // These lookups run on every onCreateView but find the same views inside the reused root.
        mCardList = ButterKnife.findById(rootView, R.id.card_list);
        mCardEmpty = ButterKnife.findById(rootView, R.id.card_empty);
        mInputName = ButterKnife.findById(rootView, R.id.input_name);
        mInputBank = ButterKnife.findById(rootView, R.id.input_bank);
        mInputCard = ButterKnife.findById(rootView, R.id.input_card);
        presenter = new BankInfoPresenterImpl();
        presenter.attachView(this);
        return rootView;
    }

    @Override
    public void initView() {
        // Guarded by isFirstEnter so each field gets the watcher once. Adding it again would
        // register duplicate watchers that all run on every edit.
        if (isFirstEnter) {
            isFirstEnter = false;
            mInputName.addTextChangedListener(formWatcher);
            mInputBank.addTextChangedListener(formWatcher);
            mInputCard.addTextChangedListener(formWatcher);
        }
        // The card list is requested on every initView, not only the first.
        initData();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("version", ProjectConfig.version);
        params.put("os", ProjectConfig.os);
        params.put("token", PrefHelper.getAccessToken(mActivity));
        presenter.getBankInfo(params);
    }

    private TextWatcher formWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // All three fields must be non-empty. For example, a name and bank with an empty card
            // number gives false.
            isClick = StringUtil.getTextString(mInputName).length() != 0
                    && StringUtil.getTextString(mInputBank).length() != 0
                    && StringUtil.getTextString(mInputCard).length() != 0;
            // BankAct's menu is null until prepared; invalidating lets onPrepareOptionsMenu
            // recolor the save text through onChangeMenu.
            if (mActivity != null) {
                mActivity.invalidateOptionsMenu();
            }
        }
    };

    /**
     * 保存银行卡, called by BankAct's save text while isClick holds.
     */
    public void saveBankCode() {
        // The keyboard is hidden before the request so the loading dialog is not covered.
        hideKeyBoard(mInputCard);
        Map<String, String> params = new HashMap<>();
        params.put("version", ProjectConfig.version);
        params.put("os", ProjectConfig.os);
        params.put("token", PrefHelper.getAccessToken(mActivity));
        params.put("name", StringUtil.getTextString(mInputName));
        params.put("bank", StringUtil.getTextString(mInputBank));
        params.put("card", StringUtil.getTextString(mInputCard));
        presenter.getSaveBank(params);
        // The loading dialog stays until getSaveBankResult or NetError hides it.
        showLoading("保存中");
    }

    @Override
    public void getSaveBankResult(ResponseBaseBean response) {
        hideLoading();
        // The server message is shown whether or not the save succeeded.
        AndroidUtils.Toast(mActivity, response.getMsg());
        // Both resCode and r must signal success. A failed save keeps the typed values so the user
        // can correct them.
        if (response.getResCode() == Constants.INTERFACE_SUCCESS && response.getR() == Constants.RESULT_SUCCESS) {
            // Clearing the fields runs the watcher, which turns isClick and the save text back.
            mInputName.setText("");
            mInputBank.setText("");
            mInputCard.setText("");
            // Reloads the list so the newly saved card appears.
            initData();
        }
    }

    @Override
    public void getBankInfoResult(BankInfoBean response) {
        if (response.getResCode() != Constants.INTERFACE_SUCCESS) {
            AndroidUtils.Toast(mActivity, response.getMsg());
            return;
        }
        // Old rows are removed first, so repeated loads never duplicate cards.
        mCardList.removeAllViews();
        List<BankInfoBean.DataBeanX.DataBean> cards = response.getData() == null ? null : response.getData().getData();
        if (cards != null) {
            for (BankInfoBean.DataBeanX.DataBean card : cards) {
                // Inflated against the list so the row keeps its margins.
                View item = LayoutInflater.from(mActivity).inflate(R.layout.item_bank_card, mCardList, false);
                TextView mBank = ButterKnife.findById(item, R.id.card_bank);
                TextView mNumber = ButterKnife.findById(item, R.id.card_number);
                TextView mName = ButterKnife.findById(item, R.id.card_name);
                mBank.setText(card.getBank());
                mNumber.setText(maskCard(card.getCard()));
                // A null name shows the label alone, as "持卡人 ".
                mName.setText("持卡人 " + (card.getName() == null ? "" : card.getName()));
                mCardList.addView(item);
            }
        }
        // Decided by the child count, so a null list and an empty list both show the empty text.
        mCardEmpty.setVisibility(mCardList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the last four digits are shown, e.g. 6222020000001234 gives "**** **** **** 1234".
     */
    private static String maskCard(String card) {
        if (card == null) {
            return "";
        }
        // Values of four characters or fewer are returned unmasked; for example, "1234" stays
        // "1234".
        if (card.length() <= 4) {
            return card;
        }
        return "**** **** **** " + card.substring(card.length() - 4);
    }

    @Override
    public void NetError() {
        // Only the loading dialog is hidden; the form keeps its values for a retry.
        hideLoading();
    }

    @Override
    public void onDestroy() {
        // Pairs with attachView in onCreateView.
        presenter.detachView();
        super.onDestroy();
    }
}
