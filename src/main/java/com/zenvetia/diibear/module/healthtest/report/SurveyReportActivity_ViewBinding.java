/*
 * Binds the views of a survey report screen to fields of a SurveyReportActivity and routes clicks
 * on seven of those views to the activity's OnViewClicked method. The constructor finds each view
 * under one root by id, checks its type and stores it in the matching activity field. For each
 * clickable view it also keeps the view here and attaches a debouncing listener. If a required id
 * is absent or has the wrong type, the constructor throws and binds nothing after that point.
 * unbind reverses the constructor by clearing every activity field and detaching every listener.
 * It works only once per binding, and a second call throws.
 */
package com.zenvetia.diibear.module.healthtest.report;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.TitleBar;

/**
 * Writes the activity's fields directly, so those fields must be visible to this class.
 */
public class SurveyReportActivity_ViewBinding implements Unbinder {

    /**
     * Stays non-null from construction until unbind, which treats null here as the sign that the
     * bindings are already cleared.
     */
    private SurveyReportActivity target;
    /**
     * Each of the seven view fields keeps one clickable view so unbind can remove its listener.
     * The back, expert consultation and exercise suggestion buttons have no activity field, so
     * these fields are their only references.
     */
    private View view7f0903a1;
    private View view7f0903a2;
    private View view7f0903a3;
    private View view7f0900c7;
    private View view7f09009d;
    private View view7f0900b2;
    private View view7f0900b1;

