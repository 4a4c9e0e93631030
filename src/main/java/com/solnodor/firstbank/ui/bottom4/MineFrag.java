package com.solnodor.firstbank.ui.bottom4;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnodor.firstbank.R;
import com.solnodor.firstbank.base.BaseFragment;
import com.solnodor.firstbank.constants.Constants;
import com.solnodor.firstbank.constants.ProjectConfig;
import com.solnodor.firstbank.event.TypeEvent;
import com.solnodor.firstbank.net.bean.ResponseBaseBean;
import com.solnodor.firstbank.net.bean.UserCenterBean;
import com.solnodor.firstbank.net.presenter.UserCenterPresenter;
import com.solnodor.firstbank.net.presenter.UserCenterPresenterImpl;
import com.solnodor.firstbank.net.presenter.UserCenterView;
import com.solnodor.firstbank.utils.AndroidUtils;
import com.solnodor.firstbank.utils.AntiShake.AntiShake;
import com.solnodor.firstbank.utils.PrefHelper;
import com.solnodor.firstbank.utils.SystemBarHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心: mobile and figures from PersonalCenter, entries to the card, withdrawal, record and
 * agent pages, and log out.
 */
public class MineFrag extends BaseFragment implements UserCenterView {

    TextView mTitle;
    TextView mMobile;
    TextView mBalance;
    TextView mWithdrawn;
    TextView mCards;
    private UserCenterPresenter presenter;
    /**
     * Set once onResume has run; the first resume follows initView, which already loads.
     */
    private boolean hasResumed;
    /**
     * True while a logout request is out, so a failed one still logs out locally.
     */
    private boolean isLoginOut;

    public static MineFrag newInstance(String info) {
        return new MineFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_mine, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        mTitle = ButterKnife.findById(rootView, R.id.mine_title);
        mMobile = ButterKnife.findById(rootView, R.id.mine_mobile);
        mBalance = ButterKnife.findById(rootView, R.id.mine_balance);
        mWithdrawn = ButterKnife.findById(rootView, R.id.mine_withdrawn);
        mCards = ButterKnife.findById(rootView, R.id.mine_cards);
        presenter = new UserCenterPresenterImpl();
        presenter.attachView(this);
        return rootView;
    }

    @Override
    public void initView() {
        if (isFirstEnter) {
            isFirstEnter = false;
            // The title bar sits under the translucent status bar that HomeFrag turns on.
            SystemBarHelper.setHeightAndPadding(mActivity, mTitle);
            ButterKnife.findById(rootView, R.id.row_bank).setOnClickListener(onRowClick);
            ButterKnife.findById(rootView, R.id.row_to_cash).setOnClickListener(onRowClick);
            ButterKnife.findById(rootView, R.id.row_cash_record).setOnClickListener(onRowClick);
            ButterKnife.findById(rootView, R.id.row_proxy).setOnClickListener(onRowClick);
            ButterKnife.findById(rootView, R.id.btn_logout).setOnClickListener(onRowClick);
        }
        initData();
    }

    /**
     * Asks for the personal page while logged in; logged out, the figures are cleared.
     */
    private void initData() {
        if (!PrefHelper.getLoginState(mActivity)) {
            clearInfo();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("version", ProjectConfig.version);
        params.put("os", ProjectConfig.os);
        params.put("token", PrefHelper.getAccessToken(mActivity));
        presenter.getUserCenter(params);
    }

    private View.OnClickListener onRowClick = v -> {
        if (AntiShake.check(v.getId())) {    //判断是否多次点击
            return;
        }
        switch (v.getId()) {
            case R.id.row_bank:
                startActivity(new Intent(mActivity, BankAct.class));
                break;
            case R.id.row_to_cash:
                startActivity(new Intent(mActivity, ToCashAct.class));
                break;
            case R.id.row_cash_record:
                startActivity(new Intent(mActivity, CashRecordAct.class));
                break;
            case R.id.row_proxy:
                AndroidUtils.goToWebViewToUrl(mActivity, "代理", ProjectConfig.NAMESPACE + ProjectConfig.URL_PROXY);
                break;
            case R.id.btn_logout:
                loginOut();
                break;
        }
    };

    private void loginOut() {
        Map<String, String> params = new HashMap<>();
        params.put("version", ProjectConfig.version);
        params.put("os", ProjectConfig.os);
        params.put("token", PrefHelper.getAccessToken(mActivity));
        isLoginOut = true;
        presenter.getLoginOut(params);
        showLoading("退出中");
    }

    /**
     * Clears the login state and token, empties the page and sends MainAct back to home.
     */
    private void clearLogin() {
        isLoginOut = false;
        PrefHelper.setLoginState(mActivity, false);
        PrefHelper.setAccessToken(mActivity, "");
        clearInfo();
        EventBus.getDefault().post(new TypeEvent(TypeEvent.TYPE_HOME));
    }

    private void clearInfo() {
        if (mMobile == null) {
            return;
        }
        mMobile.setText("");
        mBalance.setText("--");
        mWithdrawn.setText("--");
        mCards.setText("--");
    }

    @Override
    public void getUserCenterResult(UserCenterBean response) {
        if (response.getResCode() == Constants.INTERFACE_SUCCESS && response.getData() != null) {
            UserCenterBean.DataBean data = response.getData();
            mMobile.setText(data.getMobile() == null ? PrefHelper.getMobile(mActivity) : data.getMobile());
            mBalance.setText(data.getBalance() == null ? "0.00" : data.getBalance());
            mWithdrawn.setText(data.getWithdrawn() == null ? "0.00" : data.getWithdrawn());
            mCards.setText(String.valueOf(data.getCards()));
        } else {
            AndroidUtils.Toast(mActivity, response.getMsg());
        }
    }

    @Override
    public void getLoginOutResult(ResponseBaseBean response) {
        hideLoading();
        // Whatever the back end answers, the user is logged out on this device.
        clearLogin();
    }

    @Override
    public void NetError() {
        hideLoading();
        // A logout that fails (e.g. 40001 for an expired token) still logs out locally.
        if (isLoginOut) {
            clearLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the card, withdrawal or login pages (MainAct resumes after a login)
        // refreshes the figures.
        if (hasResumed) {
            initData();
        }
        hasResumed = true;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
