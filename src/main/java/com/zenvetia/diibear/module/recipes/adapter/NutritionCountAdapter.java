/*
 * Shows each nutrient row of a list. Each row gets a localized name and an amount rounded to two
 * decimals. The amount is formatted with one of four format strings, chosen by the row's nutrient.
 */
package com.zenvetia.diibear.module.recipes.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.NutritionModel;

import java.math.BigDecimal;
import java.util.List;

public class NutritionCountAdapter extends BaseQuickAdapter<NutritionModel, BaseViewHolder> {


    public NutritionCountAdapter(int layoutResId, List<NutritionModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NutritionModel item) {
        holder.setText(R.id.tv_name, item.getName());
        // Rounds half up to two decimals before formatting, for example 3.14159 becomes 3.14.
        BigDecimal bigDecimal=new BigDecimal(item.getCount());
        bigDecimal=bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP);
        double count=bigDecimal.doubleValue();
        // Case labels are R.string constants, so only these listed names set tv_count; a name
        // outside them leaves the count text untouched.
        switch (item.getName()){
            case R.string.string_calories:
                holder.setText(R.id.tv_count,
                        String.format(holder.getView(R.id.tv_count).getContext().getResources().getString(R.string.string_count_format1),count));
                break;
            case R.string.string_protein:
            case R.string.string_fat:
            case R.string.string_dietary_fiber:
                holder.setText(R.id.tv_count,
                        String.format(holder.getView(R.id.tv_count).getContext().getResources().getString(R.string.string_count_format2),count));
                break;
            case R.string.string_vitamins_a:
                holder.setText(R.id.tv_count,
                        String.format(holder.getView(R.id.tv_count).getContext().getResources().getString(R.string.string_count_format3),count));
                break;
            case R.string.string_calcium:
            case R.string.string_niacin:
            case R.string.string_vitamins_c:
            case R.string.string_vitamins_b1:
            case R.string.string_vitamins_b2:
            case R.string.string_iron:
            case R.string.string_vitamins_e:
            case R.string.string_sodium:
                holder.setText(R.id.tv_count,
                        String.format(holder.getView(R.id.tv_count).getContext().getResources().getString(R.string.string_count_format4),count));
                break;
        }
    }
}
