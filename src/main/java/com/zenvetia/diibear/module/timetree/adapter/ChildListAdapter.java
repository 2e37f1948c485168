/*
 * Lists a user's children as rows, followed by one extra add-a-child row. getItemCount reports the
 * list size plus one, and onBindViewHolder passes null for that last position. The holder's bind
 * then switches the row between the add layout and the child info layout. One click listener,
 * supplied by the caller, is shared by the add and edit buttons. The edit button carries its row
 * position in the tag_int tag so the listener can tell which child was tapped.
 */
package com.zenvetia.diibear.module.timetree.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.util.BitmapUtils;

import java.util.ArrayList;

public class ChildListAdapter extends RecyclerView.Adapter<ChildListAdapter.ViewHolder> {

    private ArrayList<ChildBean> childList;
    private View.OnClickListener listener;

    public ChildListAdapter(ArrayList<ChildBean> childList, View.OnClickListener listener) {
        this.childList = childList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        return new ViewHolder(inflater.inflate(R.layout.recycler_item_child, viewGroup, false), listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The tag is set for every position, including the add row, whose tag equals the list
        // size.
        viewHolder.imgEditChild.setTag(R.id.tag_int, i);
        //Add a child
        if (childList.size() == i) {
            viewHolder.bind(null, i);
        } else {
            viewHolder.bind(childList.get(i), i);
        }
    }

    @Override
    public int getItemCount() {
        //Add a plus sign last
        return childList.size() + 1;
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_child_avatar)
        ImageView imgChildAvatar;
        @BindView(R.id.img_child_status)
        ImageView imgStatus;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_birthday)
        TextView textBirthday;
        @BindView(R.id.img_add_child)
        ImageView imgAddChild;
        @BindView(R.id.img_edit_child)
        ImageView imgEditChild;
        @BindView(R.id.rel_child_info)
        RelativeLayout relChildInfo;
        @BindView(R.id.linear_child_info_add_child)
        LinearLayout linearChildInfoAddChild;
        @BindDrawable(R.drawable.ic_child_gender_female)
        Drawable icFemale;
        @BindDrawable(R.drawable.ic_child_gender_male)
        Drawable icMale;

        private final View.OnClickListener listener;

        /**
         * ButterKnife.bind must run before setBounds, because icMale and icFemale stay null until
         * binding loads them.
         */
        public ViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            // setCompoundDrawables draws a drawable at its existing bounds, so each icon is given
            // its minimum size here.
            icMale.setBounds(0, 0, icMale.getMinimumWidth(), icMale.getMinimumHeight());
            icFemale.setBounds(0, 0, icFemale.getMinimumWidth(), icFemale.getMinimumHeight());
        }

        public void bind(ChildBean child, int position) {
            // Returns early after showing the add layout; child fields from an earlier binding are
            // left as they were but hidden.
            if (child == null) {
                //Add a child
                linearChildInfoAddChild.setVisibility(View.VISIBLE);
                relChildInfo.setVisibility(View.GONE);
                imgAddChild.setOnClickListener(listener);
                return;
            }
            relChildInfo.setVisibility(View.VISIBLE);
            linearChildInfoAddChild.setVisibility(View.GONE);

            // The status icon appears only when the child has at least one school.
            imgStatus.setVisibility(child.getSchoolCount() > 0 ? View.VISIBLE : View.GONE);
            String avatar = child.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                BitmapUtils.loadBitmap(itemView.getContext(), avatar, imgChildAvatar);
            } else {
                imgChildAvatar.setImageResource(R.drawable.ic_edit_child_default_avatar);
            }
            textName.setText(child.getFullname());
            // A gender code of 1 selects the female icon and any other value shows the male icon;
            // the icon is placed at the right end of the name.
            textName.setCompoundDrawables(null, null, child.getGender() == 1 ? icFemale : icMale, null);
            textBirthday.setText(child.getDate_of_birth());
            // Repeats the tag set in onBindViewHolder with the same position, and the listener
            // reads it back to identify the child.
            imgEditChild.setTag(R.id.tag_int, position);
            imgEditChild.setOnClickListener(listener);
        }

    }
}
