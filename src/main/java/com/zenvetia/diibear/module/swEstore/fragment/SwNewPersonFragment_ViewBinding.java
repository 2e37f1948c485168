/*
 * Connects the study centre fragment to its layout: it stores thirteen views in the fragment's
 * fields, hooks seventeen views to two click handlers, and reads seven pixel sizes from dimension
 * resources into fields used for the QR code. The listener views are kept in clickViews in the
 * same order as the two id arrays, which lets unbind clear them all with one loop. After unbind
 * has run, the fragment holds null views, and a second unbind throws.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

/**
 * Binds the study centre's views, click handlers and dimensions, and clears them again in unbind.
 */
public class SwNewPersonFragment_ViewBinding implements Unbinder {
  /**
   * Views whose taps go to the fragment's click method; img_large_QR_code is also bound as a field
   * above, and the same view serves both.
   */
  private static final int[] CLICK_IDS = {R.id.iv_scan, R.id.img_large_QR_code, R.id.iv_service,
      R.id.ll_question, R.id.ll_activity, R.id.rl_honor, R.id.rl_points, R.id.iv_qrcode,
      R.id.rl_about_school, R.id.ll_my_collection, R.id.ll_my_order, R.id.ll_my_browse_history,
      R.id.ll_my_show_video, R.id.ll_my_lesson};
  /**
   * Views whose taps go to onClick instead.
   */
  private static final int[] ON_CLICK_IDS = {R.id.rl_profile_top, R.id.rl_child_parent, R.id.rl_settings};

  private SwNewPersonFragment target;
  /**
   * 17 slots: indices 0 to 13 follow CLICK_IDS, and 14 to 16 follow ON_CLICK_IDS.
   */
  private final View[] clickViews = new View[CLICK_IDS.length + ON_CLICK_IDS.length];

  public SwNewPersonFragment_ViewBinding(final SwNewPersonFragment target, View source) {
    this.target = target;

    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mUserAvatarIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", CustomerTextView.class);
    target.mChildrenCountTv = Utils.findRequiredViewAsType(source, R.id.tv_children_count, "field 'mChildrenCountTv'", CustomerTextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.rlLargeQRCode = Utils.findRequiredViewAsType(source, R.id.fl_large_qr_code, "field 'rlLargeQRCode'", RelativeLayout.class);
    target.imgLargeQRCode = Utils.findRequiredViewAsType(source, R.id.img_large_QR_code, "field 'imgLargeQRCode'", ImageView.class);
    target.imgSmallQRCode = Utils.findRequiredViewAsType(source, R.id.img_small_QR_code, "field 'imgSmallQRCode'", ImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.rlSignCode = Utils.findRequiredViewAsType(source, R.id.rl_sign_code, "field 'rlSignCode'", RelativeLayout.class);
    target.tv_honor = Utils.findRequiredViewAsType(source, R.id.tv_honor, "field 'tv_honor'", TextView.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);

    // The first group goes to click(View), the profile rows to onClick(View).
    for (int i = 0; i < clickViews.length; i++) {
      // Worked example: i = 14 is past the 14 CLICK_IDS entries, so it reads ON_CLICK_IDS[0],
      // rl_profile_top, and its listener calls onClick.
      final boolean profileRow = i >= CLICK_IDS.length;
      View view = Utils.findRequiredView(source, profileRow ? ON_CLICK_IDS[i - CLICK_IDS.length] : CLICK_IDS[i],
          profileRow ? "method 'onClick'" : "method 'click'");
      clickViews[i] = view;
      // profileRow is a fresh final on each pass, so each listener keeps its own group; the
      // debouncing listener lets a rapid double tap reach the handler only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          if (profileRow) {
            target.onClick(p0);
          } else {
            target.click(p0);
          }
        }
      });
    }

    // The sizes are read once at bind time, in pixels for the current screen density; the fields
    // do not change after that.
    Resources res = source.getContext().getResources();
    target.smallQRContentSize = res.getDimensionPixelSize(R.dimen.dp190);
    target.smallQRCodeSize = res.getDimensionPixelSize(R.dimen.dp200);
    target.largeQRCodeSize = res.getDimensionPixelSize(R.dimen.dp300);
    target.smallQRCodeDefaultX = res.getDimensionPixelSize(R.dimen.dp80);
    target.largeQRCodeAnimStartY = res.getDimensionPixelSize(R.dimen.dp300);
    target.largeQRCodeAnimEndX = res.getDimensionPixelSize(R.dimen.dp30);
    target.largeQRCodeAnimEndY = res.getDimensionPixelSize(R.dimen.dp170);
  }

  @Override
  public void unbind() {
    SwNewPersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatarIv = null;
    target.mUserNameTv = null;
    target.mChildrenCountTv = null;
    target.imgBackground = null;
    target.rlLargeQRCode = null;
    target.imgLargeQRCode = null;
    target.imgSmallQRCode = null;
    target.ll1 = null;
    target.ll2 = null;
    target.rlSignCode = null;
    target.tv_honor = null;
    target.iv_point = null;
    target.tv_point = null;

    // Runs over all 17 slots, so it relies on the constructor having filled every one; a missing
    // id would already have thrown there.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
