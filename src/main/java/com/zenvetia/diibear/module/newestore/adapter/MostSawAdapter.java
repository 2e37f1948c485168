/*
 * Binds LessonModel items into course rows. Glide loads the cover with rounded corners, StripHT
 * removes HTML markup from the description, and the price shows either the free label or a
 * yuan-prefixed amount. StripHT is static, so it needs no adapter instance.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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

public class MostSawAdapter extends BaseQuickAdapter<LessonModel, BaseViewHolder> {


    private Context context;
    public MostSawAdapter(int layoutResId, @Nullable List<LessonModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LessonModel item) {

        RequestOptions requestOptions=new RequestOptions();
        requestOptions.centerCrop();


        RoundedCorners roundedCorners= new RoundedCorners(10);
        // The corner radius of 10 is in pixels, and the school icon shows both while loading and
        // when loading fails. DiskCacheStrategy.ALL keeps the source image and the rounded result
        // on disk.
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
                .error(R.drawable.icon_default_school).placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide
                .with(context)
                .load(item.getCourse_cover())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_cover));

        helper.setText(R.id.tv_lesson_name,item.getCourse_name());

        helper.setText(R.id.tv_lesson_description, StripHT(item.getDesc()));

        // Any string that parses to zero, such as "0" or "0.00", shows the free label; a null or
        // non-numeric price makes parseDouble throw.
        if (Double.parseDouble(item.getPrice()) == 0){
            helper.setText(R.id.tv_price,context.getResources().getString(R.string.string_estore_free));
        }else {
            // The raw string is shown unchanged, so "19.90" displays as "￥19.90".
            helper.setText(R.id.tv_price,"￥"+item.getPrice());
        }

    }

    public static String StripHT(String htmlStr) {
        if (StringUtils.isBlank(htmlStr))
            return "";
        String scriptReg = "</?[^>]+>";  //定义HTML标签的正则表达式
        String regEx_html = "<a>\\s*|\t|\r|\n</a>";
        String htmlStr2 = htmlStr.replaceAll(scriptReg, ""); //过滤HTML标签
        // After the tag pass no "<a>" or "</a>" text is left, so only the tab and carriage-return
        // alternatives can still match; for example "<p>A</p>\tB" becomes "A\tB" and then "AB".
        htmlStr2 = htmlStr2.replaceAll(regEx_html, "");
        return htmlStr2;//返回文本字符串
    }
}
