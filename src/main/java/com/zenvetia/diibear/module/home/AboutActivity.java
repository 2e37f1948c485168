/*
 * Shows the school's about page in a WebView. Once views are bound, onBindFinish configures the
 * WebView and title bar. It then calls getDataFromServer, which looks up the current child's
 * school id in the local database, requests that school's about record and loads the returned H5
 * address into the WebView. The load dialog is opened just before the request and closed in
 * onCompleted.
 */
package com.zenvetia.diibear.module.home;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.AboutUs;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.view.TitleBar;

import java.sql.SQLException;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.wv_about_us)
    WebView mWebView;
    @BindView(R.id.title_bar_about_us)
    TitleBar titlebarAboutUs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Runs after view binding, so mWebView and titlebarAboutUs are already set. The network fetch
     * is started last, after all WebView settings are applied, so the page that is eventually
     * loaded gets these settings.
     */
    @Override
    protected void onBindFinish() {
        MobclickAgentHelper.pageAbout();
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check before calling it.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        titlebarAboutUs.setTitle(R.string.string_about_school);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The back action on the left of the title bar simply closes this screen.
        titlebarAboutUs.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebarAboutUs.setCanSelectChild(false);
        titlebarAboutUs.setRightAction(0, null);
        getDataFromServer();
    }

    /**
     * If the database lookup throws, schoolId stays 0 and the request is sent for center 0. With
     * no network, a toast is shown and the method returns before the dialog opens, so there is no
     * dialog left to cancel. For example, a school id of 42 gives the path
     * /api/center/42/aboutusnew/.
     */
    private void getDataFromServer() {
        long schoolId = 0;
        try {
            schoolId = dbManager.querySchoolByChildId(String.valueOf(GlobalParams.currentChild.getId()));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (!CommonUtils.isNetworkConnected()) {
            showToast(R.string.open_network);
            return;
        }
        showLoadDialog();
        HttpManager.get(String.format("/api/center/%1$d/aboutusnew/", schoolId), AboutActivity.this, new HttpManager.OnResponse<AboutUs>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public AboutUs analyseResult(String str) {
                return JsonUtils.fromJson(str, AboutUs.class);
            }

            @Override
            public void onSuccess(AboutUs result) {
                // A null parse result leaves the WebView unloaded instead of failing on getH5_url.
                if (result == null) return;
                mWebView.loadUrl(result.getH5_url());
            }

        });
    }

}
