/*
 * Wires the one-to-one chat screen's views into CommBookPersonalActivity's fields and routes their
 * events back to it, then reads one color and several pixel sizes from resources into the
 * activity. Compared with the group binding, the settings icon here is clickable and there is an
 * extra PDF picker button. Both share the same single pass: look up each required view, store it
 * on the target, remember every view that takes a listener, and attach a debounced click, touch or
 * text listener. unbind nulls the fields and detaches those listeners, and may run only once.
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
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.VoiceLevelView;

public class CommBookPersonalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterward marks the binding as cleared so a repeat unbind throws.
   */
  private CommBookPersonalActivity target;

  /**
   * These references exist only so unbind can detach each listener after the activity's own view
   * fields are nulled.
   */
  private View viewHistoryView;

  private View editMsgView;

  /**
   * Stored so unbind removes this exact instance; removeTextChangedListener matches the object
   * that was added.
   */
  private TextWatcher editMsgWatcher;

  private View tSettingView;

  private View pressSpeakView;

  private View imgSwitchView;

  private View imgPickPhotoView;

  private View imgPickPdfView;

  private View textSendView;

  private View backView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set or
   * every required lookup fails.
   */
  public CommBookPersonalActivity_ViewBinding(CommBookPersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommBookPersonalActivity_ViewBinding(final CommBookPersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view has a different type, so layout mismatches surface at bind time.
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.lv_comm_book, "field 'rvMessage'", XRecyclerView.class);
    // Views that also take a listener are found untyped, cast for the activity field, and
    // remembered privately for unbind.
    view = Utils.findRequiredView(source, R.id.rl_view_history, "field 'mViewHistoryRL' and method 'onClick'");
    target.mViewHistoryRL = Utils.castView(view, R.id.rl_view_history, "field 'mViewHistoryRL'", RelativeLayout.class);
    viewHistoryView = view;
    // Debounced: a tap arriving before the previous click has been dispatched is dropped. This and
    // the other click views share target.onClick, which must branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewHistoryTV = Utils.findRequiredViewAsType(source, R.id.tv_view_history, "field 'mViewHistoryTV'", TextView.class);
    target.mViewHistoryPB = Utils.findRequiredViewAsType(source, R.id.pb_view_history, "field 'mViewHistoryPB'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.edit_msg, "field 'editMsg' and method 'afterTextChanged'");
    target.editMsg = Utils.castView(view, R.id.edit_msg, "field 'editMsg'", EditText.class);
    editMsgView = view;
    // Only onTextChanged forwards: each edit passes the changed text, cast to Editable, to
    // target.afterTextChanged; the other callbacks are empty. castParam throws if the text is not
    // an Editable.
    editMsgWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editMsgWatcher);
    // Unlike the group screen, the settings icon takes clicks here, so it is looked up untyped and
    // tracked for unbind.
    view = Utils.findRequiredView(source, R.id.t_setting, "field 'tSetting' and method 'onClick'");
    target.tSetting = Utils.castView(view, R.id.t_setting, "field 'tSetting'", ImageView.class);
    tSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_press_speak, "field 'textPressSpeak' and method 'touch'");
    target.textPressSpeak = Utils.castView(view, R.id.text_press_speak, "field 'textPressSpeak'", TextView.class);
    pressSpeakView = view;
    // target.touch's result is returned unchanged, so it decides whether the press-to-speak view
    // consumes the gesture and keeps receiving its move and up events.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.touch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onClick'");
    target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    imgSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pick_photo, "field 'imgPickPhoto' and method 'onClick'");
    target.imgPickPhoto = Utils.castView(view, R.id.img_pick_photo, "field 'imgPickPhoto'", ImageView.class);
    imgPickPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The PDF picker is one more onClick source; onClick has to recognise it by its view.
    view = Utils.findRequiredView(source, R.id.img_pick_pdf, "field 'imgPickPdf' and method 'onClick'");
    target.imgPickPdf = Utils.castView(view, R.id.img_pick_pdf, "field 'imgPickPdf'", ImageView.class);
    imgPickPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_send, "field 'textSend' and method 'onClick'");
    target.textSend = Utils.castView(view, R.id.text_send, "field 'textSend'", TextView.class);
    textSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlInputInner = Utils.findRequiredViewAsType(source, R.id.rl_input_inner, "field 'rlInputInner'", RelativeLayout.class);
    target.rlRecordHint = Utils.findRequiredViewAsType(source, R.id.rl_record_hint, "field 'rlRecordHint'", RelativeLayout.class);
    target.rlSlideCancel = Utils.findRequiredViewAsType(source, R.id.rl_slide_cancel, "field 'rlSlideCancel'", RelativeLayout.class);
    target.textRecordHint = Utils.findRequiredViewAsType(source, R.id.text_record_hint, "field 'textRecordHint'", TextView.class);
    target.rlMessageTooShort = Utils.findRequiredViewAsType(source, R.id.rl_message_too_short, "field 'rlMessageTooShort'", RelativeLayout.class);
    target.vlvRecord = Utils.findRequiredViewAsType(source, R.id.vlv_record, "field 'vlvRecord'", VoiceLevelView.class);
    // The back button has no activity field and calls click, not onClick.
    view = Utils.findRequiredView(source, R.id.b_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    // Values are read through the source view's context; getDimensionPixelSize converts each
    // dimension to whole pixels for the display density.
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
    CommBookPersonalActivity target = this.target;
    // target is nulled before anything else, so a second unbind fails here instead of hitting the
    // nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tService = null;
    target.rvMessage = null;
    target.mViewHistoryRL = null;
    target.mViewHistoryTV = null;
    target.mViewHistoryPB = null;
    target.editMsg = null;
    target.tSetting = null;
    target.textPressSpeak = null;
    target.imgSwitch = null;
    target.imgPickPhoto = null;
    target.imgPickPdf = null;
    target.textSend = null;
    target.rlInputInner = null;
    target.rlRecordHint = null;
    target.rlSlideCancel = null;
    target.textRecordHint = null;
    target.rlMessageTooShort = null;
    target.vlvRecord = null;

    // Detaching the listeners drops the views' references to anonymous classes that hold the
    // activity.
    viewHistoryView.setOnClickListener(null);
    viewHistoryView = null;
    ((TextView) editMsgView).removeTextChangedListener(editMsgWatcher);
    editMsgWatcher = null;
    editMsgView = null;
    tSettingView.setOnClickListener(null);
    tSettingView = null;
    pressSpeakView.setOnTouchListener(null);
    pressSpeakView = null;
    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
    imgPickPhotoView.setOnClickListener(null);
    imgPickPhotoView = null;
    imgPickPdfView.setOnClickListener(null);
    imgPickPdfView = null;
    textSendView.setOnClickListener(null);
    textSendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
