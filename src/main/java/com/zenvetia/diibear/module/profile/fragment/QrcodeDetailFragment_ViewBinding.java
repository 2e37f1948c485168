/*
 * Binds QrcodeDetailFragment's views for ButterKnife. The constructor fills four view fields and
 * converts the dp196 resource into the smallQRContentSize pixel size. No click listeners are
 * attached here. unbind nulls the views once and throws if called a second time.
 */
package com.zenvetia.diibear.module.profile.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class QrcodeDetailFragment_ViewBinding implements Unbinder {
  private QrcodeDetailFragment target;

  public QrcodeDetailFragment_ViewBinding(QrcodeDetailFragment target, View source) {
    this.target = target;

    target.imgLargeQRCode = Utils.findRequiredViewAsType(source, R.id.img_large_QR_code, "field 'imgLargeQRCode'", ImageView.class);
    target.rlLargeQRCode = Utils.findRequiredViewAsType(source, R.id.fl_large_qr_code, "field 'rlLargeQRCode'", RelativeLayout.class);
    target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.text_code_save, "field 'tvSave'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Pixels for the current density; unbind leaves this int as it is.
    target.smallQRContentSize = res.getDimensionPixelSize(R.dimen.dp196);
  }

  @Override
  public void unbind() {
    QrcodeDetailFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLargeQRCode = null;
    target.rlLargeQRCode = null;
    target.rlClose = null;
    target.tvSave = null;
  }
}
