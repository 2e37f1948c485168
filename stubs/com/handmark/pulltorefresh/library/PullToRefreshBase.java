// Replacement for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh), which no
// registry serves: holds a scrolling view; pulling down at its start (or up at its end, where the
// Mode allows) and releasing shows that end's loading row and calls OnRefreshListener2, until
// onRefreshComplete() or setRefreshing(false).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START(true, false),
        BOTH(true, true);

        final boolean start;
        final boolean end;

        Mode(boolean start, boolean end) {
            this.start = start;
            this.end = end;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T mRefreshableView;
    protected final LoadingRow headerRow;
    protected final LoadingRow footerRow;
    private final float pullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
        headerRow = new LoadingRow(context);
        footerRow = new LoadingRow(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        // Only the header row takes the label here; in Android-PullToRefresh this proxy reaches
        // the loading layouts at both ends.
        return headerRow;
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerRow.show(false);
        footerRow.show(false);
    }

    /** true starts a refresh from the start, as a pull down would; false ends the running one. */
    public void setRefreshing(boolean refresh) {
        // Android-PullToRefresh reads this flag as whether to scroll to the row and starts a
        // refresh either way; here false ends the running one.
        if (refresh) startRefresh(true);
        else onRefreshComplete();
    }

    private void startRefresh(boolean fromStart) {
        if (refreshing) return;
        refreshing = true;
        (fromStart ? headerRow : footerRow).show(true);
        if (listener == null) return;
        if (fromStart) listener.onPullDownToRefresh(this);
        else listener.onPullUpToRefresh(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // The pull is measured only at release, while Android-PullToRefresh moves the loading
            // row in with the finger as it is pulled.
            float dy = ev.getY() - downY;
            if (dy > pullDistance && mode.start && !mRefreshableView.canScrollVertically(-1)) startRefresh(true);
            else if (-dy > pullDistance && mode.end && !mRefreshableView.canScrollVertically(1)) startRefresh(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A spinner and a label, of no height while hidden. */
    protected static class LoadingRow extends LinearLayout implements ILoadingLayout {
        private final LinearLayout content;
        private final TextView label;

        LoadingRow(Context context) {
            super(context);
            content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER);
            content.addView(new ProgressBar(context));
            label = new TextView(context);
            content.addView(label);
            content.setVisibility(GONE);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void show(boolean show) {
            content.setVisibility(show ? VISIBLE : GONE);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence text) {
            label.setText(text);
        }
    }
}
