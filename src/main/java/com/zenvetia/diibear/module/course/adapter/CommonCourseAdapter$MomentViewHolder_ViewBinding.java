/*
 * Connects the views of a MomentViewHolder to its fields and routes taps on three areas to its
 * onClick. Three of the lookups also install a debouncing click listener that calls
 * target.onClick. The view7f… fields keep those three views so unbind can remove the listeners.
 * unbind nulls the holder reference, every bound field and the three listener views, and it can
 * run only once.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomGridView;
import com.zenvetia.diibear.view.CustomerTextView;

public class CommonCourseAdapter$MomentViewHolder_ViewBinding implements Unbinder {
  private CommonCourseAdapter.MomentViewHolder target;

  /**
   * Keeps the comments area view after construction so unbind can detach its click listener.
   * Without it, the listener and the holder it references would stay on the view.
   */
  private View view7f0906c0;

  /**
   * Keeps the praise area view so its listener can be removed in unbind.
   */
  private View view7f09073a;

  /**
   * Keeps the whole-card view. It has a listener but no holder field, so this reference is the
   * only way unbind can reach it.
   */
  private View view7f090708;

  public CommonCourseAdapter$MomentViewHolder_ViewBinding(final CommonCourseAdapter.MomentViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameView'", CustomerTextView.class);
    target.mDescTV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTV'", CustomerTextView.class);
    target.mImageGV = Utils.findRequiredViewAsType(source, R.id.gv_thumbs, "field 'mImageGV'", CustomGridView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTimeView'", CustomerTextView.class);
    // One lookup serves both the field and the listener. The description text names both the field
    // and the method, for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_comments, "field 'mCommentRl' and method 'onClick'");
    // castView checks that the view already found is a RelativeLayout, and throws with the field
    // name if it is not.
    target.mCommentRl = Utils.castView(view, R.id.rl_comments, "field 'mCommentRl'", RelativeLayout.class);
    view7f0906c0 = view;
    // DebouncingOnClickListener drops taps that arrive before the previous tap has been handled,
    // so a double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_msg_type, "field 'textType'", TextView.class);
    target.mCountTV = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'mCountTV'", CustomerTextView.class);
    // The praise area follows the same pattern as the comments area: a typed field plus a
    // debounced listener that calls the same onClick.
    view = Utils.findRequiredView(source, R.id.rl_praises, "field 'mPraiseRl' and method 'onClick'");
    target.mPraiseRl = Utils.castView(view, R.id.rl_praises, "field 'mPraiseRl'", RelativeLayout.class);
    view7f09073a = view;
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
    target.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
    // rl_item_home is looked up only for its listener. The holder has no field for it, and onClick
    // falls to its default branch for this id.
    view = Utils.findRequiredView(source, R.id.rl_item_home, "method 'onClick'");
    view7f090708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonCourseAdapter.MomentViewHolder target = this.target;
    // Fails on a second unbind, before any listener view, which is already null, would be
    // dereferenced.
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
    target.rl_photo = null;

    // Removes the listeners so the views no longer hold the anonymous classes that capture the
    // holder. Each view must be dereferenced before its field is nulled, so the order here
    // matters.
    view7f0906c0.setOnClickListener(null);
    view7f0906c0 = null;
    view7f09073a.setOnClickListener(null);
    view7f09073a = null;
    view7f090708.setOnClickListener(null);
    view7f090708 = null;
  }
}
