/*
 * Sends a withdrawal request for the amount typed on this screen and shows the reply. onCreateView
 * builds or reuses the layout, finds the amount field and button, and attaches this fragment to a
 * new presenter. A click in initView checks for repeat taps and an empty amount, then sends
 * version, os, token and money through the presenter and shows a loading dialog. The presenter
 * answers through getToCashResult or NetError, and both hide that dialog again.
 */
package com.solnodor.firstbank.ui.bottom4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnodor.firstbank.R;
import com.solnodor.firstbank.base.BaseFragment;
import com.solnodor.firstbank.constants.Constants;
import com.solnodor.firstbank.constants.ProjectConfig;
import com.solnodor.firstbank.net.bean.ResponseBaseBean;
import com.solnodor.firstbank.net.presenter.ToCashPresenter;
import com.solnodor.firstbank.net.presenter.ToCashPresenterImpl;
import com.solnodor.firstbank.net.presenter.ToCashView;
import com.solnodor.firstbank.utils.AndroidUtils;
import com.solnodor.firstbank.utils.AntiShake.AntiShake;
import com.solnodor.firstbank.utils.PrefHelper;
import com.solnodor.firstbank.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现: the back end checks the amount against the balance and answers with the message shown.
 */
public class ToCashFrag extends BaseFragment implements ToCashView {

    EditText mInputMoney;
    TextView mBtnToCash;
    private ToCashPresenter presenter;

    public static ToCashFrag newInstance() {
        return new ToCashFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in rootView, so a later onCreateView reuses it instead of
        // inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_to_cash, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused view may still sit in its old container, and Android allows a view only one
        // parent, so it is taken out before being returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        mInputMoney = ButterKnife.findById(rootView, R.id.input_money);
        mBtnToCash = ButterKnife.findById(rootView, R.id.btn_to_cash);
        presenter = new ToCashPresenterImpl();
        // Attaching makes this fragment the ToCashView, which receives getToCashResult or
        // NetError.
        presenter.attachView(this);
        return rootView;
    }

    @Override
    public void initView() {
        mBtnToCash.setOnClickListener(v -> {
            // A second tap on the same button within 1000 ms of the last accepted one is dropped.
            if (AntiShake.check(v.getId())) {    //判断是否多次点击
                return;
            }
            // The text is trimmed first, so an amount of only spaces counts as empty and gets the
            // prompt.
            String money = StringUtil.getTextString(mInputMoney);
            if (money.length() == 0) {
                AndroidUtils.Toast(mActivity, "请输入提现金额");
                return;
            }
            hideKeyBoard(mInputMoney);
            Map<String, String> params = new HashMap<>();
            params.put("version", ProjectConfig.version);
            params.put("os", ProjectConfig.os);
            params.put("token", PrefHelper.getAccessToken(mActivity));
            params.put("money", money);
            presenter.getToCash(params);
            showLoading("提交中");
        });
    }

    @Override
    public void getToCashResult(ResponseBaseBean response) {
        hideLoading();
        // The server's message is shown whether or not the request succeeded.
        AndroidUtils.Toast(mActivity, response.getMsg());
        // The field is cleared only when both the interface code and the result code report
        // success. On any other answer the amount stays for the user to change.
        if (response.getResCode() == Constants.INTERFACE_SUCCESS && response.getR() == Constants.RESULT_SUCCESS) {
            mInputMoney.setText("");
        }
    }

    @Override
    public void NetError() {
        hideLoading();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
