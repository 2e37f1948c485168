/*
 * Binds LessonModel course cards. Each card shows a cover loaded by Glide, the course name, a
 * description with HTML removed by StripHT, a price, and a kind-dependent badge and subtitle.
 * StripHT is static and can be used without an adapter.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiniu.android.utils.StringUtils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.LessonModel;

import java.util.List;

public class LessonAdapter extends BaseQuickAdapter<LessonModel,BaseViewHolder> {
    private Context context;
    public LessonAdapter(int layoutResId, @Nullable List<LessonModel> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder holder, LessonModel item) {
        new RequestOptions().centerCrop();
        // Rounded corners of radius 10 px, with icon_default_school shown both while loading and
        // on error. DiskCacheStrategy.ALL caches the downloaded source as well as the transformed
        // result.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(item.getCourse_cover())
                .apply(options)
                .into((ImageView) holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_lesson_name, item.getCourse_name());
        holder.setText(R.id.tv_lesson_description, StripHT(item.getDesc()));
        // The price is a string. "0" or "0.00" shows the free label, and "19.9" shows "￥ 19.9". A
        // null or non-numeric price throws from parseDouble and stops the bind.
        if(Double.parseDouble(item.getPrice())==0)
            holder.setText(R.id.tv_price, context.getResources().getString(R.string.string_estore_free));
        else
            holder.setText(R.id.tv_price, "￥ "+ item.getPrice());
        int kind=item.getKind();
        // Kind 1 hides the badge and shows the learner count. Kind 2 shows an online or living
        // badge, depending on whether livecourse_status is 0, and the lesson count. Kind 3 shows
        // the string_estore_line badge and the start time. Other kinds set neither view, so a
        // recycled holder keeps the last card's badge and subtitle.
        switch (kind){
            case 1:
                holder.getView(R.id.tv_lesson_type).setVisibility(View.GONE);
                holder.setText(R.id.tv_lesson_type,"");
                holder.setText(R.id.tv_lesson_person,String.format(context.getResources().getString(R.string.string_estore_person_format),item.getLearning_num()));
                break;
            case 2:
                holder.getView(R.id.tv_lesson_type).setVisibility(View.VISIBLE);
                if(item.getLivecourse_status()==0)
                    holder.setText(R.id.tv_lesson_type,R.string.string_live_online);
                else
                    holder.setText(R.id.tv_lesson_type,R.string.string_live_living);
                holder.getView(R.id.tv_lesson_type).setBackground(context.getResources().getDrawable(R.drawable.back_live));
                holder.setText(R.id.tv_lesson_person,String.format(context.getResources().getString(R.string.string_estore_live_format),item.getLesson_num()));
                break;
            case 3:
                holder.getView(R.id.tv_lesson_type).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_lesson_type,R.string.string_estore_line);
                holder.getView(R.id.tv_lesson_type).setBackground(context.getResources().getDrawable(R.drawable.back_type));
                holder.setText(R.id.tv_lesson_person,item.getStarttime());
                break;
        }
    }

    /**
     * A blank or null input returns "". The first regex drops every run from "<" to the next ">",
     * so "<p>Hi <b>all</b></p>" becomes "Hi all". The second regex then removes tabs and carriage
     * returns, while lone line feeds stay.
     */
    public  static String StripHT(String strHtml) {
        if (StringUtils.isBlank(strHtml))
            return "";
        String txtcontent = strHtml.replaceAll("</?[^>]+>", "");
        txtcontent = txtcontent.replaceAll("<a>\\s*|\t|\r|\n</a>", "");
        return txtcontent;
    }
}
