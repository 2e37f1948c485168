/*
 * Lists text phrases, one item_sentence row each, taken from the base adapter's mList. The user
 * reorders them by pressing a row's drag handle, which asks the OnStartDragListener to start
 * dragging that holder. onItemMove and onItemDismiss are the ItemTouchHelperAdapter callbacks that
 * keep mList matched to what the RecyclerView shows. A dismissal also hands the updated list to
 * the editing activity.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import com.jcodecraeer.xrecyclerview.ItemTouchHelperAdapter;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.portfolio.EditPortfolioTextActivity;
import com.zenvetia.diibear.view.grecyclerview.GRecyclerViewAdapter;
import com.zenvetia.diibear.view.grecyclerview.GRecyclerViewHolder;
import com.zenvetia.diibear.view.recyclerview.OnStartDragListener;

import java.util.Collections;

public class SentenceAdapter extends GRecyclerViewAdapter implements ItemTouchHelperAdapter {
    private EditPortfolioTextActivity mContext;
    private final OnStartDragListener mDragStartListener;

    public SentenceAdapter(EditPortfolioTextActivity context, OnStartDragListener dragStartListener){
        mContext = context;
        mDragStartListener = dragStartListener;
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_sentence};
    }

    @Override
    public int getRecycleViewItemType(int i) {
        // getItemLayouts declares a single layout, and every row reports type 0 to match it.
        return 0;
    }

    @Override
    public void onBindRecycleViewHolder(GRecyclerViewHolder viewHolder, int position) {
        TextView textView = (TextView) viewHolder.findViewById(R.id.textView);
        ImageView handleView = (ImageView) viewHolder.findViewById(R.id.handle);
        textView.setText((String) getItem(position));

        // 手柄item
        handleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the drag, so dragging begins when the handle is pressed.
                // Returning false leaves the event unconsumed.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(viewHolder);
                }
                return false;
            }
        });


    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The list is changed before notifyItemMoved so the adapter and mList stay aligned.
        // Example: moving from 2 to 3 swaps those two entries, and the view animates the same
        // swap.
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        // The activity is given the list after the entry has been removed.
        mContext.removePhrase(mList);
    }


}
