/*
 * Subclass layouts must contain R.id.swipe_refresh_layout, because the binding requires that view
 * and onBindFinish attaches the listener to it.
 */
package com.zenvetia.diibear.module.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;

/**
 * A screen whose content sits in a pull-to-refresh layout. A pull calls requestDataRefresh;
 * setRequestDataRefresh shows or hides the spinner.
 */
public abstract class SwipeRefreshActivity extends BaseActivity {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // mSwipeRefreshLayout must be bound before this runs; if it were null, this line would
        // throw.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestDataRefresh();
            }
        });
    }

    /** Called when the user pulls to refresh. */
    public void requestDataRefresh() {
    }

    public void setRequestDataRefresh(boolean refresh) {
        // After a pull, the spinner keeps turning until this is called with false, so a subclass
        // must call it when loading ends, whether it succeeded or failed.
        mSwipeRefreshLayout.setRefreshing(refresh);
    }
}
