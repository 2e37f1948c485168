/*
 * Connects AddPortfolioActivity's fields and its onClick method to the views of an inflated
 * layout, under ButterKnife's Unbinder contract. The constructor looks up every view by id into
 * the activity's fields. It then attaches one debounced click listener to each tappable view, and
 * each one forwards to the same target.onClick. unbind reverses both steps and may only run once.
 * The click views are kept in fields so their listeners can be removed at that point.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the add-page screen's tabs, panels and lists, and wires the tab and upload clicks to onClick.
 */
public class AddPortfolioActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a second unbind is detected.
   */
  private AddPortfolioActivity target;
  /**
   * click0 to click4 hold the tappable views only so that unbind can detach their listeners.
   */
  private View click0;
  private View click1;
  private View click2;
  private View click3;
  private View click4;

  /**
   * The given root must contain every id used below. Each required lookup throws, naming the
   * field, if its id is missing or the view has another type, so a layout change fails here rather
   * than later.
   */
  public AddPortfolioActivity_ViewBinding(final AddPortfolioActivity target, View source) {
    this.target = target;
    // The RecyclerView with id rv_data fills the field rvPortfolioBg; field names and ids do not
    // always match here.
    target.rvPortfolioBg = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvPortfolioBg'", RecyclerView.class);
    target.rvTemplate = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rvTemplate'", RecyclerView.class);
    target.rv_data_bg = Utils.findRequiredViewAsType(source, R.id.rv_data_bg, "field 'rv_data_bg'", RecyclerView.class);
    target.edit_desc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'edit_desc'", EditText.class);
    // The field is typed EditText, so the view with this id has to be an EditText.
    target.tv_select_theme_name = Utils.findRequiredViewAsType(source, R.id.tv_select_theme_name, "field 'tv_select_theme_name'", EditText.class);
    target.tv_bg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tv_bg'", CustomerTextView.class);
    target.view_bg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'view_bg'", View.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", CustomerTextView.class);
    target.view_model = Utils.findRequiredViewAsType(source, R.id.view_model, "field 'view_model'", View.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", CustomerTextView.class);
    target.view_free = Utils.findRequiredViewAsType(source, R.id.view_free, "field 'view_free'", View.class);
    target.tv_style = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tv_style'", CustomerTextView.class);
    target.view_style = Utils.findRequiredViewAsType(source, R.id.view_style, "field 'view_style'", View.class);
    target.linear_tab_bottom = Utils.findRequiredViewAsType(source, R.id.linear_tab_bottom, "field 'linear_tab_bottom'", RelativeLayout.class);
    target.linear_edit_desc = Utils.findRequiredViewAsType(source, R.id.linear_edit_desc, "field 'linear_edit_desc'", LinearLayout.class);
    target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    target.iv_action = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'iv_action'", ImageView.class);
    target.linear_data_bg = Utils.findRequiredViewAsType(source, R.id.linear_data_bg, "field 'linear_data_bg'", LinearLayout.class);
    target.relative_action = Utils.findRequiredViewAsType(source, R.id.relative_action, "field 'relative_action'", RelativeLayout.class);
    // tv_upload is both a field here and, further down, a click target.
    target.tv_upload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tv_upload'", CustomerTextView.class);
    target.linear_tab_top = Utils.findRequiredViewAsType(source, R.id.linear_tab_top, "field 'linear_tab_top'", LinearLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    click0 = Utils.findRequiredView(source, R.id.linear_free, "method 'onClick'");
    // All five listeners call the same onClick, so that method has to tell the tapped view apart
    // by its id. DebouncingOnClickListener drops a click that arrives too soon after another one,
    // across all such listeners.
    click0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    click1 = Utils.findRequiredView(source, R.id.linear_model, "method 'onClick'");
    click1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    click2 = Utils.findRequiredView(source, R.id.linear_bg, "method 'onClick'");
    click2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    click3 = Utils.findRequiredView(source, R.id.linear_style, "method 'onClick'");
    click3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The upload view already bound as a field above is looked up again here to get its listener.
    click4 = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
    click4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields stops the activity from holding on to views of a layout it no longer
    // shows.
    target.rvPortfolioBg = null;
    target.rvTemplate = null;
    target.rv_data_bg = null;
    target.edit_desc = null;
    target.tv_select_theme_name = null;
    target.tv_bg = null;
    target.view_bg = null;
    target.tv_model = null;
    target.view_model = null;
    target.tv_free = null;
    target.view_free = null;
    target.tv_style = null;
    target.view_style = null;
    target.linear_tab_bottom = null;
    target.linear_edit_desc = null;
    target.rv_tags = null;
    target.iv_action = null;
    target.linear_data_bg = null;
    target.relative_action = null;
    target.tv_upload = null;
    target.linear_tab_top = null;
    target.title_bar = null;
    target = null;
    // Removing each listener drops that anonymous listener's reference to the activity.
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
  }
}
