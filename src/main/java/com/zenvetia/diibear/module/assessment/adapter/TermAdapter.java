/*
 * Lists TermInfo.ResultsBean entries in an AdapterView, with the entry name as the title. The
 * subtitle is built from the term label, the term and the academic year, and is left blank when
 * the term is empty. Row views are inflated once, then reused through a holder stored in their
 * tag.
 */
package com.zenvetia.diibear.module.assessment.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.TermInfo;

import java.util.ArrayList;

public class TermAdapter extends BaseAdapter {

    private ArrayList<TermInfo.ResultsBean> items;

    public TermAdapter(ArrayList<TermInfo.ResultsBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public TermInfo.ResultsBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_term, parent, false);
            holder = new ViewHolder();
            holder.rlContent = convertView.findViewById(R.id.rlContent);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            holder.tvSubTitle = convertView.findViewById(R.id.tvSubTitle);
            holder.ivArrowRight = convertView.findViewById(R.id.ivArrowRight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TermInfo.ResultsBean resultsBean = getItem(position);
        holder.tvTitle.setText(resultsBean.getName());
        String term = resultsBean.getTerm();
        // The subtitle is cleared explicitly so a recycled row does not keep a previous entry's
        // text.
        if (TextUtils.isEmpty(term)) {
            holder.tvSubTitle.setText("");
        } else {
            String string = parent.getContext().getResources().getString(R.string.term);
            // For term "2" and academic year Y, the result is the term label, a space, then
            // "2(Y)", with no space before the parenthesis.
            string = string + " " + term + "(" + resultsBean.getAcademic_year() + ")";
            holder.tvSubTitle.setText(string);
        }

        return convertView;
    }

    private static class ViewHolder {
        RelativeLayout rlContent;
        TextView tvTitle, tvSubTitle;
        ImageView ivArrowRight;
    }
}
