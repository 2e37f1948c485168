/*
 * Shows a center's tags as selectable chips. Each item is rendered either as a "select all" button
 * or as a checkbox, depending on a flag on its bean. The view type is chosen per item in
 * getItemViewType, onCreateViewHolder builds the matching holder, and onBindViewHolder dispatches
 * by holder class. Both holders report clicks to one MyItemClickListener with the layout position.
 * Selection state lives only on the beans, so the caller updates the beans and then notifies the
 * adapter.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.PortfolioTags;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PortfolioTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed into holders when they are created, so it should be set before the list is first laid
     * out.
     */
    private MyItemClickListener myItemClickListener;
    /**
     * The caller's list is kept by reference; setmTagList swaps it without any notify call.
     */
    private List<PortfolioTags.CenterTagsBean> mTagList = new ArrayList<>();
    private View.OnClickListener deleteTagListener;

    /**
     * View types: 0 for items flagged as select-all, 1 for ordinary tags.
     */
    private static final int TYPE_SELECT_ALL = 0;
    private static final int TYPE_SELECT_TAG = 1;

    public PortfolioTagAdapter(List<PortfolioTags.CenterTagsBean> centerTagsBeans) {
        this.mTagList = centerTagsBeans;
    }

    public void setmTagList(List<PortfolioTags.CenterTagsBean> mTagList) {
        this.mTagList = mTagList;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public void setDeleteTagListener(View.OnClickListener deleteTagListener) {
        this.deleteTagListener = deleteTagListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 0 gets the select-all layout; any other value falls back to the ordinary tag
        // holder.
        if (viewType == TYPE_SELECT_ALL) {
            // Inflating with a null root drops the XML root's layout_ attributes.
            View inflate1 = View.inflate(parent.getContext(), R.layout.item_new_record_tag_all, null);
            return new PortfolioTagAllHolder(inflate1, myItemClickListener);
        } else {
            View inflate2 = View.inflate(parent.getContext(), R.layout.item_new_record_tag, null);
            return new PortfolioTagAdapter.PortfolioTagHolder(inflate2, myItemClickListener);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // The type comes from each bean's isSelectAll flag, so a select-all item may appear at any
        // position, not only first.
        if (mTagList.get(position).isSelectAll()) return TYPE_SELECT_ALL;
        return TYPE_SELECT_TAG;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type; both give the same result
        // because each type maps to one holder class.
        if (holder instanceof PortfolioTagAdapter.PortfolioTagHolder) {
            ((PortfolioTagAdapter.PortfolioTagHolder) holder).bindData(mTagList.get(position));
        } else {
            ((PortfolioTagAdapter.PortfolioTagAllHolder) holder).bindData(mTagList.get(position));
        }
    }
    @Override
    public int getItemCount() {
        return mTagList.size();
    }

    /**
     * One tag shown as a checkbox labelled with the tag name.
     */
    public class PortfolioTagHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener myItemClickListener;
        @BindView(R.id.btn_record)
        AppCompatCheckBox btn_record;

        public PortfolioTagHolder(View itemView, MyItemClickListener myTagItemClickListener) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.myItemClickListener = myTagItemClickListener;
            // The listener is attached to the checkbox, not the item view. The checkbox toggles
            // its own checked state on click, and the next bind resets it from the bean.
            btn_record.setOnClickListener(this);
        }

        public void bindData(PortfolioTags.CenterTagsBean centerTagsBean) {

            btn_record.setClickable(true);
            // Both branches set the checked state, so a recycled checkbox always mirrors its bean.
            if (centerTagsBean.isSelected())
                btn_record.setChecked(true);
            else
                btn_record.setChecked(false);

            btn_record.setText(centerTagsBean.getName());
        }

        @Override
        public void onClick(View v) {
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        private void setClick(ImageView img, int position) {
            if (null != deleteTagListener) {
                img.setTag(R.id.tag_face_record_position, position);
                img.setOnClickListener(deleteTagListener);
            }
        }
    }

    /**
     * The select-all item, shown as a button whose colours reflect the bean's selected flag.
     */
    public class PortfolioTagAllHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener myItemClickListener;
        @BindView(R.id.btn_record)
        CustomerButton btn_record;


        public PortfolioTagAllHolder(View itemView, MyItemClickListener myTagItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.myItemClickListener = myTagItemClickListener;
            btn_record.setOnClickListener(this);
        }

        public void bindData(PortfolioTags.CenterTagsBean centerTagsBean) {

            // Resets the text, background and text colour before the selected or unselected
            // styling below is applied.
            btn_record.setText(itemView.getResources().getString(R.string.btn_select_all));
            btn_record.setBackground(itemView.getResources().getDrawable(R.drawable.bg_record_tag_select_all));
            btn_record.setTextColor(Color.parseColor("#ff979797"));

            if (centerTagsBean.isSelected()) {
                btn_record.setTextColor(itemView.getResources().getColor(com.luck.picture.lib.R.color.white));
                // The cast requires bg_record_tag_select_all to be a shape drawable, since any
                // other type throws ClassCastException. Selected shows white text on the main
                // green colour; unselected uses the fixed hex colours.
                GradientDrawable bgDraw = (GradientDrawable) itemView.getResources().getDrawable(R.drawable.bg_record_tag_select_all);
                bgDraw.setColor(itemView.getResources().getColor(R.color.main_green_color));
                btn_record.setBackground(bgDraw);
            } else {
                btn_record.setTextColor(Color.parseColor("#ff979797"));
                GradientDrawable bgDraw = (GradientDrawable) itemView.getResources().getDrawable(R.drawable.bg_record_tag_select_all);
                bgDraw.setColor(Color.parseColor("#ECECEC"));
                btn_record.setBackground(bgDraw);
            }

        }

        @Override
        public void onClick(View v) {
            // Reports the layout position to the shared listener, which works out what a
            // select-all tap means.
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        private void setClick(ImageView img, int position) {
            if (null != deleteTagListener) {
                img.setTag(R.id.tag_face_record_position, position);
                img.setOnClickListener(deleteTagListener);
            }
        }
    }

}
