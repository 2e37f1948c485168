/*
 * Binds a PhotoDetailActivity's view fields to views found under a root view, and routes seven
 * clickable views to the activity's single click(View) handler through debouncing listeners. The
 * binding also loads one dimension and one string resource into the activity. The one-argument
 * constructor picks the window's decor view as the root and delegates to the two-argument
 * constructor, which does all the work. unbind() then nulls the bound view fields, detaches the
 * seven listeners and drops the references held here; it may run only once.
 */
package com.zenvetia.diibear.module.timetree;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.AudioPlayImageView;

import org.apmem.tools.layouts.FlowLayout;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set at bind time; unbind() sets it to null, and that null is the marker that makes a second
   * unbind() throw.
   */
  private PhotoDetailActivity target;

  /**
   * The raw View of each clickable view is kept here, separately from the activity's field, so
   * unbind() can detach its listener after the activity's fields have been nulled.
   */
  private View imgBackView;

  private View imgDownView;

  private View imgEditView;

  private View imgDeleteView;

  private View imgShareView;

  private View rlVoiceView;

  private View imgPlayView;

  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    // The decor view is only a useful root after the activity's content has been set; otherwise
    // the required lookups below fail with an exception.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; the quoted description goes into the exception message if the
    // id is missing or the view has the wrong type.
    target.imgPhotoDetail = Utils.findRequiredViewAsType(source, R.id.img_photo_detail, "field 'imgPhotoDetail'", PhotoView.class);
    // Clickable views are looked up and cast in two steps so that the uncast View can be kept in
    // its own field and given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'click'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not call click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method, so click must tell the views apart by v's id.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_down, "field 'imgDown' and method 'click'");
    target.imgDown = Utils.castView(view, R.id.img_down, "field 'imgDown'", ImageView.class);
    imgDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'click'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'click'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'click'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Views without a click handler are bound directly and get no saved View reference.
    target.linearMenu = Utils.findRequiredViewAsType(source, R.id.linear_menu, "field 'linearMenu'", LinearLayout.class);
    target.flowTags = Utils.findRequiredViewAsType(source, R.id.flow_tags, "field 'flowTags'", FlowLayout.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textStory = Utils.findRequiredViewAsType(source, R.id.text_story, "field 'textStory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'click'");
    target.rlVoice = Utils.castView(view, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    rlVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.relBottomMenu = Utils.findRequiredViewAsType(source, R.id.rel_photo_detail_bottom, "field 'relBottomMenu'", RelativeLayout.class);
    target.imgPlayIcon = Utils.findRequiredViewAsType(source, R.id.img_play_icon, "field 'imgPlayIcon'", AudioPlayImageView.class);
    target.textPlayTime = Utils.findRequiredViewAsType(source, R.id.text_play_time, "field 'textPlayTime'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'click'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.relPlayVideo = Utils.findRequiredViewAsType(source, R.id.rel_play_video, "field 'relPlayVideo'", RelativeLayout.class);

    // With the one-argument constructor, this context is the activity's own, taken from its decor
    // view.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The dimension is converted to whole pixels for the screen density; for example, 10dp at
    // density 3.0 gives 30.
    target.tagLayoutMaxHeight = res.getDimensionPixelSize(R.dimen.dp50);
    target.toastDownload = res.getString(R.string.image_download);
  }

  @Override
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // Guards against a second unbind(), when the bindings have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call even while the rest of this method
    // runs.
    this.target = null;

    // Only view fields are nulled; tagLayoutMaxHeight and toastDownload keep their values.
    target.imgPhotoDetail = null;
    target.imgBack = null;
    target.imgDown = null;
    target.imgEdit = null;
    target.imgDelete = null;
    target.imgShare = null;
    target.linearMenu = null;
    target.flowTags = null;
    target.textDate = null;
    target.textStory = null;
    target.rlVoice = null;
    target.relBottomMenu = null;
    target.imgPlayIcon = null;
    target.textPlayTime = null;
    target.progress = null;
    target.imgPlay = null;
    target.videoView = null;
    target.relPlayVideo = null;

    // Each anonymous listener captures target, so the listener is removed before the reference is
    // dropped; otherwise a view that outlives the activity would keep it reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgDownView.setOnClickListener(null);
    imgDownView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    rlVoiceView.setOnClickListener(null);
    rlVoiceView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
  }
}
