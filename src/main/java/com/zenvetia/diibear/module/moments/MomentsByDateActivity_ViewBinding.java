/*
 * The constructor finds each view by id in the source view, stores it in the target's fields, and
 * keeps the clickable views in fields of its own. All four clickable views route to the target's
 * single click method through debouncing listeners. unbind nulls the target's fields, detaches the
 * listeners and drops its own references; a second call throws.
 */
package com.zenvetia.diibear.module.moments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * ButterKnife binding for MomentsByDateActivity, in the form the annotation processor gives: looks up each bound
 * view of its layout and wires its listeners; unbind() clears them.
 */
public class MomentsByDateActivity_ViewBinding implements Unbinder {
  private MomentsByDateActivity target;

  private View view_t_func;

  private View view_tv_download;

  private View view_t_service;

  private View view_b_back;

  @UiThread
  public MomentsByDateActivity_ViewBinding(MomentsByDateActivity target) {
    // With no source given, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentsByDateActivity_ViewBinding(final MomentsByDateActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw, naming the quoted field or method, when the id is not found in
    // the source view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_moments, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.t_func, "field 't_func' and method 'click'");
    target.t_func = Utils.castView(view, R.id.t_func, "field 't_func'", CustomerTextView.class);
    view_t_func = view;
    // The debouncing listener keeps rapid repeat taps from each reaching click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'click'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
    view_tv_download = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_service, "field 'tService' and method 'click'");
    target.tService = Utils.castView(view, R.id.t_service, "field 'tService'", CustomerTextView.class);
    view_t_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
    target.mPullToRefreshFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPullToRefreshFrame'", PtrFrameLayout.class);
    target.rl_rooter = Utils.findRequiredViewAsType(source, R.id.rl_rooter, "field 'rl_rooter'", RelativeLayout.class);
    // The title_bar id is bound to the rl_title_main field.
    target.rl_title_main = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'rl_title_main'", RelativeLayout.class);
    // The back button only gets a listener; it has no field on the target.
    view = Utils.findRequiredView(source, R.id.b_back, "method 'click'");
    view_b_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsByDateActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.t_func = null;
    target.tv_download = null;
    target.tService = null;
    target.noDataText = null;
    target.mPullToRefreshFrame = null;
    target.rl_rooter = null;
    target.rl_title_main = null;

    // Listeners are removed through the saved views rather than the target's fields, since b_back
    // has no field and the others were just nulled.
    view_t_func.setOnClickListener(null);
    view_t_func = null;
    view_tv_download.setOnClickListener(null);
    view_tv_download = null;
    view_t_service.setOnClickListener(null);
    view_t_service = null;
    view_b_back.setOnClickListener(null);
    view_b_back = null;
  }
}
