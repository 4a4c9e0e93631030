/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served here: a FrameLayout
 * around one content view. Pulling down more than 60dp while the content is at its top (or
 * autoRefresh) starts a refresh and calls the listener; finishRefresh(delay) ends it after the
 * delay. While pulled and refreshing the content is moved down; no header is drawn.
 * setEnabled(false) turns the pull off.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Only child 0 is used, as the content. The library's SmartRefreshLayout is a plain ViewGroup that
 * tells a header, the content and a footer apart among its children and can also load more; this
 * stub does neither.
 */
public class SmartRefreshLayout extends FrameLayout {

    /** 下拉刷新回调, 参数是本布局. */
    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout refreshlayout);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    // 手指下拉超过这个距离 (60dp) 松手即刷新
    private final int triggerDistance = DensityUtil.dp2px(60);
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float pulled;

    private final Runnable finishTask = () -> {
        refreshing = false;
        moveContent(0);
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    /** 直接开始刷新 (不管能否下拉). 正在刷新时返回 false. */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        // The library first animates the header open before it refreshes. Here the refresh starts
        // at once, and the listener runs inside this call, before autoRefresh returns.
        startRefresh();
        return true;
    }

    /** delayMs 毫秒后结束刷新状态. */
    public SmartRefreshLayout finishRefresh(int delayMs) {
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, Math.max(0, delayMs));
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private void startRefresh() {
        refreshing = true;
        moveContent(triggerDistance / 2f);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private boolean canPull() {
        return isEnabled() && !refreshing && getChildCount() > 0 && !canScrollUp(getChildAt(0));
    }

    /** 内容或其中任何一个可见的子视图还能向上滚, 就不拦截下拉. */
    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 没有子视图接手时从这里开始跟踪
                downY = ev.getY();
                dragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                if (dragging) {
                    pulled = Math.max(0, ev.getY() - downY);
                    // 内容只跟手走一半
                    moveContent(pulled / 2f);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                if (wasDragging) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerDistance && !refreshing) {
                        startRefresh();
                    } else if (!refreshing) {
                        moveContent(0);
                    }
                }
                pulled = 0;
                return wasDragging;
        }
        return false;
    }

    private void moveContent(float offset) {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(offset);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(finishTask);
        refreshing = false;
        moveContent(0);
        super.onDetachedFromWindow();
    }
}
