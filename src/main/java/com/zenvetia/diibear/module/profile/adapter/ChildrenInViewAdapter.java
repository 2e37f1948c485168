/*
 * Lists children by full name in a RecyclerView. It colors the row at the stored position as
 * selected and every other row as unselected. The selected index is set at construction and can be
 * changed with setPosition; rows only show the new color when they are next bound. A null list is
 * replaced with an empty one, so the item count is zero rather than failing.
 */
package com.zenvetia.diibear.module.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class ChildrenInViewAdapter extends RecyclerView.Adapter<ChildrenInViewAdapter.ViewHolder> {

    private Context mContext;
    private List<ChildBean> mChildList = new ArrayList<>();
    /**
     * Index of the highlighted row; a value outside 0 to size-1 leaves every row unselected.
     */
    private int mPosition;


    public ChildrenInViewAdapter(Context context, List<ChildBean> list, int position) {
        mContext = context;
        if (list == null) {
            mChildList = new ArrayList<>();
        } else {
            mChildList = list;
        }
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Does not notify the adapter, so callers must refresh the rows themselves for the color
     * change to appear.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_children, parent, false);
        return new ViewHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Text comes from each child's getFullname.
        holder.mTextView.setText(mChildList.get(position).getFullname());
        // For example, with mPosition 1 and three children, row 1 gets the selected color and rows
        // 0 and 2 the unselected one.
        if (position == mPosition) {
            holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.child_selected_color));
        } else {
            holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.child_unselected_color));
        }
    }

    @Override
    public int getItemCount() {
        if (mChildList != null) {
            return mChildList.size();
        }
        return 0;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public CustomerTextView mTextView;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            // The cast requires the item layout's tv_child_item to be a CustomerTextView.
            mTextView = (CustomerTextView) itemView.findViewById(R.id.tv_child_item);
        }
    }

}
