/*
 * Butter Knife binding that copies the four view references from the fragment's root view into its
 * fields and clears them on unbind.
 */
package com.zenvetia.diibear.module.portfolio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class StudentDrawBaseFreeFragment_ViewBinding implements Unbinder {
  private StudentDrawBaseFreeFragment target;

  @UiThread
  public StudentDrawBaseFreeFragment_ViewBinding(StudentDrawBaseFreeFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or has the wrong type. The optional ones leave
    // the field null, which matches the @Nullable fields.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.imageContainer = Utils.findOptionalViewAsType(source, R.id.image_container, "field 'imageContainer'", RelativeLayout.class);
    target.textContainer = Utils.findOptionalViewAsType(source, R.id.text_container, "field 'textContainer'", RelativeLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDrawBaseFreeFragment target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imageContainer = null;
    target.textContainer = null;
    target.iv_bg = null;
  }
}
