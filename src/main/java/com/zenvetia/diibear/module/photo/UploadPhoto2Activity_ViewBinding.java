/*
 * Connects the activity's six bound view fields and three clickable views to the layout, and
 * clears them again in unbind. The constructor looks up each view under the given root and sends
 * clicks on iv_speech, tv_clear and rl_album to the activity's onClick through debouncing
 * listeners. The three view fields keep those views so unbind can remove their listeners.
 */
package com.zenvetia.diibear.module.photo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

public class UploadPhoto2Activity_ViewBinding implements Unbinder {
  private UploadPhoto2Activity target;

  private View view7f0903b2;

  private View view7f090a16;

  private View view7f0906a5;

  @UiThread
  public UploadPhoto2Activity_ViewBinding(UploadPhoto2Activity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPhoto2Activity_ViewBinding(final UploadPhoto2Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view is of another
    // type.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.linear_all = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linear_all'", LinearLayout.class);
    target.edt_speak = Utils.findRequiredViewAsType(source, R.id.edt_speak, "field 'edt_speak'", EditText.class);
    target.tv_album = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tv_album'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_speech, "method 'onClick'");
    view7f0903b2 = view;
    // DebouncingOnClickListener ignores a click that comes in before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    view7f090a16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_album, "method 'onClick'");
    view7f0906a5 = view;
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
    UploadPhoto2Activity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.recyclerView = null;
    target.scrollview = null;
    target.linear_all = null;
    target.edt_speak = null;
    target.tv_album = null;

    // Clearing the listeners drops their hold on the activity through the captured target.
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
    view7f090a16.setOnClickListener(null);
    view7f090a16 = null;
    view7f0906a5.setOnClickListener(null);
    view7f0906a5 = null;
  }
}
