/*
 * Edits a list of medicine entries, one row per MedicineSendModel. convert fills a row from its
 * model and installs listeners that write the user's choices straight back into that model or
 * report them outward. The two radio groups set fields on the item, and name edits go to
 * OnNameChangedListener. Taps in the nested list of time slots go to OnTimeSelectListener with the
 * row and the slot index. addData and removeData edit the shared list and rebind every row.
 */
package com.zenvetia.diibear.module.medicine.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MedicineSendModel;
import com.zenvetia.diibear.util.DateUtil;

import java.util.List;

public class MedicineSendAdapter extends BaseQuickAdapter<MedicineSendModel, BaseViewHolder> {

    /**
     * This is the same list object given to super, so inserts and removals here change what the
     * base adapter displays.
     */
    private List<MedicineSendModel> list;
    private Context context;
    private OnNameChangedListener onNameChangedListener;
    private OnTimeSelectListener onTimeSelectListener;
    public MedicineSendAdapter(int layoutResId, List<MedicineSendModel> data, Context context) {//构造函数，传入布局和数据源
        super(layoutResId, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MedicineSendModel item) {//最主要的方法，在这里添加视图的数据

        helper.setText(R.id.tv_time, item.getTimes()+"");
        // With a single entry the delete icon is hidden; with two or more, every row shows it.
        // This is only refreshed when a row is rebound.
        if (list.size() == 1) {
            helper.getView(com.yalantis.ucrop.R.id.iv_delete).setVisibility(View.GONE);
        }else {
            helper.getView(com.yalantis.ucrop.R.id.iv_delete).setVisibility(View.VISIBLE);
        }
        // 设置title的编号
        helper.setText(R.id.tv_name_title, String.format(context.getResources().getString(R.string.string_medicine_title_format), helper.getLayoutPosition() + 1));
        helper.setText(R.id.edt_medicine_name, item.getMedicine_name());
        helper.setText(R.id.tv_dosage, item.getDosage_value());
        helper.setText(R.id.tv_date, item.getMedication_batch_date());
        //  口服、外用
        RadioGroup rg_container = helper.getView(R.id.rg_infant_food_option_type_container);
        // The previous bind's listener is detached before check(). Otherwise the programmatic
        // check on a recycled row would run that old listener and overwrite the model of the item
        // it was created for. On a first bind there is no tagged listener, so nothing is removed.
        if (rg_container.getTag() instanceof RadioGroup.OnCheckedChangeListener) {
            rg_container.setOnCheckedChangeListener(null);
        }
        // A medicine_type of 0 selects oral; any other value selects applied.
        if (item.getMedicine_type() == 0) {
            rg_container.check(R.id.rb_oral);
        } else {
            rg_container.check(R.id.rb_applied);
        }
        // The listener captures this bind's item, so a selection writes into the model now shown
        // in the row. Oral stores 0 and applied stores 1.
        RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_oral: {
                        item.setMedicine_type(0);
                        break;
                    }
                    case R.id.rb_applied: {
                        item.setMedicine_type(1);
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        rg_container.setOnCheckedChangeListener(listener);
        // The tag marks that a listener is attached, so the next bind knows to detach it before
        // changing the checked button.
        rg_container.setTag(listener);

        //用药时间

        RecyclerView recyclerView = helper.getView(R.id.recycler_medicine_time);
        // A new layout manager and nested adapter are created on every bind, so the time slots are
        // rebuilt from the item's time_json each time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);//创建布局管理
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The item's own time list is handed to the nested adapter, so the slots show that list
        // directly.
        MedicineTimeNewAdapter goodsAdapter = new MedicineTimeNewAdapter(R.layout.item_medicine_time_new,item.getTime_json(),context);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(onTimeSelectListener!=null){
                    // The outer row is read from the holder when the tap happens, and position is
                    // the index of the tapped slot within this row.
                    onTimeSelectListener.onTimeSelect(helper.getLayoutPosition(),position);
                }
            }
        });

        //剩余药物处理
        RadioGroup rg_container_more = helper.getView(R.id.rg_more_medicine_container);
        if (rg_container_more.getTag() instanceof RadioGroup.OnCheckedChangeListener) {
            rg_container_more.setOnCheckedChangeListener(null);
        }
        // A value of 1 selects rb_back; any other value, such as 0, selects rb_out. Selecting
        // rb_back stores 1 and rb_out stores 2, but an unset value shown as rb_out is written only
        // when the selection changes.
        if (item.getRemaining_medicine_disposal() == 1) {
            rg_container_more.check(R.id.rb_back);
        } else {
            rg_container_more.check(R.id.rb_out);
        }
        RadioGroup.OnCheckedChangeListener listener_more = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_back: {
                        item.setRemaining_medicine_disposal(1);
                        break;
                    }
                    case R.id.rb_out: {
                        item.setRemaining_medicine_disposal(2);
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        rg_container_more.setOnCheckedChangeListener(listener_more);
        rg_container_more.setTag(listener_more);

        // With BaseQuickAdapter, taps on these child views are delivered through its item child
        // click listener rather than handled here.
        helper.addOnClickListener(com.yalantis.ucrop.R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_reduce);
        helper.addOnClickListener(R.id.iv_add);
        helper.addOnClickListener(R.id.relative_dosage);
        helper.addOnClickListener(R.id.relative_date);


        EditText view = helper.getView(R.id.edt_medicine_name);
        // Removing the previous watcher keeps exactly one watcher on the field. Without it, each
        // rebind would add another watcher and report every edit several times.
        if (view.getTag() instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) view.getTag());
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both branches pass the current text, and empty text is sent as "".
                // onNameChangedListener must be set before the user types, or this call throws a
                // NullPointerException.
                if (s.toString().length() == 0) {
                    onNameChangedListener.onNameChanged(helper.getLayoutPosition(), "", false);
                } else {
                    onNameChangedListener.onNameChanged(helper.getLayoutPosition(), s.toString(), false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        view.addTextChangedListener(textWatcher);
        view.setTag(textWatcher);
    }

    //自定义一个添加数据的方法
    public void addData(int position) {
        // A new entry starts with one empty time slot and the date from DateUtil.getCurrentDate.
        // It is inserted at position, which must be between 0 and the list size.
        MedicineSendModel medicineSendModel = new MedicineSendModel();
        medicineSendModel.getTime_json().add("");
        medicineSendModel.setMedication_batch_date(DateUtil.getCurrentDate());
        list.add(position, medicineSendModel);
        notifyItemInserted(position);

        // Every row is rebound after the insert, which renumbers the titles and updates the delete
        // icons for the new size.
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index. After removal all rows are rebound, and the listener is
     * called with the removed position, an empty name and isRemove set to true. That listener must
     * already be set.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        onNameChangedListener.onNameChanged(position, "", true);
    }

    /**
     * 药名输入变化或删除item时回调
     */
    public interface OnNameChangedListener {
        void onNameChanged(int position, String name, boolean isRemove);

    }

    public void setOnNameChangedListener(OnNameChangedListener onNameChangedListener) {
        this.onNameChangedListener = onNameChangedListener;
    }

    public interface OnTimeSelectListener{
        /**
         * position is the row of the medicine entry, and idx is the index of the tapped time slot
         * within that row.
         */
        void onTimeSelect(int position,int idx);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }
}
