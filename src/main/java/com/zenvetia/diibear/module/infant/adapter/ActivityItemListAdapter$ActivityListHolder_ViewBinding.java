/*
 * Wires the largest row type. The constructor pulls twenty-seven views out of source by id into an
 * ActivityItemListAdapter.ActivityListHolder. These cover the header texts, the praise and comment
 * counts and areas, nine photo slots spread over three container rows, three video-play overlays
 * and a picture-count label. unbind reverses this: it first drops the binding's own reference, so
 * a repeat call throws, and then nulls all twenty-seven fields. The fields are only valid between
 * the constructor and unbind.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RatioValueImageView;

public class ActivityItemListAdapter$ActivityListHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses its null state to detect a
   * repeat call.
   */
  private ActivityItemListAdapter.ActivityListHolder target;

  public ActivityItemListAdapter$ActivityListHolder_ViewBinding(
      ActivityItemListAdapter.ActivityListHolder target, View source) {
    this.target = target;

    // Each lookup is scoped to source. It throws an IllegalStateException naming the quoted field
    // when the id is absent, and does the same when the found view is not of the requested class,
    // so every id here must exist in this row layout.
    target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
    target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
    target.textActivityListItemTime = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_time, "field 'textActivityListItemTime'", CustomerTextView.class);
    // The food text views are bound here as well, so this row layout must contain
    // text_activity_list_item_food and text_activity_list_item_food_option or binding fails.
    target.extActivityListItemfood = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food, "field 'extActivityListItemfood'", CustomerTextView.class);
    target.extActivityListItemfoodOption = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food_option, "field 'extActivityListItemfoodOption'", CustomerTextView.class);
    target.tv_praises_count = Utils.findRequiredViewAsType(source, R.id.tv_praises_count, "field 'tv_praises_count'", CustomerTextView.class);
    target.tv_comments_count = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tv_comments_count'", CustomerTextView.class);
    // The photo slots here are checked as RatioValueImageView, not the plain ImageView used in the
    // other holders, so a layout with a plain ImageView under photo_one would fail the class
    // check.
    target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
    target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
    target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);
    // The praise and comment areas are bound as RelativeLayout, and mPraiseCB as ImageView from
    // the id image_parise. The class passed must be the layout view's own class or a superclass of
    // it.
    target.mPraiseRl = Utils.findRequiredViewAsType(source, R.id.rl_praises, "field 'mPraiseRl'", RelativeLayout.class);
    target.mCommentRl = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'mCommentRl'", RelativeLayout.class);
    target.mPraiseCB = Utils.findRequiredViewAsType(source, R.id.image_parise, "field 'mPraiseCB'", ImageView.class);
    // One play overlay is bound for each of the first three photo slots. None are bound for
    // photo_four to photo_nine.
    target.img_video_play_one = Utils.findRequiredViewAsType(source, R.id.img_video_play_one, "field 'img_video_play_one'", ImageView.class);
    target.img_video_play_two = Utils.findRequiredViewAsType(source, R.id.img_video_play_two, "field 'img_video_play_two'", ImageView.class);
    target.img_video_play_three = Utils.findRequiredViewAsType(source, R.id.img_video_play_three, "field 'img_video_play_three'", ImageView.class);
    // The top container is bound before photos four to nine, and the middle and bottom containers
    // after them. This order has no effect, because every lookup is independent.
    target.llActivityListItemPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container, "field 'llActivityListItemPhotoContainer'", LinearLayout.class);
    target.photo_four = Utils.findRequiredViewAsType(source, R.id.photo_four, "field 'photo_four'", RatioValueImageView.class);
    target.photo_five = Utils.findRequiredViewAsType(source, R.id.photo_five, "field 'photo_five'", RatioValueImageView.class);
    target.photo_six = Utils.findRequiredViewAsType(source, R.id.photo_six, "field 'photo_six'", RatioValueImageView.class);
    target.photo_seven = Utils.findRequiredViewAsType(source, R.id.photo_seven, "field 'photo_seven'", RatioValueImageView.class);
    target.photo_eight = Utils.findRequiredViewAsType(source, R.id.photo_eight, "field 'photo_eight'", RatioValueImageView.class);
    target.photo_nine = Utils.findRequiredViewAsType(source, R.id.photo_nine, "field 'photo_nine'", RatioValueImageView.class);
    target.tv_pic_num = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tv_pic_num'", CustomerTextView.class);
    target.llActivityListItemPhotoContainer_middle = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container_middle, "field 'llActivityListItemPhotoContainer_middle'", LinearLayout.class);
    target.llActivityListItemPhotoContainer_bottom = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container_bottom, "field 'llActivityListItemPhotoContainer_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityItemListAdapter.ActivityListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means any later unbind call fails fast at the check above.
    this.target = null;

    // Every field set in the constructor is cleared here. A field added to only one of the two
    // lists would either stay bound after unbind or be cleared without ever having been set.
    target.imgActivityListItemAvatar = null;
    target.textActivityListItemType = null;
    target.textActivityListItemDate = null;
    target.textActivityListItemTime = null;
    target.extActivityListItemfood = null;
    target.extActivityListItemfoodOption = null;
    target.tv_praises_count = null;
    target.tv_comments_count = null;
    target.photo_one = null;
    target.photo_two = null;
    target.photo_three = null;
    target.mPraiseRl = null;
    target.mCommentRl = null;
    target.mPraiseCB = null;
    target.img_video_play_one = null;
    target.img_video_play_two = null;
    target.img_video_play_three = null;
    target.llActivityListItemPhotoContainer = null;
    target.photo_four = null;
    target.photo_five = null;
    target.photo_six = null;
    target.photo_seven = null;
    target.photo_eight = null;
    target.photo_nine = null;
    target.tv_pic_num = null;
    target.llActivityListItemPhotoContainer_middle = null;
    target.llActivityListItemPhotoContainer_bottom = null;
  }
}
