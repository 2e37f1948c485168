/*
 * Renders a list of HandRing records as rows, and each row shows either a step count or a sleep
 * duration followed by a smaller green unit. getItemViewType reports each record's type, but
 * onBindViewHolder casts every holder to RunAndSleepHolder, so it depends on onCreateViewHolder
 * never building any other kind. Type 1 fills the row with step data and type 2 with sleep data.
 * For any other type the bind changes nothing.
 */
package com.zenvetia.diibear.module.handring.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.HandRing;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class HandRingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's own list object, so item count
     * and binding read whatever that list holds at the time. A null argument would make
     * getItemCount throw NullPointerException.
     */
    private List<HandRing> mDataList = new ArrayList<>();

    public HandRingAdapter(List<HandRing> list) {
        this.mDataList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // every view type uses the run/sleep layout
        holder = new RunAndSleepHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_heart_run, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandRing handRingModel = mDataList.get(position);

        RunAndSleepHolder holder1 = (RunAndSleepHolder) holder;

        if (handRingModel.getType() == 1) {
            holder1.tv_heart.setText(holder.itemView.getResources().getString(R.string.text_run_num));
            holder1.iv_icon.setBackgroundResource(R.drawable.ic_heart_run);
            // A zero or negative count shows "--" in place of the number. For example, 4200
            // renders as "4200" followed by the smaller day unit.
            if (handRingModel.getStep_number() > 0) {
                // Html.fromHtml turns the font and small tags into spans, so the unit is drawn
                // smaller; setTextColor then gives the rest of the text the same green.
                String str = String.valueOf(handRingModel.getStep_number()) + "<font color='#4ec27f'><small>"
                        + holder.itemView.getResources().getString(R.string.text_rate_day) + "</small></font>";
                holder1.tv_run_num.setText(Html.fromHtml(str));
                holder1.tv_run_num.setTextColor(Color.parseColor("#4ec27f"));
            } else {
                String str = "--" + "<font color='#4ec27f'><small>"
                        + holder.itemView.getResources().getString(R.string.text_rate_day) + "</small></font>";
                holder1.tv_run_num.setText(Html.fromHtml(str));
                holder1.tv_run_num.setTextColor(Color.parseColor("#4ec27f"));
            }
        } else if (handRingModel.getType() == 2) {
            holder1.tv_heart.setText(holder.itemView.getResources().getString(R.string.text_sleep));
            holder1.iv_icon.setBackgroundResource(R.drawable.ic_heart_sleep);
            // TextUtils.isEmpty also returns true for null. Only an empty or null value, or
            // exactly "0.0", shows "--"; any other text, such as "0" or "7.5", is shown as given,
            // before the hour unit.
            if (TextUtils.isEmpty(handRingModel.getSleep_time()) || handRingModel.getSleep_time().equals("0.0")) {
                String str = "--" + "<font color='#4ec27f'><small>"
                        + holder.itemView.getResources().getString(R.string.text_rate_hour) + "</small></font>";
                holder1.tv_run_num.setText(Html.fromHtml(str));
                holder1.tv_run_num.setTextColor(Color.parseColor("#4ec27f"));
            } else {
                String str = handRingModel.getSleep_time() + "<font color='#4ec27f'><small>"
                        + holder.itemView.getResources().getString(R.string.text_rate_hour) + "</small></font>";
                holder1.tv_run_num.setText(Html.fromHtml(str));
                holder1.tv_run_num.setTextColor(Color.parseColor("#4ec27f"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any int type is reported here, but the layout chosen in onCreateViewHolder stays the
        // same.
        return mDataList.get(position).getType();
    }

    /**
     * Heart-rate row with current, max and min values and their times. ButterKnife.bind in the
     * constructor fills all six fields, and it throws if the inflated layout lacks any of the ids.
     */
    static class HeartHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_current_rate)
        CustomerTextView tv_current_rate;
        @BindView(R.id.tv_max_rate)
        CustomerTextView tv_max_rate;
        @BindView(R.id.tv_min_rate)
        CustomerTextView tv_min_rate;
        @BindView(R.id.tv_current_time)
        CustomerTextView tv_current_time;
        @BindView(R.id.tv_max_time)
        CustomerTextView tv_max_time;
        @BindView(R.id.tv_min_time)
        CustomerTextView tv_min_time;

        public HeartHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Heart-rate row with only max and min values and times. Its layout needs just these four ids
     * for bind to succeed.
     */
    static class OldHeartHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_max_rate)
        CustomerTextView tv_max_rate;
        @BindView(R.id.tv_min_rate)
        CustomerTextView tv_min_rate;
        @BindView(R.id.tv_max_time)
        CustomerTextView tv_max_time;
        @BindView(R.id.tv_min_time)
        CustomerTextView tv_min_time;

        public OldHeartHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row used for every item: tv_run_num shows the value with its unit, tv_heart the label, and
     * iv_icon the step or sleep picture set as its background.
     */
    static class RunAndSleepHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_run_num)
        CustomerTextView tv_run_num;
        @BindView(R.id.tv_heart)
        CustomerTextView tv_heart;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;

        public RunAndSleepHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
