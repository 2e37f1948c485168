/*
 * Looks up eight required views of NewRecordFragment by id and stores each in its matching field,
 * with no listeners attached. The constructor fails if any id is missing or has another view type,
 * so the layout and the field types must stay in step. unbind nulls the same eight fields and
 * throws if the bindings were already cleared.
 */
package com.zenvetia.diibear.module.photo.fragment;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.titlebar.CameraSelectTitleBar;

public class NewRecordFragment_ViewBinding implements Unbinder {
  private NewRecordFragment target;

  /**
   * Each findRequiredViewAsType both finds and casts. A missing id or a view of the wrong class
   * throws here, before the fragment can use any field.
   */
  public NewRecordFragment_ViewBinding(NewRecordFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CameraSelectTitleBar.class);
    target.tv_recording_time = Utils.findRequiredViewAsType(source, R.id.tv_recording_time, "field 'tv_recording_time'", TextView.class);
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'mTextureView'", TextureView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_takePhoto, "field 'ivTakePhoto'", ImageView.class);
    target.rlTakePhoto = Utils.findRequiredViewAsType(source, R.id.rl_takePhoto, "field 'rlTakePhoto'", RelativeLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvBalanceTime = Utils.findRequiredViewAsType(source, R.id.tv_balanceTime, "field 'tvBalanceTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewRecordFragment target = this.target;
    // target doubles as the "still bound" marker; after the first unbind it is null, so a second
    // call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_recording_time = null;
    target.mTextureView = null;
    target.ivTakePhoto = null;
    target.rlTakePhoto = null;
    target.ivClose = null;
    target.tvBalanceTime = null;
    target.rlTime = null;
  }
}
