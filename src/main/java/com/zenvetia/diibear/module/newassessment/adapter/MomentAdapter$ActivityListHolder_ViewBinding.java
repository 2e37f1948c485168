/*
 * Binds the 38 child views of one list item into a MomentAdapter.ActivityListHolder. The views are
 * photo slots with play icons, praise and comment controls, a nested comment RecyclerView, album
 * and tag areas, and texts. The constructor finds each view by id and checks its class. unbind
 * nulls the same 38 fields and drops the holder, so it must follow construction and run only once.
 * The class implements ButterKnife's Unbinder, so callers can release the views without knowing
 * the holder type. The layout used for this holder must contain every id listed, or construction
 * fails.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RatioValueImageView;

public class MomentAdapter$ActivityListHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder; it is non-null between construction and the first unbind, and unbind uses
     * that null to detect a repeated call.
     */
    private MomentAdapter.ActivityListHolder target;

    /**
     * findRequiredViewAsType fails with IllegalStateException on the first missing id or wrong
     * view class and names the field from the quoted text. Any later fields then remain unset, so
     * a layout change that drops any id here breaks the whole holder.
     */
    public MomentAdapter$ActivityListHolder_ViewBinding(MomentAdapter.ActivityListHolder target, View source) {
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
        // The field mPraiseCB is bound to the id iv_prise, and its description string uses the
        // field name, so error messages show mPraiseCB rather than the id.
        target.mPraiseCB = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'mPraiseCB'", ImageView.class);
        target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
        // Only photo_one to photo_three have a matching img_video_play view; photo_four to
        // photo_nine have none.
        target.img_video_play_one = Utils.findRequiredViewAsType(source, R.id.img_video_play_one, "field 'img_video_play_one'", ImageView.class);
        target.img_video_play_two = Utils.findRequiredViewAsType(source, R.id.img_video_play_two, "field 'img_video_play_two'", ImageView.class);
        target.img_video_play_three = Utils.findRequiredViewAsType(source, R.id.img_video_play_three, "field 'img_video_play_three'", ImageView.class);
        // The top, middle and bottom photo containers are three separate LinearLayouts, each a
        // required id.
        target.llActivityListItemPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container, "field 'llActivityListItemPhotoContainer'", LinearLayout.class);
        target.rl_num = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rl_num'", RelativeLayout.class);
        // photo_four through photo_nine are RatioValueImageView like the first three, giving nine
        // photo views in total.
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
        // tv_prise_count and tv_comment_count are declared as plain TextView, so the layout's view
        // only has to pass a TextView class check.
        target.tv_prise_count = Utils.findRequiredViewAsType(source, R.id.tv_prise_count, "field 'tv_prise_count'", TextView.class);
        target.linear_praise = Utils.findRequiredViewAsType(source, R.id.linear_praise, "field 'linear_praise'", LinearLayout.class);
        target.relative_see_more = Utils.findRequiredViewAsType(source, R.id.relative_see_more, "field 'relative_see_more'", RelativeLayout.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        // rv_comments is an androidx RecyclerView nested inside this item, and binding it only
        // stores the reference without attaching an adapter.
        target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
        target.text_private = Utils.findRequiredViewAsType(source, R.id.text_private, "field 'text_private'", CustomerTextView.class);
        target.rl_album = Utils.findRequiredViewAsType(source, R.id.rl_album, "field 'rl_album'", RelativeLayout.class);
        // flow_record must be an AutoFlowLayout from com.example.library; any other view class at
        // this id makes the type check throw.
        target.flow_record = Utils.findRequiredViewAsType(source, R.id.flow_record, "field 'flow_record'", AutoFlowLayout.class);
        target.iv_album_cover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'iv_album_cover'", ImageView.class);
        target.tv_album_name = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tv_album_name'", CustomerTextView.class);
        target.tv_album_count = Utils.findRequiredViewAsType(source, R.id.tv_album_count, "field 'tv_album_count'", CustomerTextView.class);
        target.relative_fun = Utils.findRequiredViewAsType(source, R.id.relative_fun, "field 'relative_fun'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reading into a local before clearing this.target keeps the holder reachable for the
        // nulling below. Example: a first call clears it, and a second call finds null and throws.
        MomentAdapter.ActivityListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These 38 assignments mirror the constructor one for one, so anything added there needs a
        // matching line here, or the holder keeps a view reference.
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
        target.rl_album = null;
        target.flow_record = null;
        target.iv_album_cover = null;
        target.tv_album_name = null;
        target.tv_album_count = null;
        target.relative_fun = null;
    }
}
