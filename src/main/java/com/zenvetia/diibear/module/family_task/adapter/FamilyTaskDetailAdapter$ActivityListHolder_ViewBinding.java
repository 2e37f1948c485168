/*
 * Binds the widest row type in this adapter: thirty-nine views from one item layout go into the
 * fields of FamilyTaskDetailAdapter.ActivityListHolder. The constructor resolves every id against
 * the row's root view and casts it to the declared widget class. unbind() clears exactly the same
 * set of fields, in the same order. Construction must finish before the holder reads any field.
 * After unbind() succeeds, the binding is spent and any further call throws. Adding a view means
 * adding both its lookup here and its clearing line in unbind(), or the holder keeps a stale
 * reference.
 */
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

public class FamilyTaskDetailAdapter$ActivityListHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields are written below. It is nulled by unbind() and marks the
   * binding as released.
   */
  private FamilyTaskDetailAdapter.ActivityListHolder target;

  /**
   * source is the inflated item view. All thirty-nine ids must exist inside it, or construction
   * stops at the first one missing.
   */
  public FamilyTaskDetailAdapter$ActivityListHolder_ViewBinding(FamilyTaskDetailAdapter.ActivityListHolder target,
      View source) {
    this.target = target;

    // The first six lookups take the same ids as the food, medicine, nap and potty bindings in
    // this package. The layouts of those rows therefore share these id names.
    target.imgActivityListItemAvatar = Utils.findRequiredViewAsType(source, R.id.img_activity_list_item_avatar, "field 'imgActivityListItemAvatar'", ImageView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", CustomerTextView.class);
    target.textActivityListItemDate = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_date, "field 'textActivityListItemDate'", CustomerTextView.class);
    target.textActivityListItemTime = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_time, "field 'textActivityListItemTime'", CustomerTextView.class);
    // extActivityListItemfood and extActivityListItemfoodOption read the ids
    // text_activity_list_item_food and text_activity_list_item_food_option. Search by id, not by
    // field name, when locating them.
    target.extActivityListItemfood = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food, "field 'extActivityListItemfood'", CustomerTextView.class);
    target.extActivityListItemfoodOption = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_food_option, "field 'extActivityListItemfoodOption'", CustomerTextView.class);
    target.photo_one = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photo_one'", RatioValueImageView.class);
    target.photo_two = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photo_two'", RatioValueImageView.class);
    target.photo_three = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photo_three'", RatioValueImageView.class);
    // mPraiseCB is read from id iv_prise as a plain ImageView. The field name and id do not match.
    target.mPraiseCB = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'mPraiseCB'", ImageView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    // Only three img_video_play views are bound, paired by name with photo_one to photo_three. The
    // remaining photo slots have no such companion view in this binding.
    target.img_video_play_one = Utils.findRequiredViewAsType(source, R.id.img_video_play_one, "field 'img_video_play_one'", ImageView.class);
    target.img_video_play_two = Utils.findRequiredViewAsType(source, R.id.img_video_play_two, "field 'img_video_play_two'", ImageView.class);
    target.img_video_play_three = Utils.findRequiredViewAsType(source, R.id.img_video_play_three, "field 'img_video_play_three'", ImageView.class);
    // The three LinearLayout fields ll_activity_list_item_photo_container, _middle and _bottom are
    // separate lookups. Each must be present even if the holder hides one of them.
    target.llActivityListItemPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container, "field 'llActivityListItemPhotoContainer'", LinearLayout.class);
    target.rl_num = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rl_num'", RelativeLayout.class);
    target.photo_four = Utils.findRequiredViewAsType(source, R.id.photo_four, "field 'photo_four'", RatioValueImageView.class);
    target.photo_five = Utils.findRequiredViewAsType(source, R.id.photo_five, "field 'photo_five'", RatioValueImageView.class);
    target.photo_six = Utils.findRequiredViewAsType(source, R.id.photo_six, "field 'photo_six'", RatioValueImageView.class);
    target.photo_seven = Utils.findRequiredViewAsType(source, R.id.photo_seven, "field 'photo_seven'", RatioValueImageView.class);
    target.photo_eight = Utils.findRequiredViewAsType(source, R.id.photo_eight, "field 'photo_eight'", RatioValueImageView.class);
    target.photo_nine = Utils.findRequiredViewAsType(source, R.id.photo_nine, "field 'photo_nine'", RatioValueImageView.class);
    // tv_pic_num is a CustomerTextView bound from its own id, independent of the photo slots. Any
    // link between it and rl_num is kept by the holder, not here.
    target.tv_pic_num = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tv_pic_num'", CustomerTextView.class);
    target.llActivityListItemPhotoContainer_middle = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container_middle, "field 'llActivityListItemPhotoContainer_middle'", LinearLayout.class);
    target.llActivityListItemPhotoContainer_bottom = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container_bottom, "field 'llActivityListItemPhotoContainer_bottom'", LinearLayout.class);
    target.rl_content_voice = Utils.findRequiredViewAsType(source, R.id.rl_content_voice, "field 'rl_content_voice'", RelativeLayout.class);
    target.text_record_tag = Utils.findRequiredViewAsType(source, R.id.text_record_tag, "field 'text_record_tag'", CustomerTextView.class);
    // tv_prise_count and tv_comment_count are requested as plain TextView, unlike the
    // CustomerTextView fields around them. Any TextView subclass with these ids still passes the
    // cast.
    target.tv_prise_count = Utils.findRequiredViewAsType(source, R.id.tv_prise_count, "field 'tv_prise_count'", TextView.class);
    target.linear_praise = Utils.findRequiredViewAsType(source, R.id.linear_praise, "field 'linear_praise'", LinearLayout.class);
    target.relative_see_more = Utils.findRequiredViewAsType(source, R.id.relative_see_more, "field 'relative_see_more'", RelativeLayout.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    // rv_comments is cast to the androidx RecyclerView. A view of another RecyclerView class under
    // this id would fail here.
    target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
    target.text_private = Utils.findRequiredViewAsType(source, R.id.text_private, "field 'text_private'", CustomerTextView.class);
    // rl_album, iv_album_cover, tv_album_name and tv_album_count are four independent lookups that
    // all must resolve.
    target.rl_album = Utils.findRequiredViewAsType(source, R.id.rl_album, "field 'rl_album'", RelativeLayout.class);
    target.iv_album_cover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'iv_album_cover'", ImageView.class);
    target.tv_album_name = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tv_album_name'", CustomerTextView.class);
    target.tv_album_count = Utils.findRequiredViewAsType(source, R.id.tv_album_count, "field 'tv_album_count'", CustomerTextView.class);
    target.relative_fun = Utils.findRequiredViewAsType(source, R.id.relative_fun, "field 'relative_fun'", RelativeLayout.class);
    target.relative_more = Utils.findRequiredViewAsType(source, R.id.relative_more, "field 'relative_more'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The same release order as the other bindings applies: detach target first, so that a
    // repeated call throws before any field is touched.
    FamilyTaskDetailAdapter.ActivityListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, one to one, so that no view from this row stays
    // reachable through the holder.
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
    target.rl_content_voice = null;
    target.text_record_tag = null;
    target.tv_prise_count = null;
    target.linear_praise = null;
    target.relative_see_more = null;
    target.tv_comment_count = null;
    target.rv_comments = null;
    target.text_private = null;
    target.rl_album = null;
    target.iv_album_cover = null;
    target.tv_album_name = null;
    target.tv_album_count = null;
    target.relative_fun = null;
    target.relative_more = null;
  }
}
