/*
 * Shows a banner carousel and a loan list for one category, both fetched through
 * LoansMorePresenter using values from the intent extras. onCreate reads the extras, wires the
 * views and adapter, attaches the presenter and fires the banner and list requests. The presenter
 * answers through getBannerResult and getLoansMoreResult. A banner tap records a click through
 * StatisticsManager and opens the banner's target URL. Autoplay follows onStart and onStop, and
 * the presenter is detached in onDestroy.
 */
package com.solnodor.firstbank.ui.bottom1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnodor.firstbank.R;
import com.solnodor.firstbank.base.BaseSimpleActivity;
import com.solnodor.firstbank.constants.Constants;
import com.solnodor.firstbank.constants.ProjectConfig;
import com.solnodor.firstbank.net.bean.BannerBean;
import com.solnodor.firstbank.net.bean.LoansMoreBean;
import com.solnodor.firstbank.net.presenter.LoansMorePresenter;
import com.solnodor.firstbank.net.presenter.LoansMorePresenterImpl;
import com.solnodor.firstbank.net.presenter.LoansMoreView;
import com.solnodor.firstbank.statistics.StatisticsManager;
import com.solnodor.firstbank.utils.AndroidUtils;
import com.solnodor.firstbank.utils.PicUtils;
import com.solnodor.firstbank.utils.ValidationUtils;
import com.solnodor.firstbank.utils.update.NetworkCheckUtils;
import com.solnodor.firstbank.widget.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 贷款分类列表(小额/大额/高通过率)
 * Extras: "title" for the action bar, "type" as the banner pageview, "b_type" as the list btype.
 */
public class LoansMoreAct extends BaseSimpleActivity implements LoansMoreView {

    private Banner mSlider;
    private RecyclerView mRecycler;
    private TextView mEmptyText;
    private LoansMoreAdapter adapter;
    private LoansMorePresenter presenter;
    private String type;
    private String bType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_loans_more);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // Either extra may be absent. The request builders below then send an empty string instead
        // of null.
        type = getIntent().getStringExtra("type");
        bType = getIntent().getStringExtra("b_type");

        mSlider = ButterKnife.findById(this, R.id.banner);
        mRecycler = ButterKnife.findById(this, R.id.recycler);
        mEmptyText = ButterKnife.findById(this, R.id.empty_text);

        adapter = new LoansMoreAdapter(R.layout.item_loans_list, this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);

        // The presenter is attached before the two requests so that their results reach this
        // activity's callbacks.
        presenter = new LoansMorePresenterImpl();
        presenter.attachView(this);
        initBannerData();
        initListData();
    }

    private void initBannerData() {
        Map<String, String> params = new HashMap<>();
        params.put("version", ProjectConfig.version);
        params.put("os", ProjectConfig.os);
        params.put("pageview", type == null ? "" : type);
        presenter.getBanner(params);
    }

    private void initListData() {
        Map<String, String> params = new HashMap<>();
        params.put("version", ProjectConfig.version);
        params.put("os", ProjectConfig.os);
        params.put("btype", bType == null ? "" : bType);
        // Both paging values are sent empty and no further page is ever requested, so the list
        // comes from this single call.
        params.put("pageIndex", "");
        params.put("pageSize", "");
        presenter.getLoansMore(params);
    }

    @Override
    public void getLoansMoreResult(LoansMoreBean response) {
        if (response.getResCode() == Constants.INTERFACE_SUCCESS) {
            // A missing data wrapper and a missing inner list are both treated as an empty list.
            // That list clears the adapter and shows the empty text.
            List<LoansMoreBean.DataBeanX.DataBean> list = response.getData() == null ? null : response.getData().getData();
            if (list == null) {
                list = new ArrayList<>();
            }
            adapter.refreshDatas(list);
            mEmptyText.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            AndroidUtils.Toast(this, response.getMsg());
        }
    }

    @Override
    public void getBannerResult(BannerBean response) {
        if (response.getResCode() != Constants.INTERFACE_SUCCESS) {
            AndroidUtils.Toast(this, response.getMsg());
            return;
        }
        // A successful reply without data leaves the carousel as it is and shows no toast.
        if (response.getData() == null || response.getData().getData() == null) {
            return;
        }
        final List<BannerBean.DataBeanX.DataBean> banners = response.getData().getData();
        // Image order follows the response, so a click position indexes the same entry.
        List<String> imgs = new ArrayList<>();
        for (BannerBean.DataBeanX.DataBean banner : banners) {
            imgs.add(PicUtils.getUri(banner.getImgurl()));
        }
        mSlider.setImageLoader(new GlideImageLoader());
        mSlider.setImages(imgs);
        mSlider.isAutoPlay(true);
        // Each image stays for 4000 ms, that is 4 seconds, before the carousel advances.
        mSlider.setDelayTime(4000);
        mSlider.setOnBannerListener(position -> {
            // The network is checked again here, so an offline tap neither records a click nor
            // opens the page.
            if (!NetworkCheckUtils.isNetworkAvailable(this)) {
                AndroidUtils.Toast(this, "网络连接不可用");
            } else {
                StatisticsManager.getInstance().postBannerClick(banners.get(position).getBid());
                AndroidUtils.goToWebViewToUrl(this, "", ValidationUtils.urlCheck(banners.get(position).getGourl()));
            }
        });
        // Each successful banner reply reconfigures the carousel and restarts it with the new
        // images.
        mSlider.start();
    }

    @Override
    public void NetError() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay runs only while the screen is visible: onStart resumes it and onStop pauses it.
        mSlider.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSlider.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in onCreate and runs before super.onDestroy.
        presenter.detachView();
        super.onDestroy();
    }
}
