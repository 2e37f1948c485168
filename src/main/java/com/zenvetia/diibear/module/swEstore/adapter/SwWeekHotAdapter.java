/*
 * Binds each LessonModel to a ranked list row. Glide loads the cover into the rounded image, and
 * the name and the HTML-stripped description fill the text views. The row's 1-based position is
 * shown as its rank, and the first three positions also get their own badge backgrounds.
 */
package com.zenvetia.diibear.module.swEstore.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.utils.StringUtils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.LessonModel;

import java.util.List;

public class SwWeekHotAdapter extends BaseQuickAdapter<LessonModel, BaseViewHolder> {
    private Context context;
    public SwWeekHotAdapter(int layoutResId, List<LessonModel> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonModel item) {
        // Center-cropped, with the default school icon shown both while loading and on error; ALL
        // caches the original and the transformed image on disk.
        RequestOptions options = new RequestOptions().centerCrop()
                .error(R.drawable.icon_default_school).placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(item.getCourse_cover()).apply(options).into((RoundedImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_lesson_name,item.getCourse_name());
        helper.setText(R.id.tv_lesson_description,StripHT(item.getDesc()));
        // The rank comes from the layout position, so item 0 shows "1".
        helper.setText(R.id.tv_count,"" + (helper.getLayoutPosition() + 1));

        // Only positions 0 to 2 get a badge background; later rows keep whatever background the
        // view already has.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.getView(R.id.tv_count).setBackground(context.getResources().getDrawable(R.drawable.back_count_1));
                break;
            case 1:
                helper.getView(R.id.tv_count).setBackground(context.getResources().getDrawable(R.drawable.back_count_2));
                break;
            case 2:
                helper.getView(R.id.tv_count).setBackground(context.getResources().getDrawable(R.drawable.back_count_3));
                break;
        }
    }
    /**
     * Returns "" for null or blank input. The first pass deletes anything shaped like a tag, so
     * "<p>Hi\tthere</p>" becomes "Hi\tthere". The second pass removes tabs and carriage returns,
     * giving "Hithere".
     */
    public static String StripHT(String strHtml) {
        if (StringUtils.isBlank(strHtml)) return "";
        return strHtml.replaceAll("</?[^>]+>", "").replaceAll(
                "<a>\\s*|\t|\r|\n</a>", "");
    }
}
