/*
 * Shows a live lesson's contents as an expandable list, with one child grouping per content.
 * onBindFinish creates an ItemSelectLiveAdapter with the host LessonDetail3Activity's lesson id,
 * copies that activity's content list into dataList and runs setData. setDataList reruns setData
 * on a new list. Unlike the other lesson lists, the selected flag comes from each content's zoom
 * status rather than from taps, and the registered click listener does nothing.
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
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.LessonDetail3Activity;
import com.zenvetia.diibear.module.newestore.adapter.ItemSelectLiveAdapter;

import java.util.ArrayList;
import java.util.List;

public class LessonListLiveFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvDetail;

    private List<ContentDetailModel> dataList = new ArrayList<>();
    private List<MultiItemEntity> finalDataList = new ArrayList<>();
    private ItemSelectLiveAdapter itemSelectAdapter;

    private static LessonListLiveFragment fragment;

    public static LessonListLiveFragment newInstance() {
        fragment = new LessonListLiveFragment();
        return fragment;
    }

    /**
     * Needs the adapter that onBindFinish creates. The caller's list is kept as is, not copied.
     */
    public void setDataList(List<ContentDetailModel> dataList) {
        this.dataList = dataList;
        setData();
        itemSelectAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        // The host must be LessonDetail3Activity. Only the lesson model's id goes to the adapter,
        // not the whole model.
        itemSelectAdapter = new ItemSelectLiveAdapter(finalDataList, act, ((LessonDetail3Activity) act).getLessonDetailModel().getId());
        dataList.clear();
        dataList.addAll(((LessonDetail3Activity) act).getDataList());
        setData();

        LinearLayoutManager manager = new LinearLayoutManager(act);
        rvDetail.setLayoutManager(manager);
        rvDetail.setAdapter(itemSelectAdapter);
        itemSelectAdapter.notifyDataSetChanged();
        // The listener body is empty, so taps change no state and post no event.
        itemSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void setData() {
        // A null or empty dataList leaves the display list empty.
        finalDataList.clear();
        if (dataList != null && dataList.size() > 0) {
            for (ContentDetailModel bean : dataList) {
                // Every content's flag is rewritten on each pass: zoom status 2 marks it selected
                // and any other status clears it, so several contents or none may be selected at
                // once.
                if (bean.getZoom_info().getZoom_status() == 2)
                    bean.setSelect(true);
                else
                    bean.setSelect(false);

                // Builds one child grouping per content, with existing attachments first and then
                // a homework entry when homework_ornot is 1. With no attachments the grouping
                // holds only that entry, or nothing.
                if (bean.getAttachments() != null && bean.getAttachments().size() > 0) {
                    ContentDetailModel.AttachmentsBean attachments = new ContentDetailModel.AttachmentsBean();
                    ArrayList<ContentDetailModel.AttachmentsBean> list = new ArrayList<>();
                    list.addAll(bean.getAttachments());
                    if (bean.getHomework_ornot() == 1) {
                        ContentDetailModel.AttachmentsBean bean1 = new ContentDetailModel.AttachmentsBean();
                        bean1.setHomework(true);
                        bean1.setId(bean.getId());
                        bean1.setLessonName(bean.getName());
                        // The homework entry takes the content's id and name, and its label comes
                        // from string_homework.
                        bean1.setName(getResources().getString(R.string.string_homework));
                        // commit is true only when submit_homework_ornot is 1.
                        if (bean.getSubmit_homework_ornot() == 1) {
                            bean1.setCommit(true);
                        } else {
                            bean1.setCommit(false);
                        }

                        list.add(bean1);
                    }
                    attachments.setAttachments(list);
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
                // Only contents enter the display list; their groupings hang off them as
                // sub-items.
                finalDataList.add(bean);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the other lesson lists, which holds the rv_list RecyclerView.
        return R.layout.layout_list_lesson;
    }
}
