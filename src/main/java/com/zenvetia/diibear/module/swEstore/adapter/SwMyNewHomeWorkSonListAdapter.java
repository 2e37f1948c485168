/*
 * Lists the lessons of one course with title, finish time and, for status 1, the homework text.
 * The layout is chosen by item type, and the final row gets a different background.
 */
package com.zenvetia.diibear.module.swEstore.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.MyHomeworkData;

import java.util.ArrayList;
import java.util.List;

public class SwMyNewHomeWorkSonListAdapter extends BaseMultiItemQuickAdapter<MyHomeworkData.FinishBean.ContentBean, BaseViewHolder> {

    public static final int STATUS01 = 0;
    public static final int STATUS02 = 1;

    /**
     * A copy of the list taken at construction; later changes to the adapter's data do not change
     * its size, which drives the last-row check.
     */
    private List<MyHomeworkData.FinishBean.ContentBean> data = new ArrayList<>();
    public SwMyNewHomeWorkSonListAdapter(List<MyHomeworkData.FinishBean.ContentBean> data) {

        super(data);
        this.data.addAll(data);
        addItemType(STATUS01, R.layout.myhomework_item_sw);
        addItemType(STATUS02, R.layout.myhomework_item_has_commit_sw);





    }

    @Override
    protected void convert(BaseViewHolder helper, MyHomeworkData.FinishBean.ContentBean item) {


        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_time,item.getFinish_time());
        // Only status 1 fills tv_content; other statuses leave the layout's text as it is.
        if (item.getWork_status()==1) {
            helper.setText(R.id.tv_content,item.getHomework());
        }
        // For example, with 3 lessons, position 2 gets bg_shape_white8_top and positions 0 and 1
        // get bg_shape_white.
        if (helper.getLayoutPosition() == data.size() - 1) {
            helper.setBackgroundRes(R.id.ll_layout,R.drawable.bg_shape_white8_top);
        } else {
            helper.setBackgroundRes(R.id.ll_layout,R.drawable.bg_shape_white);
        }
    }
}
