/*
 * Holds one button whose tap opens LoginActivity through openActivity with the flag set to true.
 */
package com.zenvetia.diibear.module.login;

import android.view.View;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;

/**
 * Shown when registration found an existing guardian account: its user name and password are
 * saved already, so the button leads to the sign-in screen.
 */
public class AccountCreateSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_create_success;
    }

    @Override
    protected void onBindFinish() {
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only handler on the screen; it takes no input and makes no request
                // before leaving for sign-in.
                openActivity(LoginActivity.class, true);
            }
        });
    }
}
