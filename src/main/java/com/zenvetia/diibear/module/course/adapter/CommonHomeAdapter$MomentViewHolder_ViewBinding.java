/*
 * Wires a moment row's views into the MomentViewHolder's fields and sends taps on the comments and
 * praise areas to the holder's onClick. The constructor looks up each id under source, casts the
 * two clickable layouts, and keeps their views so unbind can detach the listeners. unbind then
 * nulls every holder field, clears both click listeners and drops the kept views, and it may run
 * only once per binding.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomGridView;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommonHomeAdapter$MomentViewHolder_ViewBinding implements Unbinder {
  private CommonHomeAdapter.MomentViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from the comments area after the holder's
   * own field has been nulled.
   */
  private View mCommentRlView;

  private View mPraiseRlView;

  @UiThread
  public CommonHomeAdapter$MomentViewHolder_ViewBinding(
      final CommonHomeAdapter.MomentViewHolder target, View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameView'", CustomerTextView.class);
    target.mDescTV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTV'", CustomerTextView.class);
    target.mImageGV = Utils.findRequiredViewAsType(source, R.id.gv_thumbs, "field 'mImageGV'", CustomGridView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTimeView'", CustomerTextView.class);
    // findRequiredView is used here instead of the typed lookup because the same view both fills
    // mCommentRl and receives the click listener; castView then checks that it is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_comments, "field 'mCommentRl' and method 'onClick'");
    target.mCommentRl = Utils.castView(view, R.id.rl_comments, "field 'mCommentRl'", RelativeLayout.class);
    mCommentRlView = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, then passes the view
    // to the holder, which tells comments from praise by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_msg_type, "field 'textType'", TextView.class);
    target.mCountTV = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'mCountTV'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_praises, "field 'mPraiseRl' and method 'onClick'");
    target.mPraiseRl = Utils.castView(view, R.id.rl_praises, "field 'mPraiseRl'", RelativeLayout.class);
    mPraiseRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPraiseCB = Utils.findRequiredViewAsType(source, R.id.image_parise, "field 'mPraiseCB'", ImageView.class);
    target.mPraiseCountTV = Utils.findRequiredViewAsType(source, R.id.tv_praises_count, "field 'mPraiseCountTV'", CustomerTextView.class);
    target.imgVideoThumb = Utils.findRequiredViewAsType(source, R.id.img_video_thumb, "field 'imgVideoThumb'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonHomeAdapter.MomentViewHolder target = this.target;
    // A second unbind finds target already null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUserNameView = null;
    target.mDescTV = null;
    target.mImageGV = null;
    target.mTimeView = null;
    target.mCommentRl = null;
    target.textType = null;
    target.mCountTV = null;
    target.mPraiseRl = null;
    target.mPraiseCB = null;
    target.mPraiseCountTV = null;
    target.imgVideoThumb = null;
    target.imgPlay = null;

    // Removing the listeners breaks the link from the row views back to the holder through the
    // anonymous listeners.
    mCommentRlView.setOnClickListener(null);
    mCommentRlView = null;
    mPraiseRlView.setOnClickListener(null);
    mPraiseRlView = null;
  }
}
