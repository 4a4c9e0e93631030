/*
 * Withdrawal record list that loads pages from the server through a CashRecordPresenter and shows
 * them in a RecyclerView with pull-to-refresh and load-more. Each request goes through initData
 * with the current pageIndex. The reply comes back in getCashRecordResult, which replaces the rows
 * on page 1, appends them on later pages, and sets the footer and isNoDataNext. Pull-to-refresh
 * resets pageIndex to 1, the scroll listener's loadMore raises it, and NetError lowers it again.
 * The root view and presenter survive view recreation, so the first request is made once per
 * fragment instance.
 */
package com.solnodor.firstbank.ui.bottom4;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnodor.firstbank.R;
import com.solnodor.firstbank.base.BaseFragment;
import com.solnodor.firstbank.constants.Constants;
import com.solnodor.firstbank.constants.ProjectConfig;
import com.solnodor.firstbank.hfrecyleviewlib.RecycleScrollListener;
import com.solnodor.firstbank.net.bean.CashRecordBean;
import com.solnodor.firstbank.net.presenter.CashRecordPresenter;
import com.solnodor.firstbank.net.presenter.CashRecordPresenterImpl;
import com.solnodor.firstbank.net.presenter.CashRecordView;
import com.solnodor.firstbank.utils.AndroidUtils;
import com.solnodor.firstbank.utils.PrefHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现记录
 */


public class CashRecordFrag extends BaseFragment implements CashRecordView {


    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.common_icon)
    ImageView mCommonIcon;
    @BindView(R.id.common_blank_layout)
    RelativeLayout mLayout;
    @BindView(R.id.list_container)
    FrameLayout mListContainer;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Created once in initView and kept across view recreation, so the loaded rows stay.
     */
    private CashRecordAdapter adapter;


    private CashRecordPresenter presenter;


    public static CashRecordFrag newInstance() {
        return new CashRecordFrag();
    }

    /**
     * Instantiate and return a new {@link View} to display the
     * user interface of the fragment. This will be embedded in the activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and is reused each time the view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_line_page_list, container, false);
        }

        // A reused root may still sit in its old container; it is detached first because a view
        // can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Bind Unbinder
        mUnbinder = ButterKnife.bind(this, rootView);

        // The first view creation attaches the presenter and asks for the first page; a view made
        // again keeps the presenter and the loaded rows.
        if (presenter == null) {
            presenter = new CashRecordPresenterImpl();
            presenter.attachView(this);
            initData();
        }
        return rootView;

    }

    private void initData() {
        // The request carries the app version, os, the stored access token and the current
        // pageIndex and pageSize as strings.
        Map<String, String> params = new HashMap<>();
        params.put("version", ProjectConfig.version);
        params.put("os", ProjectConfig.os);
        params.put("token", PrefHelper.getAccessToken(mActivity));
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        presenter.getCashRecord(params);
    }


    @Override
    public void initView() {
        // There are two footers: loadingView while more pages may follow, and footerView once the
        // end is reached with more than one page of rows.
        loadingView = View.inflate(getActivity(), R.layout.item_load_footer, null);
        footerView = View.inflate(getActivity(), R.layout.common_bottom_footer, null);

        if (adapter == null) {
            adapter = new CashRecordAdapter(R.layout.item_cash_record);
            adapter.setFootView(loadingView);
        }
        mRecycler.setAdapter(adapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // scrollListener's loadMore asks for the next page.
        mRecycler.addOnScrollListener(scrollListener);
        // Pull-to-refresh is enabled only while the list cannot scroll further up, that is at its
        // top; at the bottom or mid-list it is disabled.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //RecyclerView是否还可以向上滚动
                if (!recyclerView.canScrollVertically(-1)) {
                    mRefresh.setEnabled(true);
                } else if (!recyclerView.canScrollVertically(1)) {
                    mRefresh.setEnabled(false);
                } else {
                    mRefresh.setEnabled(false);
                }
            }
        });


        initSwipeRefreshLayout();
        // Only the first initView starts an automatic refresh.
        if (isFirstEnter) {
            isFirstEnter = false;
            mRefresh.autoRefresh();  //自动刷新
        }
    }

    /**
     * 下拉刷新
     */
    private void initSwipeRefreshLayout() {
        mRefresh.setOnRefreshListener(refreshlayout -> {
            // A refresh starts again from page 1 and allows load-more again.
            pageIndex = 1;
            isNoDataNext = false;
            initData();

            if (mRefresh != null) {
                // The indicator closes after refreshTime, whether or not the reply has come back.
                mRefresh.finishRefresh(refreshTime);
            }
        });

    }

    @Override
    public void getCashRecordResult(CashRecordBean response) {
        if (response.getResCode() == Constants.INTERFACE_SUCCESS) {
            if (pageIndex == 1) {
                // An empty first page shows the blank layout; a first page with rows hides it.
                if (response.getData().getData() == null || response.getData().getData().size() == 0) {
                    mLayout.setVisibility(View.VISIBLE);
                } else {
                    mLayout.setVisibility(View.GONE);
                }
                adapter.refreshDatas(response.getData().getData());

                // The footer is removed when the first page has fewer than pageSize rows, e.g. 7
                // rows with pageSize 10; a full page may have more behind it.
                if (response.getData().getData() == null || response.getData().getData().size() < pageSize) {
                    adapter.setFootView(null);
                } else {
                    adapter.updateFootView(loadingView);
                }
            }


            // For later pages an empty reply marks the end, and the end footer shows only when
            // more than pageSize rows are loaded. With pageSize 10, 10 loaded rows get no footer
            // and 25 rows get footerView.
            if (pageIndex > 1) {
                if (response.getData().getData() == null || response.getData().getData().size() == 0) {
                    isNoDataNext = true;
                    if (adapter.getDataCount() <= pageSize) {
                        adapter.setFootView(null);
                    } else {
                        adapter.updateFootView(footerView);
                    }
                } else {
                    isNoDataNext = false;
                    adapter.updateFootView(loadingView);
                    adapter.appendDatas(response.getData().getData());
                }
            }
        } else {
            // A failed reply shows the blank layout and the message only on page 1; later failures
            // change nothing here.
            if (pageIndex == 1) {
                mLayout.setVisibility(View.VISIBLE);
                AndroidUtils.Toast(mActivity, response.getMsg());
            }
        }
    }

    @Override
    public void NetError() {
        // A page that failed is asked for again on the next load-more.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    public RecycleScrollListener scrollListener = new RecycleScrollListener() {
        @Override
        public void refresh() {
        }

        @Override
        public void loadMore() {
            // A new page is asked for only when no end is known and at least pageSize rows are
            // loaded; for example, 7 rows with pageSize 10 never asks for page 2.
            if (!isNoDataNext) {
                if (adapter.getDataCount() >= pageSize) {
                    pageIndex++;
                    initData();
                }
                // In both branches the listener is told it has finished one second later.
                pullRefreshClose(); //关闭刷新

            } else {
                pullRefreshClose();
            }
        }
    };


    /**
     * Bound to the looper of the thread that built the fragment; each message calls
     * scrollListener.finished.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            scrollListener.finished();
        }
    };


    private void pullRefreshClose() {
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached and pending delayed messages are dropped before the fragment
        // goes away.
        presenter.detachView();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view fields are cleared here; presenter, adapter and rootView stay for a later
        // onCreateView.
        mUnbinder.unbind();
    }

}
