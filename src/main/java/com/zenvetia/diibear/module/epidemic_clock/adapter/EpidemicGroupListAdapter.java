/*
 * Renders an editable list of household epidemic-report entries, one EpidemicInfoModel per row,
 * and lets the host insert and remove rows. convert first writes the model's text into the row's
 * fields. It then gives each of the ten EditTextWithScrollView fields a new MyTextWatcher carrying
 * the row's layout position, replacing the watcher kept in that view's tag. Yes/no and three-way
 * choices are drawn from integer status codes, where -1 means nothing is chosen yet. Typed text
 * goes to the host through OnTextChangedListener, and taps on choice and time rows reach it
 * through the child-click ids registered at the end of convert. addData and removeData edit the
 * list held from the constructor, then refresh every row so titles and watcher positions follow
 * the new order.
 */
package com.zenvetia.diibear.module.epidemic_clock.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.epidemic.EpidemicInfoModel;
import com.zenvetia.diibear.view.EditTextWithScrollView;

import java.util.List;

public class EpidemicGroupListAdapter extends BaseQuickAdapter<EpidemicInfoModel, BaseViewHolder> {

    /**
     * This is the reference given to the constructor and to super; addData and removeData change
     * rows through it.
     */
    private List<EpidemicInfoModel> list;
    private OnTextChangedListener onTextChangedListener;
    private Context context;
    public EpidemicGroupListAdapter(int layoutResId, List<EpidemicInfoModel> data, Context context) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
    }

    /**
     * Watchers copy the listener when a row is bound, so set this before the list is shown, or
     * rebind the rows afterwards.
     */
    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener){
        this.onTextChangedListener = onTextChangedListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, EpidemicInfoModel item) {
        // The vaccination block is hidden on every bind, whatever the item holds.
        helper.getView(R.id.ll_vaccinated).setVisibility(View.GONE);
        // Recycling is off so each holder stays with its row and its tag-stored watchers are not
        // reused for another item.
        helper.setIsRecyclable(false);
        // The title number is the layout position plus one, so the first row shows 1 and the third
        // shows 3.
        helper.setText(R.id.tv_child_title, String.format(context.getResources().getString(R.string.string_epidemic_home_title), helper.getLayoutPosition()+1));
        // Only rows added by the user get a visible delete button and its click registration, and
        // they show the ll_add layout instead of ll_default.
        if(item.isAddBySelf()){
            helper.getView(com.yalantis.ucrop.R.id.iv_delete).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_add).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_default).setVisibility(View.GONE);
            helper.addOnClickListener(com.yalantis.ucrop.R.id.iv_delete);
        }else {
            helper.getView(com.yalantis.ucrop.R.id.iv_delete).setVisibility(View.GONE);
            helper.getView(R.id.ll_add).setVisibility(View.GONE);
            helper.getView(R.id.ll_default).setVisibility(View.VISIBLE);
        }

        // Each value is written into both the add-mode and the default-mode views, so it shows
        // whichever layout is visible.
        helper.setText(R.id.tv_home_relation, item.getRelationShip());
        helper.setText(R.id.tv_home_relation1, item.getRelationShip());

        helper.setText(R.id.tv_home_name,item.getRelationName());
        helper.setText(R.id.tv_home_name1,item.getRelationName());

        helper.setText(R.id.tv_home_phone,item.getRelationNumber());
        helper.setText(R.id.tv_home_phone1,item.getRelationNumber());

        // These texts are set before the fresh watchers below are attached, so the new watchers do
        // not echo them back to the listener.
        helper.setText(R.id.et_city,item.getPassCity());
        helper.setText(R.id.tv_in_time,item.getPassStartTime());
        helper.setText(R.id.tv_out_time,item.getPassEndTime());
        helper.setText(R.id.et_transportation,item.getTransportation());
        helper.setText(R.id.et_transportation_number,item.getTransportationNumber());
        helper.setText(R.id.et_name,item.getTouchName());
        helper.setText(R.id.et_touch_address,item.getTouchAddress());
        helper.setText(R.id.et_touch_phone,item.getTouchPhone());
        helper.setText(R.id.et_inoculation_detail,item.getNot_vaccinated_reason());

        // Each field repeats the same three steps: detach the watcher stored in the tag, attach a
        // new one bound to this position, and store it in the tag so the next bind can detach it.
        EditTextWithScrollView home = (helper.getView(R.id.tv_home_relation));

        if (home.getTag() instanceof MyTextWatcher) {
            home.removeTextChangedListener((MyTextWatcher) home.getTag());
        }

        // The position is captured now and does not change until the row is bound again, which is
        // why addData and removeData refresh all rows.
        MyTextWatcher myTextWatcher4 = new MyTextWatcher(home, helper.getLayoutPosition(), onTextChangedListener);
        home.addTextChangedListener(myTextWatcher4);
        home.setTag(myTextWatcher4);

        EditTextWithScrollView home1 = (helper.getView(R.id.tv_home_name));

        if (home1.getTag() instanceof MyTextWatcher) {
            home1.removeTextChangedListener((MyTextWatcher) home1.getTag());
        }

        MyTextWatcher myTextWatcher5 = new MyTextWatcher(home1, helper.getLayoutPosition(), onTextChangedListener);
        home1.addTextChangedListener(myTextWatcher5);
        home1.setTag(myTextWatcher5);

        EditTextWithScrollView home2 = (helper.getView(R.id.tv_home_phone));

        if (home2.getTag() instanceof MyTextWatcher) {
            home2.removeTextChangedListener((MyTextWatcher) home2.getTag());
        }

        MyTextWatcher myTextWatcher6 = new MyTextWatcher(home2, helper.getLayoutPosition(), onTextChangedListener);
        home2.addTextChangedListener(myTextWatcher6);
        home2.setTag(myTextWatcher6);

        EditTextWithScrollView home3 = (helper.getView(R.id.et_city));

        if (home3.getTag() instanceof MyTextWatcher) {
            home3.removeTextChangedListener((MyTextWatcher) home3.getTag());
        }

        MyTextWatcher myTextWatcher7 = new MyTextWatcher(home3, helper.getLayoutPosition(), onTextChangedListener);
        home3.addTextChangedListener(myTextWatcher7);
        home3.setTag(myTextWatcher7);

        EditTextWithScrollView home4 = (helper.getView(R.id.et_transportation));

        if (home4.getTag() instanceof MyTextWatcher) {
            home4.removeTextChangedListener((MyTextWatcher) home4.getTag());
        }

        MyTextWatcher myTextWatcher8 = new MyTextWatcher(home4, helper.getLayoutPosition(), onTextChangedListener);
        home4.addTextChangedListener(myTextWatcher8);
        home4.setTag(myTextWatcher8);

        EditTextWithScrollView home5 = (helper.getView(R.id.et_transportation_number));

        if (home5.getTag() instanceof MyTextWatcher) {
            home5.removeTextChangedListener((MyTextWatcher) home5.getTag());
        }

        MyTextWatcher myTextWatcher9 = new MyTextWatcher(home5, helper.getLayoutPosition(), onTextChangedListener);
        home5.addTextChangedListener(myTextWatcher9);
        home5.setTag(myTextWatcher9);

        EditTextWithScrollView home6 = (helper.getView(R.id.et_name));

        if (home6.getTag() instanceof MyTextWatcher) {
            home6.removeTextChangedListener((MyTextWatcher) home6.getTag());
        }

        MyTextWatcher myTextWatcher10 = new MyTextWatcher(home6, helper.getLayoutPosition(), onTextChangedListener);
        home6.addTextChangedListener(myTextWatcher10);
        home6.setTag(myTextWatcher10);

        EditTextWithScrollView home7 = (helper.getView(R.id.et_touch_address));

        if (home7.getTag() instanceof MyTextWatcher) {
            home7.removeTextChangedListener((MyTextWatcher) home7.getTag());
        }

        MyTextWatcher myTextWatcher11 = new MyTextWatcher(home7, helper.getLayoutPosition(), onTextChangedListener);
        home7.addTextChangedListener(myTextWatcher11);
        home7.setTag(myTextWatcher11);

        EditTextWithScrollView home8 = (helper.getView(R.id.et_touch_phone));

        if (home8.getTag() instanceof MyTextWatcher) {
            home8.removeTextChangedListener((MyTextWatcher) home8.getTag());
        }

        MyTextWatcher myTextWatcher12 = new MyTextWatcher(home8, helper.getLayoutPosition(), onTextChangedListener);
        home8.addTextChangedListener(myTextWatcher12);
        home8.setTag(myTextWatcher12);

        EditTextWithScrollView home9 = (helper.getView(R.id.et_inoculation_detail));

        if (home9.getTag() instanceof MyTextWatcher) {
            home9.removeTextChangedListener((MyTextWatcher) home9.getTag());
        }

        MyTextWatcher myTextWatcher13 = new MyTextWatcher(home9, helper.getLayoutPosition(), onTextChangedListener);
        home9.addTextChangedListener(myTextWatcher13);
        home9.setTag(myTextWatcher13);

        //途经城市
        if(item.getHasPass()!=-1){
            // Any code other than -1 and 1 is drawn as "no", and only 1 shows the route detail
            // block.
            if(item.getHasPass()==1) {
                helper.setImageResource(R.id.iv_pass_yes, R.drawable.ic_epidemic_select);
                helper.setImageResource(R.id.iv_pass_no, R.drawable.ic_epidemic_default);
                helper.getView(R.id.ll_child_epidemic_detail).setVisibility(View.VISIBLE);
            }else{
                helper.setImageResource(R.id.iv_pass_yes, R.drawable.ic_epidemic_default);
                helper.setImageResource(R.id.iv_pass_no, R.drawable.ic_epidemic_select);
                helper.getView(R.id.ll_child_epidemic_detail).setVisibility(View.GONE);
            }
        }else{
            helper.setImageResource(R.id.iv_pass_yes, R.drawable.ic_epidemic_default);
            helper.setImageResource(R.id.iv_pass_no, R.drawable.ic_epidemic_default);
            helper.getView(R.id.ll_child_epidemic_detail).setVisibility(View.GONE);
        }

        //密切接触者
        if(item.getHasTouch()!=-1) {
            // Works like the route choice: 1 selects "yes" and opens the contact detail block, and
            // any other non-negative-one value selects "no" and hides it.
            if(item.getHasTouch()==1) {
                helper.setImageResource(R.id.iv_touch_yes, R.drawable.ic_epidemic_select);
                helper.setImageResource(R.id.iv_touch_no, R.drawable.ic_epidemic_default);
                helper.getView(R.id.ll_child_epidemic_touch_detail).setVisibility(View.VISIBLE);
            }else{
                helper.setImageResource(R.id.iv_touch_yes, R.drawable.ic_epidemic_default);
                helper.setImageResource(R.id.iv_touch_no, R.drawable.ic_epidemic_select);
                helper.getView(R.id.ll_child_epidemic_touch_detail).setVisibility(View.GONE);
            }
        }else{
            helper.setImageResource(R.id.iv_touch_yes, R.drawable.ic_epidemic_default);
            helper.setImageResource(R.id.iv_touch_no, R.drawable.ic_epidemic_default);
            helper.getView(R.id.ll_child_epidemic_touch_detail).setVisibility(View.GONE);
        }

        //疫苗接种
        if(item.getHasVaccinated()!=-1) {
            // Unlike the other choices, the detail block opens on "no" (any code other than 1 and
            // -1) and stays hidden on "yes".
            if(item.getHasVaccinated()==1) {
                helper.setImageResource(R.id.iv_inoculation_yes, R.drawable.ic_epidemic_select);
                helper.setImageResource(R.id.iv_inoculation_no, R.drawable.ic_epidemic_default);
                helper.getView(R.id.ll_inoculation_detail).setVisibility(View.GONE);
            }else{
                helper.setImageResource(R.id.iv_inoculation_yes, R.drawable.ic_epidemic_default);
                helper.setImageResource(R.id.iv_inoculation_no, R.drawable.ic_epidemic_select);
                helper.getView(R.id.ll_inoculation_detail).setVisibility(View.VISIBLE);
            }
        }else{
            helper.setImageResource(R.id.iv_inoculation_yes, R.drawable.ic_epidemic_default);
            helper.setImageResource(R.id.iv_inoculation_no, R.drawable.ic_epidemic_default);
            helper.getView(R.id.ll_inoculation_detail).setVisibility(View.GONE);
        }

        //近况：居家 / 就医 / 隔离
        if(item.getRecentDoctorStatus()!=-1) {
            // Codes 1, 2 and 3 select home, doctor and isolation. Any other value except -1 sets
            // no icons in this branch.
            if(item.getRecentDoctorStatus()==1) {
                helper.setImageResource(R.id.iv_recent_home, R.drawable.ic_epidemic_select);
                helper.setImageResource(R.id.iv_recent_doctor, R.drawable.ic_epidemic_default);
                helper.setImageResource(R.id.iv_recent_isolate, R.drawable.ic_epidemic_default);
            }else if(item.getRecentDoctorStatus()==2){
                helper.setImageResource(R.id.iv_recent_home, R.drawable.ic_epidemic_default);
                helper.setImageResource(R.id.iv_recent_doctor, R.drawable.ic_epidemic_select);
                helper.setImageResource(R.id.iv_recent_isolate, R.drawable.ic_epidemic_default);
            }else if(item.getRecentDoctorStatus()==3){
                helper.setImageResource(R.id.iv_recent_home, R.drawable.ic_epidemic_default);
                helper.setImageResource(R.id.iv_recent_doctor, R.drawable.ic_epidemic_default);
                helper.setImageResource(R.id.iv_recent_isolate, R.drawable.ic_epidemic_select);
            }
        }else{
            helper.setImageResource(R.id.iv_recent_home, R.drawable.ic_epidemic_default);
            helper.setImageResource(R.id.iv_recent_doctor, R.drawable.ic_epidemic_default);
            helper.setImageResource(R.id.iv_recent_isolate, R.drawable.ic_epidemic_default);
        }


        // Clicks on these ids go to the adapter's child-click callback, where the host updates the
        // status codes and times on the item.
        helper.addOnClickListener(R.id.ll_pass_yes);
        helper.addOnClickListener(R.id.ll_pass_no);
        helper.addOnClickListener(R.id.ll_touch_yes);
        helper.addOnClickListener(R.id.ll_touch_no);
        helper.addOnClickListener(R.id.ll_recent_home);
        helper.addOnClickListener(R.id.ll_recent_doctor);
        helper.addOnClickListener(R.id.ll_recent_isolate);
        helper.addOnClickListener(R.id.rl_in_time);
        helper.addOnClickListener(R.id.rl_out_time);
        helper.addOnClickListener(R.id.ll_inoculation_yes);
        helper.addOnClickListener(R.id.ll_inoculation_no);

    }

    /**
     * Forwards one field's edits with the view and the row position it was bound with; the before
     * and after hooks do nothing.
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
            // Trimmed text is reported, and whitespace-only input is sent as "". For example, "
            // Beijing " is sent as "Beijing".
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
    public interface OnTextChangedListener {
        /**
         * Each call from the watcher in this file passes false for isHomeRelationData.
         */
        void onTextChanged(View v, int Position, String data, boolean isHomeRelationData);
    }

    /**
     * Inserts a blank entry marked as user-added and new, so convert shows it in add mode with a
     * delete button.
     */
    public void addData(int position) {
        EpidemicInfoModel epidemicInfoModel = new EpidemicInfoModel();
        epidemicInfoModel.setAddBySelf(true);
        epidemicInfoModel.setNewAdd(true);
        // The position must be between 0 and the list size inclusive, or List.add throws
        // IndexOutOfBoundsException.
        list.add(position, epidemicInfoModel);
        notifyItemInserted(position);
        // The full refresh rebinds the rows that shifted down. For example, after inserting at 0,
        // the old first row is rebound with title 2 and watchers carrying position 1.
        notifyDataSetChanged();
    }

    /**
     * The position must be an existing index, or List.remove throws. The full refresh then
     * renumbers the titles and watcher positions of the rows that moved up.
     */
    public  void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
