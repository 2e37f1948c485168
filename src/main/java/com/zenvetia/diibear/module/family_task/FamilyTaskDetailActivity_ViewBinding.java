/*
 * Fills FamilyTaskDetailActivity's view fields from its layout. Clicks on choose_bar, btn_collect
 * and img_upload_photo go to the activity's onClick, which tells them apart by the view given.
 * Lookups run in constructor order, and the first id that is missing or of the wrong type stops
 * binding with an exception. The three click sources are kept so unbind() can remove their
 * listeners after nulling every field.
 */
package com.zenvetia.diibear.module.family_task;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RatioValueImageView;

/**
 * ButterKnife binding for FamilyTaskDetailActivity, in the form the annotation processor gives: looks up each bound
 * view of its layout and wires its listeners; unbind() clears them.
 */
public class FamilyTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which makes a second call throw.
   */
  private FamilyTaskDetailActivity target;

  /**
   * These three views are kept only to detach listeners in unbind(); img_upload_photo has no field
   * on the activity.
   */
  private View view_choose_bar;

  private View view_btn_collect;

  private View view_img_upload_photo;

  @UiThread
  public FamilyTaskDetailActivity_ViewBinding(FamilyTaskDetailActivity target) {
    // Searches the window's whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyTaskDetailActivity_ViewBinding(final FamilyTaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // Field names and view ids differ in places, e.g. imgPhotoListUploadAnim is bound to
    // img_photo_list_upload_rotate, so renaming either side means changing this lookup too.
    target.linear_photo_list_upload = Utils.findRequiredViewAsType(source, R.id.linear_photo_list_upload, "field 'linear_photo_list_upload'", LinearLayout.class);
    target.imgPhotoListUploadAnim = Utils.findRequiredViewAsType(source, R.id.img_photo_list_upload_rotate, "field 'imgPhotoListUploadAnim'", ImageView.class);
    // choose_bar is found once as a plain View for its listener and then cast to RelativeLayout
    // for the field.
    view = Utils.findRequiredView(source, R.id.choose_bar, "field 'choose_bar' and method 'onClick'");
    target.choose_bar = Utils.castView(view, R.id.choose_bar, "field 'choose_bar'", RelativeLayout.class);
    view_choose_bar = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so of quick taps
    // on any of the three targets only the first reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relative_select = Utils.findRequiredViewAsType(source, R.id.relative_select, "field 'relative_select'", RelativeLayout.class);
    // tv_select_type and the other CustomerTextView fields must be that type in the layout, or the
    // cast throws.
    target.tv_select_type = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tv_select_type'", CustomerTextView.class);
    // noDataText is bound to the text_no_data id.
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
    // rvActivityList is bound to rv_moment, not to an id of its own name.
    target.rvActivityList = Utils.findRequiredViewAsType(source, R.id.rv_moment, "field 'rvActivityList'", RecyclerView.class);
    target.rv_task_all = Utils.findRequiredViewAsType(source, R.id.rv_task_all, "field 'rv_task_all'", RecyclerView.class);
    // ivMore, ivContent, ivTeacher and ivTime are bound as TextViews despite the prefix, so the
    // layout must declare TextViews there.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", TextView.class);
    target.textActivityListItemType = Utils.findRequiredViewAsType(source, R.id.text_activity_list_item_type, "field 'textActivityListItemType'", TextView.class);
    target.textUploadAll = Utils.findRequiredViewAsType(source, R.id.text_upload_all, "field 'textUploadAll'", TextView.class);
    target.textUploadCurrent = Utils.findRequiredViewAsType(source, R.id.text_upload_current, "field 'textUploadCurrent'", TextView.class);
    target.rl_content_voice = Utils.findRequiredViewAsType(source, R.id.rl_content_voice, "field 'rl_content_voice'", RelativeLayout.class);
    // The three photo containers are bound apart from the nine photo views below.
    target.llActivityListItemPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container, "field 'llActivityListItemPhotoContainer'", LinearLayout.class);
    target.llActivityListItemPhotoContainerMiddle = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container_middle, "field 'llActivityListItemPhotoContainerMiddle'", LinearLayout.class);
    target.llActivityListItemPhotoContainerBottom = Utils.findRequiredViewAsType(source, R.id.ll_activity_list_item_photo_container_bottom, "field 'llActivityListItemPhotoContainerBottom'", LinearLayout.class);
    // Nine photo slots follow, each of which must be a RatioValueImageView.
    target.photoOne = Utils.findRequiredViewAsType(source, R.id.photo_one, "field 'photoOne'", RatioValueImageView.class);
    target.photoTwo = Utils.findRequiredViewAsType(source, R.id.photo_two, "field 'photoTwo'", RatioValueImageView.class);
    target.photoThree = Utils.findRequiredViewAsType(source, R.id.photo_three, "field 'photoThree'", RatioValueImageView.class);
    target.photoFour = Utils.findRequiredViewAsType(source, R.id.photo_four, "field 'photoFour'", RatioValueImageView.class);
    target.photoFive = Utils.findRequiredViewAsType(source, R.id.photo_five, "field 'photoFive'", RatioValueImageView.class);
    target.photoSix = Utils.findRequiredViewAsType(source, R.id.photo_six, "field 'photoSix'", RatioValueImageView.class);
    target.photoSeven = Utils.findRequiredViewAsType(source, R.id.photo_seven, "field 'photoSeven'", RatioValueImageView.class);
    target.photoEight = Utils.findRequiredViewAsType(source, R.id.photo_eight, "field 'photoEight'", RatioValueImageView.class);
    target.photoNine = Utils.findRequiredViewAsType(source, R.id.photo_nine, "field 'photoNine'", RatioValueImageView.class);
    target.svScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'svScroll'", ScrollView.class);
    // btnRelease is bound only as a field; this class attaches no listener to it.
    target.btnRelease = Utils.findRequiredViewAsType(source, R.id.btn_release, "field 'btnRelease'", Button.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.imgVideoPlayOne = Utils.findRequiredViewAsType(source, R.id.img_video_play_one, "field 'imgVideoPlayOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btn_collect' and method 'onClick'");
    // The btn_collect view must be a CustomerButton, or the cast throws.
    target.btn_collect = Utils.castView(view, R.id.btn_collect, "field 'btn_collect'", CustomerButton.class);
    view_btn_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_collection_num = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tv_collection_num'", CustomerTextView.class);
    // img_upload_photo gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.img_upload_photo, "method 'onClick'");
    view_img_upload_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyTaskDetailActivity target = this.target;
    // A second unbind() throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity must not use these views once unbind() has
    // run.
    target.linear_photo_list_upload = null;
    target.imgPhotoListUploadAnim = null;
    target.choose_bar = null;
    target.relative_select = null;
    target.tv_select_type = null;
    target.noDataText = null;
    target.rvActivityList = null;
    target.rv_task_all = null;
    target.ivMore = null;
    target.ivContent = null;
    target.ivTeacher = null;
    target.ivTime = null;
    target.textActivityListItemType = null;
    target.textUploadAll = null;
    target.textUploadCurrent = null;
    target.rl_content_voice = null;
    target.llActivityListItemPhotoContainer = null;
    target.llActivityListItemPhotoContainerMiddle = null;
    target.llActivityListItemPhotoContainerBottom = null;
    target.photoOne = null;
    target.photoTwo = null;
    target.photoThree = null;
    target.photoFour = null;
    target.photoFive = null;
    target.photoSix = null;
    target.photoSeven = null;
    target.photoEight = null;
    target.photoNine = null;
    target.svScroll = null;
    target.btnRelease = null;
    target.ll_layout = null;
    target.imgVideoPlayOne = null;
    target.btn_collect = null;
    target.tv_collection_num = null;

    // Listeners are removed last, so the views no longer hold the activity through the anonymous
    // listeners.
    view_choose_bar.setOnClickListener(null);
    view_choose_bar = null;
    view_btn_collect.setOnClickListener(null);
    view_btn_collect = null;
    view_img_upload_photo.setOnClickListener(null);
    view_img_upload_photo = null;
  }
}
