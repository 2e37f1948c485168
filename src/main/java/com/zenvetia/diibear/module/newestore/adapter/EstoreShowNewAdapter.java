/*
 * Binds the same video cards as EstoreShowAdapter, with the same cover, avatar, like-count
 * shortening and like-click hook, and adds a coloured status badge. The badge's background is
 * mutated so each card recolours only its own drawable, then its colour and text are chosen by the
 * item's status code.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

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

public class EstoreShowNewAdapter extends BaseQuickAdapter<EstoreShowModel, BaseViewHolder> {

    private Context context;

    public EstoreShowNewAdapter(int layoutResId, @Nullable List<EstoreShowModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EstoreShowModel item) {

        // The cover URL is the video URL with a fixed query suffix, as in EstoreShowAdapter.
        String iconUrl = item.getVideo_url() + "?vframe/jpg/offset/0";

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop();

        // Rounded with RoundedCorners(12), with the default school image for loading and failure
        // and full disk caching.
        RequestOptions requestOptions1 = RequestOptions.bitmapTransform(new RoundedCorners(12))
                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(iconUrl)
                .apply(requestOptions1)
                .into((RoundedImageView) helper.getView(R.id.iv_cover));

        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_user_name,item.getName());

        // The avatar has only a colour placeholder and no error image.
        RequestOptions requestOptions2 = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.bg_survey)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(item.getAvatar())
                .apply(requestOptions2)
                .into((CircleImageView) helper.getView(R.id.iv_user_avatar));

        // For example, 12345 likes shows "1.2w" and 15000 shows "1.5w" after dividing by 10000 and
        // rounding half-up to one decimal place. Counts below 10000 show as is.
        helper.setText(R.id.tv_comment,item.getLike_num() >= 10000
                ? new BigDecimal((double)item.getLike_num() / 10000)
                .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()
                + "w"
                : item.getLike_num() + "");


        // Setting the icon in both branches resets recycled cards to this item's liked state.
        if (item.isLike_ornot()) {
            helper.setImageResource(R.id.iv_picture, R.drawable.ic_love_video);
        } else {
            helper.setImageResource(R.id.iv_picture, R.drawable.ic_love_video_common);
        }

        // Like taps reach the adapter's child-click listener with the card position.
        helper.addOnClickListener(R.id.rl_like);

        // The badge is always made visible, even for a status code that has no case below.
        TextView textView = helper.getView(R.id.tv_status);
        textView.setVisibility(View.VISIBLE);

        // mutate() gives this view its own copy of the background drawable, so setColor below does
        // not change other views that share the same drawable resource. The later getBackground()
        // calls return that mutated copy.
        textView.getBackground().mutate();
        // Status codes 0 to 3 each set a colour and a label. The cast requires the tv_status
        // background to be a GradientDrawable. Any other code keeps the recycled badge's previous
        // colour and text.
        switch (item.getStatus()) {
            case 0:
                ((GradientDrawable) textView.getBackground()).setColor(Color.parseColor("#FFA940"));
                textView.setText(R.string.string_my_video_pending);
                break;
            case 1:
                ((GradientDrawable) textView.getBackground()).setColor(Color.parseColor("#4BC47C"));
                textView.setText(R.string.string_my_video_up);
                break;
            case 2:
                ((GradientDrawable) textView.getBackground()).setColor(Color.parseColor("#FA5252"));
                textView.setText(R.string.string_my_video_refuse);
                break;
            case 3:
                ((GradientDrawable) textView.getBackground()).setColor(Color.parseColor("#66000000"));
                textView.setText(R.string.string_my_video_down);
                break;
        }
    }
}
