/*
 * Drives the home screen: a banner slider, a scrolling notice, four entry buttons and a product
 * list, under a toolbar that turns opaque as the page scrolls. onCreateView binds the views and
 * attaches a HomePresenter. initView sets up scrolling and the list, then issues the notice,
 * banner and home requests, whose results come back through the HomeView callbacks. A successful
 * banner result also asks for alert info until the alert dialog has been shown once.
 * Pull-to-refresh reissues the three requests; the bindings are released in onDestroyView and the
 * presenter is detached in onDestroy.
 */
package com.solnodor.firstbank.ui.bottom1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.solnodor.firstbank.R;
import com.solnodor.firstbank.YcjfApplication;
import com.solnodor.firstbank.base.BaseFragment;
import com.solnodor.firstbank.constants.Constants;
import com.solnodor.firstbank.constants.ProjectConfig;
import com.solnodor.firstbank.data.HomeDataUtils;
import com.solnodor.firstbank.event.TypeEvent;
import com.solnodor.firstbank.hfrecyleviewlib.HFMultiTypeRecyAdapter;
import com.solnodor.firstbank.net.bean.BannerBean;
import com.solnodor.firstbank.net.bean.IndexAlertInfoBean;
import com.solnodor.firstbank.net.bean.LoansMoreBean;
import com.solnodor.firstbank.net.bean.NoticeBean;
import com.solnodor.firstbank.net.presenter.HomePresenter;
import com.solnodor.firstbank.net.presenter.HomePresenterImpl;
import com.solnodor.firstbank.net.presenter.HomeView;
import com.solnodor.firstbank.statistics.StatisticsManager;
import com.solnodor.firstbank.utils.AndroidUtils;
import com.solnodor.firstbank.utils.AntiShake.AntiShake;
import com.solnodor.firstbank.utils.PicUtils;
import com.solnodor.firstbank.utils.SystemBarHelper;
import com.solnodor.firstbank.utils.ValidationUtils;
import com.solnodor.firstbank.utils.update.NetworkCheckUtils;
import com.solnodor.firstbank.view.MarqueeView;
import com.solnodor.firstbank.widget.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeFrag extends BaseFragment implements HomeView {
    public static final int TYPE_TITLE = 100;
    public static final int TYPE_COMMON = 101;
    public static final int TYPE_CUT = 102;

    @BindView(R.id.home_title)
    TextView mHomeTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.banner)
    Banner mSlider;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout mButtonBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.lage_amount)
    ImageView mLargeAmount;
    @BindView(R.id.small_amount)
    ImageView mSmallAmount;
    @BindView(R.id.ll_white)
    LinearLayout llWhite;
    @BindView(R.id.tv_notice)
    MarqueeView tvNotice;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * This is the toolbar fade position, always clamped to the range 0 to h by the scroll
     * listener.
     */
    private int mScrollY = 0;
    private HFMultiTypeRecyAdapter adapter;
    /**
     * Holds the titles for the notice marquee and is refilled on each notice result.
     */
    private List<String> listStr = new ArrayList<>();
    private List<String> listtime = new ArrayList<>();
    private HomePresenter presenter;

    /**
     * Set when the alert dialog is first shown. While it is false, every successful banner result
     * requests alert info again.
     */
    private boolean isShow = false;

    public static HomeFrag newInstance(String info) {
        return new HomeFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives across onCreateView calls, so the layout is inflated only once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_home, container, false);
        }
        // A reused rootView may still be attached to the previous container. A View can have only
        // one parent, so it is detached before being returned to be added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call because unbind in onDestroyView nulls all the bound fields.
        mUnbinder = ButterKnife.bind(this, rootView);
        presenter = new HomePresenterImpl();
        presenter.attachView(this);
        // llWhite is given exactly the status bar's height, read from the platform dimension
        // below.
        setLayoutHeight(llWhite, getActivity());
        mSlider.start();

        return rootView;
    }

    @Override
    public void initView() {
        SystemBarHelper.immersiveStatusBar(mActivity, 0);
        SystemBarHelper.setHeightAndPadding(mActivity, mToolbar);
        footerView = View.inflate(getActivity(), R.layout.item_space_bottom, null);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // The fade completes after 170 dp of scroll, converted to pixels.
            private int h = DensityUtil.dp2px(170);
            // This is white with its alpha byte cleared, so that an alpha value can be OR-ed in
            // from the scroll position.
            private int color = ContextCompat.getColor(getActivity(), R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade is updated while the previous or the current position is below h, so
                // it stops once scrolls stay at h or beyond, and a jump back below h updates it
                // at once.
                if (lastScrollY < h || scrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    mButtonBarLayout.setAlpha(1f * mScrollY / h);
                    // Multiplication and division bind before the shift, so the top byte is 255 *
                    // mScrollY / h. With h = 510 px and mScrollY = 255 that byte is 127, giving a
                    // half-transparent white; at mScrollY = h it is fully opaque.
                    mToolbar.setBackgroundColor(255 * mScrollY / h << 24 | color);
                    mToolbar.setOnTouchListener(mToolbarOnTouchListener);
                } else {
                    // At or beyond h the forwarding is removed, so the opaque toolbar takes its
                    // own touches.
                    mToolbar.setOnTouchListener(null);
                }
                lastScrollY = scrollY;
            }
        });
        // The initial state matches scroll position 0: the button bar is hidden, the toolbar is
        // fully transparent and its touches are forwarded.
        mButtonBarLayout.setAlpha(0);
        mToolbar.setBackgroundColor(0);
        mToolbar.setOnTouchListener(mToolbarOnTouchListener);
        // The adapter outlives the view, so a rebuilt view reuses the data already loaded.
        if (adapter == null) {
            adapter = new HFMultiTypeRecyAdapter();
            adapter.setFootView(footerView);
        }
        mRecycler.setAdapter(adapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off so the list scrolls as part of the NestedScrollView instead of
        // on its own.
        mRecycler.setNestedScrollingEnabled(false);

        initRefreshView();
        initBannerData();
        initHomeData();
        initNotice();
    }

    /**
     * Each init method builds a fresh map with the shared version and os keys plus its own keys,
     * then hands it to the presenter. The result arrives later in the matching callback.
     */
    private void initNotice() {
        Map<String, String> params = new HashMap<>();
        params.put("version", ProjectConfig.version);
        params.put("os", ProjectConfig.os);
        params.put("type_id", "1");
        presenter.getNotice(params);
    }

    private void initBannerData() {
        Map<String, String> params = new HashMap<>();
        params.put("version", ProjectConfig.version);
        params.put("os", ProjectConfig.os);
        params.put("pageview", "1");
        presenter.getBanner(params);
    }

    private void initHomeData() {
        Map<String, String> params = new HashMap<>();
        params.put("version", ProjectConfig.version);
        params.put("os", ProjectConfig.os);
        params.put("btype", "4");
        params.put("pageIndex", "");
        params.put("pageSize", "");
        presenter.getHome(params);
    }

    @SuppressLint("NewApi")
    private void loadSliderView(final BannerBean response) {
        // Image URIs are built in response order, so the position passed to the click listener
        // indexes the same item list.
        final List<String> imgs = new ArrayList<>();
        imgs.clear();
        for (int i = 0; i < response.getData().getData().size(); i++) {
            imgs.add(PicUtils.getUri(response.getData().getData().get(i).getImgurl()));
        }
        mSlider.setImageLoader(new GlideImageLoader());
        mSlider.setImages(imgs);
        mSlider.setBannerAnimation(Transformer.Default);
        mSlider.isAutoPlay(true);
        mSlider.setDelayTime(4000);
        mSlider.setIndicatorGravity(7);
        // A click needs a network connection. Without one a toast is shown, and nothing is
        // recorded or opened.
        mSlider.setOnBannerListener(position -> {
            if (!NetworkCheckUtils.isNetworkAvailable(mActivity)) {
                AndroidUtils.Toast(mActivity, "网络连接不可用");
            } else {
                // The click is recorded with the item's bid before its checked gourl is opened in
                // a web view.
                StatisticsManager.getInstance().postBannerClick(response.getData().getData().get(position).getBid());
                AndroidUtils.goToWebViewToUrl(mActivity, "", ValidationUtils.urlCheck(response.getData().getData().get(position).getGourl()));
            }
        });
        mSlider.start();
    }

    private void initRefreshView() {
        // Pull-to-refresh reissues all three requests. The spinner closes after refreshTime
        // whether or not the responses have arrived.
        mRefresh.setOnRefreshListener(refreshlayout -> {
            initHomeData();
            initBannerData();
            initNotice();
            // unbind sets mRefresh to null, so this check covers a refresh callback that arrives
            // after the view has been torn down.
            if (mRefresh != null) {
                mRefresh.finishRefresh(refreshTime);
            }
        });
    }

    /**
     * Forwards touches on the toolbar to the refresh layout, so a pull that starts over the
     * toolbar still drives the refresh.
     */
    View.OnTouchListener mToolbarOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return mRefresh.dispatchTouchEvent(event);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop, so the slides do not advance while the
        // fragment is stopped.
        mSlider.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mSlider.stopAutoPlay();
    }

    @Override
    public void getBannerResult(BannerBean response) {
        // Only a resCode equal to Constants.INTERFACE_SUCCESS loads the slider. Any other code
        // shows the server's message instead.
        if (response.getResCode() == Constants.INTERFACE_SUCCESS) {
            loadSliderView(response);
            if (!isShow) { //首页活动
                // The alert info request uses the same parameters as the banner request.
                Map<String, String> params = new HashMap<>();
                params.put("version", ProjectConfig.version);
                params.put("os", ProjectConfig.os);
                params.put("pageview", "1");
                presenter.getAlertInfo(params);
            }
        } else {
            AndroidUtils.Toast(mActivity, response.getMsg());
        }
    }

    @Override
    public void getHomeResult(LoansMoreBean response) {
        if (response.getResCode() == Constants.INTERFACE_SUCCESS) {
            // The HomeDataUtils instance is not kept. The static buildBorrowList is called after
            // the constructor, with no arguments.
            new HomeDataUtils(response, mActivity);
            adapter.refreshDatas(HomeDataUtils.buildBorrowList());
            // The spinner is hidden and the list shown only on success, so after a failure the
            // progress bar stays visible.
            progress.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        } else {
            AndroidUtils.Toast(mActivity, response.getMsg());
        }
    }

    @Override
    public void getNotice(NoticeBean response) {
        // The list is emptied before the result code is checked. The marquee is restarted only
        // when at least one title arrived.
        if (listStr.size() > 0) {
            listStr.clear();
        }
        if (response.getResCode() == Constants.INTERFACE_SUCCESS) {
            if (response.getData().getData().size() > 0) {
                for (int i = 0; i < response.getData().getData().size(); i++) {
                    listStr.add(response.getData().getData().get(i).getTitle());
                }
                if (listStr.size() > 0) {
                    tvNotice.startWithList(listStr);
                }
            }
        } else {
            AndroidUtils.Toast(mActivity, response.getMsg());
        }
    }

    @Override
    public void getAlertInfoResult(IndexAlertInfoBean response) {
        if (response.getResCode() == Constants.INTERFACE_SUCCESS) {
            // The dialog is shown only when r is 1, half a second after the result arrives, and
            // only while the fragment is still added to its activity.
            if (response.getR() == Constants.RESULT_SUCCESS) {
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    if (isAdded()) {
                        // The dialog is built from getActivity, which is why the added check must
                        // come before this call.
                        showHomeDialog(response);
                    }
                }, 500);
            }
        } else {
            AndroidUtils.Toast(mActivity, response.getMsg());
        }
    }

    @Override
    public void NetError() {

    }

    //首页活动
    private void showHomeDialog(IndexAlertInfoBean response) {
        // This is set before anything else, so later banner results stop requesting alert info
        // even if building the dialog fails.
        isShow = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
        View view = View.inflate(getActivity(), R.layout.dialog_home_act, null);
        // The dialog can be closed neither by the back key nor by touching outside it, so only the
        // image or the close button dismisses it.
        builder.setCancelable(false);
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Window attributes are changed after show: dim 0.8, full screen width, and four fifths of
        // the height. For example, sHeight 1920 gives 1536 px; multiplying first keeps integer
        // division from dropping the fraction.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.8f;
        layoutParams.width = YcjfApplication.sWidth;
        layoutParams.height = YcjfApplication.sHeight * 4 / 5;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);

        ImageView mImg = ButterKnife.findById(view, R.id.img);
        ImageView mClose = ButterKnife.findById(view, R.id.btn_close);
        if (response.getData() != null) {
            PicUtils.loadEQAvatar(getActivity(), response.getData().getPath(), mImg);
        }
        // Each button acts only when AntiShake.check returns false for its id. A tap on the image
        // dismisses the dialog, records the click with the bid and opens the checked url in a web
        // view with a fixed title.
        mImg.setOnClickListener(v -> {
            if (!AntiShake.check(v.getId())) {
                dialog.dismiss();
                StatisticsManager.getInstance().postDialogClick(mActivity, response.getData().getBid());
                AndroidUtils.goToWebViewToUrl(getActivity(), "活动", ValidationUtils.urlCheck(response.getData().getUrl()));
            }
        });
        mClose.setOnClickListener(v -> {
            if (!AntiShake.check(v.getId())) {
                dialog.dismiss();
            }
        });
    }

    // 点击事件
    @OnClick({R.id.small_amount, R.id.lage_amount, R.id.ll_newway, R.id.ll_high_passing_rate})
    public void onViewClicked(View view) {
        // The whole handler runs only when AntiShake.check returns false for the clicked id.
        if (!AntiShake.check(view.getId())) {
            // The intent is built first and filled in per case. The three LoansMoreAct cases need
            // a network connection and return early without one.
            Intent intent = new Intent(mActivity, LoansMoreAct.class);
            //判断网络是否正常
            switch (view.getId()) {
                case R.id.small_amount://小额贷款
                    if (!NetworkCheckUtils.isNetworkAvailable(mActivity)) {
                        AndroidUtils.Toast(mActivity, "网络连接不可用");
                        return;
                    } else {
                        // Each of these cases sends title, type and b_type extras with its own
                        // values; here they are type 1 and b_type 3.
                        intent.putExtra("title", "小额贷款");
                        intent.putExtra("type","1");
                        intent.putExtra("b_type","3");
                    }
                    break;
                case R.id.lage_amount://大额贷款
                    if (!NetworkCheckUtils.isNetworkAvailable(mActivity)) {
                        AndroidUtils.Toast(mActivity, "网络连接不可用");
                        return;
                    } else {
                        intent.putExtra("title", "大额贷款");
                        intent.putExtra("type","2");
                        intent.putExtra("b_type","4");
                    }
                    break;
                // ll_newway does not open LoansMoreAct. It posts a TypeEvent on the default
                // EventBus and returns before startActivity.
                case R.id.ll_newway:
                    EventBus.getDefault().post(new TypeEvent(TypeEvent.TYPE_NEW));
                    return;
                case R.id.ll_high_passing_rate://高通过率
                    if (!NetworkCheckUtils.isNetworkAvailable(mActivity)) {
                        AndroidUtils.Toast(mActivity, "网络连接不可用");
                        return;
                    } else {
                        intent.putExtra("title", "高通过率");
                        intent.putExtra("type","3");
                        intent.putExtra("b_type","2");
                    }
                    break;
            }
            // Of the four wired ids, only the three LoansMoreAct cases reach this line, and only
            // with a network connection.
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound views and click listeners. The fields are bound again in the next
        // onCreateView.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter when the fragment itself is destroyed, which comes after the view
        // teardown.
        presenter.detachView();
        super.onDestroy();
    }

    public int getStatusBarHeight(Activity activity) {
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return activity.getResources().getDimensionPixelSize(resourceId);
    }

    public void setLayoutHeight(LinearLayout rl, Activity activity) {
        // The cast requires rl to sit inside a LinearLayout, because its layout params come from
        // its parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl.getLayoutParams();
        params.height = getStatusBarHeight(activity);
        rl.setLayoutParams(params);
    }

}
