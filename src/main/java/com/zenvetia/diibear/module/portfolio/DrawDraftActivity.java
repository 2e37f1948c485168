/*
 * Shows the draft layout; its edit button opens a new DrawActivity.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;

import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;

/**
 * 画草稿页面
 */

public class DrawDraftActivity extends BaseActivity {
    /**
     * Called by the binding's debounced listener on btn_edit.
     */
    @OnClick(R.id.btn_edit)
    void click() {
        startActivity(new Intent(this, DrawActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_draft;
    }
}
