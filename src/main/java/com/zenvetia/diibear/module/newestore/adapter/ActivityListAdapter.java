/*
 * Renders a list of activity entries, drawing a year header above an entry only when its year
 * differs from the entry before it. The header check reads a private copy of the rows filled by
 * setList rather than the adapter's own data, so callers must pass the same list to setList
 * whenever the shown data changes. The type field, set at construction or through setType, decides
 * whether the class list row appears. The status label's text and colour come from the item's msg
 * code.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.ActivityDataBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends BaseQuickAdapter<ActivityDataBean, BaseViewHolder> {

    /**
     * Mirror of the displayed rows, read only by the year-header check in convert. It starts empty
     * and is filled only by setList.
     */
    private ArrayList<ActivityDataBean> dataBeans = new ArrayList<>();

    private Context context;

    /**
     * Only the value 2 shows the tv_class row; any other value hides it.
     */
    private int type;

    public ActivityListAdapter(int layoutResId, @Nullable List<ActivityDataBean> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityDataBean item) {
        // The first row always gets a header. Each later row compares its year with the mirrored
        // row at position minus one. For years A, A, B, headers show at positions 0 and 2. Both
        // branches set visibility because views are recycled and may still carry the state of an
        // earlier row.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.ll_year).setVisibility(View.VISIBLE);
        } else {
            if (dataBeans.get(helper.getLayoutPosition() - 1).getYear() != item.getYear()) {
                helper.getView(R.id.ll_year).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.ll_year).setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.tv_year,""+item.getYear());
        helper.setText(R.id.tv_time,item.getRegister_start_time());

        helper.setText(R.id.tv_title,item.getTitle());

        helper.setText(R.id.tv_content,item.getDesc());

        helper.setText(R.id.tv_person,String.format(context.getString(R.string.string_orgin_format),item.getUser()));

        // With type 2 and a non-empty class list the names are joined; a null or empty list hides
        // the row, as do other types.
        if (type == 2) {
            helper.getView(R.id.tv_class).setVisibility(View.VISIBLE);
            if (item.getKlasses() != null && item.getKlasses().size() > 0) {
                StringBuilder stringBuilder = new StringBuilder("");
                // Each name is followed by a comma, and the last one is cut off below. For
                // example, "A" and "B" build "A,B," and display as "A,B". The list is known to be
                // non-empty here, so the substring length is never negative.
                for (String tmp : item.getKlasses()) {
                    stringBuilder.append(tmp+",");
                }
                String tmp1 = stringBuilder.toString();
                helper.setText(R.id.tv_class,tmp1.substring(0,tmp1.length()-1));
            } else {
                helper.getView(R.id.tv_class).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_class).setVisibility(View.GONE);
        }
        TextView tvStatus = helper.getView(R.id.tv_status);
        // A msg of 0 hides the status. Values 1, 2 and 3 each set their own text and colour. Any
        // other non-zero value shows the view with whatever text and colour a recycled row left in
        // it.
        if (item.getMsg() == 0) {
            helper.getView(R.id.tv_status).setVisibility(View.GONE);
        } else {

            helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);

            if (item.getMsg() == 1) {
                helper.setText(R.id.tv_status,R.string.string_baoming);
                tvStatus.setTextColor(context.getResources().getColor(R.color.title_bg_color));
            } else if (item.getMsg() == 2) {
                helper.setText(R.id.tv_status,R.string.string_yibaoming);
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_f6ac07));
            } else if (item.getMsg() == 3) {
                helper.setText(R.id.tv_status,R.string.string_yicanjia);
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }
    }

    /**
     * Replaces the mirror with the given rows so the header check indexes the same items the
     * adapter binds. It does not notify the adapter or change its data.
     */
    public void setList(List<ActivityDataBean> data) {
        dataBeans.clear();
        dataBeans.addAll(data);
    }

    /**
     * Only rows bound after this call use the new type; rows already on screen keep their class
     * visibility until rebound.
     */
    public void setType(int type) {
        this.type = type;
    }
}
