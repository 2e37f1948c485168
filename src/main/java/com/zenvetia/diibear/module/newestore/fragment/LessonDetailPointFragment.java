/*
 * Shows the description of a points course for a LessonDetail2PointActivity host, as a text row
 * followed by one row per image. onBindFinish builds the rows once from the host's detail model.
 * Tapping an image opens GoodDetailImageActivity with all the images and the index of the tapped
 * one.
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
import com.zenvetia.diibear.module.newestore.LessonDetail2PointActivity;
import com.zenvetia.diibear.module.newestore.adapter.DetailDescriptionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 积点课详情 - 详情
 */
public class LessonDetailPointFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvDetail;
    private LessonDetailModel lessonDetailModel;
    private DetailDescriptionAdapter descriptionAdapter;
    private List<DetailDescriptionModel> descriptionModels = new ArrayList<>();

    /**
     * Holds only the most recent instance made by newInstance.
     */
    private static LessonDetailPointFragment fragment;

    public static LessonDetailPointFragment newInstance() {
        fragment = new LessonDetailPointFragment();
        return fragment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
    }

    private void initView() {
        // The host must be a LessonDetail2PointActivity, or this cast throws.
        lessonDetailModel = ((LessonDetail2PointActivity) act).getLessonDetailModel();
        LinearLayoutManager manager = new LinearLayoutManager(act);
        rvDetail.setLayoutManager(manager);
        descriptionAdapter = new DetailDescriptionAdapter(descriptionModels, act);
        rvDetail.setAdapter(descriptionAdapter);
        // Only rows of type 2 respond to taps. Subtracting one skips the text row at position 0,
        // so position 2 maps to image index 1.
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
        // Without a model nothing is added, and the list shows empty rows with its listener
        // already set.
        if (lessonDetailModel == null) {
            return;
        }
        DetailDescriptionModel model = new DetailDescriptionModel(1);
        model.setContent(lessonDetailModel.getDesc());
        // The list is cleared before refilling so the text row and images appear only once.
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
