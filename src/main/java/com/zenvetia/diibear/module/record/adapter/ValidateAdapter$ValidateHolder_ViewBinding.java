/*
 * Connects a ValidateAdapter holder to the four views in its item layout when the holder is built,
 * and clears those holder fields again in unbind. The lookups run in the constructor, so a layout
 * missing any of these ids fails when the holder is created, not when it is bound.
 */
package com.zenvetia.diibear.module.record.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class ValidateAdapter$ValidateHolder_ViewBinding implements Unbinder {
  private ValidateAdapter.ValidateHolder target;

  public ValidateAdapter$ValidateHolder_ViewBinding(ValidateAdapter.ValidateHolder target,
      View source) {
    this.target = target;

    // Throws if the id is not found under source or the view there is not of the given class; the
    // quoted field name goes into that error message.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.check_photo = Utils.findRequiredViewAsType(source, com.zenvetia.diibear.china.R.id.check_photo, "field 'check_photo'", CheckBox.class);
    target.rl_item = Utils.findRequiredViewAsType(source, com.zenvetia.diibear.china.R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, com.zenvetia.diibear.china.R.id.iv_play, "field 'iv_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    ValidateAdapter.ValidateHolder target = this.target;
    // Unbind works only once: the first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.check_photo = null;
    target.rl_item = null;
    target.iv_play = null;
  }
}
