/*
 * Wires CommBookActivity's layout into the activity. Each required view is looked up under the
 * given root, cast to its field type and stored on the activity. Click, text and touch events from
 * six of those views are routed to the activity's onClick, afterTextChanged and touch methods. A
 * colour and several pixel sizes from resources are copied into the activity at the same time. The
 * views that carry listeners are kept here so that unbind can detach every listener and null every
 * view field, and unbind may run only once.
 */
package com.zenvetia.diibear.module.message;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.VoiceLevelView;

public class CommBookActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CommBookActivity target;

  /**
   * Views that carry listeners, held so unbind can detach them without looking them up again.
   */
  private View viewHistoryView;
  private View editMsgView;
  /**
   * Kept so that the same watcher instance can be handed to removeTextChangedListener in unbind.
   */
  private TextWatcher editMsgTextWatcher;
  private View textPressSpeakView;
  private View imgSwitchView;
  private View imgPickPhotoView;
  private View textSendView;

  public CommBookActivity_ViewBinding(CommBookActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CommBookActivity_ViewBinding(final CommBookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view has another type, so a layout missing any of these ids fails
    // here rather than later with a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.lv_comm_book, "field 'rvMessage'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_view_history, "field 'mViewHistoryRL' and method 'onClick'");
    target.mViewHistoryRL = Utils.castView(view, R.id.rl_view_history, "field 'mViewHistoryRL'", RelativeLayout.class);
    viewHistoryView = view;
    // The history row, the switch and pick-photo images and the send text all call the same
    // target.onClick, which tells them apart by the clicked view; DebouncingOnClickListener drops
    // a click that arrives before its re-enable post has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mViewHistoryTV = Utils.findRequiredViewAsType(source, R.id.tv_view_history, "field 'mViewHistoryTV'", TextView.class);
    target.mViewHistoryPB = Utils.findRequiredViewAsType(source, R.id.pb_view_history, "field 'mViewHistoryPB'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.edit_msg, "field 'editMsg' and method 'afterTextChanged'");
    target.editMsg = Utils.castView(view, R.id.edit_msg, "field 'editMsg'", EditText.class);
    editMsgView = view;
    // The activity's afterTextChanged is fed from onTextChanged, not from this watcher's own
    // afterTextChanged, so it receives the current text on every change; castParam casts that
    // CharSequence to Editable and throws IllegalStateException if it is some other type.
    editMsgTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged(Utils.castParam(text, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editMsgTextWatcher);
    view = Utils.findRequiredView(source, R.id.text_press_speak, "field 'textPressSpeak' and method 'touch'");
    target.textPressSpeak = Utils.castView(view, R.id.text_press_speak, "field 'textPressSpeak'", TextView.class);
    textPressSpeakView = view;
    // Not debounced: every MotionEvent is passed on, and the boolean that touch returns decides
    // whether the press-to-speak view consumes it, so returning false on a down event stops the
    // rest of that gesture reaching the view.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.touch(touched, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onClick'");
    target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    imgSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pick_photo, "field 'imgPickPhoto' and method 'onClick'");
    target.imgPickPhoto = Utils.castView(view, R.id.img_pick_photo, "field 'imgPickPhoto'", ImageView.class);
    imgPickPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_send, "field 'textSend' and method 'onClick'");
    target.textSend = Utils.castView(view, R.id.text_send, "field 'textSend'", TextView.class);
    textSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlInputInner = Utils.findRequiredViewAsType(source, R.id.rl_input_inner, "field 'rlInputInner'", RelativeLayout.class);
    target.rlRecordHint = Utils.findRequiredViewAsType(source, R.id.rl_record_hint, "field 'rlRecordHint'", RelativeLayout.class);
    target.rlSlideCancel = Utils.findRequiredViewAsType(source, R.id.rl_slide_cancel, "field 'rlSlideCancel'", RelativeLayout.class);
    target.textRecordHint = Utils.findRequiredViewAsType(source, R.id.text_record_hint, "field 'textRecordHint'", TextView.class);
    target.rlMessageTooShort = Utils.findRequiredViewAsType(source, R.id.rl_message_too_short, "field 'rlMessageTooShort'", RelativeLayout.class);
    target.vlvRecord = Utils.findRequiredViewAsType(source, R.id.vlv_record, "field 'vlvRecord'", VoiceLevelView.class);

    // Resource values are read once, at bind time, from the root view's context;
    // getDimensionPixelSize converts each dimension to whole pixels for the current screen
    // density.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.baseColor = ContextCompat.getColor(context, R.color.title_bg_color);
    target.width = res.getDimensionPixelSize(R.dimen.dp360);
    target.height = res.getDimensionPixelSize(R.dimen.dp640);
    target.menuHeight = res.getDimensionPixelSize(R.dimen.dp30);
    target.menuOffsetX = res.getDimensionPixelSize(R.dimen.dp10);
    target.normalWidth = res.getDimensionPixelSize(R.dimen.dp258);
    target.emptyWidth = res.getDimensionPixelSize(R.dimen.dp275);
  }

  @Override
  public void unbind() {
    CommBookActivity target = this.target;
    // A second unbind throws instead of running again, because the listener-view fields below
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them in the activity
    // must allow for that.
    target.titleBar = null;
    target.rvMessage = null;
    target.mViewHistoryRL = null;
    target.mViewHistoryTV = null;
    target.mViewHistoryPB = null;
    target.editMsg = null;
    target.textPressSpeak = null;
    target.imgSwitch = null;
    target.imgPickPhoto = null;
    target.textSend = null;
    target.rlInputInner = null;
    target.rlRecordHint = null;
    target.rlSlideCancel = null;
    target.textRecordHint = null;
    target.rlMessageTooShort = null;
    target.vlvRecord = null;

    // Each listener is an anonymous class that holds the activity, so detaching them stops the
    // views from keeping a reference back to it.
    viewHistoryView.setOnClickListener(null);
    viewHistoryView = null;
    ((TextView) editMsgView).removeTextChangedListener(editMsgTextWatcher);
    editMsgTextWatcher = null;
    editMsgView = null;
    textPressSpeakView.setOnTouchListener(null);
    textPressSpeakView = null;
    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
    imgPickPhotoView.setOnClickListener(null);
    imgPickPhotoView = null;
    textSendView.setOnClickListener(null);
    textSendView = null;
  }
}
