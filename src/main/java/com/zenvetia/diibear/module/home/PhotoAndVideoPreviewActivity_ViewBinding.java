/*
 * Connects PhotoAndVideoPreviewActivity's view fields and its single onClick handler to the views
 * in its layout. The constructor looks up each view by id under a root view, which is the window's
 * decor view by default, and stores it in the activity's field. For the six clickable views it
 * also keeps its own reference so that unbind can later detach their listeners. Every click
 * handler forwards to target.onClick, so the activity tells the buttons apart by the clicked view.
 * unbind may be called only once; it clears both the activity fields and the listeners.
 */
package com.zenvetia.diibear.module.home;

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

public class PhotoAndVideoPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private PhotoAndVideoPreviewActivity target;

  /**
   * The six View fields below exist only so unbind can remove their click listeners. Two of them,
   * back and close, have no matching activity field.
   */
  private View shareIVView;

  private View textSaveView;

  private View ivShareView;

  private View ivSaveView;

  private View ivPhotoBackView;

  private View ivCloseView;

  public PhotoAndVideoPreviewActivity_ViewBinding(PhotoAndVideoPreviewActivity target) {
    // Using the decor view as root means the activity's content view must already be set,
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoAndVideoPreviewActivity_ViewBinding(final PhotoAndVideoPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException if the id is missing from the layout or
    // the view has the wrong type. The quoted text names the field in that error message.
    target.photoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photoTitle, "field 'photoTitle'", TextView.class);
    target.mPhotoDesc = Utils.findRequiredViewAsType(source, R.id.rl_img_desc, "field 'mPhotoDesc'", RelativeLayout.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'mActionBar'", RelativeLayout.class);
    target.photoShowGallery = Utils.findRequiredViewAsType(source, R.id.gvp_gallery, "field 'photoShowGallery'", GalleryViewPager.class);
    target.mPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_title, "field 'mPhotoTitle'", TextView.class);
    target.mPhotoDate = Utils.findRequiredViewAsType(source, R.id.tv_img_date, "field 'mPhotoDate'", TextView.class);
    target.mPhotoComments = Utils.findRequiredViewAsType(source, R.id.tv_img_comments, "field 'mPhotoComments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photoShare, "field 'mShareIV' and method 'onClick'");
    target.mShareIV = Utils.castView(view, R.id.iv_photoShare, "field 'mShareIV'", ImageView.class);
    shareIVView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been dispatched, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the uCrop library's R class rather than the app's, so the layout must
    // declare the view with that library id.
    target.ivDelete = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_save, "field 'textSave' and method 'onClick'");
    target.textSave = Utils.castView(view, R.id.text_save, "field 'textSave'", TextView.class);
    textSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linear_fun = Utils.findRequiredViewAsType(source, R.id.linear_fun, "field 'linear_fun'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onClick'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and close are bound for clicks only, and the activity keeps no field for them.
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
    PhotoAndVideoPreviewActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding cannot be used again even if a later line throws.
    this.target = null;

    target.photoTitle = null;
    target.mPhotoDesc = null;
    target.mActionBar = null;
    target.photoShowGallery = null;
    target.mPhotoTitle = null;
    target.mPhotoDate = null;
    target.mPhotoComments = null;
    target.mShareIV = null;
    target.ivDelete = null;
    target.textSave = null;
    target.linear_fun = null;
    target.ivShare = null;
    target.ivSave = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer reach it after unbind.
    shareIVView.setOnClickListener(null);
    shareIVView = null;
    textSaveView.setOnClickListener(null);
    textSaveView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    ivPhotoBackView.setOnClickListener(null);
    ivPhotoBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
