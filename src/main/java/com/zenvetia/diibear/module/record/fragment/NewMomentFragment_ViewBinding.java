/*
 * Binds NewMomentFragment's list, refresh, upload-progress and selection views to its fields and
 * routes taps on three views to the fragment's onClick. Each of those three clickable views is
 * also kept in a field here, so unbind can remove its listener after clearing the fragment's
 * fields. Binding runs in the constructor, and unbind may be called only once.
 */
package com.zenvetia.diibear.module.record.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;

public class NewMomentFragment_ViewBinding implements Unbinder {
  private NewMomentFragment target;

  /**
   * These three fields hold the clickable views only so unbind can detach their listeners; the
   * upload button has no fragment field, so this is its only reference.
   */
  private View view7f0900a5;

  private View view7f090100;

  private View view7f0902c6;

  public NewMomentFragment_ViewBinding(final NewMomentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source or holds a view of another class, so the
    // layout must contain all of these views.
    target.rvActivityList = Utils.findRequiredViewAsType(source, R.id.rv_moment, "field 'rvActivityList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ref_swiperefreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
    target.linear_photo_list_upload = Utils.findRequiredViewAsType(source, R.id.linear_photo_list_upload, "field 'linear_photo_list_upload'", LinearLayout.class);
    target.imgPhotoListUploadAnim = Utils.findRequiredViewAsType(source, R.id.img_photo_list_upload_rotate, "field 'imgPhotoListUploadAnim'", ImageView.class);
    target.textUploadCurrent = Utils.findRequiredViewAsType(source, R.id.text_upload_current, "field 'textUploadCurrent'", TextView.class);
    target.textUploadAll = Utils.findRequiredViewAsType(source, R.id.text_upload_all, "field 'textUploadAll'", TextView.class);
    target.relative_select = Utils.findRequiredViewAsType(source, R.id.relative_select, "field 'relative_select'", RelativeLayout.class);
    target.tv_select_type = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tv_select_type'", CustomerTextView.class);
    // The view is fetched once and then cast, so the same instance is stored on the fragment, kept
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btn_collect' and method 'onClick'");
    target.btn_collect = Utils.castView(view, R.id.btn_collect, "field 'btn_collect'", CustomerButton.class);
    view7f0900a5 = view;
    // DebouncingOnClickListener drops a further tap that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share the fragment's onClick, which must tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    target.tv_collection_num = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tv_collection_num'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.choose_bar, "field 'choose_bar' and method 'onClick'");
    target.choose_bar = Utils.castView(view, R.id.choose_bar, "field 'choose_bar'", RelativeLayout.class);
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_upload_photo, "method 'onClick'");
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewMomentFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActivityList = null;
    target.refreshLayout = null;
    target.noDataText = null;
    target.linear_photo_list_upload = null;
    target.imgPhotoListUploadAnim = null;
    target.textUploadCurrent = null;
    target.textUploadAll = null;
    target.relative_select = null;
    target.tv_select_type = null;
    target.btn_collect = null;
    target.tv_collection_num = null;
    target.choose_bar = null;

    // Removing the listeners matters because each anonymous listener holds the fragment as target;
    // left attached, the views would keep the fragment reachable.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
  }
}
