/*
 * Renders one guardian's daily health report per list row: name, relationship, temperature,
 * symptom choices, location and extra notes. convert fills each row from a GuardiansBean and puts
 * a new MyTextWatcher on the two free-text fields. It also registers the tappable child ids, so
 * the host handles temperature entry and the symptom toggles. Typed text goes back to the host
 * only through the OnTextChangedListener, tagged with the row's layout position. That listener
 * must be set before rows are bound, because each watcher keeps the listener reference it received
 * at bind time.
 */
package com.zenvetia.diibear.module.epidemic_clock.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.epidemic.DailyInfoModel;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.EditTextWithScrollView;

import java.util.List;

public class CommitDailyInfoAdapter extends BaseQuickAdapter<DailyInfoModel.GuardiansBean,BaseViewHolder> {
    private Context context;
    private OnTextChangedListener onTextChangedListener;
    public CommitDailyInfoAdapter(int layoutResId, List<DailyInfoModel.GuardiansBean> data,Context context) {
        super(layoutResId, data);
        this.context  = context;
    }
    /**
     * Only rows bound after this call see the new listener, because existing watchers hold the
     * reference they were built with.
     */
    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener){
        this.onTextChangedListener = onTextChangedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyInfoModel.GuardiansBean item) {
        // With recycling off, a holder stays tied to its row, so the tag-stored watchers below are
        // not carried over to another item's data.
        helper.setIsRecyclable(false);
        EditTextWithScrollView home = (helper.getView(R.id.tv_daily_address));

        // The previous watcher is kept in the view tag so it can be detached here; without this,
        // each rebind would stack another watcher and report every keystroke several times.
        if (home.getTag() instanceof MyTextWatcher) {
            home.removeTextChangedListener((MyTextWatcher) home.getTag());
        }

        // The position is fixed when the row is bound, so a row that moves keeps reporting its old
        // index until convert runs for it again.
        MyTextWatcher myTextWatcher4 = new MyTextWatcher(home, helper.getLayoutPosition(), onTextChangedListener);
        home.addTextChangedListener(myTextWatcher4);
        home.setTag(myTextWatcher4);

        EditTextWithScrollView others = (helper.getView(R.id.et_other_info));

        if (others.getTag() instanceof MyTextWatcher) {
            others.removeTextChangedListener((MyTextWatcher) others.getTag());
        }

        MyTextWatcher myTextWatcher5 = new MyTextWatcher(others, helper.getLayoutPosition(), onTextChangedListener);
        others.addTextChangedListener(myTextWatcher5);
        others.setTag(myTextWatcher5);

        helper.setText(R.id.tv_child_title,item.getName());
        // An empty relationship hides the label and clears it, so no stale "(...)" text stays on
        // the row.
        if(!StringUtil.isEmpty(item.getRelationship())){
            helper.getView(R.id.tv_relation).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_relation,"("+item.getRelationship()+")");
        }else {
            helper.getView(R.id.tv_relation).setVisibility(View.GONE);
            helper.setText(R.id.tv_relation,"");
        }
        if(item.getTemperature() == null){
            helper.setText(R.id.tv_temperature,"");
        }else {
            helper.setText(R.id.tv_temperature,String.valueOf(item.getTemperature()));
        }

        // has_symptom has three states: null selects neither icon, false selects "no", and true
        // selects "yes" and is the only state that shows the detail block.
        if(item.getHas_symptom() == null){
            helper.setImageResource(R.id.iv_pass_yes,R.drawable.ic_epidemic_default);
            helper.setImageResource(R.id.iv_pass_no,R.drawable.ic_epidemic_default);
            helper.getView(R.id.ll_child_epidemic_detail).setVisibility(View.GONE);
        }else {
            if(!item.getHas_symptom()){
                helper.setImageResource(R.id.iv_pass_yes,R.drawable.ic_epidemic_default);
                helper.setImageResource(R.id.iv_pass_no,R.drawable.ic_epidemic_select);
                helper.getView(R.id.ll_child_epidemic_detail).setVisibility(View.GONE);
            }else {
                helper.setImageResource(R.id.iv_pass_yes,R.drawable.ic_epidemic_select);
                helper.setImageResource(R.id.iv_pass_no,R.drawable.ic_epidemic_default);
                helper.getView(R.id.ll_child_epidemic_detail).setVisibility(View.VISIBLE);
            }
        }

        // For each symptom flag, null and false draw the same unselected icon; only true draws the
        // selected one.
        if(item.getHas_dyspnea() == null){
            helper.setImageResource(R.id.iv_breath,R.drawable.ic_select_more_default);
        }else {
            if(!item.getHas_dyspnea()){
                helper.setImageResource(R.id.iv_breath,R.drawable.ic_select_more_default);
            }else {
                helper.setImageResource(R.id.iv_breath,R.drawable.ic_select_more_select);
            }
        }

        if(item.getHas_cough() == null){
            helper.setImageResource(R.id.iv_cough,R.drawable.ic_select_more_default);
        }else {
            if(!item.getHas_cough()){
                helper.setImageResource(R.id.iv_cough,R.drawable.ic_select_more_default);
            }else {
                helper.setImageResource(R.id.iv_cough,R.drawable.ic_select_more_select);
            }
        }

        if(item.getIs_fever() == null){
            helper.setImageResource(R.id.iv_fire,R.drawable.ic_select_more_default);
        }else {
            if(!item.getIs_fever()){
                helper.setImageResource(R.id.iv_fire,R.drawable.ic_select_more_default);
            }else {
                helper.setImageResource(R.id.iv_fire,R.drawable.ic_select_more_select);
            }
        }

        if(item.getHas_other_symptom() == null){
            helper.setImageResource(R.id.iv_other,R.drawable.ic_select_more_default);
        }else {
            if(!item.getHas_other_symptom()){
                helper.setImageResource(R.id.iv_other,R.drawable.ic_select_more_default);
            }else {
                helper.setImageResource(R.id.iv_other,R.drawable.ic_select_more_select);
            }
        }

        // The watchers are already attached at this point, so setting the bound text fires
        // onTextChanged back to the listener with this row's position and the item's own value.
        helper.setText(R.id.tv_daily_address,item.getLocation());
        helper.setText(R.id.et_other_info,item.getOther_symptom_desc());

        // These ids are routed to the adapter's child-click callback, where the host decides what
        // each tap changes on the item.
        helper.addOnClickListener(R.id.tv_temperature);
        helper.addOnClickListener(R.id.ll_pass_yes);
        helper.addOnClickListener(R.id.ll_pass_no);
        helper.addOnClickListener(R.id.rl_breath);
        helper.addOnClickListener(R.id.rl_cough);
        helper.addOnClickListener(R.id.rl_fire);
        helper.addOnClickListener(R.id.rl_other);
    }

    public interface OnTextChangedListener {
        /**
         * Every call from the watcher in this file passes false for isHomeRelationData.
         */
        void onTextChanged(View v, int Position, String data, boolean isHomeRelationData);
    }

    /**
     * Forwards one field's edits together with the view and row position it was bound with; the
     * before and after hooks do nothing.
     */
    public static class MyTextWatcher implements TextWatcher {
        private View v;
        private int position;
        private OnTextChangedListener onTextChangedListener;

        public MyTextWatcher(View v, int position, OnTextChangedListener onTextChangedListener) {
            this.v = v;
            this.position = position;
            this.onTextChangedListener = onTextChangedListener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text is trimmed before it is reported, and whitespace-only input is sent as "". For
            // example, "  abc " is sent as "abc" and "   " is sent as "".
            if (s.toString().trim().length() == 0) {
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(v, position, "",false);
                }
            } else {
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(v, position, s.toString().trim(),false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
