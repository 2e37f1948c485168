/*
 * Lets the user pick a tag and then a page template in that tag, and asks the server to create one
 * page in a student portfolio. onBindFinish reads the style, page number and portfolio id from the
 * intent, sets up two horizontal lists, and then loads the tags. The style's pages are loaded only
 * after at least one tag has arrived. activity_pages holds every page of the style, tempList holds
 * the pages of the selected tag (the list the pages adapter shows), and currentPage is the page
 * sent on confirm. After a successful create call, the returned image is loaded, and 1.5 s later a
 * refresh event is posted and the screen closes.
 */
package com.zenvetia.diibear.module.portfolio;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.RefreshPortfolioEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.AlbumTags;
import com.zenvetia.diibear.model.PortfolioStylePages;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.PortfolioAlbumTagsAdapter;
import com.zenvetia.diibear.module.portfolio.adapter.PortfolioStylePagesAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/***
 * 创建Portfoliov5 版页面
 */
public class AddPortfolioV5PageActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these view fields from the activity layout.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_tags)
    RecyclerView rvTags;
    @BindView(R.id.rv_pages)
    RecyclerView rvPages;
    @BindView(R.id.tv_select_theme)
    CustomerTextView tvSelectTheme;
    @BindView(R.id.tv_select_theme_name)
    EditText tvSelectThemeName;
    @BindView(R.id.edit_desc)
    EditText editDesc;
    @BindView(R.id.linear_edit_desc)
    LinearLayout linearEditDesc;
    @BindView(R.id.iv_load)
    ImageView iv_load;

    /*** 当前页数  */
    private double page_num;

    /**
     * onBindFinish overwrites this with the intent's style_id, or with -1 when the extra is
     * absent, and getStylePages sends it as the style_id query value.
     */
    private int mStyleId = 0;
    /**
     * Sent as student_portfolio_id in the create request; it stays 0 when the intent has no
     * portfolio_id.
     */
    private int portfolio_id = 0;
    //tag标签
    private List<AlbumTags.TagsBean> tags = new ArrayList<>();
    /**
     * Holds the same list object as tags, so adding to tags and calling notifyDataSetChanged is
     * enough to show them.
     */
    private PortfolioAlbumTagsAdapter portfolioAlbumTagsAdapter;

    /**
     * 模板详情
     */
    private PortfolioStylePagesAdapter portfolioStylePagesAdapter;
    /**
     * getStylePages appends to this list once the pages arrive, and each tag click filters it by
     * tag_id into tempList.
     */
    private List<PortfolioStylePages.ActivityPagesBean> activity_pages = new ArrayList<>();
    /**
     * The pages adapter keeps this exact list, so it is cleared and refilled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<PortfolioStylePages.ActivityPagesBean> tempList = new ArrayList<>();
    /**
     * The page sent on confirm; null while the selected tag has no page or pages have not loaded.
     */
    private PortfolioStylePages.ActivityPagesBean currentPage;
    private String htmlContent;
    /**
     * The create request's analyseResult sets this from the response's image_url, and its
     * onSuccess reads it back, so the two callbacks share the value through this field.
     */
    String urlImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_portfoliov5_page;
    }

    @Override
    protected void onCreate(Bundle owner) {
        super.onCreate(owner);
        ButterKnife.bind(this);
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Missing extras have different defaults: style_id falls back to -1, while page_num and
        // portfolio_id fall back to 0.
        mStyleId = getIntent().getIntExtra("style_id", -1);
        page_num = getIntent().getDoubleExtra("page_num", 0);
        portfolio_id = getIntent().getIntExtra("portfolio_id", 0);

        titleBar.setTitle("添加页面");
        titleBar.setRightText(getResources().getString(R.string.confirm_dialog));
        titleBar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View p) {
                //点击确定之后  封装参数请求接口
                // currentPage is null until pages load for a tag that has any, so tapping confirm
                // before then does nothing.
                if (currentPage == null) {
                    return;
                }
                // The load dialog opened here is closed in the create request's onSuccess, at once
                // on a false result or after the 1.5 s delay on success.
                showLoadDialog();
                updatePortfolioPage(currentPage);

            }
        });
        // Both adapters are created here, before getAlbumTags runs at the end of this method, so
        // no list callback can reach a null adapter.
        portfolioAlbumTagsAdapter = new PortfolioAlbumTagsAdapter(tags);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        rvTags.setLayoutManager(linearLayoutManager);
        rvTags.setAdapter(portfolioAlbumTagsAdapter);
        portfolioAlbumTagsAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //每次点击之前  都将之前的selct状态清空
                for (AlbumTags.TagsBean t : tags) {
                    t.setSelect(false);
                }
                tags.get(position).setSelect(true);
                portfolioAlbumTagsAdapter.notifyDataSetChanged();

                int tag_id = tags.get(position).getId();
                // For example, with tags 3 and 5, tapping tag 5 keeps only the pages whose tag_id
                // is 5, in their server order.
                tempList.clear();
                for (PortfolioStylePages.ActivityPagesBean activityPagesBean : activity_pages) {
                    if (activityPagesBean.getTag_id() == tag_id) {
                        tempList.add(activityPagesBean);
                    }
                }
                if (tempList.size() > 0) {
                    // The first page of the tag is preselected and its name is copied into the
                    // editable name field, so confirm works without tapping a page.
                    tempList.get(0).setSelect(true);
                    tvSelectThemeName.setText(tempList.get(0).getName());
                    currentPage = tempList.get(0);
                } else {
                    // With no pages for this tag, there is no page to send.
                    currentPage = null;
                    tvSelectThemeName.setText("");
                }
                // The adapter is refreshed even when tempList is empty, so the pages row empties
                // out for a tag with no pages.
                portfolioStylePagesAdapter.notifyDataSetChanged();
            }
        });

        portfolioStylePagesAdapter = new PortfolioStylePagesAdapter(tempList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        rvPages.setLayoutManager(linearLayoutManager1);
        rvPages.setAdapter(portfolioStylePagesAdapter);
        portfolioStylePagesAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {     //item的默认点击事件
                // Every page in the current tag is cleared before the tapped one is marked, and
                // the tapped page becomes the page that confirm sends.
                for (PortfolioStylePages.ActivityPagesBean t : tempList) {
                    t.setSelect(false);
                }
                LogUtils.d("zkf tempList.get(position).getName():" + tempList.get(position).getName());
                // The name field can still be edited after this, and its text, not the page's own
                // name, is what the request sends.
                tvSelectThemeName.setText(tempList.get(position).getName());
                tempList.get(position).setSelect(true);
                portfolioStylePagesAdapter.notifyDataSetChanged();
                currentPage = tempList.get(position);
            }
        });
        LogUtils.d("zkf mStyleId:" + mStyleId);
        // Starts the load chain: tags come first, and pages load only once tags exist.
        getAlbumTags();
    }

    /** 获取相册标签  */
    private void getAlbumTags() {
        // analyseResult returns null when the body has no tags field, and onSuccess then does
        // nothing, so no pages are loaded either.
        HttpManager.get("/api/portfoliov5/select/album_tags/", this, new HttpManager.OnResponse<List<AlbumTags.TagsBean>>() {
            @Override
            public List<AlbumTags.TagsBean> analyseResult(String body) {
                JsonElement jsonElement = new JsonParser().parse(body);
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (jsonObject.has("tags")) {
                    AlbumTags.TagsBean[] tagsBean = JsonUtils.fromJson(jsonObject.get("tags").getAsJsonArray(), AlbumTags.TagsBean[].class);
                    List<AlbumTags.TagsBean> list = Arrays.asList(tagsBean);
                    return list;
                }
                return null;
            }

            @Override
            public void onSuccess(List<AlbumTags.TagsBean> tagsBeanList) {
                if (tagsBeanList != null && tagsBeanList.size() > 0) {
                    tags.addAll(tagsBeanList);
                    // The first tag is marked selected to match getStylePages, which filters pages
                    // by tags.get(0).
                    tags.get(0).setSelect(true);
                    portfolioAlbumTagsAdapter.notifyDataSetChanged();
                    // This call is made only after tags is non-empty, because getStylePages'
                    // onSuccess reads tags.get(0).
                    getStylePages();
                }
            }
        });
    }

    /**
     * 获取模板页面信息
     */
    private void getStylePages() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The style id is sent as text, for example "-1" when the intent had no style_id.
        params.put("style_id", "" + mStyleId);

        HttpManager.get("/api/portfoliov5/select/pages_of_one_style/", params, this, new HttpManager.OnResponse<List<PortfolioStylePages.ActivityPagesBean>>() {
            @Override
            public List<PortfolioStylePages.ActivityPagesBean> analyseResult(String body) {
                JsonElement jsonElement = new JsonParser().parse(body);
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (jsonObject.has("activity_pages")) {
                    PortfolioStylePages.ActivityPagesBean[] activityPagesBeans = JsonUtils.fromJson(jsonObject.get("activity_pages").getAsJsonArray(), PortfolioStylePages.ActivityPagesBean[].class);
                    List<PortfolioStylePages.ActivityPagesBean> list = Arrays.asList(activityPagesBeans);
                    return list;
                }
                // A body without activity_pages yields null, which onSuccess ignores, so the pages
                // row stays empty and currentPage stays null.
                return null;
            }

            @Override
            public void onSuccess(List<PortfolioStylePages.ActivityPagesBean> values) {
                if (values != null && values.size() > 0) {
                    // The new pages are appended to the full list, and the filtered view is then
                    // rebuilt for the first tag.
                    activity_pages.addAll(values);
                    //第一个被选中
                    int tag_id = tags.get(0).getId();
                    tempList.clear();
                    for (PortfolioStylePages.ActivityPagesBean activityPagesBean : activity_pages) {
                        if (activityPagesBean.getTag_id() == tag_id) {
                            tempList.add(activityPagesBean);
                        }
                    }
                    // When the first tag has no pages, currentPage stays null, and confirm does
                    // nothing until a tag with pages is chosen.
                    if (tempList.size() > 0) {
                        tempList.get(0).setSelect(true);
                        currentPage = tempList.get(0);
                        tvSelectThemeName.setText(tempList.get(0).getName());
                    }
                    portfolioStylePagesAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 发送创建单个portfoliov5页面 完成之后 调用接口
     */
    private void updatePortfolioPage(PortfolioStylePages.ActivityPagesBean activityPagesBean) {
        JsonObject jsonObject = new JsonObject();
        // The request body combines the portfolio id, the user's name and description text, fields
        // copied from the chosen page, and the page number from the intent.
        jsonObject.addProperty("student_portfolio_id", portfolio_id);

        // Both branches end up with a string value, so an empty field is sent as an empty name
        // rather than being left out.
        if (!TextUtils.isEmpty(tvSelectThemeName.getText().toString())) {
            jsonObject.addProperty("name", tvSelectThemeName.getText().toString());
        } else {
            jsonObject.addProperty("name", "");
        }
        if (!TextUtils.isEmpty(editDesc.getText().toString())) {
            jsonObject.addProperty("description", editDesc.getText().toString());
        } else {
            jsonObject.addProperty("description", "");
        }
        // type, html_url and detail_type come from the chosen page, and is_send_parents is always
        // true.
        jsonObject.addProperty("type", activityPagesBean.getType());
        jsonObject.addProperty("is_send_parents", true);
        jsonObject.addProperty("html_url", activityPagesBean.getHtml_url());
        jsonObject.addProperty("detail_type", activityPagesBean.getDetail_type());
        // The page number is added as a double, as it was read from the intent, and is not
        // rounded.
        jsonObject.addProperty("page_num", page_num);

        LogUtils.d("zkf  json:" + jsonObject.toString());
        HttpManager.post("/api/portfoliov5/student_portfolios/create_single_page/", jsonObject, this, new HttpManager.OnResponse<Boolean>() {
            @Override
            public Boolean analyseResult(String body) {
                //  返回图片路径的地址
                LogUtils.d("zkf bodybodybodybodybody:" + body);
                JsonElement jsonElement = new JsonParser().parse(body);
                JsonObject jsonObject1 = jsonElement.getAsJsonObject();
                // Success needs a "success" field whose integer value is 1; any other value, or no
                // field, returns false and onSuccess closes the dialog.
                if (jsonObject1.has("success") && jsonObject1.get("success").getAsInt() == 1) {
                    LogUtils.d("zkf sddsssssssssss");
                    // image_url is read only on success, and onSuccess then uses it to fill
                    // iv_load.
                    urlImg = jsonObject1.get("image_url").getAsString();
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(Boolean values) {
                // A true result keeps the dialog open until the delayed task runs; a false result
                // only closes the dialog, so the screen stays open with its current choices.
                if (values) {
                    //  加载图片到ImageView上
                    LogUtils.d("zkf urlImg:" + urlImg);
                    BitmapUtils.loadBitmap(act, urlImg, iv_load);
                    BitmapUtils.loadBitmap(act, urlImg, iv_load);
                    LogUtils.d("zkf finish");
                    // After 1500 ms, the task closes the dialog, posts RefreshPortfolioEvent, and
                    // then finishes the activity, in that order.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelLoadDialog();
                            //关闭当前页面  发送事件  刷新 详情页面
                            postEvent(new RefreshPortfolioEvent());
                            finish();
                        }
                    }, 1500);
                } else {
                    cancelLoadDialog();
                }
            }
        });
    }


    /**
     * 获取URL对应的HTML字符串
     */
    public static String getHtml(String path) throws Exception {
        // getHtml makes a blocking GET with 5 s connect and read timeouts and decodes the whole
        // body as UTF-8; any connection or read error is thrown to the caller.
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        InputStream inputStream = conn.getInputStream();
        byte[] data = readInputStream(inputStream);
        String htmlStr = new String(data, "utf-8");
        return htmlStr;
    }


    /***将 输入流转换为字节数组*/
    public static byte[] readInputStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Copies the stream in chunks of up to 1024 bytes until read returns -1, closes the
        // stream, and returns everything read; an empty stream gives an empty array.
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        inputStream.close();
        return bos.toByteArray();
    }

}
