/*
 * Binds each CommentModel to a list row. Glide loads the avatar into a circular image, with a
 * placeholder color and full disk caching. The row also shows the reviewer name, the comment text
 * and a time relative to now.
 */
package com.zenvetia.diibear.view.tiktokDialog;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.CommentModel;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.view.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentModel, BaseViewHolder> {
    private Context context;
    public CommentAdapter(int layoutResId, @Nullable List<CommentModel> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentModel item) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.color.bg_survey)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(item.getAvatar())
                .apply(options)
                .into((CircleImageView)helper.getView(R.id.iv_head));
        //nick name
        helper.setText(R.id.tv_nickname,item.getReviewer());
        //content
        helper.setText(R.id.tv_content,item.getComment());
        //time
        String convert_time = item.getCreate_time();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parses the create time, moves it back 8 hours (1000*3600*8 = 28,800,000 ms) and
            // formats it again. For example, 10:30:00 becomes 02:30:00 on the same day, and
            // 05:00:00 becomes 21:00:00 on the day before.
            long convert = simpleDateFormat.parse(convert_time).getTime() - 1000*3600*8;
            convert_time = simpleDateFormat.format(new Date(convert));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An empty time gives an empty label instead of a call to DateUtil.timeDiffWithNow.
        helper.setText(R.id.tv_time,convert_time.isEmpty()?"":DateUtil.timeDiffWithNow(convert_time));
    }
}
