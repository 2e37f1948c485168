/*
 * Connects a PhotoListActivity to the views of its layout. The constructor looks up each required
 * view by id and casts it into the activity's field. It attaches debounced click listeners that
 * forward to click or modifyMenuClick, and copies four strings and one dimension from resources
 * into the activity. unbind() reverses all of this. The six view_ fields hold the clickable views
 * so their listeners can be removed later, and binding has to happen after the layout is set, with
 * unbind allowed only once.
 */
package com.zenvetia.diibear.module.timetree;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.MyGridView;
import com.zenvetia.diibear.view.TitleBar;
import org.apmem.tools.layouts.FlowLayout;

/**
 * ButterKnife binding for PhotoListActivity, in the form the annotation processor gives: looks up each bound
 * view of its layout and wires its listeners; unbind() clears them.
 */
public class PhotoListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and unbind checks it to detect a second call.
   */
  private PhotoListActivity target;

  /**
   * Each view_ field keeps a clickable view only so unbind can detach its listener. For views that
   * also have an activity field, this is the same instance.
   */
  private View view_img_upload_photo;

  private View view_img_time_line;

  private View view_text_all_tags;

  /**
   * The three modify-menu views have no field in the activity, so these references are the only
   * way unbind can reach them.
   */
  private View view_text_modify_menu_share;

  private View view_text_modify_menu_download;

  private View view_text_modify_menu_delete;

  @UiThread
  public PhotoListActivity_ViewBinding(PhotoListActivity target) {
    // Searches from the window's decor view, so the activity must already have its content view
    // set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoListActivity_ViewBinding(final PhotoListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // class, and the message names the field. A layout change therefore fails at bind time instead
    // of leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.relHeadMenu = Utils.findRequiredViewAsType(source, R.id.rel_header_menu, "field 'relHeadMenu'", RelativeLayout.class);
    target.ptrPhotoList = Utils.findRequiredViewAsType(source, R.id.ptr_photo_list, "field 'ptrPhotoList'", PullToRefreshListView.class);
    // A view that has both a field and a click method is looked up once and cast separately, so
    // the field and the listener use the same instance.
    view = Utils.findRequiredView(source, R.id.img_upload_photo, "field 'imgUploadPhoto' and method 'click'");
    target.imgUploadPhoto = Utils.castView(view, R.id.img_upload_photo, "field 'imgUploadPhoto'", ImageView.class);
    view_img_upload_photo = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a fast double
    // tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The upload, time-line and all-tags views all go to the single click(View) method, which
        // tells them apart by the view passed in.
        target.click(p0);
      }
    });
    target.imgPhotoListUploadAnim = Utils.findRequiredViewAsType(source, R.id.img_photo_list_upload_rotate, "field 'imgPhotoListUploadAnim'", ImageView.class);
    target.textHeaderDesc = Utils.findRequiredViewAsType(source, R.id.text_header_desc, "field 'textHeaderDesc'", TextView.class);
    target.linearModifyMenu = Utils.findRequiredViewAsType(source, R.id.linear_modify_menu, "field 'linearModifyMenu'", LinearLayout.class);
    target.linearPhotoListUpload = Utils.findRequiredViewAsType(source, R.id.linear_photo_list_upload, "field 'linearPhotoListUpload'", LinearLayout.class);
    target.textUploadCurrent = Utils.findRequiredViewAsType(source, R.id.text_upload_current, "field 'textUploadCurrent'", TextView.class);
    target.textUploadAll = Utils.findRequiredViewAsType(source, R.id.text_upload_all, "field 'textUploadAll'", TextView.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_download_learn_more, "field 'textMore'", TextView.class);
    target.linearSharePictorial = Utils.findRequiredViewAsType(source, R.id.linear_share_pictorial, "field 'linearSharePictorial'", LinearLayout.class);
    target.imgPictorial = Utils.findRequiredViewAsType(source, R.id.img_pictorial, "field 'imgPictorial'", ImageView.class);
    target.gridChild = Utils.findRequiredViewAsType(source, R.id.grid_child, "field 'gridChild'", MyGridView.class);
    target.flowTags = Utils.findRequiredViewAsType(source, R.id.flow_tags, "field 'flowTags'", FlowLayout.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.scrollPictorial = Utils.findRequiredViewAsType(source, R.id.scroll_pictorial, "field 'scrollPictorial'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_time_line, "field 'imgTimeLine' and method 'click'");
    target.imgTimeLine = Utils.castView(view, R.id.img_time_line, "field 'imgTimeLine'", ImageView.class);
    view_img_time_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.linearSelectedTags = Utils.findRequiredViewAsType(source, R.id.linear_select_tags, "field 'linearSelectedTags'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_all_tags, "field 'textAllTags' and method 'click'");
    target.textAllTags = Utils.castView(view, R.id.text_all_tags, "field 'textAllTags'", TextView.class);
    view_text_all_tags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.linearNoPhoto = Utils.findRequiredViewAsType(source, R.id.linear_photo_list_no_photo, "field 'linearNoPhoto'", LinearLayout.class);
    // Only a listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.text_modify_menu_share, "method 'modifyMenuClick'");
    view_text_modify_menu_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_modify_menu_download, "method 'modifyMenuClick'");
    view_text_modify_menu_download = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_modify_menu_delete, "method 'modifyMenuClick'");
    view_text_modify_menu_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyMenuClick(p0);
      }
    });

    // These strings and the pop-up width are read once, at bind time, from the resources of
    // source's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.year = res.getString(R.string.year);
    target.years = res.getString(R.string.years);
    target.month = res.getString(R.string.month);
    target.months = res.getString(R.string.months);
    // getDimensionPixelSize converts dp120 to whole pixels, rounding. At density 3.0, for example,
    // 120 dp gives 360 px.
    target.timeLinePopWidth = res.getDimensionPixelSize(R.dimen.dp120);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoListActivity target = this.target;
    // A repeated unbind throws here instead of failing later on view_ fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so the guard above catches any later call.
    this.target = null;

    // After this, the activity's view fields are null, so any code in the activity that touches
    // them after unbind gets null.
    target.titleBar = null;
    target.relHeadMenu = null;
    target.ptrPhotoList = null;
    target.imgUploadPhoto = null;
    target.imgPhotoListUploadAnim = null;
    target.textHeaderDesc = null;
    target.linearModifyMenu = null;
    target.linearPhotoListUpload = null;
    target.textUploadCurrent = null;
    target.textUploadAll = null;
    target.textMore = null;
    target.linearSharePictorial = null;
    target.imgPictorial = null;
    target.gridChild = null;
    target.flowTags = null;
    target.textDate = null;
    target.textContent = null;
    target.scrollPictorial = null;
    target.imgTimeLine = null;
    target.linearSelectedTags = null;
    target.textAllTags = null;
    target.linearNoPhoto = null;

    // The anonymous listeners capture target, so removing them cuts each view's reference back to
    // the activity.
    view_img_upload_photo.setOnClickListener(null);
    view_img_upload_photo = null;
    view_img_time_line.setOnClickListener(null);
    view_img_time_line = null;
    view_text_all_tags.setOnClickListener(null);
    view_text_all_tags = null;
    view_text_modify_menu_share.setOnClickListener(null);
    view_text_modify_menu_share = null;
    view_text_modify_menu_download.setOnClickListener(null);
    view_text_modify_menu_download = null;
    view_text_modify_menu_delete.setOnClickListener(null);
    view_text_modify_menu_delete = null;
  }
}
