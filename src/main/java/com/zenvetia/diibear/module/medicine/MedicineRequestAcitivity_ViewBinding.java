/*
 * Binds MedicineRequestAcitivity's annotated fields to views of its layout and routes clicks on
 * seven views to the activity's single onClick(View). The one-argument constructor binds against
 * the window's decor view, and the two-argument form does the lookups. It keeps each clickable
 * view in a field so that unbind() can detach its listener later. unbind() may be called only
 * once, after which the activity holds no references to these views.
 */
package com.zenvetia.diibear.module.medicine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

/**
 * ButterKnife binding for MedicineRequestAcitivity, in the form the annotation processor gives: looks up each bound
 * view of its layout and wires its listeners; unbind() clears them.
 */
public class MedicineRequestAcitivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which also uses it to detect a second call.
   */
  private MedicineRequestAcitivity target;

  /**
   * Clickable views are held here so their listeners can be removed in unbind(), even though most
   * of them have no field on the activity.
   */
  private View view_tv_send;

  private View view_iv_reduce;

  private View view_iv_add;

  private View view_relative_dosage;

  private View view_iv_take_photo;

  private View view_sign_rl;

  private View view_iv_notice;

  @UiThread
  public MedicineRequestAcitivity_ViewBinding(MedicineRequestAcitivity target) {
    // Binds against the whole decor view, so it must run after the activity's content view is set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineRequestAcitivity_ViewBinding(final MedicineRequestAcitivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException, naming the quoted field,
    // when the id is missing from the layout or the view is not of the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rb_oral = Utils.findRequiredViewAsType(source, R.id.rb_oral, "field 'rb_oral'", AppCompatRadioButton.class);
    target.rb_applied = Utils.findRequiredViewAsType(source, R.id.rb_applied, "field 'rb_applied'", AppCompatRadioButton.class);
    target.edi_parents_note = Utils.findRequiredViewAsType(source, R.id.edi_parents_note, "field 'edi_parents_note'", EditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.medicineSay = Utils.findRequiredViewAsType(source, R.id.medicine_say, "field 'medicineSay'", TextView.class);
    target.edt_medicine_name = Utils.findRequiredViewAsType(source, R.id.edt_medicine_name, "field 'edt_medicine_name'", EditText.class);
    target.tv_dosage = Utils.findRequiredViewAsType(source, R.id.tv_dosage, "field 'tv_dosage'", TextView.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    // tv_send is both a field and a click target, so it is looked up once, cast for the field and
    // kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    view_tv_send = view;
    // The debouncing listener ignores clicks that arrive before the main thread runs its re-enable
    // post, so a fast double tap on send gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.check_agree = Utils.findRequiredViewAsType(source, R.id.check_agree, "field 'check_agree'", AppCompatCheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // These views carry only a click handler; the activity tells them apart by the id of the View
    // passed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onClick'");
    view_iv_reduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view_iv_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_dosage, "method 'onClick'");
    view_relative_dosage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "method 'onClick'");
    view_iv_take_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_rl, "method 'onClick'");
    view_sign_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onClick'");
    view_iv_notice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineRequestAcitivity target = this.target;
    // target is nulled right after this check, so a second unbind() throws instead of clearing
    // nothing; the local copy keeps the activity in reach for the clearing below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field bound above but left out here
    // would keep its view referenced after unbind().
    target.titleBar = null;
    target.rb_oral = null;
    target.rb_applied = null;
    target.edi_parents_note = null;
    target.tv_time = null;
    target.medicineSay = null;
    target.edt_medicine_name = null;
    target.tv_dosage = null;
    target.ivShow = null;
    target.tv_send = null;
    target.check_agree = null;
    target.recyclerView = null;
    target.scrollview = null;

    // Removing the listeners drops the anonymous classes that capture the activity, and then the
    // held views themselves are released.
    view_tv_send.setOnClickListener(null);
    view_tv_send = null;
    view_iv_reduce.setOnClickListener(null);
    view_iv_reduce = null;
    view_iv_add.setOnClickListener(null);
    view_iv_add = null;
    view_relative_dosage.setOnClickListener(null);
    view_relative_dosage = null;
    view_iv_take_photo.setOnClickListener(null);
    view_iv_take_photo = null;
    view_sign_rl.setOnClickListener(null);
    view_sign_rl = null;
    view_iv_notice.setOnClickListener(null);
    view_iv_notice = null;
  }
}
