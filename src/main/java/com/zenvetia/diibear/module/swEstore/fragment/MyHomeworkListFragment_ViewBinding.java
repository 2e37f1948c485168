/*
 * Connects MyHomeworkListFragment's six view fields to the views in its inflated layout and
 * releases them again. The constructor looks up each id under the source view and casts it to the
 * field's type, failing with the quoted field name if the view is absent or of another type.
 * unbind nulls every field and drops the target.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyHomeworkListFragment_ViewBinding implements Unbinder {
  private MyHomeworkListFragment target;

  public MyHomeworkListFragment_ViewBinding(MyHomeworkListFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.linear_photo_list_upload = Utils.findRequiredViewAsType(source, R.id.linear_photo_list_upload, "field 'linear_photo_list_upload'", LinearLayout.class);
    target.textUploadCurrent = Utils.findRequiredViewAsType(source, R.id.text_upload_current, "field 'textUploadCurrent'", TextView.class);
    target.textUploadAll = Utils.findRequiredViewAsType(source, R.id.text_upload_all, "field 'textUploadAll'", TextView.class);
    target.imgPhotoListUploadAnim = Utils.findRequiredViewAsType(source, R.id.img_photo_list_upload_rotate, "field 'imgPhotoListUploadAnim'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyHomeworkListFragment target = this.target;
    // Unbinding works once: a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so even a partly finished unbind leaves the binding
    // without its fragment reference.
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.linear_photo_list_upload = null;
    target.textUploadCurrent = null;
    target.textUploadAll = null;
    target.imgPhotoListUploadAnim = null;
  }
}
