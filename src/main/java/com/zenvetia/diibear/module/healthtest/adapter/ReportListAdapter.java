/*
 * Lists reports, each row showing a title, a creation time and an unread marker. Row views are
 * bound with ButterKnife, and taps go to a MyItemClickListener together with the row's layout
 * position. onCreateViewHolder hands each new holder the listener that is set at that moment, and
 * the holder keeps that copy. So setOnItemClick must run before rows are created, or earlier
 * holders will not report clicks.
 */
package com.zenvetia.diibear.module.healthtest.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.ReportListRsp;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty initial list is replaced by the constructor's argument, and a null argument makes
     * getItemCount throw.
     */
    private List<ReportListRsp.ReportlistBean> reportlist = new ArrayList<>();
    private MyItemClickListener myItemClickListener;


    public ReportListAdapter(List<ReportListRsp.ReportlistBean> reportlist) {
        this.reportlist = reportlist;
    }

    /**
     * Only holders created after this call receive the new listener.
     */
    public void setOnItemClick(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public int getItemCount() {
        return reportlist.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_report_list, parent, false), myItemClickListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolder.
        ViewHolder itemholder = ((ViewHolder) holder);
        itemholder.bindData(reportlist.get(position));
    }

    /**
     * No code in this adapter creates it.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_theme)
        CustomerTextView tv_theme;

        @BindView(R.id.tv_time)
        CustomerTextView tv_time;

        @BindView(R.id.tv_status)
        CustomerTextView tv_status;

        @BindView(R.id.linear_status)
        LinearLayout linear_status;


        private MyItemClickListener myItemClickListener;

        public ViewHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            // Fills the annotated fields, which bindData needs before it can run.
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        public void bindData(ReportListRsp.ReportlistBean item) {

            // An empty or null title clears the text, so a recycled holder does not keep the
            // previous row's title.
            if(!TextUtils.isEmpty(item.getTitle())){
                tv_theme.setText(item.getTitle());
            }else {
                tv_theme.setText("");
            }

            if(!TextUtils.isEmpty(item.getCreated_time())){
                tv_time.setText(item.getCreated_time());
            }else {
                tv_time.setText("");
            }

            // The status strip is shown only while the report is unread by the guardian.
            if (!item.isIs_guardian_read()) {
                linear_status.setVisibility(View.VISIBLE);
            } else {
                linear_status.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (myItemClickListener != null) {
                // getLayoutPosition gives the row's position at the moment of the tap.
                myItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
