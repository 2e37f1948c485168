/*
 * Binds a two-level expandable list of live lessons. Level-0 rows are ContentDetailModel sessions
 * showing a name, a date and time line, a status tag, a selection highlight and an open arrow.
 * Level-1 rows are one AttachmentsBean whose attachments are shown in a nested RecyclerView.
 * Tapping rl_open expands or collapses the session through the base adapter. Tapping an attachment
 * always opens a homework or file screen, since no purchase check is made. totalId is given by the
 * caller and passed on to homework screens.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.ContentDetailModel;
import com.zenvetia.diibear.module.newestore.HomeWorkActivity;
import com.zenvetia.diibear.module.newestore.HomeWorkLookActivity;
import com.zenvetia.diibear.module.newestore.PdfLessonAttachmentActivity;
import com.zenvetia.diibear.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Differs from ItemSelectAdapter in its live row layout, time and status views, caller-supplied
 * totalId, and having no lock on attachment clicks.
 */
public class ItemSelectLiveAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private Context context;
    /**
     * Given directly by the caller, so it does not depend on a lesson model being present.
     */
    private int totalId;

    /**
     * data must hold only entities whose item type is TYPE_LEVEL_0 or TYPE_LEVEL_1.
     */
    public ItemSelectLiveAdapter(List<MultiItemEntity> data, Context context, int totalId) {
        super(data);

        this.context=context;
        this.totalId = totalId;

        // The live row layout must contain tv_time and tv_status as well as the views shared with
        // item_lesson_list.
        addItemType(TYPE_LEVEL_0, R.layout.item_lesson_list_live);
        addItemType(TYPE_LEVEL_1, R.layout.item_attachment);
    }
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {

            case TYPE_LEVEL_0:
                ContentDetailModel contentDetailModel = (ContentDetailModel) item;
                helper.setText(R.id.tv_name,contentDetailModel.getName());
                // Fills string_live_time_format with start date, start time and end time, in that
                // order; the resource's placeholders must expect three values in the same order.
                helper.setText(R.id.tv_time, String.format(context.getResources().getString(R.string.string_live_time_format), contentDetailModel.getStart_date(), contentDetailModel.getStart_time(),contentDetailModel.getEnd_time()));
                // Made visible first; the unselected branch then sets it to GONE, so only the
                // selected session keeps its status tag.
                helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                // The selected row colours both name and time f7ab00 and shows iv_play. The
                // unselected branch resets every view, because recycled holders keep the last
                // row's colours and visibility.
                if(contentDetailModel.isSelect()){
                    ((TextView)helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.color_f7ab00));
                    ((TextView)helper.getView(R.id.tv_time)).setTextColor(context.getResources().getColor(R.color.color_f7ab00));
                    helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                    if(contentDetailModel.isExpanded()) {
                        helper.getView(R.id.divider).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_open,R.drawable.icon_light_up);
                    }
                    else {
                        helper.getView(R.id.divider).setVisibility(View.VISIBLE);
                        helper.setImageResource(R.id.iv_open,R.drawable.icon_light_down);
                    }
                }else {
                    ((TextView)helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.color_333333));
                    ((TextView)helper.getView(R.id.tv_time)).setTextColor(context.getResources().getColor(R.color.color_333333));
                    helper.getView(R.id.iv_play).setVisibility(View.INVISIBLE);
                    // GONE rather than INVISIBLE, so an unselected row gives up the space of the
                    // status tag.
                    helper.getView(R.id.tv_status).setVisibility(View.GONE);
                    if(contentDetailModel.isExpanded()){
                        helper.getView(R.id.divider).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_open,R.drawable.icon_black_up);
                    }else {
                        helper.getView(R.id.divider).setVisibility(View.VISIBLE);

                        helper.setImageResource(R.id.iv_open,R.drawable.icon_black_down);
                    }
                }
                // The toggle shows when homework_ornot is 1 or the attachment list is non-empty; a
                // null list counts as empty.
                if(contentDetailModel.getHomework_ornot()==1||(contentDetailModel.getAttachments()!=null&&contentDetailModel.getAttachments().size()>0)) {
                    helper.getView(R.id.rl_open).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.rl_open).setVisibility(View.INVISIBLE);
                }
                helper.getView(R.id.rl_open).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, since expansions above this row move its adapter
                        // position after binding.
                        int pos = helper.getLayoutPosition();
                        if (contentDetailModel.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // Type-1 items must be AttachmentsBean; this list is shared by the nested adapter
                // and the click handler.
                final  ArrayList<ContentDetailModel.AttachmentsBean> attachments= ((ContentDetailModel.AttachmentsBean) item).getAttachments();

                RecyclerView recyclerview = (RecyclerView)helper.getView(R.id.item_attachment_list);

                // A fresh nested adapter on each bind keeps a recycled holder from showing another
                // item's attachments.
                AttachmentAdapter attachmentAdapter=new AttachmentAdapter(R.layout.item_lesson_attachment,attachments,mContext);
                recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerview.setAdapter(attachmentAdapter);
                attachmentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Committed homework opens the look screen, uncommitted homework opens the
                        // homework screen; both get the lesson name, the id and totalId.
                        if (attachments.get(position).isHomework()) {
                            if (attachments.get(position).isCommit()) {
                                Intent intentWork = new Intent(context, HomeWorkLookActivity.class);
                                intentWork.putExtra("name", attachments.get(position).getLessonName());
                                intentWork.putExtra("id", attachments.get(position).getId());
                                intentWork.putExtra("totalId",totalId);
                                context.startActivity(intentWork);
                            } else {
                                Intent intentWork = new Intent(context, HomeWorkActivity.class);
                                intentWork.putExtra("name", attachments.get(position).getLessonName());
                                intentWork.putExtra("id", attachments.get(position).getId());
                                intentWork.putExtra("totalId",totalId);
                                context.startActivity(intentWork);
                            }
                        } else {
                            // Other attachments open the file screen with the name, URL, a type
                            // from FileUtil.getFileType on that URL, and the id.
                            Intent intent = new Intent(context, PdfLessonAttachmentActivity.class);
                            intent.putExtra("name", attachments.get(position).getName());
                            intent.putExtra("url", attachments.get(position).getFile_url());
                            intent.putExtra("type", FileUtil.getFileType(attachments.get(position).getFile_url()));
                            intent.putExtra("id", attachments.get(position).getId());
                            context.startActivity(intent);
                        }
                    }
                });
                break;

        }
    }
}
