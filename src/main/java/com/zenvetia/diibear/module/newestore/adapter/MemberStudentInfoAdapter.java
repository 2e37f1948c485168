/*
 * Binds each MemberDetailStudentInfoBean to a list row, showing the class and student names
 * together and picking a boy or girl icon from the gender value.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MemberDetailStudentInfoBean;

import java.util.List;

public class MemberStudentInfoAdapter extends BaseQuickAdapter<MemberDetailStudentInfoBean, BaseViewHolder> {


    private Context context;
    public MemberStudentInfoAdapter(int layoutResId, @Nullable List<MemberDetailStudentInfoBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MemberDetailStudentInfoBean item) {

        // The two names are joined with no separator, so class "Class 2" and student "Lily"
        // display as "Class 2Lily".
        helper.setText(R.id.tv_name,item.getClass_name()+item.getStudent_name());

        ImageView imageView = helper.getView(R.id.im_gender);
        //0：男，else 女
        if (item.getStudent_gender() == 0) {
            imageView.setImageResource(R.drawable.icon_default_boy);
        } else {
            imageView.setImageResource(R.drawable.icon_default_girl);
        }

    }
}
