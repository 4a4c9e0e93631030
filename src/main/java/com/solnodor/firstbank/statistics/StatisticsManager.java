/*
 * Sends usage statistics for banner, launch-dialog and page views to the server, and starts an app
 * update when the page-view reply asks for one. A single shared instance is kept. Each post method
 * first checks the network; when it is down, it shows a toast and sends nothing. Otherwise it
 * builds the version, os, id and token parameters and hands them to a fresh
 * StatisticsPresenterImpl, with this object attached as its view. The presenter reports back
 * through the StatisticsView callbacks, where only the page-view result is acted on, using the
 * context saved by the last post call.
 */
package com.solnodor.firstbank.statistics;

import android.content.Context;

import com.solnodor.firstbank.YcjfApplication;
import com.solnodor.firstbank.constants.Constants;
import com.solnodor.firstbank.constants.ProjectConfig;
import com.solnodor.firstbank.net.bean.ResponseBaseBean;
import com.solnodor.firstbank.net.bean.UpdateBean;
import com.solnodor.firstbank.net.presenter.StatisticsPresenter;
import com.solnodor.firstbank.net.presenter.StatisticsPresenterImpl;
import com.solnodor.firstbank.net.presenter.StatisticsView;
import com.solnodor.firstbank.utils.AndroidUtils;
import com.solnodor.firstbank.utils.PrefHelper;
import com.solnodor.firstbank.utils.ValidationUtils;
import com.solnodor.firstbank.utils.update.NetworkCheckUtils;
import com.solnodor.firstbank.utils.update.UpdateManager;

import java.util.HashMap;
import java.util.Map;

public class StatisticsManager implements StatisticsView {
    /**
     * Created lazily by getInstance. The null check is repeated inside the lock so that two
     * threads racing on first use create only one instance.
     */
    private static StatisticsManager mInstance;
    /**
     * Replaced by a new presenter on every post call that finds the network available.
     */
    private StatisticsPresenter presenter;
    /**
     * Read by getAppViewResult for the update and the error toast. Each post method overwrites it
     * before checking the network.
     */
    private Context context;

    public static StatisticsManager getInstance() {
        if (mInstance == null) {
            synchronized (StatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new StatisticsManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * @param bid 点击的广告的id
     * @describe banner点击推广统计
     */
    public void postBannerClick(String bid) {
        // Always takes the application context, so this method needs no context argument.
        context = YcjfApplication.mContext;
        if (!NetworkCheckUtils.isNetworkAvailable(context)) {
            AndroidUtils.Toast(context, "网络连接不可用");
        } else {
            presenter = new StatisticsPresenterImpl();
            presenter.attachView(this);
            Map<String, String> params = new HashMap<>();
            params.put("version", ProjectConfig.version);
            params.put("os", ProjectConfig.os);
            params.put("bid", bid);
            // A logged-out user sends an empty token rather than no token key, so all four keys
            // are present in every request this method builds.
            if (!ValidationUtils.isNullOrEmpty(PrefHelper.getAccessToken(context))) {
                params.put("token", PrefHelper.getAccessToken(context));
            } else {
                params.put("token", "");
            }
            presenter.getBannerClick(params);
        }
    }

    /**
     * @param bid (开机广告的id 超链的id)
     * @describe 开机广告点击推广统计
     */
    public void postDialogClick(Context context, String bid) {
        // Only the field gets the application context. The network check and the token lookup
        // below use the context the caller passed.
        this.context = YcjfApplication.mContext;
        if (!NetworkCheckUtils.isNetworkAvailable(context)) {
            AndroidUtils.Toast(context, "网络连接不可用");
        } else {
            presenter = new StatisticsPresenterImpl();
            presenter.attachView(this);
            Map<String, String> params = new HashMap<>();
            params.put("version", ProjectConfig.version);
            params.put("os", ProjectConfig.os);
            params.put("bid", bid);
            if (!ValidationUtils.isNullOrEmpty(PrefHelper.getAccessToken(context))) {
                params.put("token", PrefHelper.getAccessToken(context));
            } else {
                params.put("token", "");
            }
            presenter.getDialogClick(params);
        }
    }

    /**
     * @param bid (首页banner的下标)
     * @describe 浏览量统计
     */
    public void postViewClick(String bid) {
        context = YcjfApplication.mContext;
        if (!NetworkCheckUtils.isNetworkAvailable(context)) {
            AndroidUtils.Toast(context, "网络连接不可用");
        } else {
            presenter = new StatisticsPresenterImpl();
            presenter.attachView(this);
            Map<String, String> params = new HashMap<>();
            params.put("version", ProjectConfig.version);
            params.put("os", ProjectConfig.os);
            params.put("bid", bid);
            if (!ValidationUtils.isNullOrEmpty(PrefHelper.getAccessToken(context))) {
                params.put("token", PrefHelper.getAccessToken(context));
            } else {
                params.put("token", "");
            }
            presenter.getViewClick(params);
        }
    }

    /**
     * @param bid (页面id, 1:app启动)
     * @describe 浏览量统计
     */
    public void postAppViewClick(Context context, String bid) {
        // The field keeps the application context of the caller, which getAppViewResult later
        // uses to start the update and show toasts, so no activity stays referenced.
        this.context = context.getApplicationContext();
        if (!NetworkCheckUtils.isNetworkAvailable(context)) {
            AndroidUtils.Toast(context, "网络连接不可用");
        } else {
            presenter = new StatisticsPresenterImpl();
            presenter.attachView(this);
            Map<String, String> params = new HashMap<>();
            params.put("version", ProjectConfig.version);
            params.put("os", ProjectConfig.os);
            /*页面id*/
            params.put("pageid", bid);
            if (!ValidationUtils.isNullOrEmpty(PrefHelper.getAccessToken(context))) {
                params.put("token", PrefHelper.getAccessToken(context));
            } else {
                params.put("token", "");
            }
            // The reply arrives in getAppViewResult, which may start an app update with the
            // context saved above.
            presenter.getAppViewClick(params);
        }
    }

    @Override
    public void getBaseResponseResult(ResponseBaseBean response) {

    }


    @Override
    public void getAppViewResult(UpdateBean response) {
        // An update needs three things: an interface success code, a result success code and a
        // non-empty update_url. A failed interface code shows the server message instead. A
        // successful call with any other result code does nothing.
        if (response.getResCode() == Constants.INTERFACE_SUCCESS) {
            if (response.getR() == Constants.RESULT_SUCCESS) {
                //更新app
                if (response.getData() != null && !ValidationUtils.isNullOrEmpty(response.getData().getUpdate_url())) {
                    UpdateManager.getInstance().updateAPP(context, response.getData().getUpdate_url());
                }
            }
        } else {
            AndroidUtils.Toast(context, response.getMsg());
        }
    }

}
