/*
 * Binds the four views of the NewMomentPhotoActivity layout into the activity's fields, and clears
 * them again later. The one-argument constructor searches the window's decor view. unbind may run
 * only once: a second call throws, because the target reference is already null.
 */
package com.zenvetia.diibear.module.moments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewMomentPhotoActivity_ViewBinding implements Unbinder {
  private NewMomentPhotoActivity target;

  @UiThread
  public NewMomentPhotoActivity_ViewBinding(NewMomentPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMomentPhotoActivity_ViewBinding(NewMomentPhotoActivity target, View source) {
    this.target = target;

    target.bBack = Utils.findRequiredViewAsType(source, R.id.b_back, "field 'bBack'", ImageButton.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.rlTitleMain = Utils.findRequiredViewAsType(source, R.id.rl_title_main, "field 'rlTitleMain'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMomentPhotoActivity target = this.target;
    // A null target means unbind has already run. Clearing target before the fields makes a
    // repeated call fail here rather than null the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bBack = null;
    target.magicIndicator = null;
    target.rlTitleMain = null;
    target.mViewPager = null;
  }
}
