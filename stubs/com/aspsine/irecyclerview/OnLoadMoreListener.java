// Replacement for IRecyclerView's OnLoadMoreListener (com.aspsine.irecyclerview, not served).
package com.aspsine.irecyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
