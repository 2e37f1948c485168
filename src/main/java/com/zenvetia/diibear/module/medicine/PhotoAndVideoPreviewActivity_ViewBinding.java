/*
 * Wires PhotoAndVideoPreviewActivity to its layout. The constructor finds every required view
 * under the source root and stores the typed ones in the activity's fields. It gives six clickable
 * views a debounced listener that passes the clicked view to the activity's onClick. Each
 * clickable view is also kept in a field of this binding so that unbind() can detach its listener
 * later. unbind() may run only once; afterwards the activity's view fields are null again.
 */
package com.zenvetia.diibear.module.medicine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.GalleryViewPager;

/**
 * ButterKnife binding for PhotoAndVideoPreviewActivity, in the form the annotation processor gives: looks up each bound
 * view of its layout and wires its listeners; unbind() clears them.
 */
public class PhotoAndVideoPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a second unbind() call is detected.
   */
  private PhotoAndVideoPreviewActivity target;

  /**
   * Kept only so unbind() can remove the listener from this view; the same holds for the other
   * five view fields below.
   */
  private View view_iv_photoShare;

  private View view_text_save;

  private View view_iv_close;

  private View view_iv_photoBack;

  private View view_iv_share;

  private View view_iv_save;

  @UiThread
  public PhotoAndVideoPreviewActivity_ViewBinding(PhotoAndVideoPreviewActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAndVideoPreviewActivity_ViewBinding(final PhotoAndVideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is absent from the
    // layout or the view is not of the given class. A layout change therefore fails here rather
    // than later with a null field.
    target.photoShowGallery = Utils.findRequiredViewAsType(source, R.id.gvp_gallery, "field 'photoShowGallery'", GalleryViewPager.class);
    // This view is both a field and a click target, so it is looked up once untyped for the
    // listener and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_photoShare, "field 'mShareIV' and method 'onClick'");
    target.mShareIV = Utils.castView(view, R.id.iv_photoShare, "field 'mShareIV'", ImageView.class);
    view_iv_photoShare = view;
    // DebouncingOnClickListener drops further clicks until the main thread handles its next posted
    // message, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.photoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photoTitle, "field 'photoTitle'", TextView.class);
    target.mPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_title, "field 'mPhotoTitle'", TextView.class);
    target.mPhotoDate = Utils.findRequiredViewAsType(source, R.id.tv_img_date, "field 'mPhotoDate'", TextView.class);
    target.mPhotoComments = Utils.findRequiredViewAsType(source, R.id.tv_img_comments, "field 'mPhotoComments'", TextView.class);
    target.rlPhotoMain = Utils.findRequiredViewAsType(source, R.id.rl_photo_main, "field 'rlPhotoMain'", RelativeLayout.class);
    target.mPhotoDesc = Utils.findRequiredViewAsType(source, R.id.rl_img_desc, "field 'mPhotoDesc'", RelativeLayout.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'mActionBar'", RelativeLayout.class);
    target.linear_fun = Utils.findRequiredViewAsType(source, R.id.linear_fun, "field 'linear_fun'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_save, "field 'textSave' and method 'onClick'");
    target.textSave = Utils.castView(view, R.id.text_save, "field 'textSave'", TextView.class);
    view_text_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Close, back, share and save are click targets only; the activity holds no field for them, so
    // only this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view_iv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photoBack, "method 'onClick'");
    view_iv_photoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view_iv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClick'");
    view_iv_save = view;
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
    PhotoAndVideoPreviewActivity target = this.target;
    // Because target is cleared right after this check, a repeated call fails here instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoShowGallery = null;
    target.mShareIV = null;
    target.photoTitle = null;
    target.mPhotoTitle = null;
    target.mPhotoDate = null;
    target.mPhotoComments = null;
    target.rlPhotoMain = null;
    target.mPhotoDesc = null;
    target.mActionBar = null;
    target.linear_fun = null;
    target.textSave = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity.
    view_iv_photoShare.setOnClickListener(null);
    view_iv_photoShare = null;
    view_text_save.setOnClickListener(null);
    view_text_save = null;
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_iv_photoBack.setOnClickListener(null);
    view_iv_photoBack = null;
    view_iv_share.setOnClickListener(null);
    view_iv_share = null;
    view_iv_save.setOnClickListener(null);
    view_iv_save = null;
  }
}
