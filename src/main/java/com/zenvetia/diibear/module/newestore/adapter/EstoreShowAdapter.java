/*
 * Binds video cards with a rounded cover, the title, the uploader's name and avatar, a like count
 * and a like icon. The cover is loaded from the video URL with a fixed query suffix. Like counts
 * of 10000 or more are shortened to one decimal place in units of 10000. Taps on the like area go
 * to the adapter's child-click listener.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.EstoreShowModel;
import com.zenvetia.diibear.view.CircleImageView;

import java.math.BigDecimal;
import java.util.List;

public class EstoreShowAdapter extends BaseQuickAdapter<EstoreShowModel, BaseViewHolder> {

    private Context context;

    public EstoreShowAdapter(int layoutResId, @Nullable List<EstoreShowModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EstoreShowModel item) {

        // The cover image is requested from the video URL with a fixed query suffix appended, so
        // the cover comes from the video address rather than a separate image field.
        String iconUrl = item.getVideo_url() + "?vframe/jpg/offset/0";

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop();

        // The cover uses a RoundedCorners(12) transform, the default school image for loading and
        // failure, and full disk caching.
        RequestOptions requestOptions1 = RequestOptions.bitmapTransform(new RoundedCorners(12))
                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(iconUrl)
                .apply(requestOptions1)
                .into((RoundedImageView) helper.getView(R.id.iv_cover));

        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_user_name,item.getName());

        // The avatar placeholder is a colour resource; no error image is set, so a failed load
        // leaves the placeholder.
        RequestOptions requestOptions2 = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.bg_survey)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(item.getAvatar())
                .apply(requestOptions2)
                .into((CircleImageView) helper.getView(R.id.iv_user_avatar));

        // At 10000 or more likes the count is divided by 10000 and rounded half-up to one decimal
        // place before "w" is appended. For example, 12345 becomes "1.2w", 15000 becomes "1.5w"
        // and 10000 becomes "1.0w". Below that the raw number shows, such as "9999".
        helper.setText(R.id.tv_comment,item.getLike_num() >= 10000
                ? new BigDecimal((double)item.getLike_num() / 10000)
                .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()
                + "w"
                : item.getLike_num() + "");


        // Both branches set an icon, so a recycled card always reflects this item's liked state.
        if (item.isLike_ornot()) {
            helper.setImageResource(R.id.iv_picture, R.drawable.ic_love_video);
        } else {
            helper.setImageResource(R.id.iv_picture, R.drawable.ic_love_video_common);
        }

        // The rl_like area reports clicks through the child-click listener; the list's owner must
        // update the count and the flag and rebind.
        helper.addOnClickListener(R.id.rl_like);

    }
}
