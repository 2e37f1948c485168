/*
 * Fills each study-record row with a course cover, name, description and a circular progress view,
 * and tints the study label by whether any progress exists. The cover request options are rebuilt
 * on every bind, and Glide loads the cover with the Context given to the constructor.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.StudyRecordBean;
import com.zenvetia.diibear.view.CircleProgressView;

import java.util.List;

public class StudyHistoryAdapter extends BaseQuickAdapter<StudyRecordBean, BaseViewHolder> {
    private Context context;


    public StudyHistoryAdapter(int layoutResId, List<StudyRecordBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecordBean item) {

        RoundedCorners roundedCorners = new RoundedCorners(12);
        // Transforms run in order: centre-crop first, then a 12-pixel corner radius, so the
        // rounding applies to the cropped image. The bear drawable covers loading and failure, and
        // ALL keeps both the source and the transformed image in the disk cache.
        RequestOptions options1 = new RequestOptions().transforms(new CenterCrop(), roundedCorners)
                .error(R.drawable.bear)
                .placeholder(R.drawable.bear)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .asBitmap()
                .load(item.getCourse_img())
                .apply(options1)
                .into((ImageView) helper.getView(R.id.im_course_cover));

        helper.setText(R.id.tv_title, item.getCourse_name());
        helper.setText(R.id.tv_desc, item.getCourse_desc());

        ((CircleProgressView) helper.getView(R.id.tasks_view)).setProgress(item.getPercent());

        // Both branches set a colour, so a recycled row never keeps the previous item's tint. A
        // percent of 0 gives the pale colour and anything above 0 gives the main green.
        if (item.getPercent() > 0) {
            ((TextView) helper.getView(R.id.tv_study)).setTextColor(context.getResources().getColor(R.color.main_green_color));
        } else {
            ((TextView) helper.getView(R.id.tv_study)).setTextColor(context.getResources().getColor(R.color.color_DBF3E5));
        }
    }
}
