/*
 * Adds one page to a student portfolio. onBindFinish reads the portfolio id, page number and other
 * values from the launching intent, sets up four lists (tags, background images, template style
 * pages, free-page templates) and starts four GET requests that fill them. Tab taps and list-item
 * taps overwrite the shared `type` field and the selection fields imagePath, jsonStr and typeBean.
 * When the title bar's right action runs, addPage reads those fields, builds a JSON body and posts
 * it to one of two endpoints. A picked gallery image goes through uploadPicToServer and is put at
 * the front of the background list as the selected item, and a true post result posts a
 * RefreshPortfolioEvent and closes the screen.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.RefreshPortfolioEvent;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.FreePageTemplate;
import com.zenvetia.diibear.model.PortfolioBackground;
import com.zenvetia.diibear.model.PortfolioTags;
import com.zenvetia.diibear.model.TempleteStyle;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.PortfolioBgAdapter;
import com.zenvetia.diibear.module.portfolio.adapter.PortfolioBgTemplateAdapter;
import com.zenvetia.diibear.module.portfolio.adapter.PortfolioTagAdapter;
import com.zenvetia.diibear.module.portfolio.adapter.StyleAddPagesAdapter;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddPortfolioActivity extends BaseActivity {

    /**
     * addPage uses this value to choose both the endpoint and the body shape. 1 posts a template
     * page, while 2 and 3 post a free page. Tab taps and item taps each overwrite it, so the most
     * recent action decides what is sent.
     */
    private int type = 2;//1 模板   2是背景图   3 自由页模板
    //tag相关
    private boolean expand;
    /**
     * Flipped by tapping tag position 0. Tapping any other tag sets it to false.
     */
    private boolean selectAll;
    private PortfolioTagAdapter mAdapter;
    /**
     * Holds the first nine entries of mTagList. getPortfolioTags fills it only when there are more
     * than nine. The entries are the same bean objects, so a selection made in one view also shows
     * in the other.
     */
    private List<PortfolioTags.CenterTagsBean> mExpandTagList = new ArrayList<>();
    /**
     * Position 0 is a select-all entry built with CenterTagsBean(true). The server's tags follow
     * it in the order they were received.
     */
    private List<PortfolioTags.CenterTagsBean> mTagList = new ArrayList<>();

    /**
     * Read from the intent extra "klass_id" (default 0) and sent as the query parameter of the tag
     * request.
     */
    private int klass_id = 0;
    private List<PortfolioBackground.BackgroundsBean> portfolioBgList = new ArrayList<>();
    private PortfolioBgAdapter portfolioBgAdapter;

    private List<TempleteStyle.TypesBean.PagesBean> mStylePagesList = new ArrayList<>();
    /**
     * Overwritten in onBindFinish from the extra "style_id". If that extra is missing, the value
     * is -1, and that is what the style request sends.
     */
    private int mStyleId = 0;
    private StyleAddPagesAdapter stylePagesAdapter;
    private int portfolio_id;
    /**
     * Read as a double extra and copied into the "page_num" property of the post body without
     * change.
     */
    private double page_num;
    /**
     * Set by a background tap, a free-page template tap or a finished upload. addPage sends it for
     * types 2 and 3.
     */
    private String imagePath;
    /**
     * Read from the intent. The title bar action refuses to post any type other than 1 once this
     * is 3 or more.
     */
    private int free_size;
    /**
     * Set only by a free-page template tap. addPage sends it as json_str when type is 3.
     */
    private String jsonStr;


    private List<FreePageTemplate.PagesBean> freePageList = new ArrayList<>();
    private PortfolioBgTemplateAdapter portfolioBgTemplateAdapter;

    /**
     * Passed to the picker as the current selection and replaced when a pick returns. Only its
     * first entry's compressed path is uploaded.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();

    @BindView(R.id.rv_data)
    RecyclerView rvPortfolioBg;

    @BindView(R.id.rv_template)
    RecyclerView rvTemplate;

    @BindView(R.id.rv_data_bg)
    RecyclerView rv_data_bg;

    @BindView(R.id.edit_desc)
    EditText edit_desc;

    @BindView(R.id.tv_select_theme_name)
    EditText tv_select_theme_name;

    @BindView(R.id.tv_bg)
    CustomerTextView tv_bg;

    @BindView(R.id.view_bg)
    View view_bg;

    @BindView(R.id.tv_model)
    CustomerTextView tv_model;

    @BindView(R.id.view_model)
    View view_model;

    @BindView(R.id.tv_free)
    CustomerTextView tv_free;

    @BindView(R.id.view_free)
    View view_free;

    @BindView(R.id.tv_style)
    CustomerTextView tv_style;

    @BindView(R.id.view_style)
    View view_style;

    @BindView(R.id.linear_tab_bottom)
    RelativeLayout linear_tab_bottom;

    @BindView(R.id.linear_edit_desc)
    LinearLayout linear_edit_desc;


    @BindView(R.id.rv_tags)
    RecyclerView rv_tags;

    @BindView(R.id.iv_action)
    ImageView iv_action;

    @BindView(R.id.linear_data_bg)
    LinearLayout linear_data_bg;

    @BindView(R.id.relative_action)
    RelativeLayout relative_action;

    @BindView(R.id.tv_upload)
    CustomerTextView tv_upload;

    @BindView(R.id.linear_tab_top)
    LinearLayout linear_tab_top;

    @BindView(R.id.title_bar)
    TitleBar title_bar;

    /**
     * The template page that was tapped. For type 1, addPage returns without posting while this is
     * null.
     */
    private TempleteStyle.TypesBean.PagesBean typeBean;

    /**
     * Handles the tab switches, the upload button and the tag expand toggle. Each tab case
     * recolours some labels, shows or hides indicator views, shows one content list, hides the
     * others and then sets type.
     */
    @OnClick(value = {2131297304, 2131297314, 2131297277, 2131297338, 2131299406})
    void onClick(View view) {
        switch (view.getId()) {
            // Shows the background image list and hides the description area. It sets type 2, so
            // addPage will post the chosen background as a free page.
            case R.id.linear_bg:
                tv_bg.setTextColor(getResources().getColor(R.color.main_green_color));
                view_bg.setVisibility(View.VISIBLE);
                tv_style.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                view_style.setVisibility(View.GONE);
                linear_data_bg.setVisibility(View.VISIBLE);
                rvTemplate.setVisibility(View.GONE);
                rv_data_bg.setVisibility(View.GONE);
                linear_edit_desc.setVisibility(View.GONE);
                this.type = 2;
                LogUtils.d("zkf type:" + type);
                break;
            // The only case that shows linear_edit_desc. That matters because addPage sends the
            // typed theme name only while that area is visible. It also hides the bottom tab row,
            // shows the template pages and sets type 1.
            case R.id.linear_model:
                linear_tab_bottom.setVisibility(View.GONE);
                tv_free.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                view_free.setVisibility(View.GONE);
                tv_bg.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                view_bg.setVisibility(View.GONE);
                tv_model.setTextColor(getResources().getColor(R.color.main_green_color));
                view_model.setVisibility(View.VISIBLE);
                tv_style.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                view_style.setVisibility(View.GONE);
                linear_data_bg.setVisibility(View.GONE);
                rvTemplate.setVisibility(View.VISIBLE);
                rv_data_bg.setVisibility(View.GONE);
                linear_edit_desc.setVisibility(View.VISIBLE);
                this.type = 1;
                LogUtils.d("zkf type:" + type);
                break;
            // Shows the bottom tab row and the background list, then sets type 2, the same type as
            // the background tab.
            case R.id.linear_free:
                linear_tab_bottom.setVisibility(View.VISIBLE);
                tv_free.setTextColor(getResources().getColor(R.color.main_green_color));
                view_free.setVisibility(View.VISIBLE);
                tv_bg.setTextColor(getResources().getColor(R.color.main_green_color));
                view_bg.setVisibility(View.VISIBLE);
                tv_model.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                view_model.setVisibility(View.GONE);
                tv_style.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                view_style.setVisibility(View.GONE);
                linear_data_bg.setVisibility(View.VISIBLE);
                rvTemplate.setVisibility(View.GONE);
                rv_data_bg.setVisibility(View.GONE);
                linear_edit_desc.setVisibility(View.GONE);
                this.type = 2;
                break;
            // Shows the free-page templates and sets type 3. jsonStr keeps whatever the last
            // template tap stored, and stays null if no template has been tapped.
            case R.id.linear_style:
                tv_bg.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                view_bg.setVisibility(View.GONE);
                tv_style.setTextColor(getResources().getColor(R.color.main_green_color));
                view_style.setVisibility(View.VISIBLE);
                linear_data_bg.setVisibility(View.GONE);
                rvTemplate.setVisibility(View.GONE);
                rv_data_bg.setVisibility(View.VISIBLE);
                linear_edit_desc.setVisibility(View.GONE);
                this.type = 3;
                LogUtils.d("zkf type:" + type);

                break;
            case R.id.tv_upload:
                selectPic();
                break;
            // Swaps the list object the tag adapter draws from. Collapsed shows the nine-entry
            // mExpandTagList; expanded shows all of mTagList. Because both lists hold the same
            // beans, selections carry over between the two views.
            case R.id.relative_action:

                if (expand) {
                    iv_action.setImageResource(R.drawable.ic_gray_expand);
                    expand = false;
                    mAdapter.setmTagList(mExpandTagList);
                } else {
                    iv_action.setImageResource(R.drawable.ic_gray_close);
                    expand = true;
                    mAdapter.setmTagList(mTagList);
                }
                mAdapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        title_bar.setTitle("添加页面");
        title_bar.setRightText("确定");
        title_bar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For example, free_size 3 with type 2 or 3 shows the toast and posts nothing.
                // free_size 3 with type 1 still goes through to addPage.
                if (type != 1 && free_size >= 3) {
                    Toast.makeText(act, "检测到由于您的手机系统内存不足，暂时无法添加自由页面", Toast.LENGTH_SHORT).show();
                    return;
                }

                addPage();
            }
        });
        klass_id = getIntent().getIntExtra("klass_id", 0);
        mStyleId = getIntent().getIntExtra("style_id", -1);
        page_num = getIntent().getDoubleExtra("page_num", 0);
        portfolio_id = getIntent().getIntExtra("portfolio_id", 0);
        free_size = getIntent().getIntExtra("free_size", 0);
        mAdapter = new PortfolioTagAdapter(mTagList);
        // The tags are laid out in three columns, so the nine-entry collapsed list fills three
        // rows.
        GridLayoutManager manager = new GridLayoutManager(act, 3);
        rv_tags.setLayoutManager(manager);
        rv_tags.setAdapter(mAdapter);

        mAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Positions index mTagList directly. In the collapsed view this still matches,
                // because mExpandTagList is its first nine entries in the same order.
                if (position == 0) {
                    // A select-all tap gives every entry, the select-all entry included, the new
                    // state.
                    if (selectAll) {
                        selectAll = false;
                        for (PortfolioTags.CenterTagsBean bean : mTagList) {
                            bean.setSelected(false);
                        }
                    } else {
                        selectAll = true;
                        for (PortfolioTags.CenterTagsBean bean : mTagList) {
                            bean.setSelected(true);
                        }
                    }
                } else {
                    // Tapping any other tag clears select-all and the flag on entry 0, then flips
                    // only the tapped tag.
                    selectAll = false;

                    mTagList.get(0).setSelected(false);
                    if (mTagList.get(position).isSelected()) {
                        mTagList.get(position).setSelected(false);
                    } else {
                        mTagList.get(position).setSelected(true);
                    }
                }

                mAdapter.notifyDataSetChanged();
            }
        });

        portfolioBgAdapter = new PortfolioBgAdapter(portfolioBgList);
        LinearLayoutManager bgManager = new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        rvPortfolioBg.setLayoutManager(bgManager);
        rvPortfolioBg.addItemDecoration(new DividerItemDecoration(act, LinearLayoutManager.HORIZONTAL, 35, com.luck.picture.lib.R.color.white));
        rvPortfolioBg.setAdapter(portfolioBgAdapter);
        portfolioBgAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.d("zkf click position :" + position);
                // Stores the tapped image's path and sets type 2. It then clears every selection
                // flag so the tapped entry is the only one marked.
                imagePath = portfolioBgList.get(position).getImage_path();
                type = 2;
                LogUtils.d("zkf type:" + type);
                for (PortfolioBackground.BackgroundsBean bean : portfolioBgList) {
                    bean.setSelected(false);
                }
                portfolioBgList.get(position).setSelected(true);
                portfolioBgAdapter.notifyDataSetChanged();
            }
        });

        LinearLayoutManager templateManager = new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        rvTemplate.setLayoutManager(templateManager);
        stylePagesAdapter = new StyleAddPagesAdapter(mStylePagesList);
        rvTemplate.setAdapter(stylePagesAdapter);
        stylePagesAdapter.notifyDataSetChanged();
        stylePagesAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the tapped page as the only selected one and keeps it in typeBean, which
                // addPage reads for type 1.
                type = 1;
                typeBean = mStylePagesList.get(position);
                for (TempleteStyle.TypesBean.PagesBean bean : mStylePagesList) {
                    bean.setSelected(false);
                }
                LogUtils.d("zkf type:" + type);
                mStylePagesList.get(position).setSelected(true);
                stylePagesAdapter.notifyDataSetChanged();
            }
        });


        portfolioBgTemplateAdapter = new PortfolioBgTemplateAdapter(freePageList);
        LinearLayoutManager bgTemplateManager = new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        rv_data_bg.setLayoutManager(bgTemplateManager);
        rv_data_bg.addItemDecoration(new DividerItemDecoration(act, LinearLayoutManager.HORIZONTAL, 35, com.luck.picture.lib.R.color.white));
        rv_data_bg.setAdapter(portfolioBgTemplateAdapter);
        portfolioBgTemplateAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.d("zkf click position 1:" + position);
                // Stores both the template's json_str and its image_path, because a type-3 post
                // sends both.
                jsonStr = freePageList.get(position).getJson_str();
                imagePath = freePageList.get(position).getImage_path();
                type = 3;
                LogUtils.d("zkf type:" + type);
                for (FreePageTemplate.PagesBean bean : freePageList) {
                    bean.setSelected(false);
                }
                freePageList.get(position).setSelected(true);
                portfolioBgTemplateAdapter.notifyDataSetChanged();
            }
        });
        // The four requests are started one after another, and nothing here orders their
        // callbacks. Every callback writes to a different list, so they can finish in any order.
        getFreePageBackground();
        getPortfolioTempStylePages();
        getPortfolioTags();
        getFreepagesTemplates();
    }

    /**
     * Fetches the center tags for klass_id and rebuilds mTagList, with the select-all entry first.
     */
    private void getPortfolioTags() {
        HttpManager.get("/api/portfoliov4/v1/get_center_tag/" + "?klass_id=" + klass_id, this, new HttpManager.OnResponse<List<PortfolioTags.CenterTagsBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public List<PortfolioTags.CenterTagsBean> analyseResult(String body) {
                // The result is a list only when "success" is present and equal to 1. Otherwise it
                // is null, and onSuccess then leaves the lists unchanged.
                JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                if (jsonObject.has("success") && jsonObject.get("success").getAsInt() == 1) {
                    return Arrays.asList(JsonUtils.fromJson(jsonObject.get("center_tags").getAsJsonArray(), PortfolioTags.CenterTagsBean[].class));
                }
                return null;
            }

            @Override
            public void onSuccess(List<PortfolioTags.CenterTagsBean> result) {
                // For example, 12 server tags give 13 entries. That is more than 9, so the toggle
                // is shown and the adapter gets the first nine (select-all plus 8 tags). With 8
                // server tags there are 9 entries, the toggle is hidden and the adapter keeps
                // drawing from mTagList.
                if (result != null && result.size() > 0) {
                    if (mTagList.size() > 0) {
                        mTagList.clear();
                    }
                    mTagList.add(new PortfolioTags.CenterTagsBean(true));
                    mTagList.addAll(result);
                    if (mTagList.size() > 9) {
                        relative_action.setVisibility(View.VISIBLE);
                        mExpandTagList.addAll(mTagList.subList(0, 9));
                        mAdapter.setmTagList(mExpandTagList);
                    } else {
                        relative_action.setVisibility(View.GONE);
                    }
                }
                // This runs even when the result was null or empty, so the grid is redrawn in
                // every case.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the stock background images into portfolioBgList.
     */
    private void getFreePageBackground() {
        HttpManager.get("/api/portfoliov4/v1/free_page_backgrounds/", this, new HttpManager.OnResponse<List<PortfolioBackground.BackgroundsBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public List<PortfolioBackground.BackgroundsBean> analyseResult(String body) {
                JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                if (jsonObject.has("success") && jsonObject.get("success").getAsInt() == 1) {
                    return Arrays.asList(JsonUtils.fromJson(jsonObject.get("backgrounds").getAsJsonArray(), PortfolioBackground.BackgroundsBean[].class));
                }
                return null;
            }

            @Override
            public void onSuccess(List<PortfolioBackground.BackgroundsBean> result) {
                // Appends without clearing, so the stock images follow any entries already
                // present.
                if (result != null) {
                    portfolioBgList.addAll(result);
                    portfolioBgAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads template pages for mStyleId. The types in the response are flattened into one
     * horizontal list.
     */
    private void getPortfolioTempStylePages() {
        HttpManager.get("/api/portfoliov4/v1/get_template_style/" + "?style_id=" + mStyleId, this, new HttpManager.OnResponse<List<TempleteStyle.TypesBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public List<TempleteStyle.TypesBean> analyseResult(String body) {
                JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                if (jsonObject.has("success") && jsonObject.get("success").getAsInt() == 1) {
                    return Arrays.asList(JsonUtils.fromJson(jsonObject.get("types").getAsJsonArray(), TempleteStyle.TypesBean[].class));
                }
                return null;
            }

            @Override
            public void onSuccess(List<TempleteStyle.TypesBean> typesBeans) {
                if (typesBeans != null && typesBeans.size() > 0) {
                    // Every page of every type is appended in server order. The list is not
                    // cleared first.
                    for (TempleteStyle.TypesBean idsBean : typesBeans) {
                        List<TempleteStyle.TypesBean.PagesBean> pagesBeanList = idsBean.getPages();
                        for (TempleteStyle.TypesBean.PagesBean pagesBean : pagesBeanList) {
                            mStylePagesList.add(pagesBean);
                        }
                    }
                    stylePagesAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Loads the free-page templates. It overrides neither onStart nor onCompleted, so it calls
     * neither showLoadDialog nor cancelLoadDialog.
     */
    private void getFreepagesTemplates() {
        LogUtils.d("zkf url url :" + "/api/portfoliov4/v1/portfolio_free_page_templates/");
        HttpManager.get("/api/portfoliov4/v1/portfolio_free_page_templates/", this, new HttpManager.OnResponse<List<FreePageTemplate.PagesBean>>() {

            @Override
            public List<FreePageTemplate.PagesBean> analyseResult(String body) {
                LogUtils.d("zkf body body :" + body);
                // Removes the two-character text backslash-n from the raw body before parsing.
                // That is JSON's escaped newline, so newlines inside string values such as
                // json_str are dropped instead of decoded.
                body = body.replace("\\n", "");
                JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                if (jsonObject.has("success") && jsonObject.get("success").getAsInt() == 1) {
                    return Arrays.asList(JsonUtils.fromJson(jsonObject.get("pages").getAsJsonArray(), FreePageTemplate.PagesBean[].class));
                }
                return null;
            }

            @Override
            public void onSuccess(List<FreePageTemplate.PagesBean> result) {
                // The list is replaced only when the result is non-empty. A null or empty result
                // keeps the current templates.
                if (result != null && result.size() > 0) {
                    if (freePageList.size() > 0) {
                        freePageList.clear();
                    }
                    freePageList.addAll(result);
                    portfolioBgTemplateAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the post body from the current selection state and chooses the endpoint by type.
     */
    private void addPage() {
        LogUtils.d("zkf type:" + type);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page_num", page_num);
        jsonObject.addProperty("student_portfoliov4_id", portfolio_id);
        String url;
        // Type 1 posts the chosen template page's page_id, html_url and type to the page endpoint.
        if (type == 1) {
            if (typeBean == null) {
                return;
            }

            jsonObject.addProperty("page_id", typeBean.getPage_id());
            jsonObject.addProperty("html_url", typeBean.getHtml_url());
            jsonObject.addProperty("type", typeBean.getType());

            url = "/api/portfoliov4/v1/create_student_portfolio_page/";
        } else {
            // Types 2 and 3 both send image_path and is_valid false to the free-page endpoint.
            // Only json_str differs between them.
            jsonObject.addProperty("image_path", imagePath);
            jsonObject.addProperty("is_valid", false);
            // For type 2, json_str is an object serialized to a string. For example, imagePath
            // "bg.png" gives json_str {"background":"bg.png"}.
            if (type == 2) {
                JsonObject jsonObject1 = new JsonObject();
                jsonObject1.addProperty("background", imagePath);
                jsonObject.addProperty("json_str", jsonObject1.toString());
            } else {
                jsonObject.addProperty("json_str", jsonStr);
            }

            url = "/api/portfoliov4/v1/create_student_portfolio_free_page/";
        }
        jsonObject.addProperty("is_send_parents", true);

        // When the description box is empty, an empty string is sent, so the "content" key is
        // present in every body.
        if (!TextUtils.isEmpty(edit_desc.getText().toString())) {
            jsonObject.addProperty("content", edit_desc.getText().toString());
        } else {
            jsonObject.addProperty("content", "");
        }

        // The fixed default name is used when the theme field is empty or the description area is
        // hidden. This means a name typed there is sent only while the template tab is showing.
        if (TextUtils.isEmpty(tv_select_theme_name.getText().toString()) || linear_edit_desc.getVisibility() != View.VISIBLE) {
            jsonObject.addProperty("name", "主题活动");
        } else {
            jsonObject.addProperty("name", tv_select_theme_name.getText().toString());
        }

        // Collects the ids of selected tags as strings, skipping any entry whose id is 0 or below.
        // For example, selected tags 5 and 7 give ["5","7"].
        JsonArray jsonArray = new JsonArray();
        for (PortfolioTags.CenterTagsBean bean : mTagList) {
            if (bean.isSelected() && bean.getId() > 0) {
                jsonArray.add(String.valueOf(bean.getId()));
            }
        }

        jsonObject.add("center_tag", jsonArray);

        LogUtils.d("zkf json  :" + jsonObject.toString());

        HttpManager.post(url, jsonObject, this, new HttpManager.OnResponse<Boolean>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public Boolean analyseResult(String body) {
                // True only when "success" is present and equal to 1. Any other response gives
                // false.
                JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                if (jsonObject.has("success") && jsonObject.get("success").getAsInt() == 1) {
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(Boolean result) {
                // The screen closes only on a true result. onCompleted above also closes the load
                // dialog, so a false result keeps the screen open.
                if (result) {
                    postEvent(new RefreshPortfolioEvent());
                    cancelLoadDialog();
                    finish();
                }
            }
        });

    }


    /**
     * Opens a single-image picker with the camera allowed and compression on. Only files of 100 KB
     * or more are compressed. The result comes back to onActivityResult with code
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPic() {
        // Single-image picker. minSelectNum and maxSelectNum are both 1, while selectionMode is
        // set to MULTIPLE.
        PictureSelector.create(AddPortfolioActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .isGif(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (selectList.size() > 0) {
                        selectList.clear();
                    }
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(list);
                    if (selectList.size() > 0) {
                        uploadPicToServer(selectList.get(0).getCompressPath());
                    }
                    break;
            }
        } else if (requestCode != PictureConfig.CHOOSE_REQUEST) {
            if (selectList.size() == 0) {
                finish();
            }
        }

    }

    /**
     * Posts the file to the image upload endpoint as a multipart form field named "image". The
     * request carries the JWT Authorization header from GlobalParams.token and uses a 20-second
     * read timeout.
     */
    private void uploadPicToServer(String uri) {
        String url = ApiContainer.API_HOST + "/api/portfoliov4/v1/upload_image_to_qiniu/";
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(uri);
        LogUtils.d("zkf coverUri:" + uri);

        // If the file does not exist, no form part is added and the request is still built and
        // sent.
        if (file.exists()) {
            LogUtils.d("zkf exists");
            RequestBody body;
            // FileUtil.isVideo decides the media type. Any file that is not a video is labelled
            // image/png.
            boolean isVideo = FileUtil.isVideo(file.getAbsolutePath());
            if (isVideo) {
                body = RequestBody.create(MediaType.parse("video/mp4"), file);
            } else {
                body = RequestBody.create(MediaType.parse("image/png"), file);
            }
            builder.addFormDataPart("image", file.getName(), body);
        }
        Request.Builder builder1 = new Request.Builder().url(url).post(builder.build());

        builder1.addHeader("Authorization", "JWT " + GlobalParams.token);

        Request request1 = builder1.build();

        // The load dialog is dismissed in both the failure and response callbacks below.
        showLoadDialog();
        OkHttpClient client1 = client.newBuilder().addNetworkInterceptor(new HttpManager.LogInterceptor()).readTimeout(20000, TimeUnit.MILLISECONDS).build();
        client1.newCall(request1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only dismisses the dialog. No message is shown and the lists
                // are left unchanged.
                cancelLoadDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This callback runs on an OkHttp background thread. That is why the list and
                // adapter changes below are posted through runOnUiThread. A response without
                // image_path changes nothing.
                cancelLoadDialog();
                String result = response.body().string();
                LogUtils.d("zkf result" + result);
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("image_path")) {
                    final String image_path = jsonObject.get("image_path").getAsString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The uploaded image becomes the first and only selected background,
                            // and its path goes into imagePath. type is not changed here.
                            for (PortfolioBackground.BackgroundsBean bean : portfolioBgList) {
                                bean.setSelected(false);
                            }

                            PortfolioBackground.BackgroundsBean bean = new PortfolioBackground.BackgroundsBean();
                            bean.setImage_path(image_path);
                            bean.setSelected(true);
                            LogUtils.d("zkf set");
                            portfolioBgList.add(0, bean);
                            imagePath = image_path;
                            portfolioBgAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        });

    }

    /**
     * Returns the layout resource used for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_add_student_page;
    }
}
