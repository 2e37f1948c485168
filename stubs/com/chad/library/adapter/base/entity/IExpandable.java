// Replacement for BaseRecyclerViewAdapterHelper 2.x IExpandable (com.chad.library, not served):
// an item whose sub items BaseQuickAdapter.expand/expandAll insert after it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
