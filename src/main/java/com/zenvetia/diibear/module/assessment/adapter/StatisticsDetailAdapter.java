/*
 * Shows SubjectInfo rows in a RecyclerView: development domain, sub-point, learning objective and
 * an assessment status. Known status keys are swapped for localized strings, other text is shown
 * as received, and either is cut to 12 characters plus "...". getItemCount also shows or hides an
 * optional empty view. A single click listener is created in setOnItemListener, attached at bind
 * time, and reads the holder and position from view tags.
 */
package com.zenvetia.diibear.module.assessment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.SubjectInfo;
import com.zenvetia.diibear.module.base.App;

import java.util.ArrayList;

public class StatisticsDetailAdapter extends RecyclerView.Adapter<StatisticsDetailAdapter.ViewHolder> {

    private ArrayList<SubjectInfo> list;

    private View emView;

    private OnItemClickListener listener;

    private View.OnClickListener clickListener;

    /**
     * Keys are lowercase with no spaces, matching the normalization applied to statuses in
     * onBindViewHolder.
     */
    private ArrayMap<String, Integer> map = new ArrayMap<>();

    public StatisticsDetailAdapter(ArrayList<SubjectInfo> list) {
        this.list = list;
        map.put("notdone", R.string.not_done);
        map.put("inprogress", R.string.in_progress);
        map.put("accomplished", R.string.accomplished);
    }

    public View getEmView() {
        return emView;
    }

    public void setEmView(View emView) {
        this.emView = emView;
    }

    /**
     * Rows bound before this call get a null click listener and stay unclickable until they are
     * bound again.
     */
    public void setOnItemListener(OnItemClickListener listener) {
        this.listener = listener;
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StatisticsDetailAdapter.this.listener != null) {
                    // These tags are written in onBindViewHolder, so they always exist on a row
                    // that has this listener.
                    ViewHolder holder = (ViewHolder) v.getTag(R.id.tag);
                    // The position is the one recorded at bind time, not a freshly queried adapter
                    // position.
                    int position = (int) v.getTag(R.id.tag_int);
                    StatisticsDetailAdapter.this.listener.onItemClick(v, holder, position);
                }
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_statistics_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag, holder);
        // Tags are refreshed on every bind, so a recycled row reports its new holder and position.
        holder.itemView.setTag(R.id.tag_int, position);
        holder.itemView.setOnClickListener(this.clickListener);
        SubjectInfo subjectInfo = list.get(position);
        holder.tvTitle.setText(subjectInfo.getDevelopment_domain());
        holder.tvSubTitle.setText(subjectInfo.getSub_point());
        holder.tvDesc.setText(subjectInfo.getLearning_objective());
        String status = subjectInfo.getStudent_assessment().getStatus();
        // Spaces are removed and case is lowered before lookup, so "In Progress" becomes
        // "inprogress" and maps to R.string.in_progress.
        if (map.containsKey(status.toLowerCase().replace(" ", ""))) {
            status = App.getInstance().getResources().getString(map.get(status.toLowerCase().replace(" ", "")));
        }
        // Applies to translated and raw text alike; a 15-character status keeps its first 12
        // characters plus "...", giving 15 characters in all.
        if (status.length() > 12) {
            status = status.substring(0, 12) + "...";
        }
        holder.tvStatus.setText(status);
    }

    @Override
    public int getItemCount() {
        // The empty view is toggled each time RecyclerView asks for the count, so it follows the
        // list without separate notification.
        if (emView != null) {
            if (list != null && list.size() > 0) {
                emView.setVisibility(View.GONE);
            } else {
                emView.setVisibility(View.VISIBLE);
            }
        }
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Child views are looked up once per inflated row and reused on every rebind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvSubTitle, tvDesc, tvStatus;
        RelativeLayout rlContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvDetailTitle);
            tvSubTitle = itemView.findViewById(R.id.tvDetailSubTitle);
            tvDesc = itemView.findViewById(R.id.tvDetailDesc);
            tvStatus = itemView.findViewById(R.id.tvDetailStatus);
            rlContent = itemView.findViewById(R.id.rlContent);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, ViewHolder holder, int position);
    }
}
