// Replacement for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore, not served): the
// callbacks TwinklingRefreshLayout makes; screens override the ones they need.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
