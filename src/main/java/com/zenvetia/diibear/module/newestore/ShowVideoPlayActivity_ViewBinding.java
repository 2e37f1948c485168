/*
 * Looks up the required RelativeLayout rl_photo_main and stores it in the activity's rlPhotoMain
 * field; unbind clears that field again, and an instance can be unbound once only.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

/**
 * Binds the single annotated layout view of the short-video play activity.
 */
public class ShowVideoPlayActivity_ViewBinding implements Unbinder {
  private ShowVideoPlayActivity target;

  @UiThread
  public ShowVideoPlayActivity_ViewBinding(ShowVideoPlayActivity target) {
    // The window's decor view is the search root, so the view must already be in the activity's
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowVideoPlayActivity_ViewBinding(ShowVideoPlayActivity target, View source) {
    this.target = target;

    target.rlPhotoMain = Utils.findRequiredViewAsType(source, R.id.rl_photo_main, "field 'rlPhotoMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowVideoPlayActivity target = this.target;

    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPhotoMain = null;
  }
}
