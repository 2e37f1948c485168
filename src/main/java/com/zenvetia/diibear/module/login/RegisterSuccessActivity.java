/*
 * Shows the screen after a successful registration and can offer a button that continues to
 * ChildActivity. The button is made visible unless the "ishide" extra is true.
 */
package com.zenvetia.diibear.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.view.TitleBar;

public class RegisterSuccessActivity extends BaseActivity {

    @BindView(R.id.title_bar_main)
    TitleBar titleBarMain;
    @BindView(R.id.at_loading)
    AppCompatTextView atLoading;
    @BindView(R.id.btn_parent_register)
    Button btnParentRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onBindFinish() {
        // A missing "ishide" extra counts as false, so the button is shown; only an explicit true
        // leaves it at its layout visibility.
        if (!getIntent().getBooleanExtra("ishide", false)) {
            btnParentRegister.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.at_loading, R.id.btn_parent_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_loading:
                // Clicks on the loading text are bound but do nothing.
                break;
            case R.id.btn_parent_register:
                Intent intent = new Intent(act, ChildActivity.class);
                // The "account_filled" flag defaults to true when absent and is passed on
                // unchanged; finish removes this screen so back does not return to it.
                intent.putExtra("account_filled", getIntent().getBooleanExtra("account_filled", true));
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }
}
