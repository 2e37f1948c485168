package com.zenvetia.diibear.module.family_task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RatioValueImageView;

/**
 * Binds the ParentUploadHolder, the largest holder, with photos, video overlays, praise and
 * comment controls, an album block and a comment list. Every id here must exist in its layout with
 * a compatible type.
 */
public class FamilyTaskDetailAdapter$ParentUploadHolder_ViewBinding implements
        Unbinder {
    private FamilyTaskDetailAdapter.ParentUploadHolder target;

    public FamilyTaskDetailAdapter$ParentUploadHolder_ViewBinding(
            FamilyTaskDetailAdapter.ParentUploadHolder target, View source) {
        this.target = target;

        target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
        target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
        target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
        target.textActivityListItemTime = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_time, "field 'textActivityListItemTime'", CustomerTextView.class);
        target.extActivityListItemfood = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food, "field 'extActivityListItemfood'", CustomerTextView.class);
        target.extActivityListItemfoodOption = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food_option, "field 'extActivityListItemfoodOption'", CustomerTextView.class);
        target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
        target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
        target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);
        // The field name mPraiseCB does not match the id iv_prise, so search by the id when
        // tracing this view in the layout.
        target.mPraiseCB = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'mPraiseCB'", ImageView.class);
        target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
        // There are video play overlays only for the first three photo slots; slots four to nine
        // get no overlay binding.
        target.img_video_play_one = Utils.findRequiredViewAsType(source, R.id.img_video_play_one, "field 'img_video_play_one'", ImageView.class);
        target.img_video_play_two = Utils.findRequiredViewAsType(source, R.id.img_video_play_two, "field 'img_video_play_two'", ImageView.class);
        target.img_video_play_three = Utils.findRequiredViewAsType(source, R.id.img_video_play_three, "field 'img_video_play_three'", ImageView.class);
        // The top, middle and bottom photo containers are bound separately from their photos so
        // rows can be handled as a unit.
        target.llActivityListItemPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container, "field 'llActivityListItemPhotoContainer'", LinearLayout.class);
        target.rl_num = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rl_num'", RelativeLayout.class);
        target.photo_four = Utils.findRequiredViewAsType(source, R.id.photo_four, "field 'photo_four'", RatioValueImageView.class);
        target.photo_five = Utils.findRequiredViewAsType(source, R.id.photo_five, "field 'photo_five'", RatioValueImageView.class);
        target.photo_six = Utils.findRequiredViewAsType(source, R.id.photo_six, "field 'photo_six'", RatioValueImageView.class);
        target.photo_seven = Utils.findRequiredViewAsType(source, R.id.photo_seven, "field 'photo_seven'", RatioValueImageView.class);
        target.photo_eight = Utils.findRequiredViewAsType(source, R.id.photo_eight, "field 'photo_eight'", RatioValueImageView.class);
        target.photo_nine = Utils.findRequiredViewAsType(source, R.id.photo_nine, "field 'photo_nine'", RatioValueImageView.class);
        target.tv_pic_num = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tv_pic_num'", CustomerTextView.class);
        target.llActivityListItemPhotoContainer_middle = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container_middle, "field 'llActivityListItemPhotoContainer_middle'", LinearLayout.class);
        target.llActivityListItemPhotoContainer_bottom = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container_bottom, "field 'llActivityListItemPhotoContainer_bottom'", LinearLayout.class);
        target.text_record_tag = Utils.findRequiredViewAsType(source, R.id.text_record_tag, "field 'text_record_tag'", CustomerTextView.class);
        // These two counters are bound as plain TextView rather than CustomerTextView, so the
        // layout may use either type there.
        target.tv_prise_count = Utils.findRequiredViewAsType(source, R.id.tv_prise_count, "field 'tv_prise_count'", TextView.class);
        target.linear_praise = Utils.findRequiredViewAsType(source, R.id.linear_praise, "field 'linear_praise'", LinearLayout.class);
        target.relative_see_more = Utils.findRequiredViewAsType(source, R.id.relative_see_more, "field 'relative_see_more'", RelativeLayout.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        // Binding only stores the RecyclerView reference; setting its adapter and layout manager
        // is left to the holder.
        target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
        target.text_private = Utils.findRequiredViewAsType(source, R.id.text_private, "field 'text_private'", CustomerTextView.class);
        target.iv_album_cover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'iv_album_cover'", ImageView.class);
        target.tv_album_name = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tv_album_name'", CustomerTextView.class);
        target.tv_album_count = Utils.findRequiredViewAsType(source, R.id.tv_album_count, "field 'tv_album_count'", CustomerTextView.class);
        target.rl_album = Utils.findRequiredViewAsType(source, R.id.rl_album, "field 'rl_album'", RelativeLayout.class);
        target.relative_more = Utils.findRequiredViewAsType(source, R.id.relative_more, "field 'relative_more'", RelativeLayout.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    }

    /**
     * Unbinding is one-shot here too: a repeated call throws instead of re-nulling fields.
     */
    @Override
    public void unbind() {
        FamilyTaskDetailAdapter.ParentUploadHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind fail fast at the check.
        this.target = null;

        // Every field bound in the constructor is nulled here; a newly bound field needs a
        // matching line or the holder keeps its view reference.
        target.imgActivityListItemAvatar = null;
        target.textActivityListItemType = null;
        target.textActivityListItemDate = null;
        target.textActivityListItemTime = null;
        target.extActivityListItemfood = null;
        target.extActivityListItemfoodOption = null;
        target.photo_one = null;
        target.photo_two = null;
        target.photo_three = null;
        target.mPraiseCB = null;
        target.iv_comment = null;
        target.img_video_play_one = null;
        target.img_video_play_two = null;
        target.img_video_play_three = null;
        target.llActivityListItemPhotoContainer = null;
        target.rl_num = null;
        target.photo_four = null;
        target.photo_five = null;
        target.photo_six = null;
        target.photo_seven = null;
        target.photo_eight = null;
        target.photo_nine = null;
        target.tv_pic_num = null;
        target.llActivityListItemPhotoContainer_middle = null;
        target.llActivityListItemPhotoContainer_bottom = null;
        target.text_record_tag = null;
        target.tv_prise_count = null;
        target.linear_praise = null;
        target.relative_see_more = null;
        target.tv_comment_count = null;
        target.rv_comments = null;
        target.text_private = null;
        target.iv_album_cover = null;
        target.tv_album_name = null;
        target.tv_album_count = null;
        target.rl_album = null;
        target.relative_more = null;
        target.iv_more = null;
    }
}
