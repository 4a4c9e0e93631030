/*
 * Shows a paged two-column list fetched through NewPresenter, with pull-to-refresh, load-more on
 * scroll and a two-menu filter bar. Every request goes through initData, which sends the current
 * money, personalityType, pageIndex and pageSize. Refresh, a filter pick from NewMenuAdapter and
 * load-more each change those fields first and then call initData. Answers arrive in
 * getNewInfoResult, which replaces the list for page 1 and appends for later pages, while NetError
 * steps the page back. The filter choice travels through the shared FilterUrl instance: the menu
 * writes it, onFilterDone reads it, and onDestroy clears it.
 */
package com.solnodor.firstbank.ui.bottom2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnodor.firstbank.R;
import com.solnodor.firstbank.base.BaseFragment;
import com.solnodor.firstbank.constants.Constants;
import com.solnodor.firstbank.constants.ProjectConfig;
import com.solnodor.firstbank.data.NewDataUtils;
import com.solnodor.firstbank.entity.FilterUrl;
import com.solnodor.firstbank.hfrecyleviewlib.HFMultiTypeRecyAdapter;
import com.solnodor.firstbank.hfrecyleviewlib.RecycleScrollListener;
import com.solnodor.firstbank.net.bean.NewBean;
import com.solnodor.firstbank.net.presenter.NewPresenter;
import com.solnodor.firstbank.net.presenter.NewPresenterImpl;
import com.solnodor.firstbank.net.presenter.NewView;
import com.solnodor.firstbank.utils.AndroidUtils;
import com.solnodor.firstbank.utils.SystemBarHelper;
import com.solnodor.firstbank.utils.ValidationUtils;
import com.solnodor.firstbank.view.filter.DropDownMenu;
import com.solnodor.firstbank.view.filter.interfaces.OnFilterDoneListener;

import java.util.HashMap;
import java.util.Map;

