/*
 * Shows home-screen menu entries from a HomeItem list in a RecyclerView, one row each with an
 * icon, a name string resource and a news badge. onCreateViewHolder inflates the row and the
 * holder binds its views through ButterKnife. onBindViewHolder fetches the item through the
 * bounds-checked getItem and copies its icon, name and news flag into the row.
 */
package com.zenvetia.diibear.module.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.HomeItem;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.HomeMenuViewHolder> {

    private List<HomeItem> homeItemList = new ArrayList<>();

    public HomeMenuAdapter(List<HomeItem> homeItemList) {
        this.homeItemList = homeItemList;
    }

    @Override
    public HomeMenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HomeMenuViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_menu, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HomeMenuViewHolder holder, int position) {
        HomeItem th = getItem(position);
        // Marks each bound holder as not recyclable, so the RecyclerView does not reuse it for
        // another position while this flag is false.
        holder.setIsRecyclable(false);

        if (th != null) {
        	holder.iv_menu_item_icon.setImageResource(th.getIconId());
			holder.tv_menu_item_name.setText(th.getNameId());
        	// The badge is hidden with GONE rather than INVISIBLE, so it gives up its space in the
        	// row.
        	if (th.isHasNews())
        		holder.iv_news.setVisibility(View.VISIBLE);
        	else
        		holder.iv_news.setVisibility(View.GONE);
        }
    }

    private HomeItem getItem(int position) {
        // Returns null for any position outside 0..size-1, for example -1 or 5 in a list of 5, and
        // onBindViewHolder then leaves the row unchanged.
        if (position < 0 || position > homeItemList.size() - 1)
            return null;
        return homeItemList.get(position);
    }

    @Override
    public int getItemCount() {
    	// A null or empty list gives a count of 0, so no row is bound.
    	if(homeItemList == null || homeItemList.size() < 1)
            return 0;

        return homeItemList.size();
    }

    public final static class HomeMenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_menu_item_icon)
        ImageView iv_menu_item_icon;
        @BindView(R.id.tv_menu_item_name)
        TextView tv_menu_item_name;
        @BindView(R.id.iv_news)
        ImageView iv_news;
        public HomeMenuViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
