/*
 * Connects HappeningDetailActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id, casts it to the field type and assigns it, and
 * gives the back, back-area, comment and read views debouncing listeners that all call the
 * activity's onClick. It keeps the four clickable views so unbind can remove their listeners and
 * clear every field.
 */
package com.zenvetia.diibear.module.message;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class HappeningDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. Its null value marks the bindings as already released.
   */
  private HappeningDetailActivity target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners.
   */
  private View commentClickView;

  private View readClickView;

  private View backClickView;

  private View rlBackClickView;

  public HappeningDetailActivity_ViewBinding(HappeningDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HappeningDetailActivity_ViewBinding(final HappeningDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mContentTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mContentTitleTV'", CustomerTextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mImageView'", ImageView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", CustomerTextView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameView'", CustomerTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_happening, "field 'mRecyclerView'", RecyclerView.class);
    target.mHappeningDetailRL = Utils.findRequiredViewAsType(source, R.id.rl_happening_detail, "field 'mHappeningDetailRL'", RelativeLayout.class);
    target.mServiceTitle = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'mServiceTitle'", TextView.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    // This view is both stored in a field and given a click handler, so it is found once and then
    // cast, instead of being looked up again.
    view = Utils.findRequiredView(source, R.id.ib_comment, "field 'ibComment' and method 'onClick'");
    target.ibComment = Utils.castView(view, R.id.ib_comment, "field 'ibComment'", ImageButton.class);
    commentClickView = view;
    // Debouncing listeners drop rapid repeat taps before they reach onClick, which helps keep the
    // mark-read request from being sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbFavourite = Utils.findRequiredViewAsType(source, R.id.cb_favourite, "field 'cbFavourite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_read, "field 'textRead' and method 'onClick'");
    target.textRead = Utils.castView(view, R.id.text_read, "field 'textRead'", TextView.class);
    readClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button and back area have no field. They are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HappeningDetailActivity target = this.target;
    // A second call to unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTitleTV = null;
    target.mImageView = null;
    target.mTimeView = null;
    target.mUserNameView = null;
    target.mRecyclerView = null;
    target.mHappeningDetailRL = null;
    target.mServiceTitle = null;
    target.ibShare = null;
    target.ibComment = null;
    target.cbFavourite = null;
    target.textRead = null;

    // Removing the listeners releases the anonymous classes that hold target, so the activity can
    // be collected after unbinding.
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    readClickView.setOnClickListener(null);
    readClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
