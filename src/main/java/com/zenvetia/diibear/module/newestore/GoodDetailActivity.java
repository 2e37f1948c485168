/*
 * Shows one store product passed in the intent under "bean": the name, price and HTML description
 * are filled in at bind time, then a product request fetches its pictures, which are placed after
 * the cover in a swipeable pager with an "n/total" counter. Tapping a page opens
 * GoodDetailImageActivity at that index with the whole URL list. The buy button opens a bottom
 * popup where a child of the current user and a quantity are chosen, and its own buy button
 * forwards the product, quantity and child to ConfirmOrderActivity. The selection lives in the
 * ChildBean flags and currentPosition, which the popup's list and its buy handler share. A
 * GoodDetailActivityEvent closes the screen.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.GoodModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.GoodsDetailPopLabelAdapter;
import com.zenvetia.diibear.module.newestore.event.GoodDetailActivityEvent;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CustomerViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodDetailActivity extends BaseActivity {

    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.t_service)
    TextView tService;
    @BindView(R.id.viewpager)
    CustomerViewPager viewPager;
    @BindView(R.id.tv_num_tags)
    TextView tvNumTags;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_pay)
    TextView tvGoodsPay;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    /**
     * Holds the last page inflated in onSuccess; it is reassigned on every loop pass and read
     * nowhere else.
     */
    private View view;
    private List<View> viewList;//存放切换的页面
    /**
     * Image URLs shown in the pager, with the cover at index 0 followed by the fetched pictures;
     * the same list is passed to the full-screen viewer, and its size is the counter's
     * denominator.
     */
    private ArrayList<String> newResults = new ArrayList<>();
    /**
     * Children of the current user; the popup adapter is built on this same list, so selection
     * flags set here show up in it.
     */
    private List<ChildBean> dataList = new ArrayList<>();
    /**
     * Index into dataList of the child chosen in the popup; it stays 0 until an item is tapped,
     * which matches the first child pre-selected in onBindFinish.
     */
    private int currentPosition = 0 ;
    /**
     * Created on the first buy tap and reused afterwards, so the quantity and the selection
     * persist between openings.
     */
    private GoodSizePopupwindow sizePopWin;
    /**
     * Null when the intent has no "bean" extra; initView then fills nothing and no picture request
     * is made.
     */
    private GoodModel bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and the @OnClick handler stay null or unattached until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Must be read before initView, which reads bean.
        bean = getIntent().getParcelableExtra("bean");
        initView();
        // Appends each child in the order getChildren returns them.
        for (ChildBean bean1 : GlobalParams.currentUser.getChildren()) {
            dataList.add(bean1);
        }
        // Pre-selects the first child so the popup opens with one entry highlighted and
        // currentPosition 0 pointing at it.
        if (dataList != null && !dataList.isEmpty()) {
            dataList.get(0).setSelectForUploadPhoto(true);
        }
    }

    private void initView() {
        tService.setText("");
        if (bean != null) {
            tvGoodsName.setText(bean.getName());
            // The price is shown after the yuan sign and a space, so a price of 99.00 shows as "￥
            // 99.00".
            tvGoodsPay.setText("￥ " + bean.getPrice_after_gst());
            UrlImageGetter imgGetter = new UrlImageGetter(act, tvIntroduce);
            // Html.fromHtml turns the description markup into styled text and calls imgGetter for
            // the source of each img tag.
            CharSequence htmlSpan = Html.fromHtml(bean.getDescription(), imgGetter, null);
            tvIntroduce.setText(htmlSpan);
            // The id is held as a string; parseLong throws NumberFormatException if it is not
            // numeric.
            getBanner(Long.parseLong(bean.getId()));
        }

    }

    @OnClick({R.id.b_back, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                this.finish();
                break;
            case R.id.tv_buy:
                if (sizePopWin == null) {
                    sizePopWin = new GoodSizePopupwindow(this);
                }
                // The popup sits at the bottom of the window, centred horizontally; tvBuy only
                // supplies the window it attaches to.
                sizePopWin.showAtLocation(tvBuy, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Dims the activity window to 40% opacity while the popup is open; the dismiss
                // listener below restores full opacity.
                darkenBackgroud(0.4f);
                // The listener is set again on every tap, and only the latest one is kept.
                sizePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        darkenBackgroud(1.0f);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Sets the alpha of the activity window, where 1.0 is opaque and lower values dim it; the
     * attributes must be written back with setAttributes before the change applies.
     */
    public void darkenBackgroud(float bgcolor) {
        WindowManager.LayoutParams lp = act.getWindow()
                .getAttributes();
        lp.alpha = bgcolor;
        act.getWindow().setAttributes(lp);
    }

    private void getBanner(long id) {
        // Fetches the product, for example id 42 becomes "/api/estore/product/42/"; a loading
        // dialog is shown at start and removed on completion, and analyseResult maps the response
        // text to a list of picture URLs.
        HttpManager.get(String.format("/api/estore/product/%1$d/", id), this, new HttpManager.OnResponse<List<String>>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public List<String> analyseResult(String str) {
                LogUtils.d(str);
                JsonParser jsonParser = new JsonParser();
                // getAsJsonObject throws IllegalStateException if the body is not a JSON object.
                JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
                if(jsonObject.has("pictures")) {
                    // Arrays.asList returns a fixed-size list backed by the array; its items are
                    // copied into newResults in onSuccess.
                    String[] pictures = JsonUtils.fromJson(jsonObject.get("pictures").getAsJsonArray(), String[].class);
                    return Arrays.asList(pictures);
                }
                // A response without a "pictures" key yields null.
                return null;
            }

            @Override
            public void onSuccess(List<String> data) {
                viewList = new ArrayList<View>();
                // Null data from analyseResult adds no pictures, leaving only the cover.
                if (data != null) {
                    newResults.addAll(data);
                }
                // The cover is inserted ahead of the pictures, so two pictures p1 and p2 become
                // [cover, p1, p2] and the counter reads "1/3".
                newResults.add(0,bean.getCover());
                for (int i = 0; i < newResults.size(); i++) {
                    // Each URL gets its own inflated page, and Glide loads it with full disk
                    // caching and the bear drawable as placeholder and error image.
                    view = LayoutInflater.from(act).inflate(R.layout.item_img_goods, null);
                    ImageView iv_red_envelope_details = view.findViewById(R.id.iv_goods_details);
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.bear)
                            .placeholder(R.drawable.bear);
                    Glide.with(act).load(newResults.get(i)).apply(options).into(iv_red_envelope_details);
                    viewList.add(view);
                }
                viewPager.setCurrentItem(0);
                // The adapter is created only after viewList is filled, because getCount reads
                // viewList.
                viewPager.setAdapter(new ImagePagerAdapter());
                viewPager.addOnPageChangeListener(onPageChangeListener);
                tvNumTags.setText("1/" + String.valueOf(newResults.size()));
            }
        });
    }

    /**
     * Bottom popup for choosing a child and a quantity; as an inner class it reads and writes the
     * activity's dataList, currentPosition, bean and sizePopWin.
     */
    class GoodSizePopupwindow extends PopupWindow {
        private RecyclerView rvList;
        private TextView tv_buy;
        private TextView tv_m;
        private TextView tv_p;
        private TextView tv_num;
        private View view;
        private ImageView pop_close;
        private GoodsDetailPopLabelAdapter goodsDetailPopLabelAdapter;

        public GoodSizePopupwindow(final Context context) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_detail_pop, null);
            rvList = (RecyclerView) view.findViewById(R.id.rvr_type_select);
            tv_buy = (TextView) view.findViewById(R.id.tv_buy);
            pop_close = (ImageView) view.findViewById(R.id.pop_close);
            tv_m = (TextView) view.findViewById(R.id.tv_m);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_p = (TextView) view.findViewById(R.id.tv_p);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            //设置横向显示
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置布局管理
            rvList.setLayoutManager(manager);
            goodsDetailPopLabelAdapter = new GoodsDetailPopLabelAdapter(R.layout.activity_detail_pop_label, dataList, context);
            rvList.setAdapter(goodsDetailPopLabelAdapter);
            goodsDetailPopLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // All flags are cleared before the tapped one is set, so exactly one child
                    // ends up selected.
                    for(ChildBean bean:dataList){
                        if(bean.isSelectForUploadPhoto()){
                            bean.setSelectForUploadPhoto(false);
                        }
                    }
                    // Recorded so that the buy handler sends the tapped child.
                    currentPosition = position;
                    dataList.get(position).setSelectForUploadPhoto(true);
                    goodsDetailPopLabelAdapter.notifyDataSetChanged();
                }
            });
            tv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing fires the dismiss listener set in onViewClicked, which restores
                    // the window opacity.
                    sizePopWin.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(GoodDetailActivity.this,ConfirmOrderActivity.class);
                    if(bean!=null) {
                        intent.putExtra("bean", bean);
                    }
                    // The quantity is sent as the counter's text, a string, not an int.
                    intent.putExtra("number",tv_num.getText().toString().trim());
                    if(dataList!=null&& !dataList.isEmpty()) {
                        // Name and user_id come from the child at currentPosition; both extras are
                        // left out when there are no children.
                        intent.putExtra("name", dataList.get(currentPosition).getFullname());
                        intent.putExtra("user_id", dataList.get(currentPosition).getId());
                    }
                    startActivity(intent);
                }
            });
            tv_m.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // parseInt needs the counter text to be numeric, and the minimum is 1: 3
                    // becomes 2, while 1 stays 1.
                    int num = Integer.parseInt(tv_num.getText().toString().trim());
                    if (num == 1) {
                        return;
                    }
                    num = num - 1;
                    tv_num.setText("" + num);
                }
            });

            tv_p.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(tv_num.getText().toString().trim());
                    // No upper bound is applied, so 5 simply becomes 6.
                    num = num + 1;
                    tv_num.setText("" + num);
                }

            });

            pop_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sizePopWin != null) {
                        sizePopWin.dismiss();
                    }
                }
            });

            // Together with focusable and a background drawable, this lets a tap outside the popup
            // dismiss it.
            this.setOutsideTouchable(true);
            this.setContentView(view);
            // The popup spans the full width and is only as tall as its content.
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setAnimationStyle(R.style.PopAniEnterOut);
        }

    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // The page index is zero-based, so the third of five pages reads "3/5".
            tvNumTags.setText(String.valueOf(i + 1) + "/" + String.valueOf(newResults.size()));
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Serves the prebuilt views in viewList instead of inflating one per position;
     * isViewFromObject compares identity because instantiateItem returns the view itself.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed from the container but kept in viewList, so it can be added
            // again later.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewList.get(position);
            // The listener is set again each time the page is instantiated; it opens the
            // full-screen viewer at this index with the whole URL list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(GoodDetailActivity.this, GoodDetailImageActivity.class);
                    intent.putExtra("position",position);
                    intent.putStringArrayListExtra("images",newResults);
                    startActivity(intent);
                }
            });
            container.addView(view);
            return view;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(GoodDetailActivityEvent Event) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_detail;
    }
}
