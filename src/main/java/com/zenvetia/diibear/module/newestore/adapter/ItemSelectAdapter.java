/*
 * Binds a two-level expandable lesson list. Level-0 rows are ContentDetailModel lessons showing a
 * name, a selection highlight and an open arrow. Level-1 rows are one AttachmentsBean whose
 * attachment list is shown in a nested RecyclerView. Tapping rl_open calls the base adapter's
 * expand or collapse for that lesson row. Tapping an attachment opens a homework or file screen,
 * unless lessonDetailModel marks the lesson as paid and not bought. The constructor reads
 * lessonDetailModel.getId() into totalId, so the model must be non-null when the adapter is built.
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
import com.zenvetia.diibear.model.model.LessonDetailModel;
import com.zenvetia.diibear.module.newestore.HomeWorkActivity;
import com.zenvetia.diibear.module.newestore.HomeWorkLookActivity;
import com.zenvetia.diibear.module.newestore.PdfLessonAttachmentActivity;
import com.zenvetia.diibear.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    /**
     * Item view types: each entity's item type must be one of these, or no layout is registered
     * for it and convert does nothing.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private Context context;
    /**
     * Copied once in the constructor and sent as the "totalId" extra to homework screens;
     * setLessonDetailModel does not refresh it.
     */
    private int totalId;
    /**
     * Read when an attachment is clicked, not when the row is bound, so a model set later changes
     * the lock check for rows already on screen.
     */
    private LessonDetailModel lessonDetailModel;

    /**
     * Swaps the model used for the paid/bought check; totalId keeps the id of the model given to
     * the constructor.
     */
    public void setLessonDetailModel(LessonDetailModel lessonDetailModel) {
        this.lessonDetailModel = lessonDetailModel;
    }

    public ItemSelectAdapter(List<MultiItemEntity> data, Context context, LessonDetailModel lessonDetailModel) {
        super(data);

        this.context=context;
        this.lessonDetailModel = lessonDetailModel;

        // Throws NullPointerException if lessonDetailModel is null.
        this.totalId = lessonDetailModel.getId();

        addItemType(TYPE_LEVEL_0, R.layout.item_lesson_list);
        addItemType(TYPE_LEVEL_1, R.layout.item_attachment);
    }
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {

            case TYPE_LEVEL_0:
                // Relies on every type-0 item being a ContentDetailModel; any other class throws
                // ClassCastException here.
                ContentDetailModel contentDetailModel = (ContentDetailModel) item;
                helper.setText(R.id.tv_name,contentDetailModel.getName());
                // Four combinations: selected rows use the f7ab00 colour, a visible iv_play and
                // light arrows; unselected rows use 333333, an INVISIBLE iv_play and black arrows.
                // Each branch sets every view, because recycled holders keep the last row's state.
                if(contentDetailModel.isSelect()){
                    ((TextView)helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.color_f7ab00));
                    helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                    // An expanded row hides its divider and shows an up arrow; a collapsed row
                    // shows the divider and a down arrow.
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
                    helper.getView(R.id.iv_play).setVisibility(View.INVISIBLE);
                    if(contentDetailModel.isExpanded()){
                        helper.getView(R.id.divider).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_open,R.drawable.icon_black_up);
                    }else {
                        helper.getView(R.id.divider).setVisibility(View.VISIBLE);

                        helper.setImageResource(R.id.iv_open,R.drawable.icon_black_down);
                    }
                }
                // The toggle shows when homework_ornot is 1 or the attachment list is non-empty;
                // INVISIBLE keeps its space so names stay aligned. A null list counts as empty.
                if(contentDetailModel.getHomework_ornot()==1||(contentDetailModel.getAttachments()!=null&&contentDetailModel.getAttachments().size()>0)) {
                    helper.getView(R.id.rl_open).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.rl_open).setVisibility(View.INVISIBLE);
                }
                helper.getView(R.id.rl_open).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time, because earlier expands or collapses
                        // above this row shift it from where it was bound.
                        int pos = helper.getLayoutPosition();

                        // The model's own expanded flag decides the direction; expand and collapse
                        // in the base adapter are expected to update it.
                        if (contentDetailModel.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // Type-1 items must be AttachmentsBean; their getAttachments list backs the nested
                // adapter and the click handler below.
                final  ArrayList<ContentDetailModel.AttachmentsBean> attachments= ((ContentDetailModel.AttachmentsBean) item).getAttachments();

                RecyclerView recyclerview = (RecyclerView)helper.getView(R.id.item_attachment_list);

                // A new adapter and layout manager are made on every bind, so the nested list
                // always shows this item's attachments even in a recycled holder.
                AttachmentAdapter attachmentAdapter=new AttachmentAdapter(R.layout.item_lesson_attachment,attachments,mContext);
                recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerview.setAdapter(attachmentAdapter);
                attachmentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Locked when price > 0 and buy_ornot == 0. For example, price 9.9 with
                        // buy_ornot 0 makes the click do nothing, while price 0 opens regardless
                        // of buy_ornot.
                        if(lessonDetailModel.getPrice()>0&&lessonDetailModel.getBuy_ornot()==0) {
                            // paid lesson not bought yet: attachments stay locked
                        }else {
                            // Homework that has been committed opens the look screen, otherwise
                            // the homework screen; both get the lesson name, attachment id and
                            // totalId.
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
                            // Non-homework attachments open the file screen with the file name,
                            // URL, a type from FileUtil.getFileType on that URL, and the id, but
                            // no totalId.
                            Intent intent = new Intent(context, PdfLessonAttachmentActivity.class);
                            intent.putExtra("name", attachments.get(position).getName());
                            intent.putExtra("url", attachments.get(position).getFile_url());
                            intent.putExtra("type", FileUtil.getFileType(attachments.get(position).getFile_url()));
                            intent.putExtra("id", attachments.get(position).getId());
                            context.startActivity(intent);
                        }
                    }}
                });
                break;

        }
    }
}
