/*
 * Binds NewQRCodeActivity's views and dimension fields: it finds five views plus the close row,
 * routes taps on that row to click, and converts seven dimension resources to pixel sizes. unbind
 * nulls the view fields and detaches the one listener but leaves the dimension values set.
 */
package com.zenvetia.diibear.module.profile;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class NewQRCodeActivity_ViewBinding implements Unbinder {
  private NewQRCodeActivity target;

  /**
   * Kept only so unbind can remove the close row's listener.
   */
  private View rlCloseView;

  public NewQRCodeActivity_ViewBinding(NewQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewQRCodeActivity_ViewBinding(final NewQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.textCodeTitle = Utils.findRequiredViewAsType(source, R.id.text_code_title, "field 'textCodeTitle'", CustomerTextView.class);
    target.imgSmallQRCode = Utils.findRequiredViewAsType(source, R.id.img_small_QR_code, "field 'imgSmallQRCode'", ImageView.class);
    target.rlSignCode = Utils.findRequiredViewAsType(source, R.id.rl_sign_code, "field 'rlSignCode'", RelativeLayout.class);
    target.imgLargeQRCode = Utils.findRequiredViewAsType(source, R.id.img_large_QR_code, "field 'imgLargeQRCode'", ImageView.class);
    target.rlLargeQRCode = Utils.findRequiredViewAsType(source, R.id.fl_large_qr_code, "field 'rlLargeQRCode'", RelativeLayout.class);
    // The close row is both a field and the click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'click'");
    target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Dimensions are read after the views, from the source view's resources; getDimensionPixelSize
    // rounds each value to whole pixels, so these ints are pixels, not dp.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.smallQRContentSize = res.getDimensionPixelSize(R.dimen.dp190);
    target.smallQRCodeSize = res.getDimensionPixelSize(R.dimen.dp200);
    target.largeQRCodeSize = res.getDimensionPixelSize(R.dimen.dp300);
    // The large code size and the animation start y come from the same resource, so they always
    // match.
    target.largeQRCodeAnimStartY = res.getDimensionPixelSize(R.dimen.dp300);
    target.largeQRCodeAnimEndY = res.getDimensionPixelSize(R.dimen.dp170);
    target.largeQRCodeAnimEndX = res.getDimensionPixelSize(R.dimen.dp30);
    target.smallQRCodeDefaultX = res.getDimensionPixelSize(R.dimen.dp80);
  }

  @Override
  public void unbind() {
    NewQRCodeActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCodeTitle = null;
    target.imgSmallQRCode = null;
    target.rlSignCode = null;
    target.imgLargeQRCode = null;
    target.rlLargeQRCode = null;
    target.rlClose = null;

    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
