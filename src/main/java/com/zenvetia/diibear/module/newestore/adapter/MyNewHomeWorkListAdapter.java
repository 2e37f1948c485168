/*
 * Renders a two-level homework list. Head rows show a course name, and each detail row hosts its
 * own nested RecyclerView of lessons. The constructor maps each view-type code to a layout.
 * convert then picks a branch by the holder's view type and casts the item to the bean that type
 * implies. Each detail bind builds a fresh MyNewHomeWorkSonListAdapter and wires its clicks: a
 * lesson with work status 0 opens HomeWorkActivity, and any other status opens
 * HomeWorkLookActivity, both with the same title, content id and course id extras.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.MyHomeWorkHeadBean;
import com.zenvetia.diibear.model.model.MyHomeworkData;
import com.zenvetia.diibear.model.model.MyHomeworkDetailBean;
import com.zenvetia.diibear.module.newestore.HomeWorkActivity;
import com.zenvetia.diibear.module.newestore.HomeWorkLookActivity;

import java.util.ArrayList;
import java.util.List;

public class MyNewHomeWorkListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type codes passed to addItemType. An item must report one of these for convert to cast
     * it to the matching bean; any other code falls to the empty default branch.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;


    public MyNewHomeWorkListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.activity_homework_list_head);
        addItemType(TYPE_LEVEL_1, R.layout.activity_homework_list_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // A non-recyclable holder is never reused for another row, so each nested list and its
        // click listener stay with the row they were built for.
        helper.setIsRecyclable(false);
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                MyHomeWorkHeadBean lv0 = (MyHomeWorkHeadBean) item;
                helper.setText(R.id.tv_fullname, lv0.getCourse_name());
                break;
            case TYPE_LEVEL_1:
                MyHomeworkDetailBean lv1 = (MyHomeworkDetailBean) item;
                // The lesson list is taken from the detail bean and handed unchanged to the child
                // adapter as its data.
                ArrayList<MyHomeworkData.FinishBean.ContentBean> lesssons = (ArrayList<MyHomeworkData.FinishBean.ContentBean>) lv1.getLesssons();

                RecyclerView recyclerView = helper.getView(R.id.item_aboutDetails_list);
                // A new child adapter is created on every bind; nothing is cached between binds of
                // the same row.
                MyNewHomeWorkSonListAdapter myNewHomeWorkSonListAdapter = new MyNewHomeWorkSonListAdapter(lesssons);

                myNewHomeWorkSonListAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        MyHomeworkData.FinishBean.ContentBean contentBean = (MyHomeworkData.FinishBean.ContentBean) adapter.getItem(position);
                        // Only status 0 goes to HomeWorkActivity; any other value, not just 1,
                        // goes to HomeWorkLookActivity.
                        if (contentBean.getWork_status() == 0) {
                            // The context comes from the nested RecyclerView rather than the
                            // adapter's mContext, and both screens receive identical extras under
                            // the keys name, id and totalId.
                            Intent intent = new Intent(recyclerView.getContext(), HomeWorkActivity.class);
                            intent.putExtra("name", contentBean.getTitle());
                            intent.putExtra("id", contentBean.getContent_id());
                            intent.putExtra("totalId", contentBean.getCourse_id());
                            recyclerView.getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(recyclerView.getContext(), HomeWorkLookActivity.class);
                            intent.putExtra("name", contentBean.getTitle());
                            intent.putExtra("id", contentBean.getContent_id());
                            intent.putExtra("totalId", contentBean.getCourse_id());
                            recyclerView.getContext().startActivity(intent);
                        }
                    }
                });

                // A new vertical LinearLayoutManager is attached on each bind together with the
                // new adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(myNewHomeWorkSonListAdapter);
                break;
            default:
                break;
        }
    }
}
