// Replacement for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves:
// wraps one scrolling child; a pull down at its top starts a refresh and a pull up at its bottom
// starts a load-more, each handed to the RefreshListenerAdapter, and each shows its header or
// footer view until the screen calls finishRefreshing() / finishLoadmore().
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class TwinklingRefreshLayout extends FrameLayout {

    private static String defaultHeader;
    private static String defaultFooter;

    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private View content;
    private View headerView;
    private View footerView;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int pullDirection;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    /** Class name of the View (with a Context constructor) shown while refreshing. */
    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    /** Class name of the View (with a Context constructor) shown while loading more. */
    public static void setDefaultFooter(String className) {
        defaultFooter = className;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureViews();
    }

    private void ensureViews() {
        if (headerView != null) return;
        content = getChildCount() > 0 ? getChildAt(0) : null;
        headerView = makeView(defaultHeader);
        footerView = makeView(defaultFooter);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Any View class with a Context constructor is accepted here. A missing name, or one that
     * cannot be loaded or built, gives a plain ProgressBar. The library's own headers and footers
     * are IHeaderView and IBottomView implementations.
     */
    private View makeView(String className) {
        View view = null;
        if (className != null) {
            try {
                view = (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException | ClassCastException ignored) {
                view = null;
            }
        }
        if (view == null) view = new ProgressBar(getContext());
        view.setVisibility(GONE);
        return view;
    }

    /** Shows the header and hands a refresh to the listener (on the next main-loop turn). */
    public void startRefresh() {
        ensureViews();
        if (!enableRefresh || refreshing) return;
        refreshing = true;
        headerView.setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRefresh(TwinklingRefreshLayout.this);
            }
        });
    }

    /** Shows the footer and hands a load-more to the listener (on the next main-loop turn). */
    private void startLoadMore() {
        ensureViews();
        if (!enableLoadmore || loadingMore) return;
        loadingMore = true;
        footerView.setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLoadMore(TwinklingRefreshLayout.this);
            }
        });
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) headerView.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (footerView != null) footerView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !refreshing && !content.canScrollVertically(-1)) {
                    pullDirection = 1;
                } else if (dy < -touchSlop && enableLoadmore && !loadingMore && !content.canScrollVertically(1)) {
                    pullDirection = -1;
                }
                return pullDirection != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // While pulling, the header and footer stay hidden and only the content moves, by
                // half the finger travel and at most 120 dp. In the library, the pull draws the
                // header or footer open.
                float dy = (ev.getY() - downY) / 2;
                if (pullDirection == 0) pullDirection = dy > 0 ? 1 : -1;
                float limit = triggerDistance * 2;
                content.setTranslationY(pullDirection > 0 ? Math.max(0, Math.min(dy, limit)) : Math.min(0, Math.max(dy, -limit)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulled = Math.abs(content.getTranslationY()) >= triggerDistance;
                content.setTranslationY(0);
                if (pulled && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pullDirection > 0) startRefresh();
                    else startLoadMore();
                }
                pullDirection = 0;
                return true;
            default:
                return true;
        }
    }
}
