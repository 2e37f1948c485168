// Replacement for IRecyclerView (com.aspsine.irecyclerview), which no registry serves: a
// RecyclerView that shows the adapter given to setIAdapter below two header rows (the refresh
// spinner and an empty header container) and above the load-more footer inflated from
// R.layout.irecyclerview_load_more_footer (the app's LoadMoreFooterView, whose state the screen
// sets). Pulling down at the top and releasing calls OnRefreshListener.onRefresh(); coming to rest
// on the last row calls OnLoadMoreListener.onLoadMore(); setRefreshing(false) hides the spinner.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;

public class IRecyclerView extends RecyclerView {
    private static final int HEADERS = 2;
    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;

    private final FrameLayout refreshHeader;
    private final ProgressBar spinner;
    private final LinearLayout headerContainer;
    private final View loadMoreFooter;
    private final float pullDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private float downY;
    private boolean downAtTop;

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Refresh fires only on release after a pull beyond this fixed 60 dp, and no header
        // follows the finger, unlike IRecyclerView, whose refresh header stretches as it is
        // pulled.
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
        refreshHeader = new FrameLayout(context);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        refreshHeader.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        FrameLayout footerHolder = new FrameLayout(context);
        // The footer always comes from this layout and the XML attributes are ignored, unlike
        // IRecyclerView, which takes loadMoreFooterLayout, refreshHeaderLayout, refreshEnabled and
        // loadMoreEnabled from them; here refresh and load-more work whenever a listener is set.
        loadMoreFooter = LayoutInflater.from(context).inflate(R.layout.irecyclerview_load_more_footer, footerHolder, false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public View getLoadMoreFooterView() {
        return loadMoreFooter;
    }

    public void setIAdapter(Adapter adapter) {
        setAdapter(new WrapAdapter(adapter));
    }

    /** true shows the spinner and asks the listener to refresh; false hides it. */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing) return;
        refreshing = refresh;
        spinner.setVisibility(refresh ? VISIBLE : GONE);
        if (refresh && refreshListener != null) refreshListener.onRefresh();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downAtTop = !canScrollVertically(-1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (downAtTop && !canScrollVertically(-1) && ev.getY() - downY > pullDistance) setRefreshing(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || refreshing || loadMoreListener == null) return;
        LayoutManager manager = getLayoutManager();
        Adapter adapter = getAdapter();
        // Only LinearLayoutManager and its subclass GridLayoutManager can trigger load-more here;
        // IRecyclerView also handles StaggeredGridLayoutManager.
        if (!(manager instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() <= HEADERS + 1) return;
        if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            loadMoreListener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + HEADERS, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + HEADERS, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + HEADERS, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + HEADERS + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            if (position == 1) return TYPE_HEADER;
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            return inner.getItemViewType(position - HEADERS);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = viewType == TYPE_REFRESH ? refreshHeader : viewType == TYPE_HEADER ? headerContainer
                    : viewType == TYPE_FOOTER ? loadMoreFooter : null;
            if (row == null) return inner.onCreateViewHolder(parent, viewType);
            ViewParent old = row.getParent();
            if (old instanceof ViewGroup) ((ViewGroup) old).removeView(row);
            row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(row) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (getItemViewType(position) > TYPE_FOOTER) inner.onBindViewHolder(holder, position - HEADERS);
        }
    }
}
