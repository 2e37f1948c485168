/*
 * Lists study records as cards with the course name, a cover image and the completion percentage,
 * shown both as text and as a progress bar.
 */
package com.zenvetia.diibear.module.swEstore.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.StudyRecordBean;

import java.util.List;

public class StudyRecordSwAdapter extends BaseQuickAdapter<StudyRecordBean, BaseViewHolder> {

    private Context context;

    private int imageHeight;
    private int imageWidth;

    public StudyRecordSwAdapter(int layoutResId, List<StudyRecordBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;


    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecordBean item) {
        helper.setText(R.id.tv_des,item.getCourse_name());
        // The cover is centre-cropped, with the bear drawable as placeholder and error image, and
        // is cached on disk in all forms.
        RequestOptions options = new RequestOptions()
                .centerCrop()

                .error(R.drawable.bear)
                .placeholder(R.drawable.bear)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(item.getCourse_img())
                .apply(options)

                .into((ImageView) helper.getView(R.id.im_cover));

        // The percent is used as a whole number: 40 shows "40%" and sets the bar to 40, which
        // matches the text only when the bar's maximum is 100.
        helper.setText(R.id.tv_duration,item.getPercent()+"%");
        ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(item.getPercent());
    }


}
