/*
 * Confirmation screen shown after a binding request is submitted. onBindFinish fills the title,
 * child name and relation from intent extras and routes both the back and OK buttons to onClick.
 * onClick reads the "is_second" extra, opens LoginActivity when that extra is absent or false, and
 * finishes this screen in every case.
 */
package com.zenvetia.diibear.module.login;

import android.view.View;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;

/**
 * Shown once a binding application is sent: the child and the relation asked for, waiting for the
 * school's review. A first binding ("is_second" false) signed the user out, so OK leads back to
 * the sign-in screen.
 */
public class CommittedActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_committed;
    }

    @Override
    protected void onBindFinish() {
        ((TextView) findViewById(R.id.t_service)).setText(R.string.parent_infomation);
        ((TextView) findViewById(R.id.tv_child_name)).setText(getIntent().getStringExtra("childName"));
        ((TextView) findViewById(R.id.tv_relation)).setText(getIntent().getStringExtra("relation"));
        findViewById(R.id.b_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A missing extra defaults to false, so a caller that omits "is_second" sends the user to
        // sign-in.
        if (!getIntent().getBooleanExtra("is_second", false)) {
            openActivity(LoginActivity.class);
        }
        // Both buttons share this handler, so back behaves exactly like OK.
        finish();
    }
}
