/*
 * Shows the signed-in user's name and avatar, the VIP state and the VIP cards from GET_VIP_LIST,
 * lets the user tick one card and starts an Alipay payment for it. The cards list is the one list
 * the adapter shows: getData refills it and the click handler flips its select flags, and each
 * change is followed by a notify. buy posts an order for the ticked card and passes the payment
 * data the server returns to PayUtils. Its callbacks come back here: success reloads the VIP state
 * from the server, and a cancel shows a toast.
 */
package com.zenvetia.diibear.module.swEstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.VipCardBean;
import com.zenvetia.diibear.model.pay.AlipayEntity;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.swEstore.adapter.VipChoiceAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.PayUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Buying a VIP card (opened from a VIP-only course): the user's VIP state and the cards on offer
 * (GET_VIP_LIST); the chosen card is paid through Alipay, which only the payment service can
 * confirm. Until then the user stays without VIP.
 */
public class VIPBuyActivity extends BaseActivity implements PayUtils.PayResultListener {
    ImageView imgTitleLeftAction;
    CustomerTextView textTime;
    CircleImageView ivUserAvatar;
    CustomerTextView tvUserName;
    CustomerTextView vipDate;
    RelativeLayout rlProfileTop;
    TextView tvChild;
    RecyclerView rvVip;
    CustomerButton btnLogout;
    RelativeLayout llMenu;

    /**
     * Shared with the adapter by reference, so it is changed in place and never reassigned; the
     * adapter shows each change after notifyDataSetChanged.
     */
    private final List<VipCardBean.DataBean.CardsListBean> cards = new ArrayList<>();
    private VipChoiceAdapter adapter;
    private PayUtils payUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_buy;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // PayUtils is built before any network call, so buy never finds it null; the listener
        // routes its Alipay results to aliPayCallBack and aliPayCancle.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, PayUtils.WECHAT_APP_ID);
        payUtils = new PayUtils(iwxapi, this);
        payUtils.setResultListener(this);
        // With no current user, the name and avatar keep their layout defaults.
        if (GlobalParams.currentUser != null) {
            tvUserName.setText(GlobalParams.currentUser.getName());
            Glide.with(this).load(GlobalParams.currentUser.getAvatar()).into(ivUserAvatar);
        }
        adapter = new VipChoiceAdapter(R.layout.item_vip_choice, cards, this);
        rvVip.setLayoutManager(new LinearLayoutManager(this));
        rvVip.setAdapter(adapter);
        // Keeps at most one card selected: tapping position 1 of three cards sets the flags to
        // false, true, false.
        adapter.setOnItemClickListener((a, view, position) -> {
            for (int i = 0; i < cards.size(); i++) {
                cards.get(i).setSelect(i == position);
            }
            adapter.notifyDataSetChanged();
        });
        getData();
    }

    private void getData() {
        HttpManager.get(ApiContainer.GET_VIP_LIST, this, new HttpManager.OnResponse<VipCardBean>() {
            @Override
            public VipCardBean analyseResult(String s) {
                return JsonUtils.fromJson(s, VipCardBean.class);
            }

            @Override
            public void onSuccess(VipCardBean bean) {
                if (bean == null) {
                    return;
                }
                vipDate.setText(bean.isVip_ornot() ? getString(R.string.store_vip_until, bean.getDate())
                        : getString(R.string.store_vip_not));
                // Clearing before adding makes a reload after payment replace the list instead of
                // appending to it; with no data or no cards_list, the list is left empty.
                cards.clear();
                if (bean.getData() != null && bean.getData().getCards_list() != null) {
                    cards.addAll(bean.getData().getCards_list());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_left_action:
                finish();
                break;
            case R.id.btn_logout:
                buy();
                break;
        }
    }

    private void buy() {
        VipCardBean.DataBean.CardsListBean card = null;
        // After the click handler, at most one card carries the flag, so this finds that one; if
        // nothing was tapped, card stays null.
        for (VipCardBean.DataBean.CardsListBean c : cards) {
            if (c.isSelect()) {
                card = c;
            }
        }
        if (card == null) {
            showToast(R.string.store_vip_choose);
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appid", PayUtils.Ali_APP_ID);
        // Courses are order type 1, live courses 2, goods 4; 3 is the one no other screen uses.
        jsonObject.addProperty("order_type", "3");
        jsonObject.addProperty("id", card.getCard_id());
        jsonObject.addProperty("quantity", 1);
        jsonObject.addProperty("unit_price", card.getVip_price());
        // Stays disabled until onCompleted, so repeated taps cannot post a second order while the
        // first is in flight.
        btnLogout.setEnabled(false);
        HttpManager.post("/api/estore/ali/app_pay/", jsonObject, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String data) {
                // Passes on only the "data" object as a JSON string; a reply without it yields
                // null, and onSuccess then does nothing.
                JsonObject object = new JsonParser().parse(data).getAsJsonObject();
                return object.has("data") ? object.get("data").getAsJsonObject().toString() : null;
            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    payUtils.payByAliPay(JsonUtils.fromJson(result, AlipayEntity.class));
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                btnLogout.setEnabled(true);
            }
        });
    }

    @Override
    public void aliPayCallBack() {
        // The VIP state and the cards are fetched again, so vipDate shows what the server now
        // records.
        getData();
    }

    @Override
    public void aliPayCancle() {
        // Only a toast: the ticked card stays selected, so the user can press buy again.
        showToast(R.string.store_pay_cancelled);
    }
}
