/*
 * Lists the user's study history: course cover, name, and completion percent shown as text and as
 * a progress bar.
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

public class SwStudyHistoryAdapter extends BaseQuickAdapter<StudyRecordBean, BaseViewHolder> {
    private Context context;

    public SwStudyHistoryAdapter(int layoutResId, List<StudyRecordBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecordBean item) {

        // No crop is set, so the image is scaled by the ImageView's own scaleType; the bear
        // drawable covers loading and failure.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.bear)
                .placeholder(R.drawable.bear)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // asBitmap decodes the cover as a still Bitmap, so an animated GIF URL shows only its
        // first frame.
        Glide.with(context)
                .asBitmap()
                .load(item.getCourse_img())
                .apply(options)
                .into((ImageView) helper.getView(R.id.im_course_cover));
        helper.setText(R.id.tv_title, item.getCourse_name());
        // The percent is shown as-is: 75 gives "75%" and sets the progress to 75.
        helper.setText(R.id.tv_duration,item.getPercent()+"%");
        ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(item.getPercent());







    }
}
