/*
 * Lists assessments, showing each name with a check icon chosen from the item's isSelect flag.
 */
package com.zenvetia.diibear.module.portfoliov6.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.portfoliov6.AssessmentModel;

import java.util.List;

public class AssessmentSelectAdapter extends BaseQuickAdapter<AssessmentModel.YearsBean.AssessmentsBean, BaseViewHolder> {

  public AssessmentSelectAdapter(int layoutResId, List<AssessmentModel.YearsBean.AssessmentsBean> data) {
    super(layoutResId, data);

  }

  @Override protected void convert(BaseViewHolder helper, AssessmentModel.YearsBean.AssessmentsBean assessmentsBean) {

    ImageView imageView=(ImageView)helper.getView(R.id.iv_select);
    // Both branches set an image, so a recycled row never keeps the previous item's icon. To
    // toggle selection, change the bean's flag and rebind the row.
    if(assessmentsBean.isSelect()){
      imageView.setImageResource(R.drawable.btn_select_s);
    }else {
      imageView.setImageResource(R.drawable.icon_style_unselect);
    }


    helper.setText(R.id.tv_name,assessmentsBean.getName());
  }
}
