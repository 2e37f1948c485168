/*
 * Fills a lesson-detail activity's fields with views from its layout, including a video player, a
 * tab indicator, a view pager, several overlay panels and text views about buying and VIP access.
 * Clicks on the collection image and on the share view both go to the activity's click method.
 * Lookups run in a fixed order. If any required view is missing or has the wrong type, the
 * constructor throws, and no binding object exists for unbind. unbind nulls every field it set and
 * detaches the two listeners; a second call throws IllegalStateException.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyJzvdstd;
import com.zenvetia.diibear.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LessonDetail2Activity_ViewBinding implements Unbinder {
  private LessonDetail2Activity target;

  /**
   * Holds the collection view a second time, apart from the activity's field, so unbind can still
   * reach it after that field is nulled.
   */
  private View collectionClickView;
  /**
   * The only reference to the share view, because the share view is bound for clicks but has no
   * field on the activity.
   */
  private View shareClickView;

  public LessonDetail2Activity_ViewBinding(LessonDetail2Activity target) {
    // Uses the decor view as the search root, which only works once the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call both finds the view and checks its type. The quoted
   * description appears in the exception message, which names the field that failed.
   */
  public LessonDetail2Activity_ViewBinding(LessonDetail2Activity target, View source) {
    this.target = target;

    target.videoController1 = Utils.findRequiredViewAsType(source, R.id.videoController1, "field 'videoController1'", MyJzvdstd.class);
    target.bBack = Utils.findRequiredViewAsType(source, R.id.b_back, "field 'bBack'", ImageButton.class);
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tvPersonCount'", TextView.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    // This ID comes from the R class of the android.king.signature package, not the app's own R.
    // The layout must therefore contain a view under that ID. No type is checked, and the view is
    // stored as a plain View.
    target.divider = Utils.findRequiredView(source, android.king.signature.R.id.divider, "field 'divider'");
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    target.tv_bottom_buy_vip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_buy_vip, "field 'tv_bottom_buy_vip'", TextView.class);
    target.tv_bottom_buy_course = Utils.findRequiredViewAsType(source, R.id.tv_bottom_buy_course, "field 'tv_bottom_buy_course'", TextView.class);
    target.rlGray = Utils.findRequiredViewAsType(source, R.id.rl_gray, "field 'rlGray'", RelativeLayout.class);
    target.rlGray2 = Utils.findRequiredViewAsType(source, R.id.rl_gray2, "field 'rlGray2'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.linear_photo_list_upload = Utils.findRequiredViewAsType(source, R.id.linear_photo_list_upload, "field 'linear_photo_list_upload'", LinearLayout.class);
    target.imgPhotoListUploadAnim = Utils.findRequiredViewAsType(source, R.id.img_photo_list_upload_rotate, "field 'imgPhotoListUploadAnim'", ImageView.class);
    target.textUploadCurrent = Utils.findRequiredViewAsType(source, R.id.text_upload_current, "field 'textUploadCurrent'", TextView.class);
    target.textUploadAll = Utils.findRequiredViewAsType(source, R.id.text_upload_all, "field 'textUploadAll'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    View view;
    // The description names both the field and the method, so a failure message shows both
    // bindings that depend on this ID.
    view = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'click'");
    target.collection = Utils.castView(view, R.id.collection, "field 'collection'", ImageView.class);
    collectionClickView = view;
    // Both click bindings use the same target.click, which is handed the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvBuyVipDescription = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip_description, "field 'tvBuyVipDescription'", TextView.class);
    target.tvBuyVip = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip, "field 'tvBuyVip'", TextView.class);
    target.rlGray3 = Utils.findRequiredViewAsType(source, R.id.rl_gray3, "field 'rlGray3'", RelativeLayout.class);
    target.tvVipTestDescription = Utils.findRequiredViewAsType(source, R.id.tv_vip_test_description, "field 'tvVipTestDescription'", TextView.class);
    target.tvVipBeginTestLook = Utils.findRequiredViewAsType(source, R.id.tv_vip_begin_test_look, "field 'tvVipBeginTestLook'", TextView.class);
    target.rlGray4 = Utils.findRequiredViewAsType(source, R.id.rl_gray4, "field 'rlGray4'", RelativeLayout.class);
    // Fetched only for its click binding. No cast is done, because there is no field to fill.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'click'");
    shareClickView = view;
    // Debounced like the collection listener, so a rapid second tap is ignored until the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LessonDetail2Activity target = this.target;
    // Reads and clears this.target before clearing anything else, so a repeat call is rejected at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view hierarchy be freed while the activity object is still
    // reachable.
    target.videoController1 = null;
    target.bBack = null;
    target.tService = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvPersonCount = null;
    target.llDescription = null;
    target.divider = null;
    target.indicator = null;
    target.divider1 = null;
    target.viewPager = null;
    target.tvButton = null;
    target.tv_bottom_buy_vip = null;
    target.tv_bottom_buy_course = null;
    target.rlGray = null;
    target.rlGray2 = null;
    target.tvName = null;
    target.tvLook = null;
    target.tv_buy = null;
    target.linear_photo_list_upload = null;
    target.imgPhotoListUploadAnim = null;
    target.textUploadCurrent = null;
    target.textUploadAll = null;
    target.rlMain = null;
    target.collection = null;
    target.tvBuyVipDescription = null;
    target.tvBuyVip = null;
    target.rlGray3 = null;
    target.tvVipTestDescription = null;
    target.tvVipBeginTestLook = null;
    target.rlGray4 = null;

    // The listeners hold the activity through the captured constructor parameter, so they must be
    // removed here as well.
    collectionClickView.setOnClickListener(null);
    collectionClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
