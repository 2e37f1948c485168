/*
 * Binds NewMedicineDetailActivity's annotated view fields to its layout, from the title bar and
 * avatar through the time lists, the note and picture lists, the signature image and the
 * back-remarks views. Unlike the request form's binding, it wires no listeners, so it keeps only
 * the target. unbind() nulls every field that was set, and only once.
 */
package com.zenvetia.diibear.module.medicine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.TitleBar;
import me.codeboy.android.aligntextview.AlignTextView;

/**
 * ButterKnife binding for NewMedicineDetailActivity, in the form the annotation processor gives: looks up each bound
 * view of its layout and wires its listeners; unbind() clears them.
 */
public class NewMedicineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); null means the bindings are already released.
   */
  private NewMedicineDetailActivity target;

  @UiThread
  public NewMedicineDetailActivity_ViewBinding(NewMedicineDetailActivity target) {
    // Uses the decor view, so setContentView must already have run; every lookup below is required
    // and throws if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMedicineDetailActivity_ViewBinding(final NewMedicineDetailActivity target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or mistyped view stops binding with an
    // exception, leaving the later fields null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // iv_avatar and tv_medicine_name are checked against the custom CircleImageView and
    // AlignTextView classes, so the layout must declare those types or the cast check fails with
    // the quoted field name.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_medicine_name = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tv_medicine_name'", AlignTextView.class);
    target.tv_dosage = Utils.findRequiredViewAsType(source, R.id.tv_dosage, "field 'tv_dosage'", TextView.class);
    target.rv_times = Utils.findRequiredViewAsType(source, R.id.rv_times, "field 'rv_times'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_parents_note = Utils.findRequiredViewAsType(source, R.id.tv_parents_note, "field 'tv_parents_note'", TextView.class);
    target.recycler_parent_pic = Utils.findRequiredViewAsType(source, R.id.recycler_parent_pic, "field 'recycler_parent_pic'", RecyclerView.class);
    target.tv_administered = Utils.findRequiredViewAsType(source, R.id.tv_administered, "field 'tv_administered'", TextView.class);
    target.tv_verified = Utils.findRequiredViewAsType(source, R.id.tv_verified, "field 'tv_verified'", TextView.class);
    target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
    target.tv_teacher_note = Utils.findRequiredViewAsType(source, R.id.tv_teacher_note, "field 'tv_teacher_note'", TextView.class);
    target.recycler_teacher_pic = Utils.findRequiredViewAsType(source, R.id.recycler_teacher_pic, "field 'recycler_teacher_pic'", RecyclerView.class);
    target.ivSignture = Utils.findRequiredViewAsType(source, R.id.iv_signture, "field 'ivSignture'", ImageView.class);
    target.tv_wait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tv_wait'", TextView.class);
    target.linear_teacher_notes = Utils.findRequiredViewAsType(source, R.id.linear_teacher_notes, "field 'linear_teacher_notes'", LinearLayout.class);
    target.tv_medicine_deal = Utils.findRequiredViewAsType(source, R.id.tv_medicine_deal, "field 'tv_medicine_deal'", TextView.class);
    target.tv_date_new = Utils.findRequiredViewAsType(source, R.id.tv_date_new, "field 'tv_date_new'", TextView.class);
    // view1 and view2 use findRequiredView without a type, so any View with that id satisfies
    // them.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    target.rl_2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_2'", RelativeLayout.class);
    target.rv_all_times = Utils.findRequiredViewAsType(source, R.id.rv_all_times, "field 'rv_all_times'", RecyclerView.class);
    // rlBack and tvBackRemarks are bound like the rest; this class sets no visibility, so whether
    // they show is left to the activity.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvBackRemarks = Utils.findRequiredViewAsType(source, R.id.tv_back_remarks, "field 'tvBackRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMedicineDetailActivity target = this.target;
    // A second unbind() throws IllegalStateException instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field; a field bound there but not nulled here would keep
    // its view referenced after unbind().
    target.titleBar = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_date = null;
    target.tv_count = null;
    target.tv_medicine_name = null;
    target.tv_dosage = null;
    target.rv_times = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_parents_note = null;
    target.recycler_parent_pic = null;
    target.tv_administered = null;
    target.tv_verified = null;
    target.tv_record_time = null;
    target.tv_teacher_note = null;
    target.recycler_teacher_pic = null;
    target.ivSignture = null;
    target.tv_wait = null;
    target.linear_teacher_notes = null;
    target.tv_medicine_deal = null;
    target.tv_date_new = null;
    target.view2 = null;
    target.view1 = null;
    target.rl_1 = null;
    target.rl_2 = null;
    target.rv_all_times = null;
    target.rlBack = null;
    target.tvBackRemarks = null;
  }
}
