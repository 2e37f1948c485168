/*
 * Connects a photo-moment row holder to its inflated row view. The constructor looks up each of
 * the nineteen views by resource id, casts it to the field's declared type and assigns it to the
 * holder, so the adapter can use the fields as soon as the holder exists. unbind reverses this by
 * nulling every field, so the holder stops referencing the views; it works only once per binding
 * object.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

public class ActivityListPhotoAdapter$ActivityListHolder_ViewBinding implements Unbinder {
  private ActivityListPhotoAdapter.ActivityListHolder target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType throws IllegalStateException, naming
   * the field from its description string, when the id is absent from source, so a layout missing
   * any of these ids fails when the holder is created rather than when it is bound.
   */
  public ActivityListPhotoAdapter$ActivityListHolder_ViewBinding(ActivityListPhotoAdapter.ActivityListHolder target, View source) {
    this.target = target;

    target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
    target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
    target.llActivityListItemPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container, "field 'llActivityListItemPhotoContainer'", LinearLayout.class);
    target.extActivityListItemfood = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food, "field 'extActivityListItemfood'", CustomerTextView.class);
    target.extActivityListItemfoodOption = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food_option, "field 'extActivityListItemfoodOption'", CustomerTextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", CustomerTextView.class);
    target.img_teacher_header = Utils.findRequiredViewAsType(source, R.id.img_teacher_header, "field 'img_teacher_header'", CircleImageView.class);
    // The three photo slots and the three play overlays below are bound in the order the adapter
    // fills them, index 0 to 2.
    target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", ImageView.class);
    target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", ImageView.class);
    target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", ImageView.class);
    target.mPraiseRl = Utils.findRequiredViewAsType(source, R.id.rl_praises, "field 'mPraiseRl'", RelativeLayout.class);
    target.mCommentRl = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'mCommentRl'", RelativeLayout.class);
    target.tv_praises_count = Utils.findRequiredViewAsType(source, R.id.tv_praises_count, "field 'tv_praises_count'", CustomerTextView.class);
    target.tv_comments_count = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tv_comments_count'", CustomerTextView.class);
    // The praise indicator is looked up under the id image_parise as it stands, and typed as a
    // plain ImageView whose drawable the adapter swaps between checked and unchecked.
    target.mPraiseCB = Utils.findRequiredViewAsType(source, R.id.image_parise, "field 'mPraiseCB'", ImageView.class);
    target.img_video_play_one = Utils.findRequiredViewAsType(source, R.id.img_video_play_one, "field 'img_video_play_one'", ImageView.class);
    target.img_video_play_two = Utils.findRequiredViewAsType(source, R.id.img_video_play_two, "field 'img_video_play_two'", ImageView.class);
    target.img_video_play_three = Utils.findRequiredViewAsType(source, R.id.img_video_play_three, "field 'img_video_play_three'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityListPhotoAdapter.ActivityListHolder target = this.target;
    // Clearing target before the fields guarantees that a repeated unbind throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled below; a field added there needs a matching
    // line here, or the holder keeps a reference to that view.
    target.imgActivityListItemAvatar = null;
    target.textActivityListItemType = null;
    target.textActivityListItemDate = null;
    target.llActivityListItemPhotoContainer = null;
    target.extActivityListItemfood = null;
    target.extActivityListItemfoodOption = null;
    target.tv_teacher_name = null;
    target.img_teacher_header = null;
    target.photo_one = null;
    target.photo_two = null;
    target.photo_three = null;
    target.mPraiseRl = null;
    target.mCommentRl = null;
    target.tv_praises_count = null;
    target.tv_comments_count = null;
    target.mPraiseCB = null;
    target.img_video_play_one = null;
    target.img_video_play_two = null;
    target.img_video_play_three = null;
  }
}
