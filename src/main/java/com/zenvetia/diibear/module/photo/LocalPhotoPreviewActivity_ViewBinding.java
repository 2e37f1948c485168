/*
 * Connects LocalPhotoPreviewActivity to its layout. Ten views are looked up into the activity's
 * fields, and four clickable views get debounced listeners that call the activity's onClick, which
 * branches on the view id. Two of those views, ll_finish and iv_sure, are both fields and click
 * targets, so one lookup serves both roles. unbind clears the fields, detaches the listeners, and
 * may run only once.
 */
package com.zenvetia.diibear.module.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class LocalPhotoPreviewActivity_ViewBinding implements Unbinder {
  private LocalPhotoPreviewActivity target;

  private View llFinishView;
  private View ivSureView;
  private View ivPhotoBackView;
  private View ivCloseView;

  public LocalPhotoPreviewActivity_ViewBinding(LocalPhotoPreviewActivity target) {
    // Searching from the decor view covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LocalPhotoPreviewActivity_ViewBinding(final LocalPhotoPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception if the id is missing or the view has another type,
    // and the quoted text names the field in that error.
    target.photoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photoTitle, "field 'photoTitle'", TextView.class);
    target.mPhotoDesc = Utils.findRequiredViewAsType(source, R.id.rl_img_desc, "field 'mPhotoDesc'", RelativeLayout.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'mActionBar'", RelativeLayout.class);
    target.mPhotoDate = Utils.findRequiredViewAsType(source, R.id.tv_img_date, "field 'mPhotoDate'", TextView.class);
    target.mPhotoComments = Utils.findRequiredViewAsType(source, R.id.tv_img_comments, "field 'mPhotoComments'", TextView.class);
    target.photoShowGallery = Utils.findRequiredViewAsType(source, R.id.gvp_gallery, "field 'photoShowGallery'", ViewPager.class);
    target.textDownload = Utils.findRequiredViewAsType(source, R.id.text_download, "field 'textDownload'", TextView.class);
    // findRequiredView fetches the view once. castView then checks that it is a LinearLayout for
    // the field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onClick'");
    target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sure, "field 'ivSure' and method 'onClick'");
    target.ivSure = Utils.castView(view, R.id.iv_sure, "field 'ivSure'", ImageView.class);
    ivSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and close views have no field in the activity; they are kept here only so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_photoBack, "method 'onClick'");
    ivPhotoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalPhotoPreviewActivity target = this.target;
    // target is cleared next, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoTitle = null;
    target.mPhotoDesc = null;
    target.mActionBar = null;
    target.mPhotoDate = null;
    target.mPhotoComments = null;
    target.photoShowGallery = null;
    target.textDownload = null;
    target.llFinish = null;
    target.tvNumber = null;
    target.ivSure = null;

    // The listeners are removed before the references are dropped, so the views stop pointing at
    // the activity.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    ivSureView.setOnClickListener(null);
    ivSureView = null;
    ivPhotoBackView.setOnClickListener(null);
    ivPhotoBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
