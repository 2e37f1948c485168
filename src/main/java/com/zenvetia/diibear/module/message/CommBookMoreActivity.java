/*
 * Shows a titled menu screen whose complaint row opens CommBookComplaintContentActivity; the
 * layout comes from getLayoutId, and the title is set once binding finishes.
 */
package com.zenvetia.diibear.module.message;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.view.TitleBar;

public class CommBookMoreActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comm_book_more;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // initView uses titleBar, so it must run only after the binding has filled that field.
        initView();
    }

    private void initView() {
        titleBar.setTitle(R.string.comm_book_more);
    }

    @OnClick(R.id.rel_complaint)
    public void onViewClicked() {
        openActivity(CommBookComplaintContentActivity.class);
    }
}
