/*
 * Shows the child's name from the "name" extra and offers back and next buttons. Next forwards
 * every extra of the incoming intent to ParentInfoActivity and closes this screen, so it does not
 * stay in the back stack.
 */
package com.zenvetia.diibear.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.login.parentinvite.ParentInfoActivity;

/**
 * First step for a guardian whose account is not filled in yet: shows the child to be bound and
 * goes on to ParentInfoActivity with the same extras.
 */
public class ParentActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_bind;
    }

    @Override
    protected void onBindFinish() {
        ((TextView) findViewById(R.id.t_service)).setText(R.string.parent_infomation);
        ((TextView) findViewById(R.id.tv_child_name)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.b_back).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than back is treated as next, since only these two views carry this
        // listener.
        if (v.getId() == R.id.b_back) {
            finish();
            return;
        }
        Intent intent = new Intent(act, ParentInfoActivity.class);
        // Copies all extras, so ParentInfoActivity receives everything this screen was given, not
        // just "name".
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
