/*
 * Lists a lesson's contents with their attachment groupings for a LessonDetail2PointActivity host
 * and tracks which content the user picked. onBindFinish creates an ItemSelectAdapter from the
 * host's lesson model, loads the host's content list into dataList and flattens it with setData
 * into finalDataList, the list the adapter shows. setDataList reflattens a replacement list, and
 * setLessonDetail forwards a later lesson model to the adapter. Tapping a content row makes it the
 * only selected one and posts an ItemEvent with that content.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.ContentDetailModel;
import com.zenvetia.diibear.model.model.LessonDetailModel;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.LessonDetail2PointActivity;
import com.zenvetia.diibear.module.newestore.adapter.ItemSelectAdapter;
import com.zenvetia.diibear.module.newestore.event.ItemEvent;

import java.util.ArrayList;
import java.util.List;

public class LessonListPointFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvDetail;

    /**
     * Holds the raw content items that setData flattens, either refilled from the host or replaced
     * by setDataList.
     */
    private List<ContentDetailModel> dataList = new ArrayList<>();
    /**
     * Shared with the adapter at construction, so it must be refilled in place and never
     * reassigned.
     */
    private List<MultiItemEntity> finalDataList = new ArrayList<>();
    private ItemSelectAdapter itemSelectAdapter;

    private static LessonListPointFragment fragment;
    public static LessonListPointFragment newInstance() {
        // Also stores the new instance in the static field, overwriting the previous one.
        fragment = new LessonListPointFragment();
        return fragment;
    }

    /**
     * Calls into the adapter built in onBindFinish, so this must come after the view is bound. The
     * passed list is stored by reference.
     */
    public void setDataList(List<ContentDetailModel> dataList) {
        this.dataList = dataList;
        setData();
        itemSelectAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        // The host activity is cast to LessonDetail2PointActivity, so this fragment must be
        // attached to that activity.
        itemSelectAdapter = new ItemSelectAdapter(finalDataList, act, ((LessonDetail2PointActivity) act).getLessonDetailModel());
        dataList.clear();
        dataList.addAll(((LessonDetail2PointActivity) act).getDataList());
        setData();

        LinearLayoutManager manager = new LinearLayoutManager(act);
        rvDetail.setLayoutManager(manager);
        rvDetail.setAdapter(itemSelectAdapter);
        itemSelectAdapter.notifyDataSetChanged();
        itemSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every content's flag before marking the tapped one, which keeps at most
                // one selected.
                for (MultiItemEntity multiItemEntity : finalDataList) {
                    if (multiItemEntity instanceof ContentDetailModel) {
                        ((ContentDetailModel) multiItemEntity).setSelect(false);
                    }
                }
                MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getItem(position);
                // Taps on attachment grouping rows only clear the selection and post nothing.
                if (multiItemEntity instanceof ContentDetailModel) {
                    ContentDetailModel bean = (ContentDetailModel) multiItemEntity;
                    bean.setSelect(true);
                    itemSelectAdapter.notifyDataSetChanged();
                    ItemEvent event = new ItemEvent();
                    event.setContentDetailModel(bean);
                    // Other components learn the chosen content from this ItemEvent.
                    postEvent(event);
                }
            }
        });
    }

    private void setData() {
        // A null or empty dataList leaves the display list empty.
        finalDataList.clear();
        if (dataList != null && dataList.size() > 0) {
            // The first content starts selected; the rest keep their current flags.
            dataList.get(0).setSelect(true);
            for (ContentDetailModel bean : dataList) {
                // Both branches attach one AttachmentsBean grouping. The first copies existing
                // attachments before the optional homework entry, the second starts empty. For
                // example, one attachment plus homework_ornot 1 yields a two-entry grouping.
                if (bean.getAttachments() != null && bean.getAttachments().size() > 0) {
                    ContentDetailModel.AttachmentsBean attachments = new ContentDetailModel.AttachmentsBean();
                    ArrayList<ContentDetailModel.AttachmentsBean> list = new ArrayList<>();
                    list.addAll(bean.getAttachments());
                    // homework_ornot 1 adds an entry flagged as homework, with the content's id,
                    // its name as lesson name, and the string_homework label.
                    if (bean.getHomework_ornot() == 1) {
                        ContentDetailModel.AttachmentsBean bean1 = new ContentDetailModel.AttachmentsBean();
                        bean1.setHomework(true);
                        bean1.setId(bean.getId());
                        bean1.setLessonName(bean.getName());
                        bean1.setName(getResources().getString(R.string.string_homework));
                        // commit is true only for submit_homework_ornot 1.
                        if (bean.getSubmit_homework_ornot() == 1) {
                            bean1.setCommit(true);
                        } else {
                            bean1.setCommit(false);
                        }

                        list.add(bean1);
                    }
                    attachments.setAttachments(list);
                    // Registering the grouping as a sub-item lets the adapter expand it under its
                    // content row.
                    bean.addSubItem(attachments);
                } else {
                    ContentDetailModel.AttachmentsBean attachments = new ContentDetailModel.AttachmentsBean();
                    ArrayList<ContentDetailModel.AttachmentsBean> list = new ArrayList<>();
                    if (bean.getHomework_ornot() == 1) {
                        ContentDetailModel.AttachmentsBean bean1 = new ContentDetailModel.AttachmentsBean();
                        bean1.setHomework(true);
                        bean1.setId(bean.getId());
                        bean1.setLessonName(bean.getName());
                        bean1.setName(getResources().getString(R.string.string_homework));
                        if (bean.getSubmit_homework_ornot() == 1) {
                            bean1.setCommit(true);
                        } else {
                            bean1.setCommit(false);
                        }

                        list.add(bean1);
                    }
                    attachments.setAttachments(list);
                    bean.addSubItem(attachments);
                }
                // Only content rows are added directly; the groupings are reached through each
                // content's sub-items.
                finalDataList.add(bean);
            }
        }
    }

    public void setLessonDetail(LessonDetailModel lessonDetail) {
        // Ignored until onBindFinish has created the adapter.
        if (itemSelectAdapter != null) {
            itemSelectAdapter.setLessonDetailModel(lessonDetail);
        }
    }

    @Override
    protected int getLayoutId() {
        // Shares the layout_list_lesson layout that holds rv_list.
        return R.layout.layout_list_lesson;
    }
}
