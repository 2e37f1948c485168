// Replacement for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity (com.chad.library, not served):
// an item that tells BaseMultiItemQuickAdapter which registered layout shows it.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
