/*
 * Shows homework grouped by course as a two-level list: type 0 rows carry a course name, and type
 * 1 rows hold a nested RecyclerView of that course's lessons. Tapping a lesson opens
 * HomeWorkActivity when its work status is 0 and HomeWorkLookActivity otherwise, passing the
 * title, content id and course id. The casts below require type 0 items to be MyHomeWorkHeadBean
 * and type 1 items to be MyHomeworkDetailBean.
 */
package com.zenvetia.diibear.module.swEstore.adapter;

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

public class SwMyNewHomeWorkListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View types registered in the constructor; each item reports one of these through
     * MultiItemEntity.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;





    public SwMyNewHomeWorkListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.activity_homework_list_head_sw);
        addItemType(TYPE_LEVEL_1, R.layout.activity_homework_list_detail_sw);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Kept out of recycling, so a holder's nested list is not carried over to another course's
        // row.
        helper.setIsRecyclable(false);
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:

                helper.setText(R.id.tv_fullname,((MyHomeWorkHeadBean) item).getCourse_name());

                break;
            case TYPE_LEVEL_1:

                // getLesssons must return an ArrayList, or this cast throws ClassCastException.
                ArrayList<MyHomeworkData.FinishBean.ContentBean> lesssons =(ArrayList<MyHomeworkData.FinishBean.ContentBean>) ((MyHomeworkDetailBean) item).getLesssons();
                // 创建子布局
                final RecyclerView recyclerView = helper.getView(R.id.item_aboutDetails_list);
                // A new child adapter is built on each bind, so its click listener captures this
                // row's RecyclerView.
                SwMyNewHomeWorkSonListAdapter secondAdapter = new SwMyNewHomeWorkSonListAdapter(lesssons);

                secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes the child adapter's data, not the outer list.
                        MyHomeworkData.FinishBean.ContentBean contentBean = (MyHomeworkData.FinishBean.ContentBean) adapter.getItem(position);

                        // Status 0 opens HomeWorkActivity and any other value opens
                        // HomeWorkLookActivity, both with the same three extras.
                        if (contentBean.getWork_status()==0){
                            Intent intent = new Intent(recyclerView.getContext(), HomeWorkActivity.class);
                            intent.putExtra("name",contentBean.getTitle());
                            intent.putExtra("id",contentBean.getContent_id());
                            intent.putExtra("totalId",contentBean.getCourse_id());
                            recyclerView.getContext().startActivity(intent);
                        }else {
                            Intent intent = new Intent(recyclerView.getContext(), HomeWorkLookActivity.class);
                            intent.putExtra("name",contentBean.getTitle());
                            intent.putExtra("id",contentBean.getContent_id());
                            intent.putExtra("totalId",contentBean.getCourse_id());
                            recyclerView.getContext().startActivity(intent);
                        }


                    }
                });



                // 配置布局管理
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // 关联adapter
                recyclerView.setAdapter(secondAdapter);

                break;
        }
    }
}
