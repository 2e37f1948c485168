/*
 * Renders most-viewed course rows with cover, name, tag-free description and a price label; unlike
 * the lesson list, it has no VIP-free or kind handling. Its StripHT does the same work as the
 * lesson adapter's helper.
 */
package com.zenvetia.diibear.module.swEstore.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class SwMostSawAdapter extends BaseQuickAdapter<LessonModel, BaseViewHolder> {
    private Context context;

    public SwMostSawAdapter(int layoutResId, List<LessonModel> data, Context context) {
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
        // The description may contain HTML; it is shown as plain text.
        helper.setText(R.id.tv_lesson_description,StripHT(item.getDesc()));

        // getPrice must parse as a number; any zero value shows the free label, and otherwise "￥"
        // is joined to the raw string with no space, for example "￥9.9".
        if (Double.parseDouble(item.getPrice()) == 0) {

            helper.setText(R.id.tv_price, context.getResources().getString(R.string.string_estore_free));
        } else {

            helper.setText(R.id.tv_price, "￥" + item.getPrice());

        }




    }

    public static String StripHT(String strHtml) {
        // Null, empty or whitespace-only input returns an empty string before any regex work.
        if (StringUtils.isBlank(strHtml)){
            return "";
        }
        String regEx = "</?[^>]+>"; // 匹配HTML标签
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(strHtml);
        // Removes every '<...>' tag; the next replace then finds only tabs and carriage returns,
        // since no tags remain, so newlines are kept.
        String txtStr = m.replaceAll("");
// 去除制表符和回车符
        txtStr = txtStr.replaceAll("<a>\\s*|\t|\r|\n</a>", "");
        return txtStr;
    }
}
