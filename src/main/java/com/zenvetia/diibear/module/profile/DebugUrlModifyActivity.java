/*
 * Loads the stored address into the field and picks the scheme radio from it. On save it trims and
 * normalises the typed text, writes it to the preference and closes. Reading and writing that one
 * preference is all it does; no live client is changed here.
 */
package com.zenvetia.diibear.module.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.SharePrefUtils;

/**
 * Sets the server address that ApiContainer reads from the "debugUrlKey" preference when the app
 * starts; an empty address goes back to the release host. A host typed without a scheme gets
 * http:// or https:// as chosen.
 */
public class DebugUrlModifyActivity extends BaseActivity {

    public static final String DEBUG_URL_KEY = "debugUrlKey";

    @BindView(R.id.edit_url)
    TextInputEditText editUrl;
    @BindView(R.id.til_layout)
    TextInputLayout tilLayout;
    @BindView(R.id.radio_item_http)
    RadioButton radioItemHttp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindColor(R.color.main_green_color)
    int statusBarColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_url_modify;
    }

    @Override
    protected void onBindFinish() {
        getWindow().setStatusBarColor(statusBarColor);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = SharePrefUtils.getString(DEBUG_URL_KEY, "");
        editUrl.setText(url);
        radioItemHttp.setChecked(!url.startsWith("https://"));
    }

    @OnClick(R.id.btn_save_url)
    void click(View view) {
        // A null text is treated as empty, and trim removes surrounding spaces before the slash
        // check.
        String url = editUrl.getText() == null ? "" : editUrl.getText().toString().trim();
        // Strips every trailing slash, so "host:8000//" becomes "host:8000"; text made only of
        // slashes ends up empty and so gets no scheme.
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = (radioItemHttp.isChecked() ? "http://" : "https://") + url;
        }
        SharePrefUtils.saveString(DEBUG_URL_KEY, url);
        showToast(R.string.debug_url_saved);
        finish();
    }
}
