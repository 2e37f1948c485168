/*
 * Binds the rows of several record lists through one layout. The string resource id nameId, given
 * at construction, decides which name and time texts are shown. Each supported id reads different
 * FinishDataBean fields and uses its own format strings, so a screen creates this adapter with the
 * id of the list it shows. An id that matches no case leaves both text views as the layout or a
 * previous bind set them.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.StreetGetDataBean;

import java.util.List;

public class StreetDetailListAdapter extends BaseQuickAdapter<StreetGetDataBean.DataBean.FinishDataBean, BaseViewHolder> {

    private Context context;
    /**
     * The title resource id serves only as a switch key. It is fixed for the adapter's lifetime,
     * so every row of one adapter uses the same case.
     */
    private int nameId;

    public StreetDetailListAdapter(int layoutResId, @Nullable List<StreetGetDataBean.DataBean.FinishDataBean> data, Context context, int nameId) {
        super(layoutResId, data);
        this.context = context;
        this.nameId = nameId;
    }

    @Override
    protected void convert(BaseViewHolder helper, StreetGetDataBean.DataBean.FinishDataBean item) {

        switch (nameId) {

            // Course records show the course name and the finish time. name_string_format is
            // shared by four of the five cases.
            case R.string.string_finish_data:
                String name_str = String.format(context.getResources().getString(R.string.name_string_format), item.getCourse_name());
                String time_str = String.format(context.getResources().getString(R.string.time_string_format), item.getFinish_time());
                helper.setText(R.id.tv_lesson_name, name_str);
                helper.setText(R.id.tv_lesson_time, time_str);
                break;

            // Created activities show the activity name and the creation time. They share
            // time_string_format1 with the apply case.
            case R.string.string_create_activity_data:
                String name_str2 = String.format(context.getResources().getString(R.string.name_string_format), item.getActivity_name());
                String time_str2 = String.format(context.getResources().getString(R.string.time_string_format1), item.getCreate_time());
                helper.setText(R.id.tv_lesson_name, name_str2);
                helper.setText(R.id.tv_lesson_time, time_str2);
                break;

            // Joined activities show the activity name with their own time format.
            case R.string.string_join_data:
                String name_str3 = String.format(context.getResources().getString(R.string.name_string_format), item.getActivity_name());
                String time_str3 = String.format(context.getResources().getString(R.string.time_string_format2), item.getCreate_time());
                helper.setText(R.id.tv_lesson_name, name_str3);
                helper.setText(R.id.tv_lesson_time, time_str3);
                break;

            case R.string.string_vol_data:
                // name_string_format1 is computed for every volunteer row, but it is used only
                // when act_id is nonzero.
                String name_str4 = String.format(context.getResources().getString(R.string.name_string_format1), item.getName());
                String name_str5 = "";
                // Records with act_id 0 use the second name format. Any other act_id, such as 7,
                // falls back to the first.
                if (item.getAct_id() == 0) {
                    name_str5 = String.format(context.getResources().getString(R.string.name_string_format2), item.getName());
                } else {
                    name_str5 = name_str4;
                }

                String time_str4 = String.format(context.getResources().getString(R.string.time_string_format3), item.getCreate_time());
                helper.setText(R.id.tv_lesson_name, name_str5);
                helper.setText(R.id.tv_lesson_time, time_str4);
                break;

            // Applications show the course name with the same time format as created activities.
            case R.string.string_apply_data:
                String name_str6 = String.format(context.getResources().getString(R.string.name_string_format), item.getCourse_name());
                String time_str6 = String.format(context.getResources().getString(R.string.time_string_format1), item.getCreate_time());
                helper.setText(R.id.tv_lesson_name, name_str6);
                helper.setText(R.id.tv_lesson_time, time_str6);
                break;

        }


    }

}
