/*
 * Shows a read-only preview of a set of HTML pages, one WebView per entry, added in order to
 * linear_container. onBindFinish reads a map from integer key to page content out of the launching
 * intent and orders it by ascending key. For each entry it inflates a WebView, adds a readonly
 * attribute to every textarea tag and loads the content. Values containing "<head>" render
 * directly as markup and the rest load as URLs. For URLs without "png", a worker thread also
 * downloads the page and posts it through BridgeHandler to the main thread, which reloads the
 * matching WebView with the rewritten markup.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.youngkaaa.yviewpager.YPagerAdapter;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.SerMap;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.HtmlUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PortfolioIvPreviewActivity extends BaseActivity {
    @BindView(R.id.linear_container)
    LinearLayout linear_container;
    @BindView(R.id.relative_all)
    RelativeLayout relative_all;
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    /**
     * Inflated page views in map-key order; index i holds the view for the i-th entry, and
     * BridgeHandler relies on that index to find the WebView a download belongs to.
     */
    private List<View> viewList = new ArrayList<>();
    private MviewAdapter viewAdapter;
    private LayoutInflater inflater;
    private Map<Integer, String> previewMap;
    /**
     * Built by the no-argument Handler constructor while the activity object is created, so it is
     * bound to the main thread's Looper and handleMessage runs there.
     */
    private BridgeHandler mBridgeHandler = new BridgeHandler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolioiv_detail;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // getData() must run before initView(), which iterates previewMap; a missing
        // "preview_html" extra makes getData fail; an empty map leaves previewMap empty.
        getData();
        initTitle();
        initView();

    }

    private void getData(){
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        SerMap serMap = (SerMap) bundle.get("preview_html");
        previewMap = serMap.getMap();
        previewMap = sortMapByKey(previewMap);
        // sortMapByKey returns null for both a null and an empty map, so this check also covers a
        // null result from getMap; initViewPage then loops zero times.
        if (previewMap == null) {
            previewMap = new TreeMap<>();
        }
    }

    private void initView(){
        initViewPage();
    }

    // 对map的key进行排序， 按照升序
    public static Map<Integer, String> sortMapByKey(Map<Integer, String> map) {
        // Returns null instead of an empty map, so every caller has to handle null itself, as
        // getData does.
        if (map == null || map.isEmpty()) {
            return null;
        }
        // 返回的TreeMap是有序的，Key排序，
        Map<Integer, String> treeMap = new TreeMap<>(new MapKeyComparator());
        // MapKeyComparator() 是重写的比较规则
        treeMap.putAll(map);
        // The copy iterates in ascending key order; for example, keys 3, 1, 2 come out as 1, 2, 3,
        // which sets the on-screen order of the previews.
        return treeMap;
    }

    /**
     * Natural Integer order; a null key makes compareTo throw NullPointerException inside putAll.
     */
    static class MapKeyComparator implements Comparator<Integer> {

        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2);
        }
    }

    private void initTitle(){
        title_bar.setTitle(R.string.label_preview);
    }

    /**
     * Each view is inflated with a null parent, so the layout params on the XML root are not
     * applied and addView uses the container's defaults.
     */
    private void initViewPage() {
        inflater = LayoutInflater.from(this);
        Iterator iter = previewMap.entrySet().iterator();
        // count is the view's index in viewList and is passed to initWebView as position.
        int count = 0;
        while (iter.hasNext()) {
            View view = inflater.inflate(R.layout.layout_js_webview, null);
            WebView webView = (WebView) view.findViewById(R.id.webView);

            Map.Entry entry = (Map.Entry) iter.next();
            String preview_html_data = (String) entry.getValue();
            // kk + 9 skips the nine characters of "<textarea", so "<textarea rows=2>" becomes
            // "<textarea readonly="readonly"  rows=2>". The next search starts at the insertion
            // point, and the inserted text holds no "<textarea", so each tag is patched once and
            // the loop ends when indexOf returns -1.
            int start = preview_html_data.indexOf("<textarea");
            int kk = start;
            while (kk != -1) {
                StringBuffer sb = new StringBuffer(preview_html_data);
                kk += 9;
                sb.insert(kk, " readonly=\"readonly\" ");
                preview_html_data = sb.toString();
                kk = preview_html_data.indexOf("<textarea", kk);
            }
            initWebView(webView, count, preview_html_data);
            viewList.add(view);
            linear_container.addView(view);
            count++;
        }

        viewAdapter = new MviewAdapter(viewList);

    }

    /**
     * Configures the WebView, then chooses inline markup when the value contains "<head>" and
     * loading it as a URL otherwise.
     */
    private void initWebView(WebView webView, int position, String preview_html_data) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network, even though the app cache is turned on
        // above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webView.setScrollContainer(false);
        // setMixedContentMode exists only from API 21; compatibility mode lets a secure page load
        // some insecure subresources such as images.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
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
        // These calls override the earlier setLoadWithOverviewMode(false); with a wide viewport
        // and overview mode on, the page is zoomed out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        if (preview_html_data.contains("<head>")) {
            System.out.println("zkf htmlUrl:" + preview_html_data);
            // The asset folder is the base URL, so relative references in the markup resolve
            // against the app's assets.
            webView.loadDataWithBaseURL("file:///android_asset", preview_html_data, "text/html", "utf-8", null);
        } else {
            // Both branches load the value as a URL; only the branch for values without "png" also
            // downloads the HTML for rewriting.
            if (preview_html_data.contains("png")) {
                webView.loadUrl(preview_html_data);
            } else {
                webView.loadUrl(preview_html_data);
                final String htmlUrl = preview_html_data;
                // The download runs off the main thread, and the result and view index travel in a
                // Bundle to mBridgeHandler, which touches the WebView on the main thread. Any
                // exception is only printed, and the WebView keeps the URL loaded above.
                Thread th = new Thread(new Runnable() {
                    public void run() {
                        try {
                            String html = HtmlUtils.getHtml(htmlUrl);
                            Bundle bundle = new Bundle();
                            bundle.putString("html_data", html);
                            bundle.putInt("position", position);
                            Message message = mBridgeHandler.obtainMessage();
                            message.what = MSG_SHOW_HTML;
                            message.setData(bundle);
                            mBridgeHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                th.start();

            }
        }

    }

    public class MviewAdapter extends YPagerAdapter {
        private List<View> viewList;

        public MviewAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * Receives downloaded HTML, repeats the readonly rewrite, inserts a viewport meta tag and
     * reloads the WebView at the message's position. Its webView field is reassigned from viewList
     * on every message, replacing anything set by the one-argument constructor.
     */
    private class BridgeHandler extends Handler {
        private WebView webView;

        public BridgeHandler() {

        }

        public BridgeHandler(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what code are ignored.
            if (msg.what == MSG_SHOW_HTML) {
                Bundle bundle = msg.getData();
                String html = bundle.getString("html_data");
                int position = bundle.getInt("position");
                int start = html.indexOf("<textarea");

                int kk = start;
                while (kk != -1) {
                    StringBuffer sb = new StringBuffer(html);
                    kk += 9;
                    sb.insert(kk, " readonly=\"readonly\" ");
                    html = sb.toString();
                    kk = html.indexOf("<textarea", kk);
                }
                // The meta tag is placed just before "</body>"; without "</body>" it is
                // appended at the end of the document.
                int contenx_end_position = html.indexOf("</body>");
                if (contenx_end_position == -1) {
                    contenx_end_position = html.length();
                }
                // Example: for "<html><body>x</body></html>", "</body>" starts at 13, so top is
                // "<html><body>x" and bottom is "</body></html>".
                String bottom_end_data = html.substring(contenx_end_position);
                String top_start_data = html.substring(0, contenx_end_position);
                View v = viewList.get(position);
                // position is the index from initViewPage, so this is the WebView whose URL
                // started the download.
                webView = (WebView) v.findViewById(R.id.webView);

                webView.loadDataWithBaseURL("file:///android_asset",top_start_data + "<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\">" + bottom_end_data, "text/html", "utf-8", null);
            }
        }
    }

    /**
     * Tags download results so BridgeHandler.handleMessage can tell them apart from other
     * messages.
     */
    public static final int MSG_SHOW_HTML = 1100;

}