    public SurveyReportActivity_ViewBinding(SurveyReportActivity activity) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or every required lookup finds nothing and throws.
        this(activity, activity.getWindow().getDecorView());
    }

    public SurveyReportActivity_ViewBinding(SurveyReportActivity target, View source) {
        this.target = target;
        // Reused for each clickable view, so the view can be cast into its activity field and also
        // kept for unbind.
        View view;

        // Each required lookup throws IllegalStateException if the id is missing from the tree or
        // the view is not of the given class. The quoted text only names the field in that error
        // message.
        target.tv_kindergarten = Utils.findRequiredViewAsType(source, R.id.tv_kindergarten, "field 'tv_kindergarten'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
        target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
        target.tv_result_detail = Utils.findRequiredViewAsType(source, R.id.tv_result_detail, "field 'tv_result_detail'", TextView.class);
        target.tv_alter_tag = Utils.findRequiredViewAsType(source, R.id.tv_alter_tag, "field 'tv_alter_tag'", TextView.class);
        target.tv_better_tag = Utils.findRequiredViewAsType(source, R.id.tv_better_tag, "field 'tv_better_tag'", TextView.class);
        target.rl_alter = Utils.findRequiredViewAsType(source, R.id.rl_alter, "field 'rl_alter'", RelativeLayout.class);
        target.rl_better = Utils.findRequiredViewAsType(source, R.id.rl_better, "field 'rl_better'", RelativeLayout.class);
        target.tv_alter = Utils.findRequiredViewAsType(source, R.id.tv_alter, "field 'tv_alter'", TextView.class);
        target.tv_better = Utils.findRequiredViewAsType(source, R.id.tv_better, "field 'tv_better'", TextView.class);
        target.tv_bodyShape_details = Utils.findRequiredViewAsType(source, R.id.tv_bodyShape_details, "field 'tv_bodyShape_details'", TextView.class);
        target.ll_shape_hor = Utils.findRequiredViewAsType(source, R.id.ll_shape_hor, "field 'll_shape_hor'", LinearLayout.class);
        // Looked up without a type first because this view is both a field and a click target. The
        // description names both uses, so a failure message points at either one.
        view = Utils.findRequiredView(source, R.id.iv_shape_0, "field 'iv_shape_0' and method 'OnViewClicked'");
        // castView checks that the found view is an ImageView before storing it in the activity.
        target.iv_shape_0 = Utils.castView(view, R.id.iv_shape_0, "field 'iv_shape_0'", ImageView.class);
        // Kept apart from the activity field so unbind can still reach the view after clearing
        // target.iv_shape_0.
        view7f0903a1 = view;
        // The listener captures the constructor parameter target, not this.target, so it keeps the
        // activity reachable until unbind removes it. DebouncingOnClickListener drops rapid repeat
        // clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven click targets share this one handler, so it must tell them apart by
                // the id of the clicked view.
                target.OnViewClicked(v);
            }
        });
        target.tv_shape_0 = Utils.findRequiredViewAsType(source, R.id.tv_shape_0, "field 'tv_shape_0'", TextView.class);
        // Same pattern as iv_shape_0: the view is both a field and a click target, and it is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.iv_shape_1, "field 'iv_shape_1' and method 'OnViewClicked'");
        target.iv_shape_1 = Utils.castView(view, R.id.iv_shape_1, "field 'iv_shape_1'", ImageView.class);
        view7f0903a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.tv_shape_1 = Utils.findRequiredViewAsType(source, R.id.tv_shape_1, "field 'tv_shape_1'", TextView.class);
        // Third shape image, bound exactly like the first two.
        view = Utils.findRequiredView(source, R.id.iv_shape_2, "field 'iv_shape_2' and method 'OnViewClicked'");
        target.iv_shape_2 = Utils.castView(view, R.id.iv_shape_2, "field 'iv_shape_2'", ImageView.class);
        view7f0903a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.tv_shape_2 = Utils.findRequiredViewAsType(source, R.id.tv_shape_2, "field 'tv_shape_2'", TextView.class);
        target.ll_bodyShape = Utils.findRequiredViewAsType(source, R.id.ll_bodyShape, "field 'll_bodyShape'", LinearLayout.class);
        // Bound as a plain View with no type check, so any widget under this id is accepted.
        target.v_bodyShape = Utils.findRequiredView(source, R.id.v_bodyShape, "field 'v_bodyShape'");
        target.tv_height_cm = Utils.findRequiredViewAsType(source, R.id.tv_height_cm, "field 'tv_height_cm'", TextView.class);
        target.tv_weight_kg = Utils.findRequiredViewAsType(source, R.id.tv_weight_kg, "field 'tv_weight_kg'", TextView.class);
        // Grade and type labels come in pairs for six test items, and each label has its own id.
        // One missing id stops binding at that label.
        target.tv_testGrade_upper_limb_strength = Utils.findRequiredViewAsType(source, R.id.tv_testGrade_upper_limb_strength, "field 'tv_testGrade_upper_limb_strength'", TextView.class);
        target.tv_testType_upper_limb_strength = Utils.findRequiredViewAsType(source, R.id.tv_testType_upper_limb_strength, "field 'tv_testType_upper_limb_strength'", TextView.class);
        target.tv_testGrade_lower_limb_strength = Utils.findRequiredViewAsType(source, R.id.tv_testGrade_lower_limb_strength, "field 'tv_testGrade_lower_limb_strength'", TextView.class);
        target.tv_testType_lower_limb_strength = Utils.findRequiredViewAsType(source, R.id.tv_testType_lower_limb_strength, "field 'tv_testType_lower_limb_strength'", TextView.class);
        target.tv_testGrade_pliable = Utils.findRequiredViewAsType(source, R.id.tv_testGrade_pliable, "field 'tv_testGrade_pliable'", TextView.class);
        target.tv_testType_pliable = Utils.findRequiredViewAsType(source, R.id.tv_testType_pliable, "field 'tv_testType_pliable'", TextView.class);
        target.tv_testGrade_coordinate = Utils.findRequiredViewAsType(source, R.id.tv_testGrade_coordinate, "field 'tv_testGrade_coordinate'", TextView.class);
        target.tv_testType_coordinate = Utils.findRequiredViewAsType(source, R.id.tv_testType_coordinate, "field 'tv_testType_coordinate'", TextView.class);
        target.tv_testGrade_balance = Utils.findRequiredViewAsType(source, R.id.tv_testGrade_balance, "field 'tv_testGrade_balance'", TextView.class);
        target.tv_testType_balance = Utils.findRequiredViewAsType(source, R.id.tv_testType_balance, "field 'tv_testType_balance'", TextView.class);
        target.tv_testGrade_sensitive = Utils.findRequiredViewAsType(source, R.id.tv_testGrade_sensitive, "field 'tv_testGrade_sensitive'", TextView.class);
        target.tv_testType_sensitive = Utils.findRequiredViewAsType(source, R.id.tv_testType_sensitive, "field 'tv_testType_sensitive'", TextView.class);
        // NetView sits in this package, so it needs no import. The layout's view under net_view
        // must be a NetView or a subclass of it.
        target.net_view = Utils.findRequiredViewAsType(source, R.id.net_view, "field 'net_view'", NetView.class);
        target.arrowText = Utils.findRequiredViewAsType(source, R.id.arrowText, "field 'arrowText'", TextView.class);
        // Three average labels (class, city and province) per test item, bound in the same item
        // order as the grade labels above.
        target.tv_avgClass_upper_limb_strength = Utils.findRequiredViewAsType(source, R.id.tv_avgClass_upper_limb_strength, "field 'tv_avgClass_upper_limb_strength'", TextView.class);
        target.tv_avgCity_upper_limb_strength = Utils.findRequiredViewAsType(source, R.id.tv_avgCity_upper_limb_strength, "field 'tv_avgCity_upper_limb_strength'", TextView.class);
        target.tv_avgProvince_upper_limb_strength = Utils.findRequiredViewAsType(source, R.id.tv_avgProvince_upper_limb_strength, "field 'tv_avgProvince_upper_limb_strength'", TextView.class);
        target.tv_avgClass_lower_limb_strength = Utils.findRequiredViewAsType(source, R.id.tv_avgClass_lower_limb_strength, "field 'tv_avgClass_lower_limb_strength'", TextView.class);
        target.tv_avgCity_lower_limb_strength = Utils.findRequiredViewAsType(source, R.id.tv_avgCity_lower_limb_strength, "field 'tv_avgCity_lower_limb_strength'", TextView.class);
        target.tv_avgProvince_lower_limb_strength = Utils.findRequiredViewAsType(source, R.id.tv_avgProvince_lower_limb_strength, "field 'tv_avgProvince_lower_limb_strength'", TextView.class);
        target.tv_avgClass_pliable = Utils.findRequiredViewAsType(source, R.id.tv_avgClass_pliable, "field 'tv_avgClass_pliable'", TextView.class);
        target.tv_avgCity_pliable = Utils.findRequiredViewAsType(source, R.id.tv_avgCity_pliable, "field 'tv_avgCity_pliable'", TextView.class);
        target.tv_avgProvince_pliable = Utils.findRequiredViewAsType(source, R.id.tv_avgProvince_pliable, "field 'tv_avgProvince_pliable'", TextView.class);
        target.tv_avgClass_coordinate = Utils.findRequiredViewAsType(source, R.id.tv_avgClass_coordinate, "field 'tv_avgClass_coordinate'", TextView.class);
        target.tv_avgCity_coordinate = Utils.findRequiredViewAsType(source, R.id.tv_avgCity_coordinate, "field 'tv_avgCity_coordinate'", TextView.class);
        target.tv_avgProvince_coordinate = Utils.findRequiredViewAsType(source, R.id.tv_avgProvince_coordinate, "field 'tv_avgProvince_coordinate'", TextView.class);
        target.tv_avgClass_balance = Utils.findRequiredViewAsType(source, R.id.tv_avgClass_balance, "field 'tv_avgClass_balance'", TextView.class);
        target.tv_avgCity_balance = Utils.findRequiredViewAsType(source, R.id.tv_avgCity_balance, "field 'tv_avgCity_balance'", TextView.class);
        target.tv_avgProvince_balance = Utils.findRequiredViewAsType(source, R.id.tv_avgProvince_balance, "field 'tv_avgProvince_balance'", TextView.class);
        target.tv_avgClass_sensitive = Utils.findRequiredViewAsType(source, R.id.tv_avgClass_sensitive, "field 'tv_avgClass_sensitive'", TextView.class);
        target.tv_avgCity_sensitive = Utils.findRequiredViewAsType(source, R.id.tv_avgCity_sensitive, "field 'tv_avgCity_sensitive'", TextView.class);
        target.tv_avgProvince_sensitive = Utils.findRequiredViewAsType(source, R.id.tv_avgProvince_sensitive, "field 'tv_avgProvince_sensitive'", TextView.class);
        // Like the shape images, this button is both an activity field and a click target.
        view = Utils.findRequiredView(source, R.id.btn_parent_suggestion, "field 'btn_parent_suggestion' and method 'OnViewClicked'");
        target.btn_parent_suggestion = Utils.castView(view, R.id.btn_parent_suggestion, "field 'btn_parent_suggestion'", Button.class);
        view7f0900c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.ll_my_suggest = Utils.findRequiredViewAsType(source, R.id.ll_my_suggest, "field 'll_my_suggest'", LinearLayout.class);
        target.tv_my_suggest = Utils.findRequiredViewAsType(source, R.id.tv_my_suggest, "field 'tv_my_suggest'", TextView.class);
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        target.iv_noData = Utils.findRequiredViewAsType(source, R.id.iv_noData, "field 'iv_noData'", ImageView.class);
        target.rl_have_data = Utils.findRequiredViewAsType(source, R.id.rl_have_data, "field 'rl_have_data'", RelativeLayout.class);
        // Despite the rl_ prefix, these two ids are checked as LinearLayout, so a RelativeLayout
        // under either id makes the cast throw.
        target.rl_have_height_weight = Utils.findRequiredViewAsType(source, R.id.rl_have_height_weight, "field 'rl_have_height_weight'", LinearLayout.class);
        target.rl_have_sport_ablity = Utils.findRequiredViewAsType(source, R.id.rl_have_sport_ablity, "field 'rl_have_sport_ablity'", LinearLayout.class);
        // Binds no activity field, and the description names only the method. The view is kept
        // solely so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_back_report, "method 'OnViewClicked'");
        view7f09009d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // Bound like the back button: a click target only, with no field.
        view = Utils.findRequiredView(source, R.id.btn_expert_consultation, "method 'OnViewClicked'");
        view7f0900b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // Last click target bound here. Like every listener in this constructor, it forwards to
        // the same OnViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_exercise_suggestion, "method 'OnViewClicked'");
        view7f0900b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field into a local, so the null check and all the clearing below work on one
        // reference.
        SurveyReportActivity target = this.target;
        // Guards against a second unbind, since the field is null only after an earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the activity fields so that any later unbind call fails the check above.
        this.target = null;

        // Nulling each field stops the activity from holding on to views after unbind. Every field
        // the constructor sets is cleared here, so any new binding needs a matching line in both
        // places.
        target.tv_kindergarten = null;
        target.tv_name = null;
        target.tv_class = null;
        target.iv_head = null;
        target.tv_result = null;
        target.tv_result_detail = null;
        target.tv_alter_tag = null;
        target.tv_better_tag = null;
        target.rl_alter = null;
        target.rl_better = null;
        target.tv_alter = null;
        target.tv_better = null;
        target.tv_bodyShape_details = null;
        target.ll_shape_hor = null;
        target.iv_shape_0 = null;
        target.tv_shape_0 = null;
        target.iv_shape_1 = null;
        target.tv_shape_1 = null;
        target.iv_shape_2 = null;
        target.tv_shape_2 = null;
        target.ll_bodyShape = null;
        target.v_bodyShape = null;
        target.tv_height_cm = null;
        target.tv_weight_kg = null;
        target.tv_testGrade_upper_limb_strength = null;
        target.tv_testType_upper_limb_strength = null;
        target.tv_testGrade_lower_limb_strength = null;
        target.tv_testType_lower_limb_strength = null;
        target.tv_testGrade_pliable = null;
        target.tv_testType_pliable = null;
        target.tv_testGrade_coordinate = null;
        target.tv_testType_coordinate = null;
        target.tv_testGrade_balance = null;
        target.tv_testType_balance = null;
        target.tv_testGrade_sensitive = null;
        target.tv_testType_sensitive = null;
        target.net_view = null;
        target.arrowText = null;
        target.tv_avgClass_upper_limb_strength = null;
        target.tv_avgCity_upper_limb_strength = null;
        target.tv_avgProvince_upper_limb_strength = null;
        target.tv_avgClass_lower_limb_strength = null;
        target.tv_avgCity_lower_limb_strength = null;
        target.tv_avgProvince_lower_limb_strength = null;
        target.tv_avgClass_pliable = null;
        target.tv_avgCity_pliable = null;
        target.tv_avgProvince_pliable = null;
        target.tv_avgClass_coordinate = null;
        target.tv_avgCity_coordinate = null;
        target.tv_avgProvince_coordinate = null;
        target.tv_avgClass_balance = null;
        target.tv_avgCity_balance = null;
        target.tv_avgProvince_balance = null;
        target.tv_avgClass_sensitive = null;
        target.tv_avgCity_sensitive = null;
        target.tv_avgProvince_sensitive = null;
        target.btn_parent_suggestion = null;
        target.ll_my_suggest = null;
        target.tv_my_suggest = null;
        target.title_bar = null;
        target.iv_noData = null;
        target.rl_have_data = null;
        target.rl_have_height_weight = null;
        target.rl_have_sport_ablity = null;

        // Each listener is detached before its stored view is dropped, because the listener still
        // reaches the activity through its captured target.
        view7f0903a1.setOnClickListener(null);
        view7f0903a1 = null;
        view7f0903a2.setOnClickListener(null);
        view7f0903a2 = null;
        view7f0903a3.setOnClickListener(null);
        view7f0903a3 = null;
        view7f0900c7.setOnClickListener(null);
        view7f0900c7 = null;
        // The back, expert consultation and exercise suggestion views had no activity field, so
        // these lines are their only cleanup.
        view7f09009d.setOnClickListener(null);
        view7f09009d = null;
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
        view7f0900b1.setOnClickListener(null);
        view7f0900b1 = null;
    }
}
