/*
 * Shows a list of AssessmentContent items in a RecyclerView using three row kinds, chosen per item
 * by its getType value: 0 is a title row, 1 is content text with three rating buttons, and 2 is a
 * text row. getItemViewType reads that value, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder dispatches on the holder class to its bindData, which writes the
 * item's content text. The list passed in is kept by reference, so later changes to it appear only
 * after the adapter is notified.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.AssessmentContent;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;

public class ParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * The backing list, read by position in getItemViewType, onBindViewHolder and getItemCount. It
     * is the same list object the caller passed in.
     */
    private ArrayList<AssessmentContent> assessmentContentList;

    private int languageShowType = 0;

    public ParentAdapter(Context context,
                         ArrayList<AssessmentContent> assessmentContentList,int languageShowType) {
        this.assessmentContentList = assessmentContentList;
        this.languageShowType = languageShowType;
        mContext = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the item's getType value. For example, an item with type 1 gets the
        // item_parent_content_choice layout and an AssessmentContentHolder.
        if (viewType == 0) {
            View view = View.inflate(parent.getContext(), R.layout.item_parent_content_title, null);
            return new AssessmentTitleHolder(view);
        }
        if (viewType == 1) {
            View view = View.inflate(parent.getContext(), R.layout.item_parent_content_choice, null);
            return new AssessmentContentHolder(view);
        }
        if (viewType == 2) {
            View view = View.inflate(parent.getContext(), R.layout.item_assessment_content_edit, null);
            return new AssessmentEditHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holder class matches view type 0, 1 or 2 one to one, because RecyclerView reuses a
        // holder only for positions of the type that created it.
        if (holder instanceof AssessmentTitleHolder) {
            ((AssessmentTitleHolder) holder).bindData(assessmentContentList.get(position));
        } else if (holder instanceof AssessmentContentHolder) {
            ((AssessmentContentHolder) holder).bindData(assessmentContentList.get(position));
        } else if (holder instanceof AssessmentEditHolder) {
            ((AssessmentEditHolder) holder).bindData(assessmentContentList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes straight from the item, so an item's type must be 0, 1 or 2 to match
        // a branch in onCreateViewHolder.
        return assessmentContentList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return assessmentContentList.size();
    }

    /**
     * The row for type 0. ButterKnife.bind fills tv_title in the constructor, before bindData can
     * ever run.
     */
    class AssessmentTitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        CustomerTextView tv_title;

        public AssessmentTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(final AssessmentContent assessmentContent) {

            tv_title.setText(assessmentContent.getContent());

        }

    }

    /**
     * The row for type 2. bindData makes tv_language visible on every bind before writing the
     * item's content into it.
     */
    class AssessmentEditHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_language)
        TextView tv_language;

        public AssessmentEditHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(AssessmentContent assessmentContent) {

            tv_language.setVisibility(View.VISIBLE);
            Log.i("--->",assessmentContent.getContent());
            tv_language.setText(assessmentContent.getContent());

        }
    }

    /**
     * The row for type 1, with content text and three ImageButtons that stand for scores 3, 2 and
     * 1 (perfect, good, commom). The listeners are attached once per holder in the constructor,
     * after ButterKnife.bind has filled the fields, so they stay in place when the holder is
     * rebound.
     */
    class AssessmentContentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_perfect)
        ImageButton iv_perfect;
        @BindView(R.id.iv_good)
        ImageButton iv_good;
        @BindView(R.id.iv_commom)
        ImageButton iv_commom;
        @BindView(R.id.tv_content)
        TextView tv_content;

        public AssessmentContentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Each click maps to a score: iv_perfect gives 3, iv_good gives 2 and iv_commom gives
            // 1. setButtonUI changes only the three button images.
            iv_perfect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setButtonUI(3);
                }
            });
            iv_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setButtonUI(2);
                }
            });
            iv_commom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setButtonUI(1);
                }
            });
        }

        public void bindData(AssessmentContent assessmentContent) {
            tv_content.setText(assessmentContent.getContent());

            if (assessmentContent.getPoint() != 1) {

            }
        }

        // Clears all three buttons, then marks the one for the given score
        private void setButtonUI(int score ){

            iv_commom.setImageBitmap(null);
            iv_good.setImageBitmap(null);
            iv_perfect.setImageBitmap(null);

            // For example, setButtonUI(2) blanks all three buttons and then only iv_good gets
            // ic_assessment_select_perfect. A score outside 1 to 3 leaves all three blank.
            switch (score) {
                case 1:
                    // All three cases use the same drawable; which button shows it is what tells
                    // the score.
                    iv_commom.setImageResource(R.drawable.ic_assessment_select_perfect);
                    break;
                case 2:
                    iv_good.setImageResource(R.drawable.ic_assessment_select_perfect);
                    break;
                case 3:
                    iv_perfect.setImageResource(R.drawable.ic_assessment_select_perfect);
                    break;
            }
        }
    }

}
