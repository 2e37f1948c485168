/*
 * Binds weekly hot lessons to ranked rows. Each row has a rounded cover loaded by Glide, the name,
 * a description with HTML tags stripped, a price or free label, and a rank number. StripHT is a
 * public static helper that turns HTML text into plain text.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.ImageView;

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

public class WeekHotAdapter extends BaseQuickAdapter<LessonModel, BaseViewHolder> {
    private Context context;


    public WeekHotAdapter(int layoutResId, List<LessonModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonModel item) {

        RequestOptions options1 = new RequestOptions().centerCrop();

        // The cover gets a 10-pixel corner radius and uses the school icon as both placeholder and
        // error image, with every cache form kept on disk.
        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new RoundedCorners(10));
        RequestOptions options = bitmapTransform
                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(item.getCourse_cover()).apply(options).into(((ImageView) helper.getView(R.id.iv_cover)));

        helper.setText(R.id.tv_lesson_name, item.getCourse_name());
        helper.setText(R.id.tv_lesson_description, StripHT(item.getDesc()));

        // getPrice must parse as a double. A value equal to zero, such as "0" or "0.00", shows the
        // free label. Other prices show the raw string after the sign, so "19.9" shows as ￥19.9.
        if (Double.parseDouble(item.getPrice()) == 0) {
            helper.setText(R.id.tv_price, context.getResources().getString(R.string.string_estore_free));
        } else {
            helper.setText(R.id.tv_price, "￥" + item.getPrice());
        }

        // The rank is the row position plus one, with a fixed leading zero: position 0 gives "01"
        // and position 4 gives "05".
        helper.setText(R.id.tv_count, "0" + (helper.getLayoutPosition() + 1));
    }

    public static String StripHT(String strHtml) {
        if (StringUtils.isBlank(strHtml))
            return "";
        // Removes each run from < to the next >, so "<p>Hi</p>" becomes "Hi". The next step drops
        // tab and carriage-return characters. Input that StringUtils.isBlank reports as blank
        // returns an empty string.
        String txtcontent = strHtml.replaceAll("</?[^>]+>", "");//剔出<html>的标签
        txtcontent = txtcontent.replaceAll("<a>\\s*|\t|\r|\n</a>", "");//去除制表符、回车符及残留的<a>空白片段
        return txtcontent;
    }
}
