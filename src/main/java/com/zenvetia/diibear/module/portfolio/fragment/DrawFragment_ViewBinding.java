/*
 * Connects a DrawFragment to its inflated layout. The constructor looks up five views into the
 * fragment's fields and attaches click listeners to six buttons that all forward to
 * target.onClick; unbind() undoes both. The button views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.zenvetia.diibear.module.portfolio.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zenvetia.diibear.china.R;

import it.sephiroth.android.library.widget.HListView;

public class DrawFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private DrawFragment target;

  private View view7f090530;

  private View view7f090110;

  private View view7f090111;

  private View view7f090112;

  private View view7f090113;

  private View view7f090531;

  public DrawFragment_ViewBinding(final DrawFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, and the message names the field being bound.
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.textEditLayout = Utils.findRequiredViewAsType(source, R.id.text_edit_layout, "field 'textEditLayout'", RelativeLayout.class);
    target.imageEditLayout = Utils.findRequiredViewAsType(source, R.id.image_edit_layout, "field 'imageEditLayout'", LinearLayout.class);
    target.drawContainer = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'drawContainer'", RelativeLayout.class);
    target.hListView = Utils.findRequiredViewAsType(source, R.id.horizontal_listview, "field 'hListView'", HListView.class);
    view7f090530 = Utils.findRequiredView(source, R.id.panel_close, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap calls onClick only once.
    view7f090530.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090110 = Utils.findRequiredView(source, R.id.color1, "method 'onClick'");
    view7f090110.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090111 = Utils.findRequiredView(source, R.id.color2, "method 'onClick'");
    view7f090111.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090112 = Utils.findRequiredView(source, R.id.color3, "method 'onClick'");
    view7f090112.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090113 = Utils.findRequiredView(source, R.id.color4, "method 'onClick'");
    view7f090113.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090531 = Utils.findRequiredView(source, R.id.panel_close2, "method 'onClick'");
    view7f090531.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawFragment target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment no longer holds views from a layout that is going
    // away.
    target.slidingUpPanelLayout = null;
    target.textEditLayout = null;
    target.imageEditLayout = null;
    target.drawContainer = null;
    target.hListView = null;

    // Removing the listeners means these views no longer hold a reference to the fragment through
    // the click handlers.
    view7f090530.setOnClickListener(null);
    view7f090530 = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f090531.setOnClickListener(null);
    view7f090531 = null;
  }
}
