/*
 * Shows one exchangeable prize and lets the user redeem it with points. onBindFinish optionally
 * hides the button row, configures the image banner and back button, then requests the item whose
 * id comes from the intent. The response fills the banner, price, description and title, and
 * stores the item in dataBean. The redeem button acts only once dataBean is set: it posts the
 * item's point and id, then closes the screen with the server's message when the reply carries
 * data.
 */
package com.zenvetia.diibear.module.swEstore;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.utils.StringUtils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.PrizeDetailModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.GlideImageLoader;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

public class PrizeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;

    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(android.king.signature.R.id.divider)
    View divider;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.ll_button)
    LinearLayout llButton;

    /**
     * Holds the image URLs for the banner: the response's pictures, or the single cover when there
     * are no pictures.
     */
    private ArrayList<String> bannersString = new ArrayList();
    private PrizeDetailModel.DataBean dataBean;

    private int status = -1;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Callers pass isHide to show the prize without the redeem button row.
        if (getIntent().getBooleanExtra("isHide", false)) {
            llButton.setVisibility(View.GONE);
        }
        // The banner is configured before the request, so the response only has to supply images
        // and start it.
        initBanner();
        setDefaultView();
        initData();

    }

    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(false);
        //设置轮播时间
        banner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // Clicks on banner images get an empty listener and do nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    private void setDefaultView() {
        tService.setText(R.string.prize_detail);
        bBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        // The item id comes from the applicationId extra, defaulting to -1, and is formatted into
        // the path as a decimal integer.
        HttpManager.get(String.format("/api/courseact/points/items/%1$d/", getIntent().getIntExtra("applicationId", -1)), this, new HttpManager.OnResponse<PrizeDetailModel.DataBean>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public PrizeDetailModel.DataBean analyseResult(String serverResult) {
                // The body must be a JSON object. Only its data member is mapped to the item, and
                // a reply without data yields null, which onSuccess ignores.
                JsonObject jsonObject = new JsonParser().parse(serverResult).getAsJsonObject();
                if (jsonObject.has("data")) {
                    PrizeDetailModel.DataBean result = JsonUtils.fromJson(jsonObject.get("data"), PrizeDetailModel.DataBean.class);
                    return result;
                } else {
                    return null;
                }

            }

            @Override
            public void onSuccess(final PrizeDetailModel.DataBean result) {
                cancelLoadDialog();
                if (result != null) {
                    dataBean = result;
                    // Pictures take priority over the cover; with neither, the banner stays at its
                    // layout visibility.
                    if (result.getPictures() != null && !result.getPictures().isEmpty()) {
                        banner.setVisibility(View.VISIBLE);
                        bannersString.addAll(result.getPictures());
                        banner.setImages(bannersString);
                        banner.start();
                    } else if (!TextUtils.isEmpty(result.getCover())) {
                        banner.setVisibility(View.VISIBLE);
                        bannersString.add(result.getCover());
                        banner.setImages(bannersString);
                        banner.start();
                    }
                    // The price text is the item's point value followed by the localized points
                    // suffix.
                    tvAddress.setText(result.getPoint() + getResources().getString(R.string.string_point_sw));
                    // A null description is shown as empty; HTML in the description is
                    // rendered, not shown as text.
                    tvDes.setText(Html.fromHtml(result.getDesc() == null ? "" : result.getDesc()));
                    tvTitle.setText(result.getName());
                    // The redeem button is enabled and restyled only when the item's price does
                    // not exceed the allpoint extra. Without that extra the budget is -1, so any
                    // item costing 0 or more leaves the button as laid out.
                    int allPoint = getIntent().getIntExtra("allpoint", -1);
                    if (dataBean.getPoint() <= allPoint) {
                        tvButton.setBackgroundResource(R.color.main_green_color);
                        tvButton.setEnabled(true);
                        tvButton.setText(getResources().getString(R.string.string_points_change2));
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }


    @OnClick({R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_button:
                // No redemption happens until the detail request has stored the item.
                if (dataBean == null) {
                    return;
                }
                commitApply(1);
                break;
        }
    }

    private void commitApply(int applyId) {
        JsonObject jsonObject = new JsonObject();
        // The request body carries the item's price and id, e.g. {"point": 50, "id": 7} for an
        // item with id 7 costing 50.
        jsonObject.addProperty("point", dataBean.getPoint());
        jsonObject.addProperty("id", dataBean.getId());
        HttpManager.post("/api/courseact/app/exchange_item/", jsonObject, act, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String serverResult) {
                JsonObject jsonObject = new JsonParser().parse(serverResult).getAsJsonObject();
                if (jsonObject.has("data")) {
                    // status is read only when the reply has data, and data must be a JSON
                    // primitive for getAsString.
                    status = jsonObject.get("status").getAsInt();
                    return jsonObject.get("data").getAsString();
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(final String result) {
                // A null result, meaning a reply without data, keeps the screen open with no
                // message.
                if (result != null) {
                    showToast(result);
                    finish();
                }

            }
        });
    }


    /* 最简单的过滤HTML标签的方法，用到正则表达式
     * @param strHtml 需要过滤的带有HTML标签的内容
     * @return 去掉标签的内容
     */
    public String StripHT(String strHtml) {
        // Blank input returns an empty string.
        if (StringUtils.isBlank(strHtml)) {
            return "";
        }
        String regEx_html = "</?[^>]+>"; //定义HTML标签的正则表达式
        String regEx_html1 = "<a>\\s*|\t|\r|\n</a>";//定义空格回车换行符
        // The first pattern removes every tag-like run from < to the next >. The second is an
        // alternation that removes tabs, carriage returns and a few <a>-anchored sequences; for
        // example, "<p>a\tb</p>" becomes "ab".
        strHtml = strHtml.replaceAll(regEx_html, ""); //过滤html标签
        strHtml = strHtml.replaceAll(regEx_html1, "");

        return strHtml; //返回文本字符串
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler for tv_button.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prize_detail;
    }
}