public class NewFrag extends BaseFragment implements NewView, OnFilterDoneListener {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private HFMultiTypeRecyAdapter adapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.common_icon)
    ImageView mCommonIcon;
    @BindView(R.id.common_blank_layout)
    RelativeLayout mLayout;
    @BindView(R.id.list_container)
    FrameLayout mContainer;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mMenu;
    private NewPresenter presenter;

    public static NewFrag newInstance(String info) {
        return new NewFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_new_cut, container, false);
        }
        // A reused rootView may still be attached to the container of an earlier view, and Android
        // lets a view have only one parent, so it is detached before being returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        mUnbinder = ButterKnife.bind(this, rootView);
        // Only the first view creation attaches the presenter and asks for page 1; a view made
        // again keeps the loaded pages.
        if (presenter == null) {
            presenter = new NewPresenterImpl();
            presenter.attachView(this);
            initData();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHeaderFilterView();
    }

    /**
     * money and personalityType stay "0" until a filter is picked. Page values are sent as decimal
     * strings, for example pageIndex 2 becomes "2".
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("version", ProjectConfig.version);
        params.put("os", ProjectConfig.os);
        params.put("money", money);
        params.put("personalityType", personalityType);
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        presenter.getNewInfo(params);
    }

    @Override
    public void initView() {
        SystemBarHelper.setHeightAndPadding(getActivity(), mToolbar);
        mToolbarTitle.setText("全部");
        // Both footer views are inflated again on every call, but the adapter is built only once.
        // After the first call its footer stays the first loadingView until updateFootView swaps
        // it.
        loadingView = getActivity().getLayoutInflater().inflate(R.layout.item_load_footer, null);
        footerView = getActivity().getLayoutInflater().inflate(R.layout.common_bottom_footer, null);
        if (adapter == null) {
            adapter = new HFMultiTypeRecyAdapter();
            adapter.setFootView(loadingView);
        }
        mRecycler.setAdapter(adapter);
        // Two columns. NewSpanSize widens full-width rows and TYPE_TITLE/TYPE_COMMON items to both
        // columns.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        NewSpanSize sp = new NewSpanSize();
        sp.setAdapter(adapter);
        sp.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(sp);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addOnScrollListener(scrollListener);
        initSwipeRefreshLayout();
        // Pull-to-refresh is enabled only while the list cannot scroll further up. At the bottom
        // and in between it is turned off, so a downward drag mid-list scrolls instead of
        // refreshing.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(-1)) {
                    mRefresh.setEnabled(true);// 到顶
                } else if (!recyclerView.canScrollVertically(1)) {
                    mRefresh.setEnabled(false);// 到啦底部
                } else {
                    mRefresh.setEnabled(false);// 中间状态
                }
            }
        });
    }

    private void initHeaderFilterView() {
        String[] titleList = {"金额不限", "个性选择"};
        // NewMenuAdapter gets this fragment as its OnFilterDoneListener, so a pick in either menu
        // comes back to onFilterDone.
        mMenu.setMenuAdapter(new NewMenuAdapter(mActivity, titleList, this));
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        if (urlValue.equals("0")) {// 金额选择
            if (!ValidationUtils.isNullOrEmpty(FilterUrl.instance().singleListPosition)) {
                money = FilterUrl.instance().singleListPosition;
            } else {
                money = "0";
            }
            pageIndex = 1;
            isNoDataNext = false;
            initData();
        } else {// 个性选择
            if (!ValidationUtils.isNullOrEmpty(FilterUrl.instance().doubleListRight)) {
                personalityType = FilterUrl.instance().doubleListRight;
            } else {
                personalityType = "0";
            }
            pageIndex = 1;
            isNoDataNext = false;
            initData();
        }
        mMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        mMenu.close();
    }


    private void initSwipeRefreshLayout() {
        //下拉刷新
        mRefresh.setOnRefreshListener(refreshlayout -> {
            pageIndex = 1;
            isNoDataNext = false;
            initData();
            if (mRefresh != null) {
                // The spinner closes after refreshTime, whether or not the request has answered
                // yet.
                mRefresh.finishRefresh(refreshTime);
            }
        });
    }


    @Override
    public void getNewInfoResult(NewBean response) {
        if (response.getResCode() == Constants.INTERFACE_SUCCESS) {
            // Page 1 replaces the whole list. When both bg_info and data are null, the blank
            // layout shows and the footer is removed; otherwise the blank layout is hidden and
            // the loading footer is back.
            if (pageIndex == 1) {
                if (response.getData().getBg_info() == null && response.getData().getData() == null) {
                    mLayout.setVisibility(View.VISIBLE);
                    adapter.updateFootView(null);
                } else {
                    mLayout.setVisibility(View.GONE);
                    adapter.updateFootView(loadingView);
                }
                // buildNewList and addNewList take no arguments; the response is handed only to
                // the NewDataUtils constructor on the line before.
                new NewDataUtils(response, getActivity());
                adapter.refreshDatas(NewDataUtils.buildNewList());
            }
            if (pageIndex > 1) {
                // A later page that is null or empty marks the end: isNoDataNext stops further
                // load-more requests, and the end footer replaces the loading one.
                if (response.getData().getData() != null && response.getData().getData().size() != 0) {
                    adapter.updateFootView(loadingView);
                    isNoDataNext = false;
                    new NewDataUtils(response, getActivity());
                    adapter.appendDatas(NewDataUtils.addNewList());
                } else {
                    isNoDataNext = true;
                    adapter.updateFootView(footerView);
                }
            }
        } else
            AndroidUtils.Toast(mActivity, response.getMsg());
    }

    @Override
    public void NetError() {
        // A page that failed is asked for again on the next load-more.
        if (pageIndex > 1) {
            // For example, a failed request for page 3 leaves pageIndex at 2, and the next
            // loadMore raises it to 3 again; page 1 is never lowered.
            pageIndex--;
        }
    }

    /**
     * Messages from pullRefreshClose land here. Whatever the message, it ends the scroll
     * listener's load-more state through finished(). onDestroy removes pending messages so this
     * does not run after the fragment is gone.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            scrollListener.finished();
        }
    };

    /**
     * RecyclerView 滚动事件监听
     */
    public RecycleScrollListener scrollListener = new RecycleScrollListener() {
        @Override
        public void loadMore() {
            //上拉查询更多
            if (!isNoDataNext) {
                // getDataCount covers the whole list, not the last page. Fewer items than one
                // pageSize means the first page was already short, so no later page is asked for.
                // For example, with a pageSize of 10 and 7 items, the end footer shows at once.
                if (adapter.getDataCount() >= pageSize) {
                    pageIndex++;
                    initData();

                } else {
                    isNoDataNext = true;
                    adapter.updateFootView(footerView);
                }
                // In both branches the load-more state is finished one second later through
                // handler, not when the answer arrives.
                pullRefreshClose();
            } else {
                pullRefreshClose();
            }
        }

        @Override
        public void refresh() {

        }
    };

    private void pullRefreshClose() {
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * NewSpanSize widens these view types to both columns. TYPE_CUT is not checked there, so it
     * takes one column.
     */
    public static final int TYPE_TITLE = 100;
    public static final int TYPE_COMMON = 101;
    public static final int TYPE_CUT = 102;
    /**
     * Filter codes sent with every request; onFilterDone overwrites them from FilterUrl.
     */
    private String money = "0";//默认0
    private String personalityType = "0";//默认0

    @Override
    public void onDestroy() {
        presenter.detachView();
        // Pending finish messages are dropped so that handleMessage cannot reach the listener
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        //清空筛选结果
        FilterUrl.instance().clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. onCreateView binds again, so a view made afresh gets new
        // references.
        mUnbinder.unbind();
    }


}
