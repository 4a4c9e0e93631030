/*
 * Hosts the app's three main pages (home, all, personal center) in a view pager driven by a bottom
 * navigation bar, and acts on EventBus TypeEvents to switch pages or report a push-notification
 * click. onCreate sets things up in order: status bar styling, EventBus registration, patch query,
 * push-launch check, a launch page-view statistic, view lookup, navigation and page listeners,
 * adapter, and finally push registration under the stored mobile number. Bar taps move the pager,
 * and the pager's page listener keeps the bar's checked item in sync. Back must be pressed twice
 * within two seconds to exit.
 */
package com.solnodor.firstbank.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.socks.library.KLog;
import com.taobao.sophix.SophixManager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.solnodor.firstbank.R;
import com.solnodor.firstbank.YcjfApplication;
import com.solnodor.firstbank.base.BaseFragmentActivity;
import com.solnodor.firstbank.base.BaseViewPagerAdapter;
import com.solnodor.firstbank.event.TypeEvent;
import com.solnodor.firstbank.net.api.UrlApiWrapper;
import com.solnodor.firstbank.statistics.StatisticsManager;
import com.solnodor.firstbank.ui.bottom1.HomeFrag;
import com.solnodor.firstbank.ui.bottom2.NewFrag;
import com.solnodor.firstbank.ui.bottom4.MineFrag;
import com.solnodor.firstbank.ui.start.LoginAct;
import com.solnodor.firstbank.utils.AntiShake.AntiShake;
import com.solnodor.firstbank.utils.AppManager;
import com.solnodor.firstbank.utils.PrefHelper;
import com.solnodor.firstbank.utils.Utility;
import com.solnodor.firstbank.utils.statusbar.LightStatusBarUtils;
import com.solnodor.firstbank.view.BottomNavigationViewEx;
import com.solnodor.firstbank.view.BottomNavigationViewHelper;
import com.solnodor.firstbank.view.viewpager.SuperViewPager;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAct extends BaseFragmentActivity {

    private SuperViewPager viewPager;
    private BottomNavigationViewEx bottomNavigationView;
    private MenuItem menuItem;
    private RelativeLayout rootView;

    private boolean isChangeStatus = true;
    /**
     * Last tab chosen from the bar: 1 for home, 2 for all, 3 for personal center, and 0 before any
     * choice. It is used to send the "all" page view only when arriving from another tab.
     */
    private int lastTab = 0;

    /**
     * Runs on the main thread because it moves the pager. Type 2 comes from MessageReceiver when a
     * push notification is clicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTypeStatus(TypeEvent typeEvent) {
        isChangeStatus = false;
        switch (typeEvent.type) {
            case TypeEvent.TYPE_HOME:
                viewPager.setCurrentItem(0, false);
                break;
            case TypeEvent.TYPE_MINE:
                viewPager.setCurrentItem(2, false);
                // Opening the personal page registers for push again, using whatever mobile number
                // is stored now.
                initXGService();
                break;
            case TypeEvent.TYPE_NEW:
                viewPager.setCurrentItem(1, false);
                break;
            case 2:
                // tid and msgid are the values MessageReceiver saved when the notification was
                // shown; time is the local timestamp from formatLocalTime.
                Map<String, String> params = new HashMap<>();
                params.put("tid", PrefHelper.getTid(this));
                params.put("msgid", PrefHelper.getMsgId(this));
                params.put("token", PrefHelper.getAccessToken(this));
                params.put("time", formatLocalTime());
                if (!TextUtils.isEmpty(formatLocalTime())) {
                    getAppPushClick(params);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see the intent that reopened this
        // activity, not the first launch intent.
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearStatusColor();
        LightStatusBarUtils.setLightStatusBar(this, true);
        setContentView(R.layout.activity_main);
        // Paired with unregister in onDestroy; between the two, onTypeStatus receives TypeEvents.
        EventBus.getDefault().register(this);
        //应用启动时的代码。
        SophixManager.getInstance().queryAndLoadNewPatch();
        // 由推送通知启动时的处理
        XGPushClickedResult message = XGPushManager.onActivityStarted(this);
        // 由通知冷启动时本页就是任务根, 照常初始化; 否则关闭这个重复的页面
        if (message != null && !isTaskRoot()) {
            // finish only schedules the close, so the rest of onCreate still runs for this
            // instance.
            finish();
        }
        //app启动页面
        StatisticsManager.getInstance().postAppViewClick(this, "1");
        PrefHelper.setStartStatus(this, false);
        rootView = findViewById(R.id.container);
        viewPager = findViewById(R.id.viewpager);
        bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.setTextVisibility(true);
        bottomNavigationView.setItemIconTintList(null);
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        //底部按钮的切换事件
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // A tap that AntiShake.check reports as a repeat is ignored.
            if (AntiShake.check(item.getItemId())) { //判断是否重复点击
                return false;
            }
            switch (item.getItemId()) {
                case R.id.item_bot1:
                    lastTab = 1;
                    viewPager.setCurrentItem(0, false);
                    break;
                case R.id.item_bot2:
                    viewPager.setCurrentItem(1, false);
                    // Page-view id "3" is sent only when arriving from another tab; lastTab records
                    // the last tab chosen.
                    if(lastTab!=2) {
                        StatisticsManager.getInstance().postAppViewClick(this, "3");
                    }
                    lastTab = 2;
                    break;
                case R.id.item_bot4:
                    // A logged-out user gets the login screen, and neither the pager nor lastTab
                    // changes.
                    if (!PrefHelper.getLoginState(this)) {
                        startActivity(new Intent(this, LoginAct.class));
                    } else {
                        viewPager.setCurrentItem(2, false);
                        lastTab = 3;
                    }
                    break;
            }
            // Returning false stops the bar from checking the tapped item itself. onPageSelected
            // checks it once the pager moves, so a tap that opens login leaves the old tab
            // checked.
            return false;
        });
        //页面切换时同步底部按钮的选中状态
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first time, no item is remembered, so item 0 is unchecked instead. Page
                // positions 0 to 2 map to the menu items with the same index.
                if (menuItem != null) {
                    menuItem.setChecked(false);
                } else {
                    bottomNavigationView.getMenu().getItem(0).setChecked(false);
                }
                menuItem = bottomNavigationView.getMenu().getItem(position);
                menuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setupViewPager(viewPager);
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so all
        // fragments stay alive while switching.
        viewPager.setOffscreenPageLimit(3);
        initXGService();
    }

    /**
     * 设置viewpager适配器
     */
    private void setupViewPager(ViewPager viewPager) {
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getFragmentManager());
        adapter.ClearFragmentList();
        // The order sets the page index (0 home, 1 all, 2 personal center), which must match the
        // setCurrentItem calls in onTypeStatus and the bar listener.
        adapter.addFragment(HomeFrag.newInstance("首页"));
        adapter.addFragment(NewFrag.newInstance("全部"));
        adapter.addFragment(MineFrag.newInstance("个人中心"));
        viewPager.setAdapter(adapter);
    }


    private void clearStatusColor() {
        // From Android N the decor view paints a semi-transparent status bar color held in a
        // private field, which is set to transparent through reflection. Any failure, such as the
        // field not existing on a build, is swallowed and leaves the default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT); //改为透明
            } catch (Exception e) {

            }
        }
    }

    /**
     * 信鸽初始化
     */
    private void initXGService() {
        // Registration is skipped until a mobile number is stored. The number is passed as the
        // push account, and both callbacks ignore the result.
        if (!Utility.isEmpty(PrefHelper.getMobile(this))) {
            XGPushManager.registerPush(YcjfApplication.mContext, PrefHelper.getMobile(this), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {

                }

                @Override
                public void onFail(Object data, int errCode, String msg) {

                }
            });
        }
    }

    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            // Example: a first press at time t stores t and shows the hint. A second press before
            // t plus 2000 ms kills analytics, finishes all activities and falls through to default
            // back handling. A later press just shows the hint again.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                MobclickAgent.onKillProcess(this);
                AppManager.getAppManager().finishAllActivity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 推送点击反馈接口
     */
    private UrlApiWrapper wrapper = new UrlApiWrapper();

    public void getAppPushClick(Map<String, String> map) {
        KLog.e("getPushClick");
        // The server's answer is only logged; a failure is not retried.
        if (wrapper != null) {
            wrapper.appPushClick(map).subscribe(
                    t -> {
                        Log.d("=======", "反馈成功");
                    }, throwable -> {
                        Log.d("=======", "反馈失败");
                    }

            );
        }
    }

    /**
     * 当前系统时间格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatLocalTime() {
        //系统时间
        Calendar cal = Calendar.getInstance();
        String year = cal.get(Calendar.YEAR) + "";
        String month = "";
        String day = "";
        String hour = "";
        String minute = "";
        String second = "";
        // Each field below 10 gets a leading zero. Calendar.MONTH is zero-based, so 1 is added
        // first: a month index of 2 with hour 9 and second 3 gives "03", "09" and "03".
        if (cal.get(Calendar.MONTH) + 1 > 9) {
            month = cal.get(Calendar.MONTH) + 1 + "";

        } else {
            month = "0" + (cal.get(Calendar.MONTH) + 1);

        }
        if (cal.get(Calendar.DAY_OF_MONTH) > 9) {

            day = cal.get(Calendar.DAY_OF_MONTH) + "";
        } else {
            day = "0" + cal.get(Calendar.DAY_OF_MONTH);
        }
        if (cal.get(Calendar.HOUR_OF_DAY) > 9) {
            hour = cal.get(Calendar.HOUR_OF_DAY) + "";
        } else {
            hour = "0" + cal.get(Calendar.HOUR_OF_DAY);
        }
        if (cal.get(Calendar.MINUTE) > 9) {
            minute = cal.get(Calendar.MINUTE) + "";
        } else {
            minute = "0" + cal.get(Calendar.MINUTE);
        }
        if (cal.get(Calendar.SECOND) > 9) {
            second = cal.get(Calendar.SECOND) + "";
        } else {
            second = "0" + cal.get(Calendar.SECOND);
        }
        return year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
    }

}
