/*
 * Connects the view fields of MoudleDetailActivity to views looked up by ID and routes the back
 * icon's click to the activity's onClick. The one-argument constructor searches the window's decor
 * view; the two-argument one accepts any root view. unbind reverses everything and may be called
 * only once.
 */
package com.zenvetia.diibear.module.instruction;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class MoudleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MoudleDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View imgLeftIconView;

  public MoudleDetailActivity_ViewBinding(MoudleDetailActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MoudleDetailActivity_ViewBinding(final MoudleDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is missing from the layout or
    // the view is not of the requested type.
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", CustomerTextView.class);
    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", CustomerTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomerTextView.class);
    target.tv_title_value = Utils.findRequiredViewAsType(source, R.id.tv_title_value, "field 'tv_title_value'", CustomerTextView.class);
    target.tv_direct = Utils.findRequiredViewAsType(source, R.id.tv_direct, "field 'tv_direct'", CustomerTextView.class);
    target.tv_indirect = Utils.findRequiredViewAsType(source, R.id.tv_indirect, "field 'tv_indirect'", CustomerTextView.class);
    target.tv_realia_value = Utils.findRequiredViewAsType(source, R.id.tv_realia_value, "field 'tv_realia_value'", CustomerTextView.class);
    target.tv_demonstration_value = Utils.findRequiredViewAsType(source, R.id.tv_demonstration_value, "field 'tv_demonstration_value'", CustomerTextView.class);
    target.tv_training_value = Utils.findRequiredViewAsType(source, R.id.tv_training_value, "field 'tv_training_value'", CustomerTextView.class);
    target.tv_game_value = Utils.findRequiredViewAsType(source, R.id.tv_game_value, "field 'tv_game_value'", CustomerTextView.class);
    target.tv_consciousness_value = Utils.findRequiredViewAsType(source, R.id.tv_consciousness_value, "field 'tv_consciousness_value'", CustomerTextView.class);
    target.tv_mistake_ctl_value = Utils.findRequiredViewAsType(source, R.id.tv_mistake_ctl_value, "field 'tv_mistake_ctl_value'", CustomerTextView.class);
    target.tv_prepare_value = Utils.findRequiredViewAsType(source, R.id.tv_prepare_value, "field 'tv_prepare_value'", CustomerTextView.class);
    target.rv_pictures = Utils.findRequiredViewAsType(source, R.id.rv_pictures, "field 'rv_pictures'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_left_icon, "method 'onClick'");
    imgLeftIconView = view;
    // ButterKnife's debouncing listener ignores repeated clicks until the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoudleDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.text_title = null;
    target.iv_preview = null;
    target.tv_language = null;
    target.tv_title = null;
    target.tv_title_value = null;
    target.tv_direct = null;
    target.tv_indirect = null;
    target.tv_realia_value = null;
    target.tv_demonstration_value = null;
    target.tv_training_value = null;
    target.tv_game_value = null;
    target.tv_consciousness_value = null;
    target.tv_mistake_ctl_value = null;
    target.tv_prepare_value = null;
    target.rv_pictures = null;

    // The listener captures the activity, so it is removed before the view reference is forgotten.
    imgLeftIconView.setOnClickListener(null);
    imgLeftIconView = null;
  }
}
