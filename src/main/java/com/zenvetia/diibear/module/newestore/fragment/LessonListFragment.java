/*
 * Shows a lesson's contents as an expandable RecyclerView list and lets the user pick one entry.
 * When the view is bound, onBindFinish builds an ItemSelectAdapter over finalDataList, copies the
 * host LessonDetail2Activity's content list into dataList and calls setData. setData turns each
 * ContentDetailModel into a row with one AttachmentsBean child, which groups its attachments plus
 * an optional homework entry. setDataList repeats that flattening for a new list, and
 * setLessonDetail hands a new lesson model to the adapter. A tap clears every selection flag,
 * marks the tapped content and posts an ItemEvent carrying it.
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
import com.zenvetia.diibear.module.newestore.LessonDetail2Activity;
import com.zenvetia.diibear.module.newestore.adapter.ItemSelectAdapter;
import com.zenvetia.diibear.module.newestore.event.ItemEvent;

import java.util.ArrayList;
import java.util.List;

public class LessonListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvDetail;

    /**
     * Source content items, either replaced wholesale by setDataList or refilled from the host
     * activity in onBindFinish.
     */
    private List<ContentDetailModel> dataList = new ArrayList<>();
    /**
     * The list the adapter actually displays. It is the same instance the adapter was built with,
     * so setData clears and refills it in place rather than reassigning it.
     */
    private List<MultiItemEntity> finalDataList = new ArrayList<>();
    private ItemSelectAdapter itemSelectAdapter;

    private static LessonListFragment fragment;

    public static LessonListFragment newInstance() {
        // Each call creates a new fragment and stores it in the static field, replacing any
        // earlier one.
        fragment = new LessonListFragment();
        return fragment;
    }

    /**
     * Uses itemSelectAdapter, which exists only after onBindFinish has run, so the view must
     * already be bound. Keeps the caller's list itself rather than a copy.
     */
    public void setDataList(List<ContentDetailModel> dataList) {
        this.dataList = dataList;
        setData();
        itemSelectAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        // The host activity is cast to LessonDetail2Activity, so this fragment must be attached to
        // that activity. The adapter also receives the activity's lesson model.
        itemSelectAdapter = new ItemSelectAdapter(finalDataList, act, ((LessonDetail2Activity) act).getLessonDetailModel());
        dataList.clear();
        dataList.addAll(((LessonDetail2Activity) act).getDataList());
        setData();

        LinearLayoutManager manager = new LinearLayoutManager(act);
        rvDetail.setLayoutManager(manager);
        rvDetail.setAdapter(itemSelectAdapter);
        itemSelectAdapter.notifyDataSetChanged();
        itemSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is single: every content row is cleared first, so at most one stays
                // marked after the tap. Child rows are not ContentDetailModel and are skipped.
                for (MultiItemEntity multiItemEntity : finalDataList) {
                    if (multiItemEntity instanceof ContentDetailModel) {
                        ((ContentDetailModel) multiItemEntity).setSelect(false);
                    }
                }
                MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getItem(position);
                // A tap on a child grouping row fails this check, so it clears all selections but
                // marks nothing and posts no event.
                if (multiItemEntity instanceof ContentDetailModel) {
                    ContentDetailModel bean = (ContentDetailModel) multiItemEntity;
                    bean.setSelect(true);
                    itemSelectAdapter.notifyDataSetChanged();
                    ItemEvent event = new ItemEvent();
                    event.setContentDetailModel(bean);
                    // The chosen content reaches other parts of the app through this ItemEvent.
                    postEvent(event);
                }
            }
        });
    }

    private void setData() {
        // Starts from an empty display list, and a null or empty dataList leaves it empty.
        finalDataList.clear();
        if (dataList != null && dataList.size() > 0) {
            // The first content is marked selected by default, and the others keep whatever select
            // flag they already had.
            dataList.get(0).setSelect(true);
            for (ContentDetailModel bean : dataList) {
                // Both branches build one child grouping and differ only in whether the content's
                // existing attachments are copied in first. For example, a content with two
                // attachments and homework_ornot 1 gets a grouping of three: the two attachments
                // followed by the homework entry.
                if (bean.getAttachments() != null && bean.getAttachments().size() > 0) {
                    ContentDetailModel.AttachmentsBean attachments = new ContentDetailModel.AttachmentsBean();
                    ArrayList<ContentDetailModel.AttachmentsBean> list = new ArrayList<>();
                    list.addAll(bean.getAttachments());
                    // A value of 1 means the content has homework. An AttachmentsBean flagged as
                    // homework is then appended, carrying the content's id and name and the
                    // localized homework label.
                    if (bean.getHomework_ornot() == 1) {
                        ContentDetailModel.AttachmentsBean bean1 = new ContentDetailModel.AttachmentsBean();
                        bean1.setHomework(true);
                        bean1.setId(bean.getId());
                        bean1.setLessonName(bean.getName());
                        bean1.setName(getResources().getString(R.string.string_homework));
                        // commit mirrors submit_homework_ornot: 1 gives true, and any other value
                        // gives false.
                        if (bean.getSubmit_homework_ornot() == 1) {
                            bean1.setCommit(true);
                        } else {
                            bean1.setCommit(false);
                        }

                        list.add(bean1);
                    }
                    attachments.setAttachments(list);
                    // Attaching the grouping as a sub-item of the content row is what lets the
                    // adapter expand that row.
                    bean.addSubItem(attachments);
                } else {
                    ContentDetailModel.AttachmentsBean attachments = new ContentDetailModel.AttachmentsBean();
                    ArrayList<ContentDetailModel.AttachmentsBean> list = new ArrayList<>();
                    // With no attachments the grouping is still created, and its list stays empty
                    // unless the content has homework.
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
                // Only the top-level content rows go into the display list. Their child groupings
                // are reached through addSubItem.
                finalDataList.add(bean);
            }
        }
    }

    public void setLessonDetail(LessonDetailModel lessonDetail) {
        // Before onBindFinish there is no adapter, so a lesson model passed earlier is ignored.
        if (itemSelectAdapter != null) {
            itemSelectAdapter.setLessonDetailModel(lessonDetail);
        }
    }

    @Override
    protected int getLayoutId() {
        // Shares layout_list_lesson with the other lesson lists; that layout holds the rv_list
        // RecyclerView.
        return R.layout.layout_list_lesson;
    }
}
