/*
 * Lists ClassComments as rows whose single name line joins the writer, the optional person replied
 * to and the comment text as styled HTML. onBindViewHolder hands each item to the holder's
 * bindData. Because the holder is an inner class, bindData can search the adapter's whole
 * commentsList for the comment being answered. Row taps go to the MyItemClickListener given to the
 * holder when it is created, together with the row's layout position, so setMyItemClickListener
 * must be called before rows are created to reach them.
 */
package com.zenvetia.diibear.module.record.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.ClassComments;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommentsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyItemClickListener myItemClickListener;
    /**
     * Held by reference from the constructor. bindData also reads it to resolve replies, so the
     * reply form appears only when the list contains the comment being replied to.
     */
    private List<ClassComments> commentsList = new ArrayList<>();

    public CommentsListAdapter(List<ClassComments> commentsList) {
        this.commentsList = commentsList;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item layout's root layout params are not applied and
        // RecyclerView supplies default ones. The listener is read at this point, so one set later
        // does not reach existing holders.
        return new ChildrenHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_comments, null), myItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChildrenHolder bindHolder = (ChildrenHolder) holder;
        bindHolder.bindData(commentsList.get(position));
    }

    @Override
    public int getItemCount() {
        return commentsList.size();
    }

    class ChildrenHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_comments)
        TextView tv_comments;
        @BindView(R.id.tv_comment_name)
        TextView tv_comment_name;
        /**
         * Fixed at construction; when it is null, taps are ignored.
         */
        private MyItemClickListener myItemClickListener;

        public ChildrenHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        public void bindData(ClassComments classComments) {
            //先找评论和回复带的名字
            //回复谁
            if (!TextUtils.isEmpty(classComments.getComment_by_name()) && classComments.getComment_from() > 0) {
                //找到自己回复谁了
                tv_comment_name.setText(Html.fromHtml(classComments.getComment_by_name() + "<font color='#000000'>: " + classComments.getComment_text() + "</font>"));
                // The text set just above stays when no comment in the list has the id
                // comment_from. Each match overwrites it, so with several matches the last one
                // wins, and every bind makes one full pass over the list.
                for (int i = 0; i < commentsList.size(); i++) {
                    ClassComments _commentsf = commentsList.get(i);
                    if (_commentsf.getId() == classComments.getComment_from()) {
                        // Relationship names are used only when both comments have a relationship.
                        // In a non-Chinese locale, name N with relation R becomes N's R; in
                        // Chinese the relation is appended directly.
                        if (classComments.getRelationship() != null && _commentsf.getRelationship() != null) {
                            String ownerName = classComments.getRelationship().getName();
                            if (!TextUtils.isEmpty(classComments.getRelationship().getRelation())) {
                                if (Utils.isZh(itemView.getContext())) {
                                    ownerName = ownerName + classComments.getRelationship().getRelation();
                                } else {
                                    ownerName = ownerName + "'s " + classComments.getRelationship().getRelation();
                                }

                            }
                            String tofromName = _commentsf.getRelationship().getName();
                            if (!TextUtils.isEmpty(_commentsf.getRelationship().getRelation())) {
                                if (Utils.isZh(itemView.getContext())) {
                                    tofromName = tofromName + _commentsf.getRelationship().getRelation();
                                } else {
                                    tofromName = tofromName + "'s " + _commentsf.getRelationship().getRelation();
                                }
                            }
                            // Html.fromHtml parses the whole string, so markup inside names or
                            // comment text is rendered too. Only the reply label and the part
                            // after the colon get the black font.
                            String msg = ownerName + "<font color='#000000'>回复</font>" + tofromName + "<font color='#000000'>: " + classComments.getComment_text() + "</font>";
                            tv_comment_name.setText(Html.fromHtml(msg));
                        } else if (!TextUtils.isEmpty(classComments.getReply_to()) && !classComments.getReply_to().equals("reply to photobatch")) {
                            String msg = classComments.getComment_by_name() + "<font color='#000000'>回复</font>" + classComments.getReply_to() + "<font color='#000000'>: " + classComments.getComment_text() + "</font>";
                            tv_comment_name.setText(Html.fromHtml(msg));
                        } else {
                            String msg = classComments.getComment_by_name() + "<font color='#000000'>: " + classComments.getComment_text() + "</font>";
                            tv_comment_name.setText(Html.fromHtml(msg));
                        }
                    }
                }
            } else if (classComments.getRelationship() != null) {
                String ownerName = classComments.getRelationship().getName();
                if (!TextUtils.isEmpty(classComments.getRelationship().getRelation())) {
                    if (Utils.isZh(itemView.getContext())) {
                        ownerName = ownerName + classComments.getRelationship().getRelation();
                    } else {
                        ownerName = ownerName + "'s " + classComments.getRelationship().getRelation();
                    }
                }
                String msg = ownerName + "<font color='#000000'>: " + classComments.getComment_text() + "</font>";
                tv_comment_name.setText(Html.fromHtml(msg));
            } else if (!TextUtils.isEmpty(classComments.getReply_to()) && !classComments.getReply_to().equals("reply to photobatch")) {
                String msg = classComments.getComment_by_name() + "<font color='#000000'>回复</font>" + classComments.getReply_to() + "<font color='#000000'>: " + classComments.getComment_text() + "</font>";
                tv_comment_name.setText(Html.fromHtml(msg));
            } else {
                String msg = classComments.getComment_by_name() + "<font color='#000000'>: " + classComments.getComment_text() + "</font>";
                tv_comment_name.setText(Html.fromHtml(msg));
            }
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the position in the current layout, which can differ from
            // the adapter position while updates are pending.
            if (myItemClickListener != null)
                myItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }
}
