package com.zenvetia.diibear.view.customJzvd;

/**
 * Page callbacks for a paged, full-screen video list.
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放监听
     *
     * @param isNext   上滑或者下滑
     * @param position 当前位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中监听
     *
     * @param position 当前位置
     * @param isBottom 是否到底部，用于可以在最后一页加载更多的数据
     */
    void onPageSelected(int position, boolean isBottom);

}
