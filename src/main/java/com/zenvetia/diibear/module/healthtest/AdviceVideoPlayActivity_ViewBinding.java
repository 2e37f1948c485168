/*
 * Connects the sixteen views of the advice video layout to the activity's fields, and disconnects
 * them again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. Each lookup uses Butter Knife's
 * findRequiredViewAsType, which fails with the field name in its message when an id is missing or
 * the view has another type. unbind may be called only once, and it nulls every field the
 * constructor set.
 */
package com.zenvetia.diibear.module.healthtest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.healthtest.jcvideoplayerlib.JCVideoPlayer;

public class AdviceVideoPlayActivity_ViewBinding implements Unbinder {
  private AdviceVideoPlayActivity target;

  public AdviceVideoPlayActivity_ViewBinding(AdviceVideoPlayActivity target) {
    // Because the decor view is searched, the content layout must already be set on the window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AdviceVideoPlayActivity_ViewBinding(AdviceVideoPlayActivity target, View source) {
    this.target = target;

    // The lookups do not depend on each other, but the first one that fails stops the constructor
    // and leaves every later field unset.
    target.videoController1 = Utils.findRequiredViewAsType(source, R.id.videoController1, "field 'videoController1'", JCVideoPlayer.class);
    target.iv_noVideo = Utils.findRequiredViewAsType(source, R.id.iv_noVideo, "field 'iv_noVideo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_tools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'll_tools'", LinearLayout.class);
    target.tv_tools = Utils.findRequiredViewAsType(source, R.id.tv_tools, "field 'tv_tools'", TextView.class);
    target.ll_course_target = Utils.findRequiredViewAsType(source, R.id.ll_course_target, "field 'll_course_target'", LinearLayout.class);
    target.tv_course_target = Utils.findRequiredViewAsType(source, R.id.tv_course_target, "field 'tv_course_target'", TextView.class);
    target.ll_course_requirement = Utils.findRequiredViewAsType(source, R.id.ll_course_requirement, "field 'll_course_requirement'", LinearLayout.class);
    target.tv_course_requirement = Utils.findRequiredViewAsType(source, R.id.tv_course_requirement, "field 'tv_course_requirement'", TextView.class);
    target.ll_course_content = Utils.findRequiredViewAsType(source, R.id.ll_course_content, "field 'll_course_content'", LinearLayout.class);
    target.tv_course_content = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'tv_course_content'", TextView.class);
    target.ll_course_project = Utils.findRequiredViewAsType(source, R.id.ll_course_project, "field 'll_course_project'", LinearLayout.class);
    target.tv_course_project = Utils.findRequiredViewAsType(source, R.id.tv_course_project, "field 'tv_course_project'", TextView.class);
    target.ll_course_standard = Utils.findRequiredViewAsType(source, R.id.ll_course_standard, "field 'll_course_standard'", LinearLayout.class);
    target.tv_course_standard = Utils.findRequiredViewAsType(source, R.id.tv_course_standard, "field 'tv_course_standard'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so a second call
    // throws instead of running again.
    AdviceVideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree; any later use of
    // these fields in the activity sees null.
    target.videoController1 = null;
    target.iv_noVideo = null;
    target.tv_name = null;
    target.tv_type = null;
    target.ll_tools = null;
    target.tv_tools = null;
    target.ll_course_target = null;
    target.tv_course_target = null;
    target.ll_course_requirement = null;
    target.tv_course_requirement = null;
    target.ll_course_content = null;
    target.tv_course_content = null;
    target.ll_course_project = null;
    target.tv_course_project = null;
    target.ll_course_standard = null;
    target.tv_course_standard = null;
  }
}
