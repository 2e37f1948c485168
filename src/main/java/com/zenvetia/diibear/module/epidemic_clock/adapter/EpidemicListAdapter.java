/*
 * Fills one row per student from an EpidemicInfoModel: plain texts, eight editable fields each
 * with a new MyTextWatcher, yes/no and recent-state icons, and click targets. Text edits go out
 * through this adapter's own OnTextChangedListener, together with the row's layout position.
 * Choices are only drawn from the model here, and clicks on them go to BaseQuickAdapter's
 * item-child click listener. The owner therefore has to update the model and rebind the row to
 * show a new choice.
 */
package com.zenvetia.diibear.module.epidemic_clock.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.epidemic.EpidemicInfoModel;
import com.zenvetia.diibear.view.EditTextWithScrollView;

import java.util.List;

/**
 * Binds one student's epidemic form per row: name, class and an editable address, then the same
 * travel, contact, vaccination and recent-state answers as the household rows of
 * EpidemicGroupListAdapter, reported through the same kind of text watcher.
 */
public class EpidemicListAdapter extends BaseQuickAdapter<EpidemicInfoModel, BaseViewHolder> {

    /**
     * Null until set; edits made before that are dropped by the null check in the forwarding
     * watcher.
     */
    private OnTextChangedListener onTextChangedListener;

    /**
     * The context argument is not used.
     */
    public EpidemicListAdapter(int layoutResId, List<EpidemicInfoModel> data, Context context) {
        super(layoutResId, data);
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, EpidemicInfoModel item) {
        // The vaccinated block is always hidden in these rows.
        helper.getView(R.id.ll_vaccinated).setVisibility(View.GONE);
        // Each row keeps its own watchers and bound position, as in the household list.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_child_name, item.getName());
        helper.setText(R.id.tv_class, item.getKlass());
        helper.setText(R.id.tv_child_address, item.getAddress());
        helper.setText(R.id.et_city, item.getPassCity());
        helper.setText(R.id.tv_in_time, item.getPassStartTime());
        helper.setText(R.id.tv_out_time, item.getPassEndTime());
        helper.setText(R.id.et_transportation, item.getTransportation());
        helper.setText(R.id.et_transportation_number, item.getTransportationNumber());
        helper.setText(R.id.et_name, item.getTouchName());
        helper.setText(R.id.et_touch_address, item.getTouchAddress());
        helper.setText(R.id.et_touch_phone, item.getTouchPhone());
        helper.setText(R.id.et_inoculation_detail, item.getNot_vaccinated_reason());

        // These eight ids are the edits that get reported. tv_child_address is one of them despite
        // its prefix, and each must be an EditTextWithScrollView in the layout, or the cast below
        // fails.
        int[] fields = {R.id.tv_child_address, R.id.et_city, R.id.et_transportation, R.id.et_transportation_number,
                R.id.et_name, R.id.et_touch_address, R.id.et_touch_phone, R.id.et_inoculation_detail};
        for (int id : fields) {
            EditTextWithScrollView field = helper.getView(id);
            // The tag holds the previous bind's watcher, so each field keeps a single one.
            if (field.getTag() instanceof EpidemicGroupListAdapter.MyTextWatcher) {
                field.removeTextChangedListener((EpidemicGroupListAdapter.MyTextWatcher) field.getTag());
            }
            // The watcher keeps the layout position from bind time, and that is the position the
            // listener later receives.
            EpidemicGroupListAdapter.MyTextWatcher watcher = new EpidemicGroupListAdapter.MyTextWatcher(field,
                    helper.getLayoutPosition(), new EpidemicGroupListAdapter.OnTextChangedListener() {
                @Override
                public void onTextChanged(View v, int position, String data, boolean hasFocus) {
                    // The adapter's listener is read on every edit, so a listener set after
                    // binding still gets the events.
                    if (onTextChangedListener != null) {
                        onTextChangedListener.onTextChanged(v, position, data, hasFocus);
                    }
                }
            });
            field.addTextChangedListener(watcher);
            field.setTag(watcher);
        }

        // Pass and touch details show only for an answer of 1; the inoculation detail, with its
        // not-vaccinated reason, shows only for 0.
        showChoice(helper, item.getHasPass(), R.id.iv_pass_yes, R.id.iv_pass_no);
        helper.getView(R.id.ll_child_epidemic_detail).setVisibility(item.getHasPass() == 1 ? View.VISIBLE : View.GONE);
        showChoice(helper, item.getHasTouch(), R.id.iv_touch_yes, R.id.iv_touch_no);
        helper.getView(R.id.ll_child_epidemic_touch_detail).setVisibility(item.getHasTouch() == 1 ? View.VISIBLE : View.GONE);
        showChoice(helper, item.getHasVaccinated(), R.id.iv_inoculation_yes, R.id.iv_inoculation_no);
        helper.getView(R.id.ll_inoculation_detail).setVisibility(item.getHasVaccinated() == 0 ? View.VISIBLE : View.GONE);
        // 1, 2 and 3 select the home, doctor and isolate icons in turn; any other value leaves all
        // three unselected.
        int recent = item.getRecentDoctorStatus();
        helper.setImageResource(R.id.iv_recent_home, recent == 1 ? R.drawable.ic_epidemic_select : R.drawable.ic_epidemic_default);
        helper.setImageResource(R.id.iv_recent_doctor, recent == 2 ? R.drawable.ic_epidemic_select : R.drawable.ic_epidemic_default);
        helper.setImageResource(R.id.iv_recent_isolate, recent == 3 ? R.drawable.ic_epidemic_select : R.drawable.ic_epidemic_default);

        // Clicks on these containers, including the two time rows, reach the owner's item-child
        // click listener; nothing in this class changes the model.
        helper.addOnClickListener(R.id.ll_pass_yes, R.id.ll_pass_no, R.id.ll_touch_yes, R.id.ll_touch_no,
                R.id.ll_recent_home, R.id.ll_recent_doctor, R.id.ll_recent_isolate, R.id.rl_in_time,
                R.id.rl_out_time, R.id.ll_inoculation_yes, R.id.ll_inoculation_no);
    }

    /** A yes/no pair: 1 marks yes, 0 marks no, -1 (unanswered) marks neither. */
    private void showChoice(BaseViewHolder helper, int value, int yesId, int noId) {
        helper.setImageResource(yesId, value == 1 ? R.drawable.ic_epidemic_select : R.drawable.ic_epidemic_default);
        helper.setImageResource(noId, value == 0 ? R.drawable.ic_epidemic_select : R.drawable.ic_epidemic_default);
    }

    /**
     * Has the same signature as EpidemicGroupListAdapter.OnTextChangedListener, whose calls are
     * passed on unchanged.
     */
    public interface OnTextChangedListener {
        void onTextChanged(View v, int position, String data, boolean hasFocus);
    }
}
