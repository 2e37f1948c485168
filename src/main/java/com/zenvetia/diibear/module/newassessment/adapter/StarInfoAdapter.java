/*
 * Fills rows of AssessmentStarNum.ScoreListBean items through BaseQuickAdapter, using the layout
 * id given to the constructor. For each row, convert writes the item's name into star_tv and picks
 * a background image for star_iv from the item's star value.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.newassessment.AssessmentStarNum;

import java.util.List;

public class StarInfoAdapter extends BaseQuickAdapter<AssessmentStarNum.ScoreListBean, BaseViewHolder> {
    private Context context;
    public StarInfoAdapter(int layoutResId, @Nullable List<AssessmentStarNum.ScoreListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssessmentStarNum.ScoreListBean item) {

        helper.setText(R.id.star_tv,item.getName());

        ImageView star_iv = (ImageView) helper.getView(R.id.star_iv);

        // Star values 1 to 3 pick icon_x_red_1, icon_x_red_2 or icon_x_red_3, and values 4 and 5
        // pick icon_x_red_h_4 or icon_x_red_h_5. Any other value sets no background in this call.
        if (item.getStar() == 3){
            star_iv.setBackgroundResource(R.drawable.icon_x_red_3);
        }else if (item.getStar() == 2){
            star_iv.setBackgroundResource(R.drawable.icon_x_red_2);
        }else  if (item.getStar() == 1){
            star_iv.setBackgroundResource(R.drawable.icon_x_red_1);
        }else  if (item.getStar() == 4){
            star_iv.setBackgroundResource(R.drawable.icon_x_red_h_4);
        }else  if (item.getStar() == 5){
            star_iv.setBackgroundResource(R.drawable.icon_x_red_h_5);
        }
    }
}
