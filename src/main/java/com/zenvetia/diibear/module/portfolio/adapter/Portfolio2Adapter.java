/*
 * Binds portfolio entries into a GRecyclerViewAdapter with a single layout. Each row has a 1:1
 * cover photo, the owner's avatar, a title with a fallback, the owner name and a year-term label.
 * Items come from getItem and are cast to Portfolio2.NgportfoliosEntity, so the list must hold
 * only that type.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.model.Portfolio2;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.RatioImageView;
import com.zenvetia.diibear.view.grecyclerview.GRecyclerViewAdapter;
import com.zenvetia.diibear.view.grecyclerview.GRecyclerViewHolder;

public class Portfolio2Adapter extends GRecyclerViewAdapter {
    private Context mContext;

    public Portfolio2Adapter(Context context) {
        mContext = context;
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_portfolio_2};
    }

    @Override
    public int getRecycleViewItemType(int itemPosition) {
        // Every position uses type 0, the index of item_portfolio_2 in getItemLayouts.
        return 0;
    }

    @Override
    public void onBindRecycleViewHolder(GRecyclerViewHolder holder, int itemPosition) {
        Portfolio2.NgportfoliosEntity portfolio2 = (Portfolio2.NgportfoliosEntity) getItem(itemPosition);

        RatioImageView imageView = (RatioImageView) holder.findViewById(R.id.imageView);
        CircleImageView avatarView = (CircleImageView) holder.findViewById(R.id.avatar);
        TextView titleView = (TextView) holder.findViewById(R.id.tv_title);
        TextView nameView = (TextView) holder.findViewById(R.id.tv_name);
        TextView termView = (TextView) holder.findViewById(R.id.tv_term);

        // relative avatar paths are resolved against the API host
        StringBuilder builder = new StringBuilder(portfolio2.getOwnerUrl());
        // Any url that contains "http" anywhere is left as it is. Otherwise a value such as
        // "/a.png" becomes API_HOST followed by "/a.png".
        if (!builder.toString().contains("http")) {
            builder.insert(0, ApiContainer.API_HOST);
        }

        imageView.setOriginalSize(1, 1);
        // The first photo is the cover, so each entry needs at least one photo.
        BitmapUtils.loadFullyBitmap(mContext, portfolio2.getPhotos().get(0), imageView);
        BitmapUtils.loadBitmap(mContext, builder.toString(), avatarView,
                R.drawable.default_user_avatar, R.drawable.default_user_avatar);

        String title = portfolio2.getTitle();
        // A null or empty title falls back to the title_portfolio string.
        titleView.setText(TextUtils.isEmpty(title) ?
                mContext.getString(R.string.title_portfolio) : title);
        nameView.setText(portfolio2.getOwnerName());
        // Year and term are joined with a dash, so year 3 and term 1 show "3-1".
        termView.setText(portfolio2.getYear() + "-" + portfolio2.getTerm());
    }
}
