/*
 * Binds an AssessmentParentActivity to its layout. The two-argument constructor finds each view by
 * id under a root, assigns it to the activity's field, and attaches listeners that forward to the
 * activity. Taps on the save button, the record hint and the page ask view go to onClick through a
 * debouncing listener. Raw touch events on the speech image go to touch, and its return value
 * decides whether the event is consumed. The views that carry listeners are also kept here, so
 * unbind, which may run only once, can remove each listener and null every field.
 */
package com.zenvetia.diibear.module.newassessment.newassessment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.VoiceLevelView;

public class AssessmentParentActivity_ViewBinding implements Unbinder {
  private AssessmentParentActivity target;

  private View view7f0900d5;

  private View view7f0903b2;

  private View view7f090743;

  private View view7f09005a;

  public AssessmentParentActivity_ViewBinding(AssessmentParentActivity target) {
    // Uses the decor view as root, so every id is searched in the activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AssessmentParentActivity_ViewBinding(final AssessmentParentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source; the string only
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.btn_save_change, "field 'btn_save_change' and method 'onClick'");
    // castView fails if the found view is not a CustomerButton.
    target.btn_save_change = Utils.castView(view, R.id.btn_save_change, "field 'btn_save_change'", CustomerButton.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_assessment = Utils.findRequiredViewAsType(source, R.id.rv_assessment, "field 'rv_assessment'", RecyclerView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.edt_speak = Utils.findRequiredViewAsType(source, R.id.edt_speak, "field 'edt_speak'", EditText.class);
    // Unlike the click bindings, nothing is debounced here, so each MotionEvent of a gesture
    // reaches touch.
    view = Utils.findRequiredView(source, R.id.iv_speech, "field 'iv_speech' and method 'touch'");
    target.iv_speech = Utils.castView(view, R.id.iv_speech, "field 'iv_speech'", ImageView.class);
    view7f0903b2 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Returning true consumes the event; returning false passes it on to the view's own touch
        // handling.
        return target.touch(p0, p1);
      }
    });
    target.layout_edit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layout_edit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_record_hint, "field 'rlRecordHint' and method 'onClick'");
    target.rlRecordHint = Utils.castView(view, R.id.rl_record_hint, "field 'rlRecordHint'", RelativeLayout.class);
    view7f090743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vlvRecord = Utils.findRequiredViewAsType(source, R.id.vlv_record, "field 'vlvRecord'", VoiceLevelView.class);
    // The five star containers and their parent starRl are bound as plain fields; none of them
    // gets a listener here.
    target.star01 = Utils.findRequiredViewAsType(source, R.id.star_01, "field 'star01'", LinearLayout.class);
    target.star02 = Utils.findRequiredViewAsType(source, R.id.star_02, "field 'star02'", LinearLayout.class);
    target.star03 = Utils.findRequiredViewAsType(source, R.id.star_03, "field 'star03'", LinearLayout.class);
    target.star04 = Utils.findRequiredViewAsType(source, R.id.star_04, "field 'star04'", LinearLayout.class);
    target.star05 = Utils.findRequiredViewAsType(source, R.id.star_05, "field 'star05'", LinearLayout.class);
    target.starRl = Utils.findRequiredViewAsType(source, R.id.star_rl, "field 'starRl'", RelativeLayout.class);
    // No field is kept for this view; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.assessment_page_ask, "method 'onClick'");
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssessmentParentActivity target = this.target;
    // Thrown on any call after the first, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_save_change = null;
    target.rv_assessment = null;
    target.title_bar = null;
    target.edt_speak = null;
    target.iv_speech = null;
    target.layout_edit = null;
    target.rlRecordHint = null;
    target.vlvRecord = null;
    target.star01 = null;
    target.star02 = null;
    target.star03 = null;
    target.star04 = null;
    target.star05 = null;
    target.starRl = null;

    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    // The touch listener is cleared with setOnTouchListener, matching how it was attached.
    view7f0903b2.setOnTouchListener(null);
    view7f0903b2 = null;
    view7f090743.setOnClickListener(null);
    view7f090743 = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
  }
}
