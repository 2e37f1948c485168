/*
 * Shows study tabs where each item is a string resource id. The id gives the label text and,
 * through a switch, the icon drawn beside it. The caller decides which tabs appear, and in what
 * order, by the ids it puts in the list. This adapter only maps the ids it knows to icons.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;

import java.util.List;

public class FamilyCenterStudyTabAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private Context context;

    public FamilyCenterStudyTabAdapter(int layoutResId, @Nullable List<Integer> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        // The Integer unboxes to a resource id, so the view holder looks up that string resource
        // instead of printing the number. A null item would throw here when it is unboxed.
        helper.setText(R.id.tv_name, item);
        ImageView im_icon = (ImageView) helper.getView(R.id.im_icon);
        // Ids missing from the switch leave the ImageView untouched, so a recycled row keeps the
        // icon of whatever tab it last showed. A new tab needs its own case here. Switching on
        // resource ids requires them to be compile-time constants.
        switch (item) {
            case R.string.tab_my_course:
                im_icon.setImageResource(R.drawable.icon_study_lesson);
                break;
            case R.string.tab_favorite:
                im_icon.setImageResource(R.drawable.icon_study_favorite);
                break;
            case R.string.tab_curriculum_interaction:
                im_icon.setImageResource(R.drawable.icon_activity_interaction);
                break;

            case R.string.tab_in_activities:
                im_icon.setImageResource(R.drawable.icon_study_activity);
                break;
            case R.string.tab_community_question:
                im_icon.setImageResource(R.drawable.icon_study_question);
                break;
            case R.string.tab_homework_after:
                im_icon.setImageResource(R.drawable.icon_study_homework);
                break;
            case R.string.tab_order_list:
                im_icon.setImageResource(R.drawable.icon_study_order);
                break;
            case R.string.tab_points:
                im_icon.setImageResource(R.drawable.icon_study_point);
                break;
            case R.string.tab_certificate_honor:
                im_icon.setImageResource(R.drawable.icon_study_honor);
                break;
            case R.string.tab_history:
                im_icon.setImageResource(R.drawable.tab_history);
                break;
            case R.string.tab_street_record:
                im_icon.setImageResource(R.drawable.icon_study_street);
                break;
            // The collection and video tabs use string_ ids rather than tab_ ids, but they are
            // mapped the same way.
            case R.string.string_my_collection:
                im_icon.setImageResource(R.drawable.ic_default_my_collection);
                break;
            case R.string.string_my_video:
                im_icon.setImageResource(R.drawable.ic_default_my_video);
                break;
            case R.string.tab_qrcode:
                im_icon.setImageResource(R.drawable.tab_qrcode);
                break;
            case R.string.tab_volunteer:
                im_icon.setImageResource(R.drawable.icon_study_volunteer);
                break;
        }
    }
}
