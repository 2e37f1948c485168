/*
 * Connects a RecordVideoActivity to its views. The constructor looks up four required views by id
 * and stores them in the activity's fields. It then attaches listeners to a checkable control and
 * two image buttons, and these forward events to the activity's onCheckedChanged and click
 * methods. The three views that carry listeners are kept in fields here so that unbind can detach
 * those listeners later. Unbind may run only once: it clears the activity's fields and the
 * listeners, and a second call throws.
 */
package com.zenvetia.diibear.module.timetree;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class RecordVideoActivity_ViewBinding implements Unbinder {
  private RecordVideoActivity target;

  private View checkRecordVideoView;

  private View imgCancelView;

  private View imgOkView;

  public RecordVideoActivity_ViewBinding(RecordVideoActivity target) {
    // The one-argument form searches the whole window's decor view, so it finds ids anywhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public RecordVideoActivity_ViewBinding(final RecordVideoActivity target, View source) {
    this.target = target;

    target.imgVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.img_video_thumbnail, "field 'imgVideoThumbnail'", ImageView.class);
    target.relThumbnail = Utils.findRequiredViewAsType(source, R.id.rel_thumbnail, "field 'relThumbnail'", RelativeLayout.class);
    target.textRecordTime = Utils.findRequiredViewAsType(source, R.id.text_record_time, "field 'textRecordTime'", TextView.class);
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.texture, "field 'mTextureView'", AutoFitTextureView.class);
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the target member in
    // that error message.
    view = Utils.findRequiredView(source, R.id.check_record_video, "method 'onCheckedChanged'");
    checkRecordVideoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'click'");
    imgCancelView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so rapid
    // repeated taps do not reach click more than once at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Cancel and OK share one click handler, and the clicked view is passed on so the activity can
    // tell them apart by id.
    view = Utils.findRequiredView(source, R.id.img_ok, "method 'click'");
    imgOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecordVideoActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVideoThumbnail = null;
    target.relThumbnail = null;
    target.textRecordTime = null;
    target.mTextureView = null;

    ((CompoundButton) checkRecordVideoView).setOnCheckedChangeListener(null);
    checkRecordVideoView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    imgOkView.setOnClickListener(null);
    imgOkView = null;
  }
}
