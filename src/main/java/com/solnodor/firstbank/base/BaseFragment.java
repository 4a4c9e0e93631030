package com.solnodor.firstbank.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Unbinder;

import com.trello.rxlifecycle.components.RxFragment;

/**
 * Base of the app's fragments. RxFragment supplies bindToLifecycle for the presenters' views.
 * initView runs from onActivityCreated, that is after onCreateView has bound the views.
 */
public abstract class BaseFragment extends RxFragment {

    protected View rootView;
    protected Unbinder mUnbinder;
    protected Activity mActivity;
    /** 列表底部: footerView for the end of the list, loadingView while more is loading. */
    protected View footerView, loadingView;
    /** 下拉刷新的关闭延时 (ms) */
    protected int refreshTime = 1000;
    protected int pageIndex = 1;
    protected int pageSize = 10;
    /** true once a later page came back empty */
    protected boolean isNoDataNext;
    protected boolean isFirstEnter = true;

    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public abstract void initView();

    /** 显示加载框 */
    public void showLoading(String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mActivity);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /** 关闭加载框 */
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** 隐藏软键盘 */
    public void hideKeyBoard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
