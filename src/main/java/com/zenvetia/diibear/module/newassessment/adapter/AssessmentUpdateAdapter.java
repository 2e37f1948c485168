/*
 * Shows a list of AssessmentContent entries in a RecyclerView as headers and three-option rows.
 * Each entry's getType value is used directly as the view type, so 0 draws a header and any other
 * value an option row. A tap on an option moves the check mark and reports the row position and
 * result to the hosting Context, which has to implement both listener interfaces. Only the first
 * size minus two entries are shown.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.content.Context;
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

public class AssessmentUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and read at the asked position on every type lookup and bind, so it must
     * not be null.
     */
    ArrayList<AssessmentContent> assessmentContentList ;
    private int languageShowType = 0;

    public AssessmentUpdateAdapter(ArrayList<AssessmentContent> assessmentContentList) {
        this.assessmentContentList = assessmentContentList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = View.inflate(parent.getContext(), R.layout.item_assessment_content_title_update, null);
            return new AssessmentTitleHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.item_assessment_content_choice_update, null);
            return new AssessmentContentHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AssessmentTitleHolder) {
            ((AssessmentTitleHolder) holder).bindData(assessmentContentList.get(position));
        } else {
            ((AssessmentContentHolder) holder).bindData(assessmentContentList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-zero type, negatives included, selects the option-row layout in
        // onCreateViewHolder.
        return assessmentContentList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // The last two entries are never shown: a list of 5 gives 3 rows, and a list of 2 or fewer
        // gives 0. Positions therefore run from 0 to size minus 3.
        return assessmentContentList.size()-2>0?assessmentContentList.size()-2:0;
    }

    class AssessmentTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        CustomerTextView tv_title;
        @BindView(R.id.linear_point)
        LinearLayout linear_point;

        public AssessmentTitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(AssessmentContent assessmentContent) {
            tv_title.setText(assessmentContent.getContent());
            // The point row is made visible on every bind, so a recycled header never keeps a
            // hidden state.
            linear_point.setVisibility(View.VISIBLE);
        }
    }

    class AssessmentContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_perfect)
        ImageView iv_perfect;
        @BindView(R.id.iv_good)
        ImageView iv_good;
        @BindView(R.id.iv_commom)
        ImageView iv_commom;
        @BindView(R.id.linear_perfect)
        LinearLayout linear_perfect;
        @BindView(R.id.linear_good)
        LinearLayout linear_good;
        @BindView(R.id.linear_commom)
        LinearLayout linear_commom;
        /**
         * Context of the row; each tap casts it to UpdateEditPointClickListener and then to
         * UpdateEditPointListener, and either cast throws ClassCastException if the Context does
         * not implement that interface.
         */
        private Context context;

        public AssessmentContentHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
            // Option results are linear_commom 1, linear_good 2 and linear_perfect 3. Each tap
            // sends true to the click listener, then marks the option and reports it.
            linear_perfect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateEditPointClickListener listener = (UpdateEditPointClickListener) context;
                    listener.UpdatePointEdit(true);
                    setCheckedPoit(3, true);
                }
            });
            linear_commom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateEditPointClickListener listener = (UpdateEditPointClickListener) context;
                    listener.UpdatePointEdit(true);
                    setCheckedPoit(1, true);
                }
            });
            linear_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateEditPointClickListener listener = (UpdateEditPointClickListener) context;
                    listener.UpdatePointEdit(true);
                    setCheckedPoit(2, true);
                }
            });
        }

        public void bindData(AssessmentContent assessmentContent) {
            tv_content.setText(assessmentContent.getContent());
            // getPoint2 decides which mark is shown; false keeps this redraw from reporting an
            // edit.
            setCheckedPoit(assessmentContent.getPoint2(),false);
        }

        /**
         * There is no clamping here: a value other than 1, 2 or 3 leaves all three marks hidden,
         * so 0 shows no mark. With isStudent true the value goes to the host unchanged.
         */
        private void setCheckedPoit(int position ,boolean isStudent){
            iv_commom.setVisibility(View.GONE);
            iv_good.setVisibility(View.GONE);
            iv_perfect.setVisibility(View.GONE);
            switch (position){
                case 1:
                    iv_commom.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    iv_good.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    iv_perfect.setVisibility(View.VISIBLE);
                    break;
            }
            if(isStudent){
                UpdateEditPointListener listener = (UpdateEditPointListener) context;
                if (listener != null)
                    listener.UpdatePointEdit(getLayoutPosition(), position);
            }
        }
    }

    /**
     * Receives the tapped row's position and the result 1, 2 or 3 that it now holds.
     */
    public interface UpdateEditPointListener{
        public void UpdatePointEdit(Integer pos,Integer result);
    }

    /**
     * Called with true before each result a tap reports through UpdateEditPointListener.
     */
    public interface UpdateEditPointClickListener{
        public void UpdatePointEdit(Boolean pos);
    }
}
