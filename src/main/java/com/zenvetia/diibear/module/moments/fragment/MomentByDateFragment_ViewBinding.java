/*
 * Connects MomentByDateFragment's fields to views in an inflated layout and routes their clicks
 * back into the fragment. The constructor looks up each view once and assigns it; for each
 * clickable view it also installs a debouncing listener. Those seven views are kept in this
 * binding so unbind can detach their listeners. unbind may run only once: it nulls every assigned
 * field and removes the listeners, so neither the fragment nor the views keep references to each
 * other through this binding.
 */
package com.zenvetia.diibear.module.moments.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MomentByDateFragment_ViewBinding implements Unbinder {
  private MomentByDateFragment target;

  /**
   * Clickable views are kept here only so unbind can remove the listeners it installed.
   */
  private View tFuncView;
  private View tDownloadView;
  private View tDeleteView;
  private View tAllView;
  private View tTeacherView;
  private View tParentView;
  private View imgUploadPhotoView;

  public MomentByDateFragment_ViewBinding(final MomentByDateFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_moments, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefreshFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPullToRefreshFrame'", PtrFrameLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
    // Reused for each clickable view: it is found as a plain View and then cast, so the same
    // instance gets both the field and the listener.
    View view;
    // The description names both the field and the method, and it appears in the exception Butter
    // Knife throws if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.t_func, "field 't_func' and method 'click'");
    target.t_func = Utils.castView(view, R.id.t_func, "field 't_func'", CustomerTextView.class);
    tFuncView = view;
    // Butter Knife's debouncing listener ignores a click that follows another too quickly, then
    // passes the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Six views share click, which receives the clicked view as its argument to tell them
        // apart.
        target.click(p0);
      }
    });
    // Bound without a listener; it is only assigned to the field.
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'click'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
    tDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'click'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This id comes from the R class of android.king.signature instead of the app's own R, unlike
    // every other lookup here.
    target.divider = Utils.findRequiredView(source, android.king.signature.R.id.divider, "field 'divider'");
    target.rl_rooter = Utils.findRequiredViewAsType(source, R.id.rl_rooter, "field 'rl_rooter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'click'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher' and method 'click'");
    target.tvTeacher = Utils.castView(view, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    tTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parent, "field 'tvParent' and method 'click'");
    target.tvParent = Utils.castView(view, R.id.tv_parent, "field 'tvParent'", TextView.class);
    tParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The upload image is the only view routed to onViewClicked instead of click.
    view = Utils.findRequiredView(source, R.id.img_upload_photo, "field 'imgUploadPhoto' and method 'onViewClicked'");
    target.imgUploadPhoto = Utils.castView(view, R.id.img_upload_photo, "field 'imgUploadPhoto'", ImageView.class);
    imgUploadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MomentByDateFragment target = this.target;
    // A second call is refused because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment no longer holds views from the destroyed layout.
    target.mRecyclerView = null;
    target.mPullToRefreshFrame = null;
    target.noDataText = null;
    target.t_func = null;
    target.ll_btn = null;
    target.tv_download = null;
    target.tv_delete = null;
    target.divider = null;
    target.rl_rooter = null;
    target.tvAll = null;
    target.tvTeacher = null;
    target.tvParent = null;
    target.imgUploadPhoto = null;

    // Each listener captures target, so clearing it stops the view from keeping the fragment
    // reachable.
    tFuncView.setOnClickListener(null);
    tFuncView = null;
    tDownloadView.setOnClickListener(null);
    tDownloadView = null;
    tDeleteView.setOnClickListener(null);
    tDeleteView = null;
    tAllView.setOnClickListener(null);
    tAllView = null;
    tTeacherView.setOnClickListener(null);
    tTeacherView = null;
    tParentView.setOnClickListener(null);
    tParentView = null;
    imgUploadPhotoView.setOnClickListener(null);
    imgUploadPhotoView = null;
  }
}
