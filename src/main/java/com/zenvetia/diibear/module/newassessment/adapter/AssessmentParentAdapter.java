/*
 * Shows a flat list of assessment structure beans in a RecyclerView as heading rows or rating
 * rows. getItemViewType chooses the row type for each position, and onCreateViewHolder builds the
 * matching holder. Heading rows show a title and, when the bean has a sub-domain, a sub-title
 * block. Rating rows show the bean's text and up to five selectable levels. A tap on a level calls
 * UpdatePointClick(true) and then SavePointEdit with the row position and chosen level, so the
 * hosting Context must implement both interfaces declared at the end.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.newassessment.AssessmentDataBean;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class AssessmentParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Heading and rating beans sit in one list; isType true marks a heading. The constructor
     * stores the caller's list itself, so later changes to it show only after the adapter is
     * notified.
     */
    private List<AssessmentDataBean.DomainsBean.StructuresBean> assessmentContentList = new ArrayList<>();
    private int languageShowType = 0;

    public AssessmentParentAdapter(List<AssessmentDataBean.DomainsBean.StructuresBean> assessmentContentList, int languageShowType) {
        this.assessmentContentList = assessmentContentList;
        this.languageShowType = languageShowType;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the heading layout. Every other value, including 2, inflates the rating
        // layout.
        if (viewType == 0) {
            // With a null root, the layout_ attributes on the layout's top element are not
            // applied.
            View view = View.inflate(parent.getContext(), R.layout.item_detail_assessment_content_title, null);
            return new AssessmentTitleHolder(view);
        }else{
            View view = View.inflate(parent.getContext(),R.layout.item_parent_assessment_content_choice , null);
            return new AssessmentContentHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type, so rows of type 1 and type 2 both
        // reach the rating holder's bindData.
        if (holder instanceof AssessmentTitleHolder) {
            ((AssessmentTitleHolder) holder).bindData(assessmentContentList.get(position));
        }else {
            ((AssessmentContentHolder) holder).bindData(assessmentContentList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: isType true gives 0. isType false with isTeacherWord false gives 1. isType
        // false with isTeacherWord true gives 2.
        if (assessmentContentList.get(position).isType()) {
            return 0;
        }else if(!assessmentContentList.get(position).isType() && !assessmentContentList.get(position).isTeacherWord()){
            return 1;
        }else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return assessmentContentList.size();
    }

    /**
     * Heading row: a title plus an optional sub-domain block made of a table, a sub-title and a
     * divider image.
     */
    class AssessmentTitleHolder extends RecyclerView.ViewHolder{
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

        public AssessmentTitleHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching _ViewBinding class; it must run
            // before bindData touches any view.
            ButterKnife.bind(this,view);
        }

        public void bindData(AssessmentDataBean.DomainsBean.StructuresBean bean) {
            tv_title.setText(bean.getTitle());
            // Only the value 1 shows the sub-domain block. Any other value hides both the table
            // and the divider.
            if(bean.getHas_sub_domain()==1){
                tablelayout02.setVisibility(View.VISIBLE);
                main_child_line.setVisibility(View.VISIBLE);
                tv_sub_title.setText(bean.getChildSay());
            }else{
                tablelayout02.setVisibility(View.GONE);
                main_child_line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rating row. The level rows map to levels as commom 1, good 2, perfect 3, four 4, five 5.
     * Each level has a check image that marks the current choice.
     */
    class AssessmentContentHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_content)
        TextView tv_content;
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

        /**
         * Taken from the item view, which was inflated with the parent's context. The click
         * handlers and setCheckView cast it to the listener interfaces.
         */
        private Context context;
        public AssessmentContentHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            context = view.getContext();
            // Every level handler follows the same order: it casts the context, reports
            // UpdatePointClick(true), then calls setCheckView with its level and save true. The
            // host therefore hears about the edit before SavePointEdit receives the new point.
            linear_perfect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AssessmentParentAdapter.AssessmentUpdateEditPointClickListener mlistener=(AssessmentParentAdapter.AssessmentUpdateEditPointClickListener)context;
                    LogUtils.d("zkf click");
                    mlistener.UpdatePointClick(true);
                    setCheckView(3,true);
                }
            });
            // The commom row is level 1, although its listener is attached second.
            linear_commom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AssessmentParentAdapter.AssessmentUpdateEditPointClickListener mlistener=(AssessmentParentAdapter.AssessmentUpdateEditPointClickListener)context;
                    LogUtils.d("zkf click");
                    mlistener.UpdatePointClick(true);
                    setCheckView(1,true);
                }
            });
            linear_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AssessmentParentAdapter.AssessmentUpdateEditPointClickListener mlistener=(AssessmentParentAdapter.AssessmentUpdateEditPointClickListener)context;
                    LogUtils.d("zkf click");
                    mlistener.UpdatePointClick(true);
                    setCheckView(2,true);
                }
            });
            linear_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AssessmentParentAdapter.AssessmentUpdateEditPointClickListener mlistener=(AssessmentParentAdapter.AssessmentUpdateEditPointClickListener)context;
                    LogUtils.d("zkf click");
                    mlistener.UpdatePointClick(true);
                    setCheckView(4,true);
                }
            });
            linear_five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AssessmentParentAdapter.AssessmentUpdateEditPointClickListener mlistener=(AssessmentParentAdapter.AssessmentUpdateEditPointClickListener)context;
                    LogUtils.d("zkf click");
                    mlistener.UpdatePointClick(true);
                    setCheckView(5,true);
                }
            });
        }

        /**
         * For star counts 1 to 5 all level rows are hidden first and then only the needed ones
         * are shown, so a recycled holder does not keep levels from a row with a higher star count.
         */
        public void bindData(AssessmentDataBean.DomainsBean.StructuresBean bean) {
            Log.i("ass","--->>> 1 = " + bean.getTitle());
            if(bean.getStarNum() >= 1 && bean.getStarNum() <= 5){
                linear_commom.setVisibility(View.GONE);
                linear_good.setVisibility(View.GONE);
                linear_perfect.setVisibility(View.GONE);
                linear_four.setVisibility(View.GONE);
                linear_five.setVisibility(View.GONE);
            }
            // Levels appear in ascending order, so a star count n shows levels 1 to n. Example:
            // star count 3 shows commom, good and perfect.
            if(bean.getStarNum() == 1){
                linear_commom.setVisibility(View.VISIBLE);
            }else if(bean.getStarNum() == 2){
                linear_commom.setVisibility(View.VISIBLE);
                linear_good.setVisibility(View.VISIBLE);
            }else if(bean.getStarNum() == 3){
                linear_commom.setVisibility(View.VISIBLE);
                linear_good.setVisibility(View.VISIBLE);
                linear_perfect.setVisibility(View.VISIBLE);
            }else if(bean.getStarNum() == 4){
                linear_commom.setVisibility(View.VISIBLE);
                linear_good.setVisibility(View.VISIBLE);
                linear_perfect.setVisibility(View.VISIBLE);
                linear_four.setVisibility(View.VISIBLE);
            }else if(bean.getStarNum() == 5){
                linear_commom.setVisibility(View.VISIBLE);
                linear_good.setVisibility(View.VISIBLE);
                linear_perfect.setVisibility(View.VISIBLE);
                linear_four.setVisibility(View.VISIBLE);
                linear_five.setVisibility(View.VISIBLE);
            }
            tv_content.setText(bean.getLastSay());
            // save is false so that binding a row only redraws the stored result and reports
            // nothing back to the host.
            setCheckView(bean.getResult(),false);
        }

        /**
         * All five check images are hidden first, so only one mark is ever visible even in a
         * recycled holder. A result outside 1 to 5 is treated as 5. Example: a stored result of 0
         * shows iv_five.
         */
        private void setCheckView(int result, boolean save) {
            iv_commom.setVisibility(View.GONE);
            iv_good.setVisibility(View.GONE);
            iv_perfect.setVisibility(View.GONE);
            iv_four.setVisibility(View.GONE);
            iv_five.setVisibility(View.GONE);
            if (result < 1 || result > 5)
                result = 5;
            switch (result) {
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
            // Only taps pass save true. SavePointEdit receives getLayoutPosition, the row's
            // position in the current layout, together with the level after clamping.
            if(save){
                AssessmentParentAdapter.CheckEditPointListener clistener=(AssessmentParentAdapter.CheckEditPointListener)context;
                if (clistener != null)
                    clistener.SavePointEdit(getLayoutPosition(), result);
            }
        }
    }

    /**
     * Callback for a changed rating. It is called once per level tap, after
     * AssessmentUpdateEditPointClickListener.
     */
    public interface CheckEditPointListener{
        /**
         *
         * @param position 条目位置
         * @param point 当前评分
         */
        void SavePointEdit(Integer position, Integer point);
    }

    /**
     * Called at the start of every level tap, before the point is saved. The adapter always passes
     * true.
     */
    public interface AssessmentUpdateEditPointClickListener{
        void UpdatePointClick(Boolean isSubmit);
    }
}
