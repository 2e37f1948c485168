/*
 * Renders collapsible family groups. Each row shows a group name and member count and, when open,
 * a nested member list built with FamilyMemberContentAdapter. Tapping the header flips the item's
 * open flag and rebinds the list. A tap on a member passes from the inner adapter through this
 * adapter's listener to whoever registered it.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.FamilyMemberData;

import java.util.List;

public class FamilyMemberCollectionAdapter extends BaseQuickAdapter<FamilyMemberData, BaseViewHolder> {
    private Context context;
    private FamilyMemberCollectionListener familyMemberCollectionListener;

    public FamilyMemberCollectionAdapter(int layoutResId, @Nullable List<FamilyMemberData> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setFamilyMemberCollectionListener(FamilyMemberCollectionListener familyMemberCollectionListener) {
        this.familyMemberCollectionListener = familyMemberCollectionListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FamilyMemberData item) {
        helper.setText(R.id.tv_name, item.getName());
        ((TextView) helper.getView(R.id.tv_count)).setText(String.format(context.getString(R.string.family_member_count), item.getMember_count()));

        // The open state lives on the data item, not the view, so it survives scrolling. An open
        // group shows its member panel with the down arrow; a closed one hides the panel and shows
        // the up arrow.
        if (item.isOpen()) {
            helper.getView(R.id.rel_content).setVisibility(View.VISIBLE);
            ((ImageView) helper.getView(R.id.im_arrow)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_down_gray));
        } else {
            helper.getView(R.id.rel_content).setVisibility(View.GONE);
            ((ImageView) helper.getView(R.id.im_arrow)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_up_gray));
        }

        // A new inner adapter and layout manager are built on every bind, including after each
        // toggle, so the nested list always reflects item.getMember() at that moment.
        FamilyMemberContentAdapter adapter = new FamilyMemberContentAdapter(R.layout.item_family_member_content, item.getMember(), context);
        ((RecyclerView) helper.getView(R.id.rv_member_content)).setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) helper.getView(R.id.rv_member_content)).setAdapter(adapter);
        // Each bind sets a new listener, so the captured item is the one this row currently shows.
        // notifyDataSetChanged redraws every row, not only the toggled one.
        helper.getView(R.id.rel_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                if (item.isOpen()) {
                    item.setOpen(false);
                    notifyDataSetChanged();
                } else {
                    item.setOpen(true);
                    notifyDataSetChanged();
                }
            }
        });
        // The outer listener is checked at tap time, so one set after binding still receives
        // member ids. With no listener, the tap is dropped.
        adapter.setFamilyMemberContentListener(new FamilyMemberContentAdapter.FamilyMemberContentListener() {
            @Override
            public void clickItem(int member_id) {
                if (FamilyMemberCollectionAdapter.this.familyMemberCollectionListener != null) {
                    familyMemberCollectionListener.clickMemberItem(member_id);
                }
            }
        });

    }

    public interface FamilyMemberCollectionListener {
        void clickMemberItem(int member_id);
    }
}
