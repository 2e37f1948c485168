/*
 * Composite view: a SwipeRefreshLayout around a RecyclerView fills the height above a centred
 * ProgressBar that serves as the load-more footer. The refreshing and loadingMore flags keep the
 * two operations apart: while either is set, a pull is cancelled and reaching the bottom is
 * ignored. The caller's listener does the work and must call setPullLoadMoreCompleted, which
 * clears both flags and hides both spinners. The caller keeps hasMore current through setHasMore.
 * The inner RecyclerView has no layout manager until setLinearLayout is called.
 */
package com.zenvetia.diibear.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * List with pull-to-refresh and load-more: pulling down calls onRefresh, and scrolling to the
 * last row calls onLoadMore while there is more to load. Either stays in progress, and no second
 * call is made, until setPullLoadMoreCompleted.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final ProgressBar footerView;
    private PullLoadMoreListener listener;
    /**
     * Starts true, so the first scroll to the bottom asks for more before any page count is known.
     */
    private boolean hasMore = true;
    private boolean refreshing;
    private boolean loadingMore;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the list all the space the footer does not use.
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footerView = new ProgressBar(context);
        footerView.setVisibility(GONE);
        LayoutParams footerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        footerParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(footerView, footerParams);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // SwipeRefreshLayout has already shown its spinner at this point. Setting it back
                // to the current refreshing value hides it during a load-more and keeps it during
                // a refresh.
                if (refreshing || loadingMore) {
                    swipeRefreshLayout.setRefreshing(refreshing);
                    return;
                }
                // Set before the listener is called, so a second pull during onRefresh is ignored.
                refreshing = true;
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 means a downward scroll, and canScrollVertically(1) returning false means
                // the bottom has been reached. Scrolling up at the end never asks for more.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        // Also filters the repeated onScrolled calls at the bottom: after the first call,
        // loadingMore stays true until setPullLoadMoreCompleted.
        if (!hasMore || refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        footerView.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setColorSchemeResources(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    /**
     * With false, reaching the end no longer asks for more.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Shows or hides the refresh spinner; it does not call onRefresh.
     */
    public void setRefreshing(boolean refreshing) {
        // Setting true also blocks load-more until setPullLoadMoreCompleted or
        // setRefreshing(false) is called.
        this.refreshing = refreshing;
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Ends the refresh or load-more in progress.
     */
    public void setPullLoadMoreCompleted() {
        // Clears both flags at once, so one call ends whichever operation was running.
        refreshing = false;
        loadingMore = false;
        swipeRefreshLayout.setRefreshing(false);
        footerView.setVisibility(GONE);
    }
}
