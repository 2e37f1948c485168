/*
 * Shows a list of assessment entries in a RecyclerView, with one layout per kind of entry.
 * getItemViewType reads two flags of each entry to pick type 0 (a title row), 1 (a row with a
 * teacher icon and an optional second icon) or 2 (a text row). onCreateViewHolder inflates the
 * layout and holder for that type, and onBindViewHolder hands the same list entry to that holder's
 * bindData. The holders are inner classes, so they read the adapter's submission flag while
 * binding.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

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
import com.zenvetia.diibear.model.newassessment.AssessmentDetail;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class AssessmentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself, so positions index into it; after the caller changes the
     * list, the RecyclerView must be notified before rows rebind.
     */
    private List<AssessmentDetail.DomainsBean.StudentStructuresBean> assessmentContentList = new ArrayList<>();

    /**
     * AssessmentParentContentHolder reads this on each bind: only the value 1 lets the second
     * result icon or its fallback text appear. The constructor always overwrites the -1.
     */
    int m_Allow_guardian_submission = -1;
    int languageShowType;

    /**
     * The list must be non-null, since getItemCount and every bind read it.
     */
    public AssessmentDetailAdapter(List<AssessmentDetail.DomainsBean.StudentStructuresBean> list,int languageShowType,int m_Allow_guardian_submission) {
        this.assessmentContentList = list;
        this.languageShowType = languageShowType;

        this.m_Allow_guardian_submission = m_Allow_guardian_submission;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type numbers match getItemViewType: 0 is a title, 1 a result row, 2 a text row.
        if (viewType == 0){
            View  view = View.inflate(parent.getContext(), R.layout.item_detail_assessment_content_title,null);
            return new AssessmentTitleHolder(view);
        }else if (viewType == 1){
            View view = View.inflate(parent.getContext(),R.layout.item_detail_assessment_parent_choice,null);
            return new AssessmentParentContentHolder(view);
        }else if (viewType == 2){
            View view = View.inflate(parent.getContext(), R.layout.item_assessment_content_edit,null);
            return new AssessmentEditHolder(view);
        }
        // Reached only for a type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class: each branch passes the entry at this position to that
        // holder's bindData.
        if (holder instanceof  AssessmentTitleHolder){
            ((AssessmentTitleHolder)holder).bindData(assessmentContentList.get(position));
        } else if (holder instanceof AssessmentContentHolder){
            ((AssessmentContentHolder)holder).bindData(assessmentContentList.get(position));
        } else if (holder instanceof AssessmentEditHolder){
            ((AssessmentEditHolder)holder).bindData(assessmentContentList.get(position));
        } else if (holder instanceof AssessmentParentTitleHolder){
            ((AssessmentParentTitleHolder)holder).bindData(assessmentContentList.get(position));
        } else if (holder instanceof AssessmentParentContentHolder){
            ((AssessmentParentContentHolder)holder).bindData(assessmentContentList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: isType true gives 0, whatever isTeacherWord is; isType false with isTeacherWord
        // false gives 1; isType false with isTeacherWord true falls through to 2.
        if (assessmentContentList.get(position).isType()){ //标题
            return 0;
        } else if (!assessmentContentList.get(position).isType() && !assessmentContentList.get(position).isTeacherWord()){
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no type or bind method is called.
        return assessmentContentList.size();
    }

    //分数
    class AssessmentContentHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_perfect)
        ImageView iv_perfect;
        @BindView(R.id.iv_good)
        ImageView iv_good;
        @BindView(R.id.iv_commom)
        ImageView iv_commom;

        public AssessmentContentHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
        public void bindData(AssessmentDetail.DomainsBean.StudentStructuresBean assessmentContent){
            Log.i("ass","--->>> 2 = "+assessmentContent.getTitle());
            tv_content.setText(assessmentContent.getTitle());
            setCheckView(assessmentContent.getResult());
        }

        /**
         * Shows exactly one of the three icons. All are hidden first so a recycled row keeps no
         * old icon. Values outside 1..3 then clamp to 3: a result of 0 or 7 shows iv_perfect, as 3
         * does, while 1 shows iv_commom and 2 shows iv_good.
         */
        private void setCheckView(int type){
            iv_commom.setVisibility(View.GONE);
            iv_good.setVisibility(View.GONE);
            iv_perfect.setVisibility(View.GONE);
            if (type <1 || type>3){
                type = 3;
            }

            switch (type){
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
        }
    }

    class AssessmentParentContentHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_teacher)
        ImageView iv_teacher;
        @BindView(R.id.iv_parent)
        ImageView iv_parent;
        @BindView(R.id.tv_parent)
        TextView tv_parent;

        public AssessmentParentContentHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
        public void bindData(AssessmentDetail.DomainsBean.StudentStructuresBean assessmentContent){

            Log.i("ass","--->>> 3 = "+assessmentContent.getTitle());

            // The row text comes from getLastSay, not the title, which is only logged above.
            tv_content.setText(assessmentContent.getLastSay());
            //老师

            if (assessmentContent.getResult() == 3) {
                iv_teacher.setBackgroundResource(R.drawable.icon_x_red_3);
            }else if (assessmentContent.getResult() == 2) {
                iv_teacher.setBackgroundResource(R.drawable.icon_x_red_2);
            }else if (assessmentContent.getResult() == 1){
                iv_teacher.setBackgroundResource(R.drawable.icon_x_red_1);
            }else if (assessmentContent.getResult() == 4){
                iv_teacher.setBackgroundResource(R.drawable.icon_x_red_h_4);
            }else if (assessmentContent.getResult() == 5){
                iv_teacher.setBackgroundResource(R.drawable.icon_x_red_h_5);
            } else {
                // Any result outside 1..5, such as 0, gets the same h_5 background as 5.
                iv_teacher.setBackgroundResource(R.drawable.icon_x_red_h_5);
            }

            // Both second-result views are hidden first because a recycled holder may have shown
            // one; when the flag is not 1 they stay hidden.
            iv_parent.setVisibility(View.GONE);
            tv_parent.setVisibility(View.GONE);

            // With the flag at 1, a result2 from 1 to 5 shows iv_parent with the matching blue
            // background. Any other value, such as 0, shows tv_parent instead, so exactly one of
            // the two is visible.
            if (m_Allow_guardian_submission == 1){
                if (assessmentContent.getResult2() == 3) {
                    iv_parent.setVisibility(View.VISIBLE);
                    iv_parent.setBackgroundResource(R.drawable.icon_x_blue_3);
                }else if (assessmentContent.getResult2() == 2) {
                    iv_parent.setVisibility(View.VISIBLE);
                    iv_parent.setBackgroundResource(R.drawable.icon_x_blue_2);
                }else if (assessmentContent.getResult2() == 1){
                    iv_parent.setVisibility(View.VISIBLE);
                    iv_parent.setBackgroundResource(R.drawable.icon_x_blue_1);
                }else if (assessmentContent.getResult2() == 4){
                    iv_parent.setVisibility(View.VISIBLE);
                    iv_parent.setBackgroundResource(R.drawable.icon_x_blue_h4);
                }else if (assessmentContent.getResult2() == 5){
                    iv_parent.setVisibility(View.VISIBLE);
                    iv_parent.setBackgroundResource(R.drawable.icon_x_blue_h5);
                } else {
                    tv_parent.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //家长选项标题
    class AssessmentParentTitleHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_title)
        CustomerTextView tv_title;

        public AssessmentParentTitleHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
        /**
         * Only the title text is set; this row has nothing to show or hide.
         */
        public void bindData(AssessmentDetail.DomainsBean.StudentStructuresBean assessmentContent){
            tv_title.setText(assessmentContent.getTitle());
        }
    }

    //标题布局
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

        public AssessmentTitleHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
        public void bindData(AssessmentDetail.DomainsBean.StudentStructuresBean assessmentContent){
            tv_title.setText(assessmentContent.getTitle());
            // A has_sub_domain of 1 shows the table and divider and puts getChildSay in
            // tv_sub_title; any other value, such as 0, hides both. linear_point is not changed
            // here.
            if (assessmentContent.getHas_sub_domain() == 1){
                tablelayout02.setVisibility(View.VISIBLE);
                main_child_line.setVisibility(View.VISIBLE);
                tv_sub_title.setText(assessmentContent.getChildSay());
            } else{
                tablelayout02.setVisibility(View.GONE);
                main_child_line.setVisibility(View.GONE);
            }
        }
    }


    //    输入
    class AssessmentEditHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_language)
        TextView tv_language;

        public AssessmentEditHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
        public void bindData(AssessmentDetail.DomainsBean.StudentStructuresBean assessmentContent){
            // Set visible on every bind so the title shows whatever state the row was in.
            tv_language.setVisibility(View.VISIBLE);

            tv_language.setText(assessmentContent.getTitle());
        }
    }
}
