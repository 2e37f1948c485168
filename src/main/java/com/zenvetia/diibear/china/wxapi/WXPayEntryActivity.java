/*
 * WeChat starts this activity with an intent that carries the pay result. onCreate and onNewIntent
 * pass that intent to the IWXAPI, which calls back onResp. onResp turns the result into one
 * EventBus post and then finishes. The activity never calls setContentView, and it shares nothing
 * with other screens except the events it posts.
 */
package com.zenvetia.diibear.china.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvetia.diibear.module.newestore.event.PayCancelEvent;
import com.zenvetia.diibear.module.newestore.event.PaySuccessEvent;
import com.zenvetia.diibear.util.PayUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat returns a payment result to (it looks for {applicationId}.wxapi.WXPayEntryActivity).
 * A paid result posts PaySuccessEvent and any other one PayCancelEvent, which the order screens
 * subscribe to; then it closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Assigned in onCreate, so onNewIntent relies on onCreate having run first on this instance.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayUtils.WECHAT_APP_ID);
        // handleIntent returns false when the intent holds nothing the SDK can handle. Finishing
        // at that point closes a screen that would otherwise stay blank.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the instance is reused. Unlike in onCreate, the
        // return value of handleIntent is ignored here.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses post an event. ERR_OK posts success, and every other error code,
        // including a cancel or a failure, posts PayCancelEvent. Responses of any other type post
        // nothing and only close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(resp.errCode == BaseResp.ErrCode.ERR_OK
                    ? new PaySuccessEvent() : new PayCancelEvent());
        }
        // Runs for every response, so the screen closes after any callback.
        finish();
    }
}
