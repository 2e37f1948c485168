/*
 * Binds the pager and the two text views of HealthTestPhotoActivity by looking each id up under a
 * root view and casting it, and nulls them on unbind.
 */
package com.zenvetia.diibear.module.healthtest;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class HealthTestPhotoActivity_ViewBinding implements Unbinder {
  private HealthTestPhotoActivity target;

  public HealthTestPhotoActivity_ViewBinding(HealthTestPhotoActivity target) {
    // Uses the window's decor view as the root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthTestPhotoActivity_ViewBinding(HealthTestPhotoActivity target, View source) {
    this.target = target;

    target.vpHtPhoto = Utils.findRequiredViewAsType(source, R.id.vp_ht_photo, "field 'vpHtPhoto'", ViewPager.class);
    target.tvHtPhotoType = Utils.findRequiredViewAsType(source, R.id.tv_ht_photo_type, "field 'tvHtPhotoType'", TextView.class);
    target.tvHtPhotoSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_ht_photo_suggestion, "field 'tvHtPhotoSuggestion'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthTestPhotoActivity target = this.target;
    // Clearing target first makes any later unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpHtPhoto = null;
    target.tvHtPhotoType = null;
    target.tvHtPhotoSuggestion = null;
  }
}
