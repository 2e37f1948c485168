/*
 * Shows one row per homework lesson, choosing an unfinished or finished layout by item type, and
 * fills the title and finish time on every row.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.MyHomeworkData;

import java.util.List;

public class MyNewHomeWorkSonListAdapter extends BaseMultiItemQuickAdapter<MyHomeworkData.FinishBean.ContentBean, BaseViewHolder> {

    //未完成 0
    //已完成 1
    public static final int STATUS01 = 0;
    public static final int STATUS02 = 1;


    public MyNewHomeWorkSonListAdapter(List<MyHomeworkData.FinishBean.ContentBean> data) {
        super(data);
        // Each status code gets its own layout, so the two states can look different while sharing
        // the tv_name and tv_time views.
        addItemType(STATUS01, R.layout.myhomework_item);
        addItemType(STATUS02, R.layout.myhomework_item_has_commit);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyHomeworkData.FinishBean.ContentBean item) {
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time, item.getFinish_time());
        // Homework text is written only when the work status is 1; rows with any other status
        // leave tv_content as the layout defines it.
        if (item.getWork_status() == 1) {
            helper.setText(R.id.tv_content, item.getHomework());
        }
    }
}
