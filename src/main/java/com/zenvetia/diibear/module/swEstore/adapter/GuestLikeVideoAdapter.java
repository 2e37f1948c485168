/*
 * Fills each row of a video grid with a cover image, loaded by Glide from the item's video URL,
 * and the item's title.
 */
package com.zenvetia.diibear.module.swEstore.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.EstoreShowModel;

import java.util.List;

public class GuestLikeVideoAdapter extends BaseQuickAdapter<EstoreShowModel, BaseViewHolder> {
    private Context context;

    public GuestLikeVideoAdapter(int layoutResId, List<EstoreShowModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EstoreShowModel item) {



        // Centre-cropped, with the default school icon shown while loading and on failure; Glide
        // caches both the source and the resized data on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()

                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Loading straight into the view lets Glide cancel the earlier request when a reused row
        // is bound again.
        Glide.with(context)
                .load(item.getVideo_url())
                .apply(options)

                .into((ImageView) helper.getView(R.id.iv_picture));




        helper.setText(R.id.tv_name,item.getTitle());



    }
}
