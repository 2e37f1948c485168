/*
 * Lists suggestion questions, showing each item's ask text in one ButterKnife-bound view. A tap on
 * a row is passed to a MyItemClickListener along with the row's layout position. Holder reads the
 * adapter's listener field when the tap happens, so setMyItemClickListener can be called at any
 * time. This includes after rows exist.
 */
package com.zenvetia.diibear.module.healthtest.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.SuggestionRsp;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty initial list is replaced by the constructor's argument, and a null argument makes
     * getItemCount throw.
     */
    private List<SuggestionRsp.DataListBean> data_list = new ArrayList<>();
    private MyItemClickListener myItemClickListener;


    public SuggestionAdapter(List<SuggestionRsp.DataListBean> data_list) {
        this.data_list = data_list;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every row is a Holder, which keeps the cast in onBindViewHolder valid.
        return new Holder(inflater.inflate(R.layout.item_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Holder itemholder = ((Holder) holder);
        itemholder.bind(data_list.get(position));
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_question)
        CustomerTextView tv_question;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        public void bind(SuggestionRsp.DataListBean item) {
            // When ask is null or empty the text is not set, so the view keeps whatever it last
            // showed.
            if (!TextUtils.isEmpty(item.getAsk())) {
                tv_question.setText(item.getAsk());
            }
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored; otherwise the listener gets the row's
            // position at the moment of the tap.
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
