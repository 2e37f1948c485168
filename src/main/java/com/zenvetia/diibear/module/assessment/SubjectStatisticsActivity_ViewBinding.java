/*
 * Connects SubjectStatisticsActivity's layout to the activity's fields and loads the colours and
 * pixel sizes it uses. The constructor does every lookup at once and fails on the first missing
 * id. Text edits in the search field go to afterChanged, and clicks on four views go to the
 * activity's single onClick. unbind reverses this once: it nulls the activity's view fields and
 * detaches each listener through the view references kept in this object. A second unbind call
 * throws.
 */
package com.zenvetia.diibear.module.assessment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class SubjectStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null in unbind, and that null is how a repeated unbind is
     * detected.
     */
    private SubjectStatisticsActivity target;

    /**
     * Search field kept here so unbind can still reach it after target.etSearch has been nulled.
     */
    private View etSearchView;

    /**
     * The exact watcher instance is kept because removeTextChangedListener only removes a listener
     * it is given by identity.
     */
    private TextWatcher etSearchTextWatcher;

    private View ivSearchView;

    private View imgSearchView;

    private View rlLevelPickView;

    private View rlDatePickView;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole activity
     * window.
     */
    public SubjectStatisticsActivity_ViewBinding(SubjectStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired* call throws IllegalStateException naming the quoted field when the id is
     * absent, so the layout must contain every id below.
     */
    public SubjectStatisticsActivity_ViewBinding(final SubjectStatisticsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.srlDetail = Utils.findRequiredViewAsType(source, R.id.srl_detail, "field 'srlDetail'", SwipeRefreshLayout.class);
        target.detailRV = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'detailRV'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.edit_search, "field 'etSearch' and method 'afterChanged'");
        target.etSearch = Utils.castView(view, R.id.edit_search, "field 'etSearch'", EditText.class);
        etSearchView = view;
        // Only onTextChanged forwards, so afterChanged runs on each edit with the text cast to
        // Editable; the before and after callbacks deliberately do nothing.
        etSearchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterChanged(Utils.castParam(s, "onTextChanged", 0, "afterChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etSearchTextWatcher);
        view = Utils.findRequiredView(source, R.id.text_cancel, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.text_cancel, "field 'ivSearch'", TextView.class);
        ivSearchView = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier debounced click
        // has been handled, and that gate is shared by all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views call the same onClick, so the activity must tell them
                // apart by the view passed in.
                target.onClick(p0);
            }
        });
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onClick'");
        target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
        imgSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_level_pick, "field 'rlLevelPick' and method 'onClick'");
        target.rlLevelPick = Utils.castView(view, R.id.rl_level_pick, "field 'rlLevelPick'", RelativeLayout.class);
        rlLevelPickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_date_pick, "field 'rlDatePick' and method 'onClick'");
        target.rlDatePick = Utils.castView(view, R.id.rl_date_pick, "field 'rlDatePick'", RelativeLayout.class);
        rlDatePickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
        target.textLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'textLevel'", TextView.class);
        target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
        target.imgLevelArrow = Utils.findRequiredViewAsType(source, R.id.img_level_arrow, "field 'imgLevelArrow'", ImageView.class);
        target.imgDateArrow = Utils.findRequiredViewAsType(source, R.id.img_date_arrow, "field 'imgDateArrow'", ImageView.class);

        // Colours and sizes are resolved once at bind time; later theme or configuration changes
        // are not picked up until a new binding is made.
        Context context = source.getContext();
        Resources res = context.getResources();
        // titleColor and activeColor come from one resource, as do normalColor and
        // dateNormalColor, so changing one colour resource changes both fields.
        target.titleColor = ContextCompat.getColor(context, R.color.title_bg_color);
        target.activeColor = ContextCompat.getColor(context, R.color.title_bg_color);
        target.normalColor = ContextCompat.getColor(context, R.color.color_666666);
        target.dateNormalColor = ContextCompat.getColor(context, R.color.color_666666);
        target.dateActiveColor = ContextCompat.getColor(context, R.color.color_FD7751);
        // getDimensionPixelSize converts each dimension to whole pixels for the current screen
        // density.
        target.searchLayoutHeight = res.getDimensionPixelSize(R.dimen.dp33);
        target.searchTopHeight = res.getDimensionPixelSize(R.dimen.dp10);
        target.datePickHeight = res.getDimensionPixelSize(R.dimen.dp330);
    }

    @Override
    public void unbind() {
        SubjectStatisticsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before any other work, so even a unbind that fails partway cannot be
        // repeated.
        this.target = null;

        target.titleBar = null;
        target.srlDetail = null;
        target.detailRV = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.tvNoData = null;
        target.imgSearch = null;
        target.rlSearch = null;
        target.rlLevelPick = null;
        target.rlDatePick = null;
        target.rlFilter = null;
        target.textLevel = null;
        target.textDate = null;
        target.imgLevelArrow = null;
        target.imgDateArrow = null;

        ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
        etSearchTextWatcher = null;
        etSearchView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        imgSearchView.setOnClickListener(null);
        imgSearchView = null;
        rlLevelPickView.setOnClickListener(null);
        rlLevelPickView = null;
        rlDatePickView.setOnClickListener(null);
        rlDatePickView = null;
    }
}
