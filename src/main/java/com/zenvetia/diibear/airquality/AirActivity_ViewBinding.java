/*
 * Connects AirActivity's annotated fields and its back-button click method to the views in its
 * layout, and undoes that in unbind. The one-argument constructor looks views up from the window's
 * decor view; each lookup is by id and throws if the view is missing or of the wrong type. The
 * back button gets a debouncing listener that forwards to AirActivity.click, and the button is
 * kept in a field so unbind can remove that listener.
 */
package com.zenvetia.diibear.airquality;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AirActivity_ViewBinding implements Unbinder {
  private AirActivity target;

  private View viewBackButton;

  public AirActivity_ViewBinding(AirActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirActivity_ViewBinding(final AirActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.vp_air, "field 'pager'", ViewPager.class);
    target.tv_air_in = Utils.findRequiredViewAsType(source, R.id.tv_air_in, "field 'tv_air_in'", TextView.class);
    target.tv_air_out = Utils.findRequiredViewAsType(source, R.id.tv_air_out, "field 'tv_air_out'", TextView.class);
    target.mCursor = Utils.findRequiredViewAsType(source, R.id.cursor, "field 'mCursor'", ImageView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.b_back, "method 'click'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AirActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tv_air_in = null;
    target.tv_air_out = null;
    target.mCursor = null;
    target.titlebar = null;

    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
