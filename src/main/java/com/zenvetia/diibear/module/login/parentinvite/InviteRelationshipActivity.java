/*
 * Fetches a relative-invite link for a student and lets the user share it to WeChat as a web page
 * or copy it to the clipboard. Once the layout is bound, onBindFinish initialises the sharing SDK,
 * shows a loading dialog and requests the link. The response fills invite_url. Both buttons do
 * nothing while that field is empty, so a tap before the request succeeds, or after it fails, has
 * no effect. The loading dialog is closed by the request's onCompleted callback.
 */
package com.zenvetia.diibear.module.login.parentinvite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.parentinvite.BindingTypeBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.HashMap;

public class InviteRelationshipActivity extends BaseActivity implements PlatformActionListener {

    /**
     * Empty until getLink succeeds with data; the empty string is what keeps both buttons inert.
     */
    private String invite_url="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_relationship;
    }

    @Override
    protected void onBindFinish() {
        // The SDK is initialised before any share can happen, since shareWechat only runs after
        // the link request started here has filled invite_url.
        ShareSDK.initSDK(act);
        showLoadDialog();
        getLink();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.btn_invite,R.id.btn_copy_link})
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_invite://立即邀请
                if (!TextUtils.isEmpty(invite_url)){
                    shareWechat(Wechat.NAME) ;
                }
                break;
            case R.id.btn_copy_link://复制链接
                if (!TextUtils.isEmpty(invite_url)){
                    ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    // The label is only a description of the clip; the copied text is the link
                    // itself.
                    ClipData clipData = ClipData.newPlainText("Label", invite_url);
                    cmb.setPrimaryClip(clipData);
                    showToast(getResources().getString(R.string.copy_success));
                }
                break;
        }
    }

    private void shareWechat(String platformName) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(getResources().getString(R.string.share_title));
        sp.setText(getResources().getString(R.string.share_content));
        // Uses the launcher icon as the share thumbnail; the cast requires that drawable to be a
        // bitmap.
        Bitmap bitmap = ((BitmapDrawable) act.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
        sp.setImageData(bitmap);
        sp.setUrl(invite_url);

        Platform platform = ShareSDK.getPlatform(platformName);
        // Share results are reported to this activity's onComplete, onError and onCancel, which
        // take no action.
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    public  void  getLink(){
        ArrayMap<String,String> parameter = new ArrayMap<>();
        // A missing studentId extra is sent as "0".
        parameter.put("student_id",getIntent().getIntExtra("studentId",0)+"");
        HttpManager.get("/api/guardians/relative-invite-link/", null, parameter, this, new HttpManager.OnResponse<BindingTypeBean>() {
            @Override
            public BindingTypeBean analyseResult(String jsonString) {
                JsonParser parser = new JsonParser();
                JsonObject object = parser.parse(jsonString).getAsJsonObject();
                // A bean is built only when the status field is present and equals 1; any other
                // status, or no status, yields null, which onSuccess ignores.
                boolean hasStatus = object.has("status");
                if (hasStatus) {
                    int status = object.get("status").getAsInt();
                    if (status == 1) {
                        return JsonUtils.fromJson(object, BindingTypeBean.class);
                    }
                }
                return null;
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int errorType, String url, String content) {
                super.onFailed(errorType, url, content);
            }

            @Override
            public void onSuccess(BindingTypeBean response) {
                // Leaves invite_url empty on a null bean or missing data, so the buttons stay
                // inert.
                if(response==null||response.getData()==null)return;
                invite_url = response.getData().getInvite_url();
            }
        });
    }

}
