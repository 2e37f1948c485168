/*
 * Binds LessonModel course cards in the same way as LessonAdapter: a Glide cover, name, stripped
 * description, price, and a kind-dependent badge and subtitle. When isHot is set, each card also
 * gets a rank drawn from its layout position, with the first three using medal backgrounds.
 * StripHT is a static copy of the helper in LessonAdapter.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class LessonLookAdapter extends BaseQuickAdapter<LessonModel,BaseViewHolder> {
    private Context context;
    /**
     * Fixed at construction; when false, the tv_count views are never touched, so the layout alone
     * decides whether they show.
     */
    private boolean isHot;
    public LessonLookAdapter(int layoutResId, @Nullable List<LessonModel> data, Context context,boolean isHot) {
        super(layoutResId, data);
        this.context=context;
        this.isHot=isHot;
    }


    @Override
    protected void convert(BaseViewHolder holder, LessonModel item) {
        new RequestOptions().centerCrop();
        // Rounded corners of radius 10 px, with icon_default_school as both placeholder and error
        // image, and both source and transformed images cached on disk.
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
        // The price string must parse as a double: "0" shows the free label, "25" shows "￥ 25",
        // and null or text throws.
        if(Double.parseDouble(item.getPrice())==0)
            holder.setText(R.id.tv_price, context.getResources().getString(R.string.string_estore_free));
        else
            holder.setText(R.id.tv_price, "￥ "+ item.getPrice());
        int kind=item.getKind();
        // Kind 1 shows the learner count, kind 2 shows a live status badge and the lesson count,
        // and kind 3 shows the line badge and start time. Any other kind leaves these views as the
        // recycled holder had them.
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
        if(isHot){
            TextView tvcount= (TextView) holder.getView(R.id.tv_count);
            TextView tvcount1= (TextView) holder.getView(R.id.tv_count1);
            // Positions 0 to 2 show tv_count1 with the icon_hot1, icon_hot2 or icon_hot3
            // background and hide tv_count. Later positions show the plain tv_count. Both branches
            // set both visibilities, because holders are recycled between ranks.
            if(holder.getLayoutPosition()<3){
                holder.getView(R.id.tv_count1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_count).setVisibility(View.GONE);
                switch (holder.getLayoutPosition()){
                    case 0:
                        tvcount1.setBackgroundResource(R.drawable.icon_hot1);
                        break;
                    case 1:
                        tvcount1.setBackgroundResource(R.drawable.icon_hot2);
                        break;
                    case 2:
                        tvcount1.setBackgroundResource(R.drawable.icon_hot3);
                        break;
                }
            }else {
                holder.getView(R.id.tv_count1).setVisibility(View.GONE);
                holder.getView(R.id.tv_count).setVisibility(View.VISIBLE);
            }
            // Both views get position + 1, so position 0 reads "1" and position 7 reads "8". Only
            // the visible one shows it.
            holder.setText(R.id.tv_count,""+(holder.getLayoutPosition()+1));
            holder.setText(R.id.tv_count1,""+(holder.getLayoutPosition()+1));
        }
    }

    /**
     * Blank or null returns "". Tags are removed first, so "<p>A</p>" becomes "A", and then tabs
     * and carriage returns are dropped.
     */
    public  static String StripHT(String strHtml) {
        if (StringUtils.isBlank(strHtml))
            return "";
        String txtcontent = strHtml.replaceAll("</?[^>]+>", "");
        txtcontent = txtcontent.replaceAll("<a>\\s*|\t|\r|\n</a>", "");
        return txtcontent;
    }
}
