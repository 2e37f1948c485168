/*
 * Binds a timeline of activities grouped by year. A year header appears on the first row and on
 * every row whose year differs from the row before it. That comparison reads the previous item
 * from dataBeans, a private copy filled by setList, rather than from the adapter's own data. So
 * setList must be called with the displayed list before rows bind. Each row also shows the
 * registration start, title, description, a user line and the activity type, and it hides the
 * status view.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.ActivityDataBean;

import java.util.ArrayList;
import java.util.List;

public class StudyActivityListAdapter extends BaseQuickAdapter<ActivityDataBean, BaseViewHolder> {

    private Context context;

    public StudyActivityListAdapter(int layoutResId, @Nullable List<ActivityDataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * This copy is used only to look up the previous row's year. It must hold an item at every
     * position just before a row being bound, or get throws IndexOutOfBoundsException.
     */
    private ArrayList<ActivityDataBean> dataBeans = new ArrayList<>();


    @Override
    protected void convert(BaseViewHolder helper, ActivityDataBean item) {

        // show the year header only when the year changes from the previous item
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.ll_year).setVisibility(View.VISIBLE);
        } else {
            // For example, years A, A, B give header shown, hidden, shown, because rows 1 and 2
            // compare against rows 0 and 1.
            long temp = dataBeans.get(helper.getLayoutPosition() - 1).getYear();
            if (temp != item.getYear()) {
                helper.getView(R.id.ll_year).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ll_year).setVisibility(View.GONE);
            }
        }

        // Concatenating with "" turns the long year into its decimal text. It is set even when the
        // header is hidden.
        helper.setText(R.id.tv_year, item.getYear() + "");

        helper.setText(R.id.tv_time, item.getRegister_start_time());

        helper.setText(R.id.tv_title, item.getTitle());

        helper.setText(R.id.tv_content, item.getDesc());

        helper.setText(R.id.tv_person, String.format(context.getString(R.string.string_orgin_format), item.getUser()));

        // The type view is made visible on every bind. Types 1 to 3 set its label, and any other
        // type keeps the text from the holder's last bind.
        helper.getView(R.id.tv_class).setVisibility(View.VISIBLE);

        switch (item.getActivity_type()) {
            case 1:

                helper.setText(R.id.tv_class, R.string.string_center_activity1);

                break;

            case 2:

                helper.setText(R.id.tv_class, R.string.string_center_activity2);
                break;


            case 3:

                helper.setText(R.id.tv_class, R.string.string_center_activity3);
                break;

        }

        // The status view is always hidden in this list.
        helper.getView(R.id.tv_status).setVisibility(View.GONE);

    }

    /**
     * This replaces the lookup copy without notifying the adapter. Because the items are copied
     * into dataBeans, later changes to the caller's list aren't seen until setList runs again.
     */
    public void setList(List<ActivityDataBean> storeListBeans) {

        dataBeans.clear();
        dataBeans.addAll(storeListBeans);

    }


}
