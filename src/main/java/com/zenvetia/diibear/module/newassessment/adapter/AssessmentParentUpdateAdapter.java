/*
 * Feeds a RecyclerView with a list of student structure entries, each drawn either as a header or
 * as a row of up to five options. getItemViewType picks the row kind from isType and
 * isTeacherWord, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the
 * entry at the same position to that holder's bindData. Tapping an option moves the check mark and
 * reports to the hosting Context, which must implement both listener interfaces declared at the
 * end. The list is held by reference and read afresh on every count and bind.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.newassessment.AssessmentDataBean;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class AssessmentParentUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list without copying it, so later changes by
     * the caller appear in getItemCount and binds once the RecyclerView is notified; a null list
     * makes getItemCount throw NullPointerException.
     */
    private List<AssessmentDataBean.DomainsBean.StudentStructuresBean> assessmentContentList = new ArrayList<>();
    private int languageShowType = 0;

    public AssessmentParentUpdateAdapter(List<AssessmentDataBean.DomainsBean.StudentStructuresBean> assessmentContentList,int languageShowType) {
        this.assessmentContentList = assessmentContentList;
        this.languageShowType = languageShowType;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 0 gets the header layout; types 1 and 2 from getItemViewType both fall through
        // to the option-row layout, so a teacher-word entry is drawn as an option row.
        if (viewType == 0) {
            View view = View.inflate(parent.getContext(), R.layout.item_detail_assessment_content_title, null);
            return new AssessmentTitleHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.item_parent_assessment_content_choice, null);
            return new AssessmentContentHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, chooses the bind path; the two agree because type
        // 0 always creates an AssessmentTitleHolder and every other type an
        // AssessmentContentHolder.
        if (holder instanceof AssessmentTitleHolder) {
            ((AssessmentTitleHolder) holder).bindData(assessmentContentList.get(position));
        } else {
            ((AssessmentContentHolder) holder).bindData(assessmentContentList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Worked cases: isType true gives 0 whatever isTeacherWord holds; isType false with
        // isTeacherWord false gives 1; isType false with isTeacherWord true gives 2.
        if(assessmentContentList.get(position).isType()){
            return 0;
        }else if(!assessmentContentList.get(position).isType() && ! assessmentContentList.get(position).isTeacherWord()){
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return assessmentContentList.size();
    }

    /**
     * Header row showing the entry title and, for entries that have a sub-domain, a table, a
     * divider and the subtitle.
     */
    class AssessmentTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        CustomerTextView tv_title;
        @BindView(R.id.linear_point)
        LinearLayout linear_point;
        @BindView(R.id.tablelayout02)
        TableLayout tablelayout02;
        @BindView(R.id.tv_sub_title)
        CustomerTextView tv_sub_title;
        @BindView(R.id.main_child_line)
        ImageView main_child_line;

        public AssessmentTitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(AssessmentDataBean.DomainsBean.StudentStructuresBean assessmentContent) {
            tv_title.setText(assessmentContent.getTitle());
            // Only the value 1 counts as having a sub-domain; 0 or any other value hides the table
            // and the divider. The subtitle text is set only in the visible branch, so a recycled
            // holder keeps its earlier subtitle text while it is hidden.
            if(assessmentContent.getHas_sub_domain() == 1){ //有子目标
                tablelayout02.setVisibility(View.VISIBLE);
                main_child_line.setVisibility(View.VISIBLE);
                tv_sub_title.setText(assessmentContent.getChildSay());
            }else{
                tablelayout02.setVisibility(View.GONE);
                main_child_line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each option row stands for a fixed result value: linear_commom 1, linear_good 2,
     * linear_perfect 3, linear_four 4 and linear_five 5, and the iv_ image with the same suffix is
     * that option's check mark.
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
        @BindView(R.id.iv_four)
        ImageView iv_four;
        @BindView(R.id.iv_five)
        ImageView iv_five;
        @BindView(R.id.linear_perfect)
        LinearLayout linear_perfect;
        @BindView(R.id.linear_good)
        LinearLayout linear_good;
        @BindView(R.id.linear_commom)
        LinearLayout linear_commom;
        @BindView(R.id.linear_four)
        LinearLayout linear_four;
        @BindView(R.id.linear_five)
        LinearLayout linear_five;
        /**
         * Context of the inflated row; every tap casts it to UpdateEditPointClickListener and then
         * to UpdateEditPointListener, so it must implement both or the cast throws
         * ClassCastException.
         */
        private Context context;

        public AssessmentContentHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
            // Listeners are attached once per holder, not on each bind, so they find their row
            // through getLayoutPosition at tap time rather than holding an entry. Each tap first
            // sends true to the click listener and then selects its result, which reports the
            // position and result.
            linear_perfect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateEditPointClickListener listener = (UpdateEditPointClickListener) context;
                    LogUtils.d("jdoe click");
                    listener.UpdatePointEdit(true);
                    setCheckView(3, true);
                }
            });
            linear_commom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateEditPointClickListener listener = (UpdateEditPointClickListener) context;
                    LogUtils.d("jdoe click");
                    listener.UpdatePointEdit(true);
                    setCheckView(1, true);
                }
            });
            linear_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateEditPointClickListener listener = (UpdateEditPointClickListener) context;
                    LogUtils.d("jdoe click");
                    listener.UpdatePointEdit(true);
                    setCheckView(2, true);
                }
            });
            linear_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateEditPointClickListener listener = (UpdateEditPointClickListener) context;
                    LogUtils.d("jdoe click");
                    listener.UpdatePointEdit(true);
                    setCheckView(4, true);
                }
            });
            linear_five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateEditPointClickListener listener = (UpdateEditPointClickListener) context;
                    LogUtils.d("jdoe click");
                    listener.UpdatePointEdit(true);
                    setCheckView(5, true);
                }
            });
        }

        /**
         * Options up to the star count are shown and the rest are hidden, so a recycled holder
         * does not keep options from an earlier row. A star count outside 1..5 leaves the
         * existing visibility in place.
         */
        public void bindData(AssessmentDataBean.DomainsBean.StudentStructuresBean assessmentContent) {
            if(assessmentContent.getStarNum() == 1){
                linear_commom.setVisibility(View.VISIBLE);
                linear_good.setVisibility(View.GONE);
                linear_perfect.setVisibility(View.GONE);
                linear_four.setVisibility(View.GONE);
                linear_five.setVisibility(View.GONE);
            }else if(assessmentContent.getStarNum() == 2){
                linear_commom.setVisibility(View.VISIBLE);
                linear_good.setVisibility(View.VISIBLE);
                linear_perfect.setVisibility(View.GONE);
                linear_four.setVisibility(View.GONE);
                linear_five.setVisibility(View.GONE);
            }else if(assessmentContent.getStarNum() == 3){
                linear_commom.setVisibility(View.VISIBLE);
                linear_good.setVisibility(View.VISIBLE);
                linear_perfect.setVisibility(View.VISIBLE);
                linear_four.setVisibility(View.GONE);
                linear_five.setVisibility(View.GONE);
            }else if(assessmentContent.getStarNum() == 4){
                linear_commom.setVisibility(View.VISIBLE);
                linear_good.setVisibility(View.VISIBLE);
                linear_perfect.setVisibility(View.VISIBLE);
                linear_four.setVisibility(View.VISIBLE);
                linear_five.setVisibility(View.GONE);
            }else if(assessmentContent.getStarNum() == 5){
                linear_commom.setVisibility(View.VISIBLE);
                linear_good.setVisibility(View.VISIBLE);
                linear_perfect.setVisibility(View.VISIBLE);
                linear_four.setVisibility(View.VISIBLE);
                linear_five.setVisibility(View.VISIBLE);
            }

            // The entry's last-say text fills the row, and then the stored result places the check
            // mark; passing false keeps this redraw from reporting an edit to the host.
            tv_content.setText(assessmentContent.getLastSay());
            setCheckView(assessmentContent.getResult(),false);
        }

        /**
         * Hides all five check marks, then shows exactly one. A result below 1 or above 5 becomes
         * 5: a stored result of 0 shows iv_five, and with isStudent true the listener receives 5,
         * not 0.
         */
        private void setCheckView(int result ,boolean isStudent){
            iv_commom.setVisibility(View.GONE);
            iv_good.setVisibility(View.GONE);
            iv_perfect.setVisibility(View.GONE);
            iv_four.setVisibility(View.GONE);
            iv_five.setVisibility(View.GONE);
            if ( result < 1 || result > 5)
                result = 5;
            switch (result){
                case 1:
                    iv_commom.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    iv_good.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    iv_perfect.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    iv_four.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    iv_five.setVisibility(View.VISIBLE);
                    break;
            }
            // Only taps pass true. The position sent is the row's layout position at the moment of
            // the tap.
            if(isStudent){
                UpdateEditPointListener listener = (UpdateEditPointListener) context;
                if (listener != null)
                    listener.UpdatePointEdit(getLayoutPosition(), result);
            }
        }
    }

    /**
     * Receives the position of the tapped row and the result from 1 to 5 that it now holds.
     */
    public interface UpdateEditPointListener{
        public void UpdatePointEdit(Integer pos,Integer result);
    }

    /**
     * Called with true at the start of every option tap, before the result is reported through
     * UpdateEditPointListener.
     */
    public interface UpdateEditPointClickListener{
        public void UpdatePointEdit(Boolean pos);
    }
}
