/*
 * Finds the photo edit screen's views in a root view, stores twelve of them in PhotoEditActivity's
 * fields, and hooks six to click handlers: four call onClick, and two, the close and OK icons,
 * call titleClick. Three of the clicked views are also fields, so one lookup fills both, while
 * img_close, img_ok and text_re_record are looked up only for their listeners. Each listener view
 * is also kept in a field here, because unbind must reach views the activity holds no reference
 * to. Last, it resolves the active and default colours into the activity.
 */
package com.zenvetia.diibear.module.timetree;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.ProgressAudioView;
import org.apmem.tools.layouts.FlowLayout;

/**
 * ButterKnife binding for PhotoEditActivity, in the form the annotation processor gives: looks up each bound
 * view of its layout and wires its listeners; unbind() clears them.
 */
public class PhotoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; the null marks the binding as spent.
   */
  private PhotoEditActivity target;

  private View view_pav_record_audio;

  private View view_img_play;

  private View view_rel_modify_record_time;

  private View view_img_close;

  private View view_img_ok;

  private View view_text_re_record;

  @UiThread
  public PhotoEditActivity_ViewBinding(PhotoEditActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set; a
    // missing id throws with the description string in its message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoEditActivity_ViewBinding(final PhotoEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pav_record_audio, "field 'pavRecord' and method 'onClick'");
    // castView checks that the found view is a ProgressAudioView, so a view of another type under
    // this id fails here, not later in the activity.
    target.pavRecord = Utils.castView(view, R.id.pav_record_audio, "field 'pavRecord'", ProgressAudioView.class);
    view_pav_record_audio = view;
    // Each handler is wrapped in a debouncing listener, so a rapid double tap reaches the activity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowTags = Utils.findRequiredViewAsType(source, R.id.flow_tags, "field 'flowTags'", FlowLayout.class);
    target.textTimeIndicator = Utils.findRequiredViewAsType(source, R.id.text_time_indicator, "field 'textTimeIndicator'", TextView.class);
    target.textCurrentTime = Utils.findRequiredViewAsType(source, R.id.text_current_time, "field 'textCurrentTime'", TextView.class);
    target.textRecordHint = Utils.findRequiredViewAsType(source, R.id.text_record_hint, "field 'textRecordHint'", TextView.class);
    target.textRecordTime = Utils.findRequiredViewAsType(source, R.id.text_record_time, "field 'textRecordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onClick'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    view_img_play = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearRecord = Utils.findRequiredViewAsType(source, R.id.linear_record, "field 'linearRecord'", LinearLayout.class);
    target.relPlayer = Utils.findRequiredViewAsType(source, R.id.rel_player, "field 'relPlayer'", RelativeLayout.class);
    target.recyclerChildList = Utils.findRequiredViewAsType(source, R.id.recycler_child_list, "field 'recyclerChildList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rel_modify_record_time, "field 'relModifyRecordTime' and method 'onClick'");
    target.relModifyRecordTime = Utils.castView(view, R.id.rel_modify_record_time, "field 'relModifyRecordTime'", RelativeLayout.class);
    view_rel_modify_record_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editStory = Utils.findRequiredViewAsType(source, R.id.edit_story, "field 'editStory'", EditText.class);
    // The close and OK icons share titleClick, which has to tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'titleClick'");
    view_img_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ok, "method 'titleClick'");
    view_img_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_re_record, "method 'onClick'");
    view_text_re_record = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours are read through ContextCompat with the view's context, so they come from that
    // context's resources and theme; they are fixed for the life of the binding.
    target.activeColor = ContextCompat.getColor(context, R.color.title_bg_color);
    target.defaultColor = ContextCompat.getColor(context, R.color.color_d6d6d6);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references are cleared; the views themselves and their state are left as they
    // are.
    target.pavRecord = null;
    target.flowTags = null;
    target.textTimeIndicator = null;
    target.textCurrentTime = null;
    target.textRecordHint = null;
    target.textRecordTime = null;
    target.imgPlay = null;
    target.linearRecord = null;
    target.relPlayer = null;
    target.recyclerChildList = null;
    target.relModifyRecordTime = null;
    target.editStory = null;

    // Listeners are removed too, because each anonymous listener holds the activity as target and
    // the views would otherwise keep that reference.
    view_pav_record_audio.setOnClickListener(null);
    view_pav_record_audio = null;
    view_img_play.setOnClickListener(null);
    view_img_play = null;
    view_rel_modify_record_time.setOnClickListener(null);
    view_rel_modify_record_time = null;
    view_img_close.setOnClickListener(null);
    view_img_close = null;
    view_img_ok.setOnClickListener(null);
    view_img_ok = null;
    view_text_re_record.setOnClickListener(null);
    view_text_re_record = null;
  }
}
