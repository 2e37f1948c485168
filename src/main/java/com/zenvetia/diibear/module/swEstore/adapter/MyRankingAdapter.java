/*
 * Renders a points leaderboard: each row shows the member's avatar, a rank badge taken from the
 * row position, the name and the points total.
 */
package com.zenvetia.diibear.module.swEstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.MyRankingBean;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.CircleImageView;

import java.util.List;

public class MyRankingAdapter extends BaseQuickAdapter<MyRankingBean.DataBean, BaseViewHolder> {
    private Context context;
    public MyRankingAdapter(int layoutResId, List<MyRankingBean.DataBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRankingBean.DataBean item) {

        // With recycling off, a holder is not reused for another position, so the badge background
        // and rank text set below do not leak between rows.
        helper.setIsRecyclable(false);

        String avatar = item.getAvatar();
        // A null or empty avatar URL shows the default avatar without a network load.
        if (TextUtils.isEmpty(avatar)) {
            ((CircleImageView) helper.getView(R.id.iv_user_avatar)).setImageResource(R.drawable.ic_avatar_default);
        } else {
            BitmapUtils.loadAvatar(context, avatar, ((CircleImageView) helper.getView(R.id.iv_user_avatar)), R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
        }


        TextView textView = helper.getView(R.id.ranking_times);
        // The rank comes from layout position, so the order of the data list is the ranking shown;
        // positions 0 to 2 get their own drawables and no number.
        if (helper.getLayoutPosition() ==0){
            textView.setBackgroundResource(R.drawable.ranking_one);
        }else if (helper.getLayoutPosition() ==1){
            textView.setBackgroundResource(R.drawable.ranking_two);
        }else if (helper.getLayoutPosition() ==2){
            textView.setBackgroundResource(R.drawable.ranking_three);
        }else {
            // From position 3 on, the badge is cleared and the number is position plus one; for
            // example, position 4 shows 5.
            textView.setBackground(null);
            textView.setText((helper.getLayoutPosition()+1)+"");
        }
        helper.setText(R.id.ranking_name,item.getName());
        helper.setText(R.id.ranking_tv,item.getPoints()+"");


    }
}
