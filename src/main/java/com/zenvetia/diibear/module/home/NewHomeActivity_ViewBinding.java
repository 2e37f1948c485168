/*
 * Fills NewHomeActivity's view fields and its menu label strings from the layout and string
 * resources, and releases the views again on unbind. Built from the activity alone, it searches
 * the window's decor view, so it belongs after the layout is inflated. A missing id or a view of
 * the wrong class fails at once with an exception naming the field. The labels are resolved a
 * single time here, so they reflect the resources in effect when the binding is made.
 */
package com.zenvetia.diibear.module.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class NewHomeActivity_ViewBinding implements Unbinder {
    private NewHomeActivity target;

    public NewHomeActivity_ViewBinding(NewHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewHomeActivity_ViewBinding(NewHomeActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.title_bar_main, "field 'titlebar'", TitleBar.class);
        // The view under this id must be a FragmentTabHost; any other class fails the type check
        // instead of being cast later.
        target.tabhostMainMenu = Utils.findRequiredViewAsType(source, R.id.tab_host_main_menu, "field 'tabhostMainMenu'", FragmentTabHost.class);
        target.framHomeContent = Utils.findRequiredViewAsType(source, R.id.frame_home_content, "field 'framHomeContent'", FrameLayout.class);
        target.iv_parent = Utils.findRequiredViewAsType(source, R.id.iv_parent, "field 'iv_parent'", ImageView.class);
        target.rlInviteGray = Utils.findRequiredViewAsType(source, R.id.rl_invite_gray, "field 'rlInviteGray'", RelativeLayout.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
        target.atInfo = Utils.findRequiredViewAsType(source, R.id.at_info, "field 'atInfo'", AppCompatTextView.class);
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", FrameLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Menu labels are plain strings read once from resources, not views, so the lookups below
        // cannot fail for a missing layout id.
        target.menuHome = res.getString(R.string.menu_home);
        target.menuSchoolAttendance = res.getString(R.string.menu_school_attendance);
        target.menuCourse = res.getString(R.string.menu_course);
        target.menuMessage = res.getString(R.string.menu_news);
        target.menuSchoolPortfolio = res.getString(R.string.menu_school_portfolio);
        target.menuSchoolNewPortfolio = res.getString(R.string.menu_school_new_portfolio);
        target.menuSchoolMoments = res.getString(R.string.menu_school_moments);
        target.menuSchoolFinance = res.getString(R.string.menu_school_finance);
        target.menuSchoolAssessment = res.getString(R.string.menu_school_assessment);
        target.menuSchoolAbout = res.getString(R.string.menu_school_about);
        target.menuWeeklyUpdate = res.getString(R.string.menu_school_weekly_update);
        target.feedBack = res.getString(R.string.feedback);
        target.treeOfTime = res.getString(R.string.tree_of_time);
        // momentForMenu reads the same resource as menuSchoolMoments, so the two fields always
        // hold the same text.
        target.momentForMenu = res.getString(R.string.menu_school_moments);
    }

    @Override
    public void unbind() {
        NewHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind throws instead of running again.
        this.target = null;

        // Only the nine view fields are set to null; the label strings keep their values after
        // unbind.
        target.titlebar = null;
        target.tabhostMainMenu = null;
        target.framHomeContent = null;
        target.iv_parent = null;
        target.rlInviteGray = null;
        target.btnSave = null;
        target.atInfo = null;
        target.rl_main = null;
        target.ivCover = null;
    }
}
