/*
 * Connects SlideJsWebViewActivity's fields and its onClick method to the views of its layout,
 * under ButterKnife's Unbinder contract. The constructor fills sixteen view fields and gives six
 * views a debounced listener that forwards to the single target.onClick. unbind clears both and
 * may only run once. Some views are both fields and click targets, while the add and preview views
 * get only a listener.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the page slider, its bottom bar and notice, and wires the bottom-bar buttons to onClick.
 */
public class SlideJsWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is caught.
   */
  private SlideJsWebViewActivity target;
  /**
   * click0 to click5 are held only so that unbind can remove their listeners.
   */
  private View click0;
  private View click1;
  private View click2;
  private View click3;
  private View click4;
  private View click5;

  /**
   * The given root must contain every id used below. A missing id, or a view of the wrong type,
   * throws here with the field's name.
   */
  public SlideJsWebViewActivity_ViewBinding(final SlideJsWebViewActivity target, View source) {
    this.target = target;
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.relative_all = Utils.findRequiredViewAsType(source, R.id.relative_all, "field 'relative_all'", RelativeLayout.class);
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
    // The field text_page is filled from the view with id text_title_child_name.
    target.text_page = Utils.findRequiredViewAsType(source, R.id.text_title_child_name, "field 'text_page'", CustomerTextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", CustomerTextView.class);
    target.linear_botton = Utils.findRequiredViewAsType(source, R.id.linear_botton, "field 'linear_botton'", LinearLayout.class);
    // The move-up, move-down and delete rows are bound as fields here and as click targets below.
    target.linear_moveUp = Utils.findRequiredViewAsType(source, R.id.linear_moveUp, "field 'linear_moveUp'", LinearLayout.class);
    target.linear_moveDown = Utils.findRequiredViewAsType(source, R.id.linear_moveDown, "field 'linear_moveDown'", LinearLayout.class);
    target.linear_delete = Utils.findRequiredViewAsType(source, R.id.linear_delete, "field 'linear_delete'", LinearLayout.class);
    target.tv_moveUp = Utils.findRequiredViewAsType(source, R.id.tv_moveUp, "field 'tv_moveUp'", CustomerTextView.class);
    target.tv_moveDown = Utils.findRequiredViewAsType(source, R.id.tv_moveDown, "field 'tv_moveDown'", CustomerTextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", CustomerTextView.class);
    target.linear_content = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linear_content'", LinearLayout.class);
    target.tv_portfolio_remind = Utils.findRequiredViewAsType(source, R.id.tv_portfolio_remind, "field 'tv_portfolio_remind'", CustomerTextView.class);
    // btn_edit_again is looked up here as a field and again below for its click listener.
    target.btn_edit_again = Utils.findRequiredViewAsType(source, R.id.btn_edit_again, "field 'btn_edit_again'", Button.class);
    click0 = Utils.findRequiredView(source, R.id.btn_edit_again, "method 'onClick'");
    // Each listener passes the tapped view to onClick, which has to tell the six buttons apart by
    // id. DebouncingOnClickListener ignores a click that comes too soon after another one.
    click0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    click1 = Utils.findRequiredView(source, R.id.linear_moveUp, "method 'onClick'");
    click1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    click2 = Utils.findRequiredView(source, R.id.linear_moveDown, "method 'onClick'");
    click2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    click3 = Utils.findRequiredView(source, R.id.linear_delete, "method 'onClick'");
    click3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linear_add and linear_priview have no field, only a listener.
    click4 = Utils.findRequiredView(source, R.id.linear_add, "method 'onClick'");
    click4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    click5 = Utils.findRequiredView(source, R.id.linear_priview, "method 'onClick'");
    click5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled so the activity keeps no views of a layout it has left.
    target.view_pager = null;
    target.titleBar = null;
    target.relative_all = null;
    target.rv_data = null;
    target.text_page = null;
    target.text_time = null;
    target.linear_botton = null;
    target.linear_moveUp = null;
    target.linear_moveDown = null;
    target.linear_delete = null;
    target.tv_moveUp = null;
    target.tv_moveDown = null;
    target.tv_delete = null;
    target.linear_content = null;
    target.tv_portfolio_remind = null;
    target.btn_edit_again = null;
    target = null;
    // Removing the listeners drops each anonymous listener's reference to the activity.
    click0.setOnClickListener(null);
    click0 = null;
    click1.setOnClickListener(null);
    click1 = null;
    click2.setOnClickListener(null);
    click2 = null;
    click3.setOnClickListener(null);
    click3 = null;
    click4.setOnClickListener(null);
    click4 = null;
    click5.setOnClickListener(null);
    click5 = null;
  }
}
