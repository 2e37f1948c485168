/*
 * Shows the user's store purchase orders as a paged, expandable list and lets an order be paid
 * from its pay button. onBindFinish wires payment through PayUtils and loads page 1.
 * Pull-to-refresh resets page to 1 and load-more increments it, and showData turns each order into
 * a head row with at most one detail row under it. Tapping a detail row's pay button stores that
 * order and button in fields, greys the button and opens a popup, from which payAlipay or
 * payWechat posts the order, extracts the response's data object and hands it to PayUtils. Pay
 * results return through the PayResultListener methods and the event subscribers, and a success
 * reloads the list.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.OcbcPay;
import com.zenvetia.diibear.model.model.OrderDetailBean;
import com.zenvetia.diibear.model.model.OrderHeadBean;
import com.zenvetia.diibear.model.model.ShopOrderListBean;
import com.zenvetia.diibear.model.pay.AlipayEntity;
import com.zenvetia.diibear.model.pay.WxPayEntity;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.OCBCActivity;
import com.zenvetia.diibear.module.newestore.OrderDetailActivity;
import com.zenvetia.diibear.module.newestore.adapter.OrderListAdapter;
import com.zenvetia.diibear.module.newestore.event.PayCancelEvent;
import com.zenvetia.diibear.module.newestore.event.PaySuccessEvent;
import com.zenvetia.diibear.util.AppManager2;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PayUtils;
import com.zenvetia.diibear.util.WindowUtil;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductFragment extends BaseFragment implements PayUtils.PayResultListener {
    /**
     * Holds the instance made by the latest newInstance call; each call replaces it.
     */
    private static ProductFragment fragment;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rl_main)
    LinearLayout rlMain;

    /**
     * Built on the first successful showData call and reused for every later page; null until
     * then.
     */
    private OrderListAdapter goodListAdapter;
    private TranslateAnimation animation;
    private PopupWindow popupWindow;
    private View popupView;
    private PayUtils payUtils;

    /**
     * Page number sent with each list request, starting at 1; reset to 1 by pull-to-refresh and
     * increased by load-more.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * Rows behind the adapter: OrderHeadBean rows, with their OrderDetailBean children attached as
     * sub items.
     */
    private List<MultiItemEntity> detailList = new ArrayList<>();
    /**
     * Order whose pay button was tapped last; the REQUEST_AGAIN retry in mHadler reads it.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Pay button tapped last, which a retry passes back into startOCBCPay.
     */
    private TextView pay;
    /**
     * Number of status-2 retries already made by startOCBCPay; 0 marks the first attempt, the only
     * one that shows the load dialog.
     */
    private int count = 0;

    public static ProductFragment newInstance() {
        fragment = new ProductFragment();
        return fragment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The WeChat API is registered with the app id before PayUtils gets it, and this fragment
        // is set as the listener for PayUtils' results.
        IWXAPI api = WXAPIFactory.createWXAPI(act, PayUtils.WECHAT_APP_ID);
        api.registerApp(PayUtils.WECHAT_APP_ID);
        payUtils = new PayUtils(api, act);
        payUtils.setResultListener(this);
        AppManager2.addActivity(act);
        // The first load runs with page still at 1.
        initData();

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull starts again from page 1, so showData clears the old rows before adding
                // new ones.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more asks for the next page and showData appends to the list. For example,
                // after page 1 returns 10 orders, a load-more sends page=2 and adds the next
                // orders below them.
                page++;
                initData();
            }
        });

    }

    /**
     * Converts one response page into rows and pushes them to the adapter; page 1 replaces the
     * list and any later page appends to it.
     */
    private void showData(ShopOrderListBean shopOrderListBean) {
        if (page == 1) {
            detailList.clear();
        }
        List<ShopOrderListBean.ResultsBean> results = shopOrderListBean.getResults();
        if (results != null) {
            for (ShopOrderListBean.ResultsBean resultsBean : results) {
                // Each order becomes a head row carrying its number, total price, id, status and
                // creation time.
                OrderHeadBean orderHeadBean = new OrderHeadBean();
                orderHeadBean.setOrderNo(resultsBean.getOrder_no());
                orderHeadBean.setPrice(resultsBean.getTotal_price());
                orderHeadBean.setId(resultsBean.getId());
                orderHeadBean.setOrder_status(resultsBean.getOrder_status());
                orderHeadBean.setCreated_time(resultsBean.getCreated_time());
                ArrayList<ShopOrderListBean.ResultsBean.OrderProductsBean> orderProductsBeans = resultsBean.getOrder_products();
                // An order with no product list gets no detail row and shows as a head row alone.
                // Otherwise all of its products go into one detail row that shares the order's id,
                // status and creation time.
                if (orderProductsBeans != null) {
                    OrderDetailBean orderDetailBean = new OrderDetailBean();
                    orderDetailBean.setOrder_products(orderProductsBeans);
                    orderDetailBean.setId(resultsBean.getId());
                    orderDetailBean.setOrder_status(resultsBean.getOrder_status());
                    orderDetailBean.setCreated_time(resultsBean.getCreated_time());
                    orderHeadBean.addSubItem(orderDetailBean);
                }
                detailList.add(orderHeadBean);
            }
        }

        // The adapter and both click listeners are set up only once; later pages reuse them.
        if (goodListAdapter == null) {
            goodListAdapter = new OrderListAdapter(detailList);
            rvList.setLayoutManager(new LinearLayoutManager(getActivity()) {
                public boolean canScrollVertically() {
                    return true;
                }
            });
            goodListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getItem(position);
                    // Only head rows open the order detail screen, passing the order id under
                    // "id"; taps on detail rows do nothing here.
                    if (multiItemEntity instanceof OrderHeadBean) {
                        OrderHeadBean orderHeadBean = (OrderHeadBean) multiItemEntity;
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), OrderDetailActivity.class);
                        if (orderHeadBean != null) {
                            intent.putExtra("id", orderHeadBean.getId());
                        }
                        startActivity(intent);
                    }

                }
            });
            goodListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped item is cast to OrderDetailBean, so this listener relies on
                    // tv_pay appearing only in detail rows. The order and the button are kept in
                    // fields so the retry in mHadler can reach them.
                    MultiItemEntity o = (MultiItemEntity) adapter.getItem(position);
                    pay = view.findViewById(R.id.tv_pay);
                    ProductFragment.this.orderDetailBean = (OrderDetailBean) o;

                    switch (view.getId()) {
                        case R.id.tv_pay:
                            payByAliOrWechat((OrderDetailBean) o, pay);
                            // This WindowUtil.lightoff call is matched by the WindowUtil.lighton
                            // calls that run when the popup closes.
                            WindowUtil.lightoff(act);
                            break;
                    }
                }
            });
            rvList.setNestedScrollingEnabled(false);
            rvList.setFocusable(false);
            rvList.setAdapter(goodListAdapter);
            // expandAll runs after both first setup and each later setNewData, so newly added head
            // rows also show their detail rows.
            goodListAdapter.expandAll();
        } else {
            goodListAdapter.setNewData(detailList);
            goodListAdapter.notifyDataSetChanged();
            goodListAdapter.expandAll();
        }

        // The empty view is set only when the first page comes back empty; an empty later page
        // leaves the existing rows in place.
        if (page == 1) {
            if (detailList != null && detailList.isEmpty()) {
                this.goodListAdapter.setEmptyView(getEmptyView());
                goodListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Greys and disables the pay button before the popup opens, so repeated taps are not taken
     * while it is open; the popup's dismiss listener restores the button.
     */
    private void payByAliOrWechat(OrderDetailBean o, TextView pay) {
        pay.setEnabled(false);
        pay.setBackground(getResources().getDrawable(R.drawable.activity_pay_gray_bg));
        showPayPop(o, pay);
    }

    /**
     * Builds the payment popup for one order and shows it at the bottom of rlMain. Close, Alipay
     * and WeChat each dismiss it, and only the Alipay and WeChat choices send a payment request
     * for the order.
     */
    private void showPayPop(OrderDetailBean orderDetailBean, TextView tvPay) {
        popupView = View.inflate(act, R.layout.layout_pop_pay, null);
        popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.lighton(act);
                tvPay.setEnabled(true);
                tvPay.setBackground(getResources().getDrawable(R.drawable.activity_pay_bg));
            }
        });
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup, or the back key, dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Slides the content up from one parent height below its place to its final position over
        // 200 ms, speeding up as it moves.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        // The order's total is on its head row, which showData puts just before its detail row.
        ((TextView) popupView.findViewById(R.id.tv_price)).
                setText("\uffe5" + ((OrderHeadBean) detailList.get(detailList.indexOf(orderDetailBean) - 1)).getPrice());
        popupView.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                WindowUtil.lighton(act);
                tvPay.setEnabled(true);
                tvPay.setBackground(getResources().getDrawable(R.drawable.activity_pay_bg));
            }
        });
        popupView.findViewById(R.id.rl_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payment request is sent before the popup is dismissed; its result arrives
                // later through the HTTP callback.
                payAlipay(orderDetailBean);
                popupWindow.dismiss();
                WindowUtil.lighton(act);
            }
        });
        popupView.findViewById(R.id.rl_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payWechat(orderDetailBean);
                popupWindow.dismiss();
                WindowUtil.lighton(act);
            }
        });
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            WindowUtil.lighton(act);
        }
        // However the popup closes (outside tap, back key, close or a pay choice), this re-enables
        // the pay button, restores its normal background and calls WindowUtil.lighton.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvPay.setEnabled(true);
                tvPay.setBackground(getResources().getDrawable(R.drawable.activity_pay_bg));
                WindowUtil.lighton(act);
            }
        });
        // Shown full-width at the bottom centre with zero offsets, then the slide-in animation
        // runs on its content.
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }


    /**
     * Asks the server for Alipay order data for this order and passes the returned data object to
     * payByAliPay. Quantity, unit price and description come from the first product only, so
     * getOrder_products() must hold at least one item.
     */
    private void payAlipay(OrderDetailBean orderDetailBean) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appid", PayUtils.Ali_APP_ID);
        jsonObject.addProperty("order_type", "4");
        jsonObject.addProperty("id", orderDetailBean.getId());
        jsonObject.addProperty("quantity", orderDetailBean.getOrder_products().get(0).getQuantity());
        jsonObject.addProperty("unit_price", orderDetailBean.getOrder_products().get(0).getUnit_price_after_gst());
        jsonObject.addProperty("desc", orderDetailBean.getOrder_products().get(0).getName());
        Log.e("mcl", new Gson().toJson(jsonObject));
        HttpManager.post("/api/estore/ali/app_pay/", jsonObject, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                Log.e("mcl", result);
                // Returns the "data" object as JSON text, or null when the response has no "data"
                // key; onSuccess then stops without starting a payment.
                JsonObject o = new JsonParser().parse(result).getAsJsonObject();
                if (o.has("data")) {
                    JsonObject object = o.get("data").getAsJsonObject();
                    return object.toString();
                }
                return null;
            }

            @Override
            public void onSuccess(String strData) {
                if (strData == null) {
                    return;
                }
                Log.e("mcl", strData);
                payByAliPay(strData);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * Sends the same request body as payAlipay but with the WeChat app id and endpoint; the
     * extracted data object goes to payByWeChat, which does the null check.
     */
    private void payWechat(OrderDetailBean orderDetailBean) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appid", PayUtils.WECHAT_APP_ID);
        jsonObject.addProperty("order_type", "4");
        jsonObject.addProperty("id", orderDetailBean.getId());
        jsonObject.addProperty("quantity", orderDetailBean.getOrder_products().get(0).getQuantity());
        jsonObject.addProperty("unit_price", orderDetailBean.getOrder_products().get(0).getUnit_price_after_gst());
        jsonObject.addProperty("desc", orderDetailBean.getOrder_products().get(0).getName());
        HttpManager.post("/api/estore/we_chat/app_pay/", jsonObject, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                Log.e("mcl", result);
                JsonObject o = new JsonParser().parse(result).getAsJsonObject();
                if (o.has("data")) {
                    JsonObject object = o.get("data").getAsJsonObject();
                    return object.toString();
                }
                return null;
            }

            @Override
            public void onSuccess(String strData) {
                // strData is null when the response had no "data" key; String.valueOf then logs
                // "null", and payByWeChat returns early.
                Log.e("mcl", String.valueOf(strData));
                payByWeChat(strData);
            }
        });
    }

    /**
     * Parses the data JSON into an AlipayEntity and hands it to PayUtils, whose results reach this
     * fragment as the listener set in onBindFinish.
     */
    private void payByAliPay(String strData) {
        AlipayEntity alipayEntity = JsonUtils.fromJson(strData, AlipayEntity.class);
        payUtils.payByAliPay(alipayEntity);
    }

    private void payByWeChat(String strData) {
        // Returns early on null data, so no WeChat payment starts when the server sent no data
        // object.
        if (strData == null) {
            return;
        }
        WxPayEntity wxPayEntity = JsonUtils.fromJson(strData, WxPayEntity.class);
        payUtils.payByWechat(wxPayEntity);
    }

    private View getEmptyView() {
        // Inflated with no parent, so the layout's root layout parameters are not applied against
        // a container.
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
        return view;
    }

    /**
     * Requests one page of orders with detail=1 and order_type=0; for example, page 3 sends page=3
     * and page_size=10. The result reaches showData only when parsing gives a non-null bean.
     */
    private void initData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("detail", "1");
        params.put("order_type", "0");
        params.put("page", "" + page);
        params.put("page_size", "" + page_size);
        HttpManager.get("/api/estore/purchase-order/", params, act, new HttpManager.OnResponse<ShopOrderListBean>() {
            @Override
            public ShopOrderListBean analyseResult(String result) {
                return JsonUtils.fromJson(result, ShopOrderListBean.class);
            }

            @Override
            public void onSuccess(ShopOrderListBean shopOrderListBean) {
                if (shopOrderListBean != null) {
                    showData(shopOrderListBean);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // One request serves both gestures, so completion ends both the refresh indicator
                // and the load-more indicator.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private static final int REQUEST_AGAIN =  1;//重新刷新
    private static final int RESET_COUNT =  2;//重置请求次数
    private static final int SHOW_TOAST =  3;
    private static final int CANCEL_DIALOG =  4;//超过最大请求次数，退出动画
    private static final int SHOW_DIALOG =  5;

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment. It drives the startOCBCPay retry loop and the dialog changes
     * through the codes above.
     */
    private Handler mHadler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case REQUEST_AGAIN:
                    // count is raised before the retry, so startOCBCPay does not show the load
                    // dialog a second time.
                    count ++;
                    startOCBCPay(orderDetailBean.getId(), pay);
                    break;
                case SHOW_TOAST:
                    Toast.makeText(act,"1234",Toast.LENGTH_SHORT).show();
                    break;
                case RESET_COUNT:
                    count = 0;
                    break;
                case CANCEL_DIALOG:
                    // CANCEL_DIALOG is sent just before RESET_COUNT, and messages are handled in
                    // the order sent, so the dialog closes before count returns to 0.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDialog.cancel();
                        }
                    });
                    break;
                case SHOW_DIALOG:
                    showLoadDialog();
                    break;
            }
        }
    };

    /**
     * Fetches OCBC credentials for an order and retries while the server reports status 2. Status
     * 1 closes the dialog and opens OCBCActivity with the returned data under "ocbcPay"; any other
     * status or a null result does nothing more.
     */
    private void startOCBCPay(long id, TextView pay) {
        // %1$d places the order id in the path; id 42 gives
        // /api/estore/purchase-order/42/ocbc-paynow-credentials/.
        String url = String.format("/api/estore/purchase-order/%1$d/ocbc-paynow-credentials/", id);
        // The load dialog is shown only on the first attempt, when count is 0; retries do not show
        // it again.
        if(count == 0){
            mHadler.sendEmptyMessage(SHOW_DIALOG);
        }
        pay.setEnabled(false);
        pay.setBackground(getResources().getDrawable(R.drawable.activity_pay_gray_bg));
        LogUtils.d("zkf url:"+url);
        HttpManager.get(url, this, new HttpManager.OnResponse<OcbcPay>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int errorCode, String info, String extra) {
                super.onFailed(errorCode, info, extra);
            }

            @Override
            public void onCompleted() {
                // After each attempt the button is enabled again, even while a retry is still
                // pending.
                cancelLoadDialog();
                pay.setEnabled(true);
                pay.setBackground(getResources().getDrawable(R.drawable.activity_pay_bg));
            }

            @Override
            public OcbcPay analyseResult(String result) {
                JsonElement root = new JsonParser().parse(result);
                JsonObject rootObject = root.getAsJsonObject();
                OcbcPay ocbcPay = JsonUtils.fromJson(rootObject, OcbcPay.class);
                return ocbcPay;
            }

            @Override
            public void onSuccess(OcbcPay ocbcPay) {
                LogUtils.d("zkf count:"+count);
                if(ocbcPay!=null&&ocbcPay.getStatus() == 1){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDialog.cancel();
                        }
                    });
                    Intent intent = new Intent(act, OCBCActivity.class);
                    intent.putExtra("ocbcPay", ocbcPay.getData());
                    startActivity(intent);
                }else if(ocbcPay!=null&&ocbcPay.getStatus() == 2){
                    // Status 2 schedules another attempt 3 s later while count is below 4. Trace:
                    // attempts run with count 0, 1, 2, 3 and 4, and the fifth status-2 reply sends
                    // CANCEL_DIALOG and RESET_COUNT, so there are at most five requests with about
                    // 12 s of waiting between them.
                    if(count<4){
                        mHadler.sendEmptyMessageDelayed(REQUEST_AGAIN,3000);
                    }else {
                        mHadler.sendEmptyMessage(CANCEL_DIALOG);
                        mHadler.sendEmptyMessage(RESET_COUNT);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_product_list;
    }

    /**
     * A paid order reloads the list: startRefresh fires the refresh listener set in onBindFinish,
     * which resets page to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(PaySuccessEvent event) {
        refreshLayout.startRefresh();
    }

    /**
     * A PayCancelEvent shows the same cancel toast as an Alipay cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPayCancel(PayCancelEvent event) {
        aliPayCancle();
    }

    /**
     * An Alipay success is passed to postEvent as a PaySuccessEvent; refreshPage above subscribes
     * to that event type.
     */
    @Override
    public void aliPayCallBack() {
        postEvent(new PaySuccessEvent());
    }

    @Override
    public void aliPayCancle() {
        showToast(getResources().getString(R.string.pay_cancel));
    }

    /**
     * WeChat cancel and success reuse the Alipay handlers, so both payment routes give the same
     * toast or the same list refresh.
     */
    public void wxPayCancle() {
        aliPayCancle();
    }

    public void wxPaySuccess(PayResp resp) {
        aliPayCallBack();
    }
}
