/*
 * Shows a list of AssessmentContent rows in a RecyclerView, choosing each row's layout from the
 * item's own type and from the isread flag. getItemViewType returns the item's type,
 * onCreateViewHolder maps types 0, 1 and 2 to a title, choice or text holder from one of two
 * layout sets, and onBindViewHolder dispatches by holder class to that holder's bindData. With
 * isread true the choice rows show a teacher score and a parent score side by side; otherwise a
 * single score icon is shown.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.AssessmentContent;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class AssessmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty initial list is replaced by the constructor, which keeps the caller's list itself;
     * positions index straight into it.
     */
    private List<AssessmentContent> assessmentContentList = new ArrayList<>();
    private int languageShowType = 0;
    /**
     * Picks the layout set: true for the two-score parent views, false for the single-score views.
     * Read by both onCreateViewHolder and onBindViewHolder.
     */
    private boolean isread = false;
    private int allow_guardian_submission = 0;

    public AssessmentAdapter(List<AssessmentContent> assessmentContentList, int languageShowType,boolean isread, int allow_guardian_submission) {
        this.assessmentContentList = assessmentContentList;
        this.languageShowType = languageShowType;
        this.isread = isread;
        this.allow_guardian_submission = allow_guardian_submission;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 uses the same edit layout and holder in both branches; only types 0 and 1 differ
        // by mode.
        if (isread) {
            if (viewType == 0) {
                View view = View.inflate(parent.getContext(), R.layout.item_assessment_content_title_parent, null);
                return new AssessmentParentTitleHolder(view);
            } else if (viewType == 1) {
                View view = View.inflate(parent.getContext(), R.layout.item_assessment_content_choice_parent, null);
                return new AssessmentParentContentHolder(view);
            } else if (viewType == 2) {
                        View view = View.inflate(parent.getContext(), R.layout.item_assessment_content_edit, null);
                        return new AssessmentEditHolder(view);
            }
        }else {
            if (viewType == 0) {
                View view = View.inflate(parent.getContext(), R.layout.item_assessment_content_title, null);
                return new AssessmentTitleHolder(view);
            } else if (viewType == 1) {
                View view = View.inflate(parent.getContext(), R.layout.item_assessment_content_choice, null);
                return new AssessmentContentHolder(view);
            } else if (viewType == 2) {
                View view = View.inflate(parent.getContext(), R.layout.item_assessment_content_edit, null);
                return new AssessmentEditHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch recognises only the holder classes its own mode creates, plus the shared
        // AssessmentEditHolder.
        if (isread){
            if (holder instanceof AssessmentParentTitleHolder) {
                ((AssessmentParentTitleHolder)holder).bindData(assessmentContentList.get(position));
            }else if (holder instanceof  AssessmentParentContentHolder) {
                ((AssessmentParentContentHolder)holder).bindData(assessmentContentList.get(position));
            } else if (holder instanceof AssessmentEditHolder) {
                ((AssessmentEditHolder)holder).bindData(assessmentContentList.get(position));
            }
        }else {
            if (holder instanceof AssessmentTitleHolder) {
                ((AssessmentTitleHolder)holder).bindData(assessmentContentList.get(position));
            }else if (holder instanceof  AssessmentContentHolder) {
                ((AssessmentContentHolder)holder).bindData(assessmentContentList.get(position));
            } else if (holder instanceof AssessmentEditHolder) {
                ((AssessmentEditHolder)holder).bindData(assessmentContentList.get(position));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is passed unchanged to onCreateViewHolder, so items are expected to
        // carry 0, 1 or 2.
        return assessmentContentList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return assessmentContentList.size();
    }

    /**
     * Only flips the flag; nothing here asks the list to redraw, and existing holders keep the
     * class they were built with.
     */
    public void setIsRead(boolean isread) {
        this.isread = isread;
    }

    /**
     * Title row for the non-read mode, with a linear_point layout that teacher-word titles hide.
     */
    class  AssessmentTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        CustomerTextView tv_title;
        @BindView(R.id.linear_point)
        LinearLayout linear_point;

        public AssessmentTitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both visibility states are set explicitly because holders are recycled: a row that hid
         * linear_point may later bind a non-teacher title and must show it again.
         */
        public void bindData(AssessmentContent assessmentContent) {
            tv_title.setText(assessmentContent.getContent());
            if (assessmentContent.isTeacherWord()) {
                linear_point.setVisibility(View.GONE);
            }else {
                linear_point.setVisibility(View.VISIBLE);
            }

        }
    }
 /**
  * Choice row for the non-read mode: the content text plus at most one of three icons, picked by
  * the item's point.
  */
 class AssessmentContentHolder extends RecyclerView.ViewHolder {
     @BindView(R.id.tv_content)
     TextView tv_content;
     @BindView(R.id.iv_perfect)
     ImageView iv_perfect;
     @BindView(R.id.iv_good)
     ImageView iv_good;
     @BindView(R.id.iv_commom)
     ImageView iv_commom;

     public AssessmentContentHolder(@NonNull View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
     }

     public void bindData(AssessmentContent assessmentContent) {
         tv_content.setText(assessmentContent.getContent());
         // Each case shows one icon and hides the other two. For any other point value all three
         // are hidden.
         switch (assessmentContent.getPoint()) {
             // Point 1 maps to iv_commom, 2 to iv_good and 3 to iv_perfect; each case sets all
             // three icons so a recycled row drops the previous row's icon.
             case 1:
                 iv_commom.setVisibility(View.VISIBLE);
                 iv_good.setVisibility(View.GONE);
                 iv_perfect.setVisibility(View.GONE);
                 break;
             case 2:
                 iv_good.setVisibility(View.VISIBLE);
                 iv_perfect.setVisibility(View.GONE);
                 iv_commom.setVisibility(View.GONE);
                 break;
             case 3:
                 iv_perfect.setVisibility(View.VISIBLE);
                 iv_commom.setVisibility(View.GONE);
                 iv_good.setVisibility(View.GONE);
                 break;
             default:
                 iv_perfect.setVisibility(View.GONE);
                 iv_commom.setVisibility(View.GONE);
                 iv_good.setVisibility(View.GONE);
                 break;

         }
     }
 }

    /**
     * Plain text row, used for type 2 in both modes.
     */
    class  AssessmentEditHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.tv_language)
      TextView tv_language;

        public AssessmentEditHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(AssessmentContent assessmentContent) {
                // Set visible on every bind, so the row never keeps a hidden state; the text is
                // the item's content as is.
                tv_language.setVisibility(View.VISIBLE);
                tv_language.setText(assessmentContent.getContent());

        }
    }

    /**
     * Title row for the read mode: text only, with no linear_point.
     */
    class AssessmentParentTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        CustomerTextView tv_title;

        public AssessmentParentTitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(AssessmentContent assessmentContent) {
            tv_title.setText(assessmentContent.getContent());
        }
    }


    /**
     * Read-mode choice row: getPoint drives the red teacher icon and getPoint2 the blue parent
     * icon.
     */
    class AssessmentParentContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_teacher)
        ImageView iv_teacher;
        @BindView(R.id.iv_parent)
        ImageView iv_parent;

        public AssessmentParentContentHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(AssessmentContent assessmentContent) {
            tv_content.setText(assessmentContent.getContent());
            // Values 1 to 3 pick the matching red icon, and any other value falls back to
            // icon_x_red_3, so iv_teacher always has a background.
            switch (assessmentContent.getPoint()){
                case 1:
                    iv_teacher.setBackgroundResource(R.drawable.icon_x_red_1);
                    break;
                case 2:
                    iv_teacher.setBackgroundResource(R.drawable.icon_x_red_2);
                    break;
                case 3:
                     iv_teacher.setBackgroundResource(R.drawable.icon_x_red_3);
                    break;
                default:
                    iv_teacher.setBackgroundResource(R.drawable.icon_x_red_3);
                    break;
            }
            // Unlike the teacher score, a value outside 1 to 3 clears the background: with point 0
            // and point2 0, iv_teacher shows icon_x_red_3 while iv_parent is left empty.
            switch (assessmentContent.getPoint2()){
                case 1:
                    iv_parent.setBackgroundResource(R.drawable.icon_x_blue_1);
                    break;
                case 2:
                    iv_parent.setBackgroundResource(R.drawable.icon_x_blue_2);
                    break;
                case 3:
                    iv_parent.setBackgroundResource(R.drawable.icon_x_blue_3);
                    break;
                default:
                    // Clearing matters because holders are recycled; otherwise the previous row's
                    // blue icon would stay.
                    iv_parent.setBackground(null);
                    break;
            }
        }
    }
}
