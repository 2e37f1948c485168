/*
 * Binds PhotoPreviewUploadActivity's views by looking up IDs under a source view and writing them
 * into the activity's fields, then sends clicks on seven views to the activity's single
 * onClick(View) handler. Each lookup is required, so the layout must already be inflated when the
 * constructor runs. The clickable views are also kept in this object's own fields so that unbind
 * can detach their listeners. unbind clears both sets of references and may be called only once.
 */
package com.zenvetia.diibear.module.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.GalleryViewPager;

public class PhotoPreviewUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null to detect a second call.
   */
  private PhotoPreviewUploadActivity target;

  /**
   * Every clickable view is held here as well, so unbind can remove its listener; five of them
   * (back, share, save, close, return) have no field in the activity at all.
   */
  private View shareIvView;
  private View closeViewSave;
  private View photoBackView;
  private View shareView;
  private View saveView;
  private View closeView;
  private View returnView;

  public PhotoPreviewUploadActivity_ViewBinding(PhotoPreviewUploadActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoPreviewUploadActivity_ViewBinding(final PhotoPreviewUploadActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the ID is missing or the view has another type; the quoted text
    // names the field in that error.
    target.photoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photoTitle, "field 'photoTitle'", TextView.class);
    target.mPhotoDesc = Utils.findRequiredViewAsType(source, R.id.rl_img_desc, "field 'mPhotoDesc'", RelativeLayout.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'mActionBar'", RelativeLayout.class);
    target.photoShowGallery = Utils.findRequiredViewAsType(source, R.id.gvp_gallery, "field 'photoShowGallery'", GalleryViewPager.class);
    target.mPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_title, "field 'mPhotoTitle'", TextView.class);
    target.mPhotoDate = Utils.findRequiredViewAsType(source, R.id.tv_img_date, "field 'mPhotoDate'", TextView.class);
    target.mPhotoComments = Utils.findRequiredViewAsType(source, R.id.tv_img_comments, "field 'mPhotoComments'", TextView.class);
    // One lookup serves both the mShareIV field and the click binding, and its description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_photoShare, "field 'mShareIV' and method 'onClick'");
    target.mShareIV = Utils.castView(view, R.id.iv_photoShare, "field 'mShareIV'", ImageView.class);
    shareIvView = view;
    // The debouncing listener drops a second click that arrives while an earlier one is still
    // being handled; every listener passes the clicked view through, so onClick must tell them
    // apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_save, "field 'textSave' and method 'onClick'");
    target.textSave = Utils.castView(view, R.id.text_save, "field 'textSave'", TextView.class);
    closeViewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.linear_fun = Utils.findRequiredViewAsType(source, R.id.linear_fun, "field 'linear_fun'", LinearLayout.class);
    // From here on the views are bound only for clicks and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_photoBack, "method 'onClick'");
    photoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPreviewUploadActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoTitle = null;
    target.mPhotoDesc = null;
    target.mActionBar = null;
    target.photoShowGallery = null;
    target.mPhotoTitle = null;
    target.mPhotoDate = null;
    target.mPhotoComments = null;
    target.mShareIV = null;
    target.textSave = null;
    target.linear_fun = null;

    // The listeners hold the activity, so detaching them removes the views' references to it.
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    closeViewSave.setOnClickListener(null);
    closeViewSave = null;
    photoBackView.setOnClickListener(null);
    photoBackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
