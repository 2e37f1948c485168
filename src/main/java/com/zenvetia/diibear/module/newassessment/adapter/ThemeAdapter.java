/*
 * Shows a list of AssessmentList items in a RecyclerView as either section headings or clickable
 * theme rows. Each item's getType value picks the row kind, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder hands the item at that position to the holder's
 * bindData. Theme rows colour themselves and show or hide an unread badge from the item's flag,
 * and report taps through the adapter's MyItemClickListener with the row's layout position.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.AssessmentList;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this with the caller's own list reference, so changes the caller
     * makes to that list are seen here once the adapter is notified; a null argument makes
     * getItemCount throw.
     */
    private List<AssessmentList> themeList = new ArrayList<>();
    private MyItemClickListener myItemClickListener;

    public ThemeAdapter(List<AssessmentList> themeList) {
        this.themeList = themeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gives a heading row; every other value, for example 1 or 2, gives a theme row.
        if(viewType==0){
            View view = View.inflate(parent.getContext(), R.layout.item_assessment_theme_class, null);
            HeadHolder themeHolder = new HeadHolder(view);
            return themeHolder;
        }else{
            View view = View.inflate(parent.getContext(), R.layout.item_assessment_theme, null);
            // The listener is read when the holder is created, so setOnItemClickListener must be
            // called before rows are created; holders already built keep the old value, possibly
            // null.
            ThemeHolder themeHolder = new ThemeHolder(view,myItemClickListener);
            return themeHolder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HeadHolder){
            ((HeadHolder)holder).bindData(themeList.get(position));
        }else  if(holder instanceof ThemeHolder){
            ((ThemeHolder)holder).bindData(themeList.get(position));
        }

    }
    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the item, so the item's type values decide which
        // layout onCreateViewHolder inflates.
        return themeList.get(position).getType();
    }
    @Override
    public int getItemCount() {
        return themeList.size();
    }
    class HeadHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_class_name)
        CustomerTextView tv_class_name;
        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
        public void bindData(AssessmentList data) {
            tv_class_name.setText(data.getThemeName());

        }
    }
    class ThemeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_theme_name)
        TextView tv_theme_name;
        @BindView(R.id.tv_theme)
        CustomerTextView tv_theme;
        @BindView(R.id.tv_theme_time)
        CustomerTextView tv_theme_time;
        @BindView(R.id.relative_unread)
        RelativeLayout relative_unread;
        @BindView(R.id.tv_unread_num)
        CustomerTextView tv_unread_num;
        private MyItemClickListener myItemClickListener;
        public ThemeHolder(View itemView,MyItemClickListener myItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }
        public void bindData(AssessmentList data) {
            tv_theme_name.setText(data.getThemeName());
            tv_theme_time.setText(data.getThemeTime());
            // A true flag hides the unread badge and paints name and theme text black; false shows
            // the badge and uses the main green colour.
            if(data.isUnreadNum()){
                relative_unread.setVisibility(View.GONE);
                tv_theme_name.setTextColor(Color.parseColor("#000000"));
                tv_theme.setTextColor(Color.parseColor("#000000"));
            }else{
                relative_unread.setVisibility(View.VISIBLE);
                tv_theme_name.setTextColor(itemView.getResources().getColor(R.color.main_green_color));
                tv_theme.setTextColor(itemView.getResources().getColor(R.color.main_green_color));

            }
        }

        @Override
        public void onClick(View view){
            if(myItemClickListener!=null){
                // getLayoutPosition is the row's position in the current layout, passed to the
                // listener together with the clicked item view.
                myItemClickListener.onItemClick(itemView,getLayoutPosition());
            }
        }
    }
    /**
     * Affects only theme holders created after this call, since each holder copies the listener in
     * its constructor.
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener){
        this.myItemClickListener=myItemClickListener;
    }
}
