/*
 * Previews a set of HTML pages passed as a SerMap under the "preview_html" extra, stacking one
 * WebView per entry in a vertical container in ascending key order. getData copies the map into a
 * sorted map, and initView posts initViewPage so the pages are built after onBindFinish returns.
 * Each entry gets its textareas made read-only and is then either loaded as inline HTML or opened
 * as a URL. For URL entries without "png" the page is also fetched on a background thread, and the
 * result returns through BridgeHandler on the main thread. There it is patched again, given a
 * viewport meta tag and reloaded into the WebView at the same position. MviewAdapter exposes the
 * built view list as pager pages.
 */
package com.zenvetia.diibear.module.portfolio;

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
import android.widget.TextView;

import butterknife.BindView;

import cn.youngkaaa.yviewpager.YPagerAdapter;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.SerMap;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.HtmlUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PortfolioIvPreview2Activity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar title_bar ;
    @BindView(R.id.linear_container)
    LinearLayout linear_container ;
    @BindView(R.id.tv_print)
    TextView tv_print ;
    @BindView(R.id.relative_all)
    RelativeLayout relative_all ;

    /**
     * Keys fix the page order; after getData this is a key-sorted TreeMap, empty when nothing was
     * passed.
     */
    private Map<Integer, String> previewMap ;
    /**
     * Index i here matches the position sent to BridgeHandler, so entries must be added in the
     * same order as the loop builds them.
     */
    private List<View> viewList = new ArrayList<View>();
    private MviewAdapter viewAdapter ;

    /**
     * Only this message code is handled by BridgeHandler.
     */
    public static final int MSG_SHOW_HTML = 1100 ;
    private LayoutInflater inflater ;
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * that thread.
     */
    private BridgeHandler mBridgeHandler = new BridgeHandler() ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolioiv_detail;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The print view is hidden on this preview page.
        tv_print.setVisibility(View.GONE);
        getData();
        initTitle() ;
        initView() ;
    }

    private void getData(){
        // Requires the "preview_html" extra to hold a SerMap.
        SerMap serMap = (SerMap) getIntent().getExtras().get("preview_html");
        previewMap = serMap.getMap();
        // Returns null for an empty map, which is replaced by an empty map so no page is shown.
        previewMap = sortMapByKey(previewMap) ;
        if (previewMap == null) {
            previewMap = new TreeMap<>();
        }
    }

    private void initView(){
        // Posting delays building the pages until the current main-thread message is done.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initViewPage() ;
            }
        });
    }

    //根据Map的key进行排序
    public static Map<Integer, String> sortMapByKey(Map<Integer, String> map) {
        // Null or empty input returns null, not an empty map.
        if (map == null || map.isEmpty()) {
            return null;
        }

        // Keys 3, 1, 2 come out in the order 1, 2, 3.
        Map<Integer, String> sortMap = new TreeMap<Integer, String>(new MapKeyComparator());
        sortMap.putAll(map);

        return sortMap;
    }

    static class MapKeyComparator implements Comparator<Integer> {
        @Override
        public int compare(Integer o1, Integer o2) {
            // Natural ascending Integer order; a null key makes compareTo throw.
            return o1.compareTo(o2);
        }
    }

    private void initTitle(){
        title_bar.setTitle(R.string.label_preview);
    }

    private void initViewPage(){
        inflater = LayoutInflater.from(this);
        View view;
        int i = 0;
        // The whole loop runs in one main-thread message, so every view is in viewList before any
        // background result is handled.
        for (Map.Entry<Integer, String> entry : previewMap.entrySet()) {
            // Inflated without a parent; the view gets its container only at addView below.
            view = inflater.inflate(R.layout.layout_js_webview, null);
            WebView webView = (WebView)view.findViewById(R.id.webView);
            String str = entry.getValue();

            //给每个textarea加上只读属性
            int index = str.indexOf("<textarea");
            // Inserting after the 9 characters of "<textarea" turns "<textarea name" into
            // "<textarea readonly=\"readonly\"  name"; searching again from index+1 skips the tag
            // just changed.
            while(index != -1){
                StringBuffer sb = new StringBuffer(str);
                sb.insert(index + 9, " readonly=\"readonly\" ");
                str = sb.toString();
                index = str.indexOf("<textarea", index+1);
            }
            // The WebView is set up and may start its background fetch before the view is added to
            // viewList for this index.
            initWebView(webView, i, str);
            viewList.add(view);
            linear_container.addView(view);
            i++;
        }

        viewAdapter = new MviewAdapter(viewList);
    }

    private class BridgeHandler extends Handler {
        /**
         * Replaced in handleMessage by the WebView of the page named in the message.
         */
        private WebView webView ;
        public BridgeHandler(){
        }
        public BridgeHandler(WebView webView){
            this.webView = webView ;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other code are ignored.
            if(msg.what == MSG_SHOW_HTML){
                Bundle bundle = msg.getData() ;
                String url = bundle.getString("html_data") ;
                int position = bundle.getInt("position") ;

                //给每个textarea加上只读属性
                int index = url.indexOf("<textarea");
                // Same read-only patch as in initViewPage, applied to the fetched HTML.
                while(index != -1){
                    StringBuffer sb = new StringBuffer(url);
                    sb.insert(index + 9, " readonly=\"readonly\" ");
                    url = sb.toString();
                    index = url.indexOf("<textarea", index+1);
                }
                //在</body>前插入viewport
                int pos = url.indexOf("</body>");
                // Without a closing body tag the viewport meta tag is appended at the end of the
                // string.
                if (pos == -1) {
                    pos = url.length() ;
                }
                String header = url.substring(0, pos);
                String footer = url.substring(pos);
                // position selects the page view that started this fetch.
                View view = viewList.get(position);
                webView = (WebView) view.findViewById(R.id.webView);
                String data = header + "<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes\">" +footer;
                // The asset folder is the base URL, so relative references in the HTML resolve
                // against the app's assets.
                webView.loadDataWithBaseURL("file:///android_asset", data, "text/html", "utf-8", null);
            }

        }
    }

    private void initWebView(WebView webView, final int position, final String htmlUrl){
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true); //设置webview支持javascript脚本
        ws.setLoadWithOverviewMode(false); //不以概览模式加载
        ws.setSaveFormData(true);
        ws.setAppCacheEnabled(true); //设置是否支持缓存
        // Pages are always fetched fresh rather than read from the cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDomStorageEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportMultipleWindows(true);
        // Pages loaded from file URLs may not read other files or other origins.
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        webView.setScrollContainer(false); //不作为滚动容器

        // The mixed-content setting is only applied from API 21 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //因为在API21才开始支持混合模式
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //导航的进度变化
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 接收标题
                super.onReceivedTitle(view, title);
            }
        });

        // These calls run after the settings above, so overview mode ends up enabled.
        webView.getSettings().setUseWideViewPort(true) ; //支持viewport宽度
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // HTML containing "<head>" is loaded as inline data, a value containing "png" is opened as
        // a URL, and any other value is opened as a URL and also fetched for the patched reload.
        if(htmlUrl.contains("<head>")){
            System.out.println("debug htmlUrl:" + htmlUrl);
            webView.loadDataWithBaseURL("file:///android_asset",htmlUrl,"text/html", "utf-8", null);
        }else if(htmlUrl.contains("png")){
            webView.loadUrl(htmlUrl);
        }else{
            webView.loadUrl(htmlUrl);
            // HtmlUtils.getHtml runs off the main thread, and its result is handed back by
            // message; on an exception the stack trace is printed and the page keeps what loadUrl
            // showed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String htmlData = HtmlUtils.getHtml(htmlUrl);
                        Bundle data = new Bundle() ;
                        data.putString("html_data",htmlData);
                        data.putInt("position", position) ;
                        // obtainMessage reuses a pooled Message bound to this handler.
                        Message msg = mBridgeHandler.obtainMessage() ;
                        msg.what = MSG_SHOW_HTML ;
                        msg.setData(data);
                        mBridgeHandler.sendMessage(msg) ;
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }).start();

        }
    }

    /**
     * Holds the same list object passed in, so pages added to that list show up in getCount.
     */
    public class MviewAdapter extends YPagerAdapter {
        private List<View> viewList;

        public MviewAdapter(List<View> viewList)
        {
            this.viewList = viewList;
        }

        @Override
        public int getCount()
        {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Each page object is its own view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view stored at that position, not the object argument.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view to the container and returns it as the page's key object.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }
    }
}
