/*
 * Connects AnnouncementDetailActivity's annotated fields to the views in its layout, routes clicks
 * on ib_comment and rl_back to its onClick, and resolves the dp40 dimension into
 * announcementItemHeight. unbind reverses this by clearing the view fields and detaching both
 * click listeners.
 */
package com.zenvetia.diibear.module.message;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class AnnouncementDetailActivity_ViewBinding implements Unbinder {
  private AnnouncementDetailActivity target;

  private View ibCommentView;
  private View rlBackView;

  /**
   * The one-argument form binds against the window's decor view, so the activity's content view
   * must already be set.
   */
  public AnnouncementDetailActivity_ViewBinding(AnnouncementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field in its message, if the id is missing from source
   * or is not of the stated type. A layout mismatch therefore fails at bind time.
   */
  public AnnouncementDetailActivity_ViewBinding(final AnnouncementDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mContentTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mContentTitleTV'", CustomerTextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mImageView'", ImageView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", CustomerTextView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameView'", CustomerTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_announcement_attachment, "field 'mRecyclerView'", RecyclerView.class);
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ib_comment, "field 'ibComment' and method 'onClick'");
    target.ibComment = Utils.castView(view, R.id.ib_comment, "field 'ibComment'", ImageButton.class);
    ibCommentView = view;
    // The debouncing listener drops clicks that follow each other too quickly before forwarding
    // them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbFavourite = Utils.findRequiredViewAsType(source, R.id.cb_favourite, "field 'cbFavourite'", ImageView.class);
    target.mContentWV = Utils.findRequiredViewAsType(source, R.id.wv_announcement_content, "field 'mContentWV'", WebView.class);
    target.rv_announcement = Utils.findRequiredViewAsType(source, R.id.rv_announcement, "field 'rv_announcement'", RecyclerView.class);
    target.rl_announcement_detail = Utils.findRequiredViewAsType(source, R.id.rl_announcement_detail, "field 'rl_announcement_detail'", RelativeLayout.class);
    // rl_back has no field and only its click is bound. The view is kept solely so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    // dp40 is converted to whole pixels for the screen density, so 40dp at density 3 gives 120 px.
    // This value sizes each row of the attachment list.
    target.announcementItemHeight = context.getResources().getDimensionPixelSize(R.dimen.dp40);
  }

  @Override
  public void unbind() {
    AnnouncementDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTitleTV = null;
    target.mImageView = null;
    target.mTimeView = null;
    target.mUserNameView = null;
    target.mRecyclerView = null;
    target.tService = null;
    target.ibShare = null;
    target.ibComment = null;
    target.cbFavourite = null;
    target.mContentWV = null;
    target.rv_announcement = null;
    target.rl_announcement_detail = null;

    // Detaching both listeners drops the references the anonymous listeners hold back to the
    // activity.
    ibCommentView.setOnClickListener(null);
    ibCommentView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
