/*
 * Shows a large attendance QR code and lets the user save it. Once the views are bound it requests
 * a code string from the server and encodes it into a bitmap, which goes into the large image
 * view. The save text writes that same bitmap to a file. The bitmap field is shared between the
 * network callback and the click handler, so saving does nothing until a fetch has succeeded.
 */
package com.zenvetia.diibear.module.profile.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.util.QRCodeUtils;
import com.zenvetia.diibear.util.ViewUtils;

/**
 * 大二维码
 */

public class QrcodeDetailFragment extends BaseFragment {
    @BindView(R.id.fl_large_qr_code)
    RelativeLayout rlLargeQRCode;
    @BindView(R.id.img_large_QR_code)
    ImageView imgLargeQRCode;

    @BindDimen(R.dimen.dp196)
    int smallQRContentSize;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.text_code_save)
    TextView tvSave;


    /**
     * Static field that points at the instance most recently made by newInstance; each call
     * replaces it.
     */
    private static QrcodeDetailFragment fragment;
    private Bitmap bitmap;

    public static QrcodeDetailFragment newInstance() {
        fragment = new QrcodeDetailFragment();
        return fragment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The response handler writes into imgLargeQRCode, so the fetch starts only after binding
        // has filled that field.
        fetchSignCodeString();
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names the file after the current time in milliseconds, so saves in different
                // milliseconds get distinct names; the suffix is always .jpg.
                String fileName = System.currentTimeMillis() + ".jpg";
                // A null bitmap means no code has been fetched yet or encoding failed, and the tap
                // is ignored.
                if (bitmap != null) {
                    try {
                        ViewUtils.bitmap2Path(act, bitmap, fileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_new;
    }

    private void fetchSignCodeString() {
        HttpManager.get("/api/attendance/qrcode/", this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                JsonParser parser = new JsonParser();
                JsonObject result = parser.parse(response).getAsJsonObject();
                // A code is returned only when both keys exist and status is 1. For example
                // {"status":0,"qrcode":"x"} yields null, which onSuccess treats as empty.
                if (result.has("status") && result.has("qrcode")
                        && result.get("status").getAsInt() == 1) {
                    return result.get("qrcode").getAsString();
                }
                return null;
            }

            @Override
            public void onSuccess(String qrcode) {
                if (TextUtils.isEmpty(qrcode)) {
                    return;
                }
                // Encodes a square of smallQRContentSize pixels per side, taken from the dp196
                // resource.
                bitmap = QRCodeUtils.encodeBitmap(qrcode, smallQRContentSize,
                        smallQRContentSize, Color.RED, Color.RED, Color.argb(0xFF, 0x00, 0x8F, 0xEA),
                        true, null);
                if (bitmap != null) {
                    imgLargeQRCode.setBackgroundResource(R.drawable.bg_qr_code);
                    imgLargeQRCode.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailed(int code, String tag, String msg) {

            }
        });
    }
}
