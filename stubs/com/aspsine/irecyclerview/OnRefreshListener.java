// Replacement for IRecyclerView's OnRefreshListener (com.aspsine.irecyclerview, not served).
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
