/*
 * Connects EditUploadPhoto2Activity to its layout. The constructor looks up six views by id into
 * the activity's fields and wires three clickable views so that each click is passed to the
 * activity's onClick. The clickable views are kept in this object only so that unbind can later
 * detach their listeners. unbind clears the fields and may run only once per binding.
 */
package com.zenvetia.diibear.module.photo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

public class EditUploadPhoto2Activity_ViewBinding implements Unbinder {
  private EditUploadPhoto2Activity target;

  private View ivSpeechView;
  private View tvClearView;
  private View rlAlbumView;

  public EditUploadPhoto2Activity_ViewBinding(EditUploadPhoto2Activity target) {
    // The activity form searches from the window's decor view, so it can find any view in the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public EditUploadPhoto2Activity_ViewBinding(final EditUploadPhoto2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception if the id is absent or the view has another type,
    // and the quoted text names the field in that error.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.linear_all = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linear_all'", LinearLayout.class);
    target.edt_speak = Utils.findRequiredViewAsType(source, R.id.edt_speak, "field 'edt_speak'", EditText.class);
    target.tv_album = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tv_album'", TextView.class);
    // A view that is only clicked gets no field in the activity, so it is held here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_speech, "method 'onClick'");
    ivSpeechView = view;
    // The debouncing listener ignores a click that follows another too quickly, then hands the
    // clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_album, "method 'onClick'");
    rlAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditUploadPhoto2Activity target = this.target;
    // target is set to null just below, so a second call to unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.recyclerView = null;
    target.scrollview = null;
    target.linear_all = null;
    target.edt_speak = null;
    target.tv_album = null;

    // The listeners are removed so these views no longer hold the activity through the anonymous
    // listener classes.
    ivSpeechView.setOnClickListener(null);
    ivSpeechView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    rlAlbumView.setOnClickListener(null);
    rlAlbumView = null;
  }
}
