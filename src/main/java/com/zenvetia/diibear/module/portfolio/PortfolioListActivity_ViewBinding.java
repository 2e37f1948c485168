/*
 * Wires PortfolioListActivity's views and click handling. The constructor looks up each required
 * view under the given root and stores most of them in activity fields. It attaches a debouncing
 * listener to fifteen clickable views, and each listener forwards to the activity's single
 * onClick(View), which receives the clicked view and so can tell them apart by id. Clickable views
 * without an activity field are still kept in this binding so unbind can detach their listeners.
 * unbind clears every field and listener once; a second call throws.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.HorizontalExpandMenu;
import com.zenvetia.diibear.view.NoScrollViewPager;
import com.zenvetia.diibear.view.TitleBar;

public class PortfolioListActivity_ViewBinding implements Unbinder {
  private PortfolioListActivity target;

  /**
   * Each view that received a click listener, kept so unbind can remove it; for click-only views
   * these are the sole references.
   */
  private View btn_edit_again_view;
  private View linear_moveUp_view;
  private View linear_moveDown_view;
  private View linear_delete_view;
  private View linear_priview_view;
  private View linear_add_view;
  private View iv_add_pic_view;
  private View iv_delete_view;
  private View iv_preview_view;
  private View iv_add_pic_free_view;
  private View iv_delete_pic_free_view;
  private View iv_preview_pic_free_view;
  private View iv_edit_pic_free_view;
  private View iv_edit_text_free_view;
  private View iv_save_model_free_view;

  /**
   * Searches the activity's whole window through its decor view, so the content view must already
   * be set.
   */
  public PortfolioListActivity_ViewBinding(PortfolioListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it to call onClick.
   */
  public PortfolioListActivity_ViewBinding(final PortfolioListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view is not of the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    // The field text_page is bound to the view whose id is text_title_child_name, not to an id of
    // the same name.
    target.text_page = Utils.findRequiredViewAsType(source, R.id.text_title_child_name, "field 'text_page'", CustomerTextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", CustomerTextView.class);
    target.linear_botton = Utils.findRequiredViewAsType(source, R.id.linear_botton, "field 'linear_botton'", LinearLayout.class);
    target.linear_content = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linear_content'", LinearLayout.class);
    target.tv_portfolio_remind = Utils.findRequiredViewAsType(source, R.id.tv_portfolio_remind, "field 'tv_portfolio_remind'", CustomerTextView.class);
    target.relative_all = Utils.findRequiredViewAsType(source, R.id.relative_all, "field 'relative_all'", RelativeLayout.class);
    // For views that are both a field and a click target, lookup and cast are separate steps so
    // one view can be stored and given a listener; the description string names both uses for
    // error messages.
    view = Utils.findRequiredView(source, R.id.btn_edit_again, "field 'btn_edit_again' and method 'onClick'");
    target.btn_edit_again = Utils.castView(view, R.id.btn_edit_again, "field 'btn_edit_again'", Button.class);
    btn_edit_again_view = view;
    // The debouncing listener ignores a click that follows another before clicks are re-enabled on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings like these get no listener and need no entry among the stored views.
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragmentContent, "field 'fragmentContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_moveUp, "field 'linear_moveUp' and method 'onClick'");
    target.linear_moveUp = Utils.castView(view, R.id.linear_moveUp, "field 'linear_moveUp'", LinearLayout.class);
    linear_moveUp_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_moveDown, "field 'linear_moveDown' and method 'onClick'");
    target.linear_moveDown = Utils.castView(view, R.id.linear_moveDown, "field 'linear_moveDown'", LinearLayout.class);
    linear_moveDown_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_delete, "field 'linear_delete' and method 'onClick'");
    target.linear_delete = Utils.castView(view, R.id.linear_delete, "field 'linear_delete'", LinearLayout.class);
    linear_delete_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_moveUp = Utils.findRequiredViewAsType(source, R.id.tv_moveUp, "field 'tv_moveUp'", CustomerTextView.class);
    target.tv_moveDown = Utils.findRequiredViewAsType(source, R.id.tv_moveDown, "field 'tv_moveDown'", CustomerTextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", CustomerTextView.class);
    target.he_layout = Utils.findRequiredViewAsType(source, R.id.he_layout, "field 'he_layout'", HorizontalExpandMenu.class);
    target.he_layout_free = Utils.findRequiredViewAsType(source, R.id.he_layout_free, "field 'he_layout_free'", HorizontalExpandMenu.class);
    // Click-only: no activity field is assigned, so linear_priview_view is the only reference
    // unbind can use to remove this listener.
    view = Utils.findRequiredView(source, R.id.linear_priview, "method 'onClick'");
    linear_priview_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_add, "method 'onClick'");
    linear_add_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "method 'onClick'");
    iv_add_pic_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the ucrop library's R class rather than the app's; the lookup still fails
    // if no view under source has it.
    view = Utils.findRequiredView(source, com.yalantis.ucrop.R.id.iv_delete, "method 'onClick'");
    iv_delete_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview, "method 'onClick'");
    iv_preview_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the five views from here on gets its own listener instance, but all forward to the
    // same onClick, so the activity must branch on the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_add_pic_free, "method 'onClick'");
    iv_add_pic_free_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_pic_free, "method 'onClick'");
    iv_delete_pic_free_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview_pic_free, "method 'onClick'");
    iv_preview_pic_free_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_pic_free, "method 'onClick'");
    iv_edit_pic_free_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_text_free, "method 'onClick'");
    iv_edit_text_free_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If any lookup in this constructor throws, listeners already attached stay on their views,
    // because no binding object is returned whose unbind could remove them.
    view = Utils.findRequiredView(source, R.id.iv_save_model_free, "method 'onClick'");
    iv_save_model_free_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the activity's fields first, then detaches and drops each stored listener, so afterwards
   * no bound view calls back into the activity.
   */
  @Override
  public void unbind() {
    // Taking and clearing target before anything else makes a repeated unbind fail at the null
    // check, not halfway through.
    PortfolioListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.view_pager = null;
    target.text_page = null;
    target.text_time = null;
    target.linear_botton = null;
    target.linear_content = null;
    target.tv_portfolio_remind = null;
    target.relative_all = null;
    target.btn_edit_again = null;
    target.rv_data = null;
    target.fragmentContent = null;
    target.linear_moveUp = null;
    target.linear_moveDown = null;
    target.linear_delete = null;
    target.tv_moveUp = null;
    target.tv_moveDown = null;
    target.tv_delete = null;
    target.he_layout = null;
    target.he_layout_free = null;

    // Click-only views such as linear_priview and iv_add_pic appear only in this part, since the
    // activity holds no field for them.
    btn_edit_again_view.setOnClickListener(null);
    btn_edit_again_view = null;
    linear_moveUp_view.setOnClickListener(null);
    linear_moveUp_view = null;
    linear_moveDown_view.setOnClickListener(null);
    linear_moveDown_view = null;
    linear_delete_view.setOnClickListener(null);
    linear_delete_view = null;
    linear_priview_view.setOnClickListener(null);
    linear_priview_view = null;
    linear_add_view.setOnClickListener(null);
    linear_add_view = null;
    iv_add_pic_view.setOnClickListener(null);
    iv_add_pic_view = null;
    iv_delete_view.setOnClickListener(null);
    iv_delete_view = null;
    iv_preview_view.setOnClickListener(null);
    iv_preview_view = null;
    iv_add_pic_free_view.setOnClickListener(null);
    iv_add_pic_free_view = null;
    iv_delete_pic_free_view.setOnClickListener(null);
    iv_delete_pic_free_view = null;
    iv_preview_pic_free_view.setOnClickListener(null);
    iv_preview_pic_free_view = null;
    iv_edit_pic_free_view.setOnClickListener(null);
    iv_edit_pic_free_view = null;
    iv_edit_text_free_view.setOnClickListener(null);
    iv_edit_text_free_view = null;
    iv_save_model_free_view.setOnClickListener(null);
    iv_save_model_free_view = null;
  }
}
