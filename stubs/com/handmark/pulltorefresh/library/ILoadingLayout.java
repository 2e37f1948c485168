// Replacement for Android-PullToRefresh's ILoadingLayout (com.handmark.pulltorefresh, not served):
// the text of the pull-to-refresh loading rows.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
}
