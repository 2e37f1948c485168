/*
 * Shows a portfolio entry passed as the portfolio intent extra. Its subject goes into the title
 * bar, and the server is asked for the entry's pages. The first page's html_url is then loaded
 * into a WebView with JavaScript and DOM storage enabled. onBindFinish has to run initData first,
 * because initTitle and initWebView both read portfolioIv. The submit button opens a confirmation
 * dialog in which both buttons just dismiss it.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.PorifolioIvHtml;
import com.zenvetia.diibear.model.PortfolioIv;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.SendToTeacherDialog;
import com.zenvetia.diibear.view.TitleBar;

public class JsWebViewActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar title_bar;

    @BindView(R.id.text_title_child_name)
    CustomerTextView text_page;

    @BindView(R.id.text_time)
    CustomerTextView text_time;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Null when the intent lacks the portfolio extra, in which case initTitle's getSubject call
     * throws.
     */
    private PortfolioIv.PortfoliosBean portfolioIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_portfolio;
    }

    @Override
    protected void onBindFinish() {
        // Order matters: initData fills portfolioIv before the other two methods use it.
        initData();
        initTitle();
        initWebView();
    }

    private void initData() {
        portfolioIv = getIntent().getParcelableExtra("portfolio");
    }

    private void initTitle() {
        text_time.setText(portfolioIv.getSubject());
        // The page counter shows the literal 1/10. It is not computed from the pages fetched
        // later.
        text_page.setText("1/10");
        text_time.setPadding(0, 0, 0, 0);
        text_page.setVisibility(View.VISIBLE);
    }

    private void initWebView() {

        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on so the loaded pages can run their scripts.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setLoadWithOverviewMode(false);//设置加载设置方式
        webSettings.setSaveFormData(true);//设置提交表单数据
        webSettings.setAppCacheEnabled(true);//使用缓存
        // LOAD_NO_CACHE makes every load go to the network, even though app cache is enabled
        // above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);//启用web本地存储
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置浏览器排版的方式
        webSettings.setSupportMultipleWindows(true);
        webView.setScrollContainer(false);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Installing a WebChromeClient lets the WebView show JavaScript dialogs. Both overrides
        // here only defer to the default behaviour.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // As on the sibling portfolio screens, the pages come from the server and the first one
        // is shown.
        HttpManager.get(String.format(ApiContainer.GET_PORTFOLIO_IV_HTML, GlobalParams.currentChild.getId(), portfolioIv.getId()), this, new HttpManager.OnResponse<PorifolioIvHtml.PagesBean[]>() {
            @Override
            public PorifolioIvHtml.PagesBean[] analyseResult(String json) {
                // Parses the body as a JSON object and converts its pages array to PagesBean[]. If
                // the body has no pages key, get returns null and the chained getAsJsonArray
                // throws.
                return JsonUtils.fromJson(new JsonParser().parse(json).getAsJsonObject().get("pages").getAsJsonArray(), PorifolioIvHtml.PagesBean[].class);
            }

            @Override
            public void onSuccess(PorifolioIvHtml.PagesBean[] pages) {
                // An empty array leaves the WebView blank. Only the first page is ever loaded,
                // whatever the array's length.
                if (pages.length > 0) webView.loadUrl(pages[0].getHtml_url());
            }
        });
    }

    @OnClick({R.id.linear_priview, R.id.btn_submit})
    void onClick(View v) {
        switch (v.getId()) {
            // A tap on the preview area is received but does nothing.
            case R.id.linear_priview:
                break;
            case R.id.btn_submit:
                SendToTeacherDialog.Builder builder = new SendToTeacherDialog.Builder(act);
                // The dialog asks the user to confirm the assessment submission, using a string
                // resource for its text.
                builder.setContent(getResources().getString(R.string.text_assessment_submit_confirm));
                builder.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The positive button, like the negative one, only dismisses the dialog.
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

                break;
        }
    }
}
