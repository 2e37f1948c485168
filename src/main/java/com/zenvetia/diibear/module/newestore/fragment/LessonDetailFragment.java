/*
 * Builds the course description list for a LessonDetail2Activity host: one text row followed by
 * one row per description image. Tapping an image row opens GoodDetailImageActivity with every
 * image and the tapped image's index. The rows are built once, in onBindFinish, from the detail
 * model the host holds at that moment.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.DetailDescriptionModel;
import com.zenvetia.diibear.model.model.LessonDetailModel;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.GoodDetailImageActivity;
import com.zenvetia.diibear.module.newestore.LessonDetail2Activity;
import com.zenvetia.diibear.module.newestore.adapter.DetailDescriptionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情 - 详情
 */
public class LessonDetailFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvDetail;
    private LessonDetailModel lessonDetailModel;
    private DetailDescriptionAdapter descriptionAdapter;
    private List<DetailDescriptionModel> descriptionModels = new ArrayList<>();

    /**
     * Holds only the most recent instance made by newInstance.
     */
    private static LessonDetailFragment fragment;

    public static LessonDetailFragment newInstance() {
        fragment = new LessonDetailFragment();
        return fragment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
    }

    private void initView() {
        // The host must be a LessonDetail2Activity, or this cast throws.
        lessonDetailModel = ((LessonDetail2Activity) act).getLessonDetailModel();
        LinearLayoutManager manager = new LinearLayoutManager(act);
        rvDetail.setLayoutManager(manager);
        descriptionAdapter = new DetailDescriptionAdapter(descriptionModels, act);
        rvDetail.setAdapter(descriptionAdapter);
        // Only type-2 rows, the images, react to taps. Row 0 is always the text row, so position
        // minus one is the image index: a tap at position 3 sends 2.
        descriptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (descriptionModels.get(position).getItemType() == 2) {
                    if (lessonDetailModel != null) {
                        if (lessonDetailModel.getDesc_images().size() > 0) {
                            Intent intent = new Intent(act, GoodDetailImageActivity.class);
                            intent.putExtra("position", position - 1);
                            intent.putStringArrayListExtra("images", lessonDetailModel.getDesc_images());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // With no model, the list stays empty, but the adapter and click listener are already
        // attached.
        if (lessonDetailModel == null) {
            return;
        }
        DetailDescriptionModel model = new DetailDescriptionModel(1);
        model.setContent(lessonDetailModel.getDesc());
        // The list is cleared before it is refilled, so running this again does not duplicate
        // rows.
        descriptionModels.clear();
        descriptionModels.add(model);
        if (lessonDetailModel.getDesc_images() != null && lessonDetailModel.getDesc_images().size() > 0) {
            for (String img : lessonDetailModel.getDesc_images()) {
                DetailDescriptionModel m = new DetailDescriptionModel(2);
                m.setImg(img);
                descriptionModels.add(m);
            }
        }
        descriptionAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }

}
