/*
 * Renders course list rows: cover image, name, description with HTML tags removed, a price label,
 * and a tag and subtitle that depend on the kind. Pricing checks the VIP-free flag first, then
 * whether the parsed price is zero. The kind value picks one of three setups for the tag view.
 * StripHT is static, so it can be called without an adapter.
 */
package com.zenvetia.diibear.module.swEstore.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiniu.android.utils.StringUtils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.LessonModel;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SwLessonAdapter extends BaseQuickAdapter<LessonModel, BaseViewHolder> {
    private Context context;

    public SwLessonAdapter(int layoutResId, List<LessonModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, LessonModel item) {



        RequestOptions options = new RequestOptions()
                .centerCrop()

                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(item.getCourse_cover())
                .apply(options)

                .into((ImageView) helper.getView(R.id.iv_cover));


        helper.setText(R.id.tv_lesson_name,item.getCourse_name());
        helper.setText(R.id.tv_lesson_description,StripHT(item.getDesc()));
        // VIP-free takes priority over any price, so the price string is not parsed in that case.
        if (item.isVip_free()){
            helper.setText(R.id.tv_price,context.getResources().getString(R.string.string_vip_estore_free));
        }else {
            // getPrice must hold a parseable number here: "0" and "0.00" both count as free, while
            // "12.5" shows "￥ 12.5" using the raw string.
            if (Double.parseDouble(item.getPrice()) == 0) {

                helper.setText(R.id.tv_price, context.getResources().getString(R.string.string_estore_free));
            } else {

                helper.setText(R.id.tv_price, "￥ " + item.getPrice());

            }
        }

        // Kinds other than 1, 2 and 3 match no case, so the tag and subtitle keep whatever the
        // layout or an earlier bind set.
        switch (item.getKind()){
            case 1:
                // Kind 1 hides the tag and shows the learner count as the subtitle.
                helper.getView(R.id.tv_lesson_type).setVisibility(View.GONE);
                helper.setText(R.id.tv_lesson_type,"");
                helper.setText(R.id.tv_lesson_person,String.format(context.getResources().getString(R.string.string_estore_person_format), item.getLearning_num()));
                break;
            case 3:
                // Kind 3 shows the tag with its own background and uses the start time as the
                // subtitle.
                helper.getView(R.id.tv_lesson_type).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_lesson_type,R.string.string_estore_line);
                helper.getView(R.id.tv_lesson_type).setBackground(context.getResources().getDrawable(R.drawable.back_type));
                helper.setText(R.id.tv_lesson_person,item.getStarttime());
                break;
            case 2:
                helper.getView(R.id.tv_lesson_type).setVisibility(View.VISIBLE);
                // Kind 2: status 0 gives the online label and any other status gives the live
                // label; the subtitle shows the lesson count.
                if (item.getLivecourse_status()==0){
                    helper.setText(R.id.tv_lesson_type,R.string.string_live_online);
                }else {
                    helper.setText(R.id.tv_lesson_type,R.string.string_live_living);
                }

                helper.getView(R.id.tv_lesson_type).setBackground(context.getResources().getDrawable(R.drawable.back_live));
                helper.setText(R.id.tv_lesson_person,String.format(context.getResources().getString(R.string.string_estore_live_format), item.getLesson_num()));


                break;
        }
    }

    public static String StripHT(String strHtml) {
        if (StringUtils.isBlank(strHtml)){
            return "";
        }
        String regEx = "</?[^>]+>"; // 匹配HTML标签
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(strHtml);
        // Removes every substring from '<' to the next '>', so "<p>Hi</p>" becomes "Hi"; a lone
        // '<' with no '>' after it is kept.
        String txtStr = m.replaceAll("");
// 去除制表符和回车符
        txtStr = txtStr.replaceAll("<a>\\s*|\t|\r|\n</a>", "");
        // Since no tags remain after the first pass, the second replace in effect removes only
        // tabs and carriage returns; newlines and entities such as &amp; stay as they are.
        return txtStr;
    }
}
