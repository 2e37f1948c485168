/*
 * Looks up the album photo list activity's views by resource id, stores them into the activity's
 * fields, and attaches debounced click listeners that all forward to the activity's single
 * click(View) method. The constructor must run on the UI thread after the activity's layout is in
 * place. Every lookup is required and throws an exception when a view is missing or has the wrong
 * type, which aborts the rest of the binding. The private view fields keep each clickable view so
 * unbind can later detach its listener. unbind reverses the constructor and may be called only
 * once per binding.
 */
package com.zenvetia.diibear.module.moments;

import android.view.View;
import android.widget.LinearLayout;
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

public class AlbumPhotoListActivity_ViewBinding implements Unbinder {
  private AlbumPhotoListActivity target;

  /**
   * Each of these holds a view that received a listener, kept so unbind can remove that listener;
   * backView and uploadPhotoView have no matching activity field, so these are their only
   * references here.
   */
  private View tFuncView;

  private View tvDownloadView;

  private View tvDeleteView;

  private View tvAllView;

  private View tvTeacherView;

  private View tvParentView;

  private View backView;

  private View uploadPhotoView;

  @UiThread
  public AlbumPhotoListActivity_ViewBinding(AlbumPhotoListActivity target) {
    // Uses the window's decor view as the search root, so ids are resolved across the whole
    // window; call it only after the content view has been set, or the first required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumPhotoListActivity_ViewBinding(final AlbumPhotoListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_moments, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefreshFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPullToRefreshFrame'", PtrFrameLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
    // findRequiredView followed by castView lets the same view object be stored as a typed field
    // and also receive a listener; the description string only feeds the exception message when
    // the id or type does not match.
    view = Utils.findRequiredView(source, R.id.t_func, "field 't_func' and method 'click'");
    target.t_func = Utils.castView(view, R.id.t_func, "field 't_func'", CustomerTextView.class);
    tFuncView = view;
    // The debouncing listener drops further clicks on any bound view until the main thread runs
    // the re-enable step it posts, so a rapid double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into the same click method, which receives the tapped view
        // and so must tell the buttons apart itself.
        target.click(p0);
      }
    });
    target.t_service = Utils.findRequiredViewAsType(source, R.id.t_service, "field 't_service'", CustomerTextView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'click'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'click'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The divider id comes from the android.king.signature R class rather than the app's R, so the
    // layout must contain a view carrying that library id.
    target.divider = Utils.findRequiredView(source, android.king.signature.R.id.divider, "field 'divider'");
    target.rl_rooter = Utils.findRequiredViewAsType(source, R.id.rl_rooter, "field 'rl_rooter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'click'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher' and method 'click'");
    target.tvTeacher = Utils.castView(view, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    tvTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parent, "field 'tvParent' and method 'click'");
    target.tvParent = Utils.castView(view, R.id.tv_parent, "field 'tvParent'", TextView.class);
    tvParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button and upload image are bound for clicks only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.b_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_upload_photo, "method 'click'");
    uploadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AlbumPhotoListActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of running on
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPullToRefreshFrame = null;
    target.noDataText = null;
    target.t_func = null;
    target.t_service = null;
    target.ll_btn = null;
    target.tv_download = null;
    target.tv_delete = null;
    target.divider = null;
    target.rl_rooter = null;
    target.tvAll = null;
    target.tvTeacher = null;
    target.tvParent = null;

    // Each listener is removed while its field is still set, since calling setOnClickListener
    // after nulling would throw; removing it also drops the listener's hold on the activity.
    tFuncView.setOnClickListener(null);
    tFuncView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvTeacherView.setOnClickListener(null);
    tvTeacherView = null;
    tvParentView.setOnClickListener(null);
    tvParentView = null;
    backView.setOnClickListener(null);
    backView = null;
    uploadPhotoView.setOnClickListener(null);
    uploadPhotoView = null;
  }
}
