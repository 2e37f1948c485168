/*
 * Shows a list of portfolio entries. Each row has a class and subject line, a theme, a date range
 * and a colored status badge. The adapter passes each item to its ViewHolder, and bindData turns
 * the item's fields into text and badge state; ButterKnife binds the views when the holder is
 * built. Row taps go to a MyItemClickListener with the row's layout position. Each holder copies
 * the listener when it is created, so setOnItemClick must run before rows are created for taps to
 * be reported.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.PortfolioIv;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class Portfolio4Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this list with its argument. The list is kept by reference, not
     * copied, so edits to it show after a notify call. A null list fails in getItemCount.
     */
    private List<PortfolioIv.PortfoliosBean> portfolioIvList = new ArrayList<>();
    private static final int VIEW_TYPE_SUBJECT_CURRENT = 0x0000;
    private static final int VIEW_TYPE_SUBJECT_PAST = 0x0001;
    private MyItemClickListener myItemClickListener;

    public Portfolio4Adapter(List<PortfolioIv.PortfoliosBean> subjects) {
        this.portfolioIvList = subjects;
    }

    /**
     * Only holders created after this call receive the listener; existing holders keep the one
     * they were built with.
     */
    public void setOnItemClick(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }


    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so onCreateViewHolder inflates item_portfolio_iv for
        // all rows and ignores its type argument.
        return VIEW_TYPE_SUBJECT_CURRENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_portfolio_iv, viewGroup, false);
        return new ViewHolder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only builds ViewHolder instances.
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.bindData(portfolioIvList.get(i));
    }

    @Override
    public int getItemCount() {
        return portfolioIvList.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_theme)
        CustomerTextView tv_theme;
        @BindView(R.id.tv_class)
        CustomerTextView tv_class;
        @BindView(R.id.tv_time)
        CustomerTextView tv_time;
        @BindView(R.id.linear_status)
        LinearLayout linear_status;
        @BindView(R.id.tv_status)
        CustomerTextView tv_status;
        /**
         * The holder's own copy of the listener, taken when the holder is constructed.
         */
        private MyItemClickListener myItemClickListener;

        public ViewHolder(View view, MyItemClickListener myItemClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.myItemClickListener = myItemClickListener;
            view.setOnClickListener(this);
        }


        /**
         * Text fields are cleared first, so fields left empty show nothing.
         */
        public void bindData(PortfolioIv.PortfoliosBean portfolioIv) {
            Context context = itemView.getContext();
            tv_class.setText("");
            tv_theme.setText("");
            tv_time.setText("");
            // The subject is added only when a class is present. Class "K" and subject "Art" give
            // "K·", then the protfolio_iv_subject text, then "(Art)".
            if (!TextUtils.isEmpty(portfolioIv.getKlass())) {
                String class_name = portfolioIv.getKlass();
                if (!TextUtils.isEmpty(portfolioIv.getSubject())) {
                    class_name = class_name + "·" + context.getResources().getText(R.string.protfolio_iv_subject);
                    class_name = class_name + "(" + portfolioIv.getSubject() + ")";
                }
                tv_class.setText(class_name);
            }
            if (!TextUtils.isEmpty(portfolioIv.getName())) {
                tv_theme.setText(portfolioIv.getName());
            }

            // A range is shown only when both ends are non-empty, as from + "-" + to.
            if (!TextUtils.isEmpty(portfolioIv.getDate_from()) && !TextUtils.isEmpty(portfolioIv.getDate_to())) {
                String date = portfolioIv.getDate_from() + "-" + portfolioIv.getDate_to();
                tv_time.setText(date);
            }

            // For V3 items the time text becomes the end date alone. This happens even when a full
            // range was just set, or when the end date is empty.
            if (portfolioIv.isV3()) {
                tv_time.setText(portfolioIv.getDate_to());
            }

            // Every branch sets the badge visibility, so a recycled row never keeps the last
            // item's badge. Statuses 0 and 1 behave alike. An incomplete guardian part gets
            // color_FD7751 with the padding text. A complete one gets grey with the submit text.
            if (portfolioIv.getStatus() == 0) {
                if (!portfolioIv.isIs_guardian_complete()) {
                    linear_status.setVisibility(View.VISIBLE);
                    // The background of linear_status must be a GradientDrawable or this cast
                    // throws. setColor recolors that drawable in place.
                    GradientDrawable myGrad = (GradientDrawable) linear_status.getBackground();
                    myGrad.setColor(context.getResources().getColor(R.color.color_FD7751));
                    tv_status.setText(context.getResources().getString(R.string.portfolio_iv_padding));
                } else {
                    linear_status.setVisibility(View.VISIBLE);
                    GradientDrawable myGrad = (GradientDrawable) linear_status.getBackground();
                    myGrad.setColor(context.getResources().getColor(R.color.portfolio_iv_grey));
                    tv_status.setText(context.getResources().getString(R.string.portfolio_iv_submit));
                }
            } else if (portfolioIv.getStatus() == 1) {
                if (!portfolioIv.isIs_guardian_complete()) {
                    linear_status.setVisibility(View.VISIBLE);
                    GradientDrawable myGrad = (GradientDrawable) linear_status.getBackground();
                    myGrad.setColor(context.getResources().getColor(R.color.color_FD7751));
                    tv_status.setText(context.getResources().getString(R.string.portfolio_iv_padding));
                } else {
                    linear_status.setVisibility(View.VISIBLE);
                    GradientDrawable myGrad = (GradientDrawable) linear_status.getBackground();
                    myGrad.setColor(context.getResources().getColor(R.color.portfolio_iv_grey));
                    tv_status.setText(context.getResources().getString(R.string.portfolio_iv_submit));
                }
            } else if (portfolioIv.getStatus() == 2) {
                // Status 2 shows a green release badge, then hides it if the guardian has read the
                // item. Any other status hides the badge.
                linear_status.setVisibility(View.VISIBLE);
                GradientDrawable myGrad = (GradientDrawable) linear_status.getBackground();
                myGrad.setColor(context.getResources().getColor(R.color.portfolio_iv_green));
                tv_status.setText(context.getResources().getString(R.string.portfolio_iv_release));
                if (portfolioIv.isIs_guardian_read()) {
                    linear_status.setVisibility(View.GONE);
                }
            } else {
                linear_status.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {
            if (myItemClickListener != null) {
                // The position is read at tap time, so it reflects moves made since binding.
                myItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
