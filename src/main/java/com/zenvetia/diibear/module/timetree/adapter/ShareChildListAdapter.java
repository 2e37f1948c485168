/*
 * Shows a grid of children, each with an avatar and a whole-number age, reusing row views through
 * a holder. The age comes from the year and month of birth, compared with the year and month
 * captured when the adapter was built.
 */
package com.zenvetia.diibear.module.timetree.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class ShareChildListAdapter extends BaseAdapter {
    private ArrayList<ChildBean> list;
    /**
     * Current year and one-based month, read once in the constructor, so shown ages do not advance
     * while the adapter lives.
     */
    private int year, month;

    public ShareChildListAdapter(ArrayList<ChildBean> list) {
        this.list = list;

        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ChildBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_share_child_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ChildBean childBean = getItem(position);
        // An empty avatar string shows the default drawable; otherwise the image is loaded from
        // the value.
        if (TextUtils.isEmpty(childBean.getAvatar())) {
            viewHolder.imgAvatar.setImageResource(R.drawable.ic_edit_child_default_avatar);
        } else {
            BitmapUtils.loadBitmap(parent.getContext(), childBean.getAvatar(), viewHolder.imgAvatar);
        }
        String birth = childBean.getDate_of_birth();
        // The birth string must begin with a numeric year and month separated by dashes; otherwise
        // the split or the parse throws.
        String[] birthStrings = birth.split("-");
        int y = Integer.parseInt(birthStrings[0]);
        int m = Integer.parseInt(birthStrings[1]);
        int age;
        // Age is the year difference, less one while the birth month is still ahead. For example,
        // it is now month 3 and the child was born in month 5 three years earlier, so the age is
        // 2; any result of 0 or less is shown as 1.
        age = (this.year - y);
        if (m > this.month) age -= 1;
        if (age <= 0) {
            age = 1;
        }
        viewHolder.textAge.setText(String.valueOf(age));
        return convertView;
    }

    static final class ViewHolder {
        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.text_age)
        TextView textAge;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
