/*
 * Shows the attendance sign QR code: on bind it requests the code string from the server, encodes
 * it into one bitmap shown in both a small and a large image view, and animates the large view
 * into place. The request and the entry animation start together, so the large view is usually
 * animating while still empty and is filled in whenever the response arrives. Tapping the close
 * row finishes the activity. showLargeQRCode drives both directions of the animation and switches
 * which of the two QR views is visible, posting a HomeTitleShowEvent at each switch.
 */
package com.zenvetia.diibear.module.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.HomeTitleShowEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.QRCodeUtils;
import com.zenvetia.diibear.view.CustomerTextView;

public class NewQRCodeActivity extends BaseActivity {
    @BindDimen(R.dimen.dp30)
    int largeQRCodeAnimEndX;
    @BindDimen(R.dimen.dp300)
    int largeQRCodeAnimStartY;
    @BindDimen(R.dimen.dp170)
    int largeQRCodeAnimEndY;
    @BindDimen(R.dimen.dp80)
    int smallQRCodeDefaultX;
    @BindDimen(R.dimen.dp200)
    int smallQRCodeSize;
    @BindDimen(R.dimen.dp300)
    int largeQRCodeSize;
    /**
     * Pixel width and height of the encoded QR bitmap; the same bitmap is then displayed in both
     * image views.
     */
    @BindDimen(R.dimen.dp190)
    int smallQRContentSize;

    // Sign code title text
    @BindView(R.id.text_code_title)
    CustomerTextView textCodeTitle;
    // Small sign code
    @BindView(R.id.img_small_QR_code)
    ImageView imgSmallQRCode;
    @BindView(R.id.img_large_QR_code)
    ImageView imgLargeQRCode;
    @BindView(R.id.rl_sign_code)
    RelativeLayout rlSignCode;
    /**
     * Container of the large code; it is made visible when the show animation starts and hidden
     * when the hide animation ends.
     */
    @BindView(R.id.fl_large_qr_code)
    RelativeLayout rlLargeQRCode;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The fetch is asynchronous, so showLargeQRCode runs right after it without waiting for
        // the bitmap.
        fetchSignCodeString();

        // Show large code
        showLargeQRCode(true);
    }

    private void fetchSignCodeString() {
        HttpManager.get("/api/attendance/qrcode/", this,
                new HttpManager.OnResponse<String>() {
                    @Override
                    public String analyseResult(String resultString) {
                        // Parsing throws if the body is not a JSON object; a code is returned only
                        // when status is present and equals 1 and a qrcode field exists, and null
                        // otherwise.
                        JsonObject jsonObject = new JsonParser().parse(resultString).getAsJsonObject();
                        if(jsonObject.has("status") && jsonObject.has("qrcode")
                                && jsonObject.get("status").getAsInt() == 1){
                            return jsonObject.get("qrcode").getAsString();
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(String qrcodeString) {
                        // Null from analyseResult, or an empty string from the server, leaves both
                        // image views unchanged.
                        if (TextUtils.isEmpty(qrcodeString)) {
                            return;
                        }
                        // Both views share this one bitmap, and their backgrounds are set only
                        // once encoding succeeded, so a failed encode leaves them as they were.
                        Bitmap bitmap = QRCodeUtils.encodeBitmap(qrcodeString,  smallQRContentSize, smallQRContentSize,
                                Color.RED, Color.RED, Color.argb(255, 0, 143, 234), true, null);
                        if (bitmap != null) {
                            imgSmallQRCode.setBackgroundResource(R.drawable.bg_qr_code);
                            imgSmallQRCode.setImageBitmap(bitmap);

                            imgLargeQRCode.setBackgroundResource(R.drawable.bg_qr_code);
                            imgLargeQRCode.setImageBitmap(bitmap);
                        }
                    }

                    // Failures are ignored, so the screen stays without a code and no retry is
                    // made.
                    @Override
                    public void onFailed(int code, String message, String resultString) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rl_close})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                finish();
                break;
        }
    }

    //show large qr code animation
    private void showLargeQRCode(final boolean show) {
        // Calculate variables
        float yStart, yEnd, scaleXStart, scaleXEnd, scaleYStart, scaleYEnd, alphaStart, alphaEnd;
        Interpolator interpolator;
        // Ratio that turns the small size into the large one, computed from pixel sizes; for
        // example 300 px over 200 px gives 1.5.
        scaleXStart = largeQRCodeSize * 1.0f / smallQRCodeSize;
        yStart = largeQRCodeAnimStartY;

        // Show grows from scale 1 to the ratio, moves y from the start to the end position and
        // fades in with an overshoot; hide runs the same values backwards and fades out with an
        // accelerate-decelerate curve. scaleYStart is taken after scaleXStart is reset to 1, so
        // both axes start at 1 when showing.
        if (show) {
            scaleXEnd = scaleXStart;
            scaleXStart = 1.0f;
            scaleYStart = scaleXStart;
            yEnd = largeQRCodeAnimEndY;
            scaleYEnd = scaleXEnd;
            alphaStart = 0.0f;
            alphaEnd = 1.0f;
            interpolator = new OvershootInterpolator();
        } else {
            scaleXEnd = 1.0f;
            scaleYStart = scaleXStart;
            scaleYEnd = scaleXEnd;
            yStart = largeQRCodeAnimEndY;
            yEnd = largeQRCodeAnimStartY;
            alphaStart = 1.0f;
            alphaEnd = 0.0f;
            interpolator = new AccelerateDecelerateInterpolator();
        }

        // Create animation
        ObjectAnimator transY = ObjectAnimator.ofFloat(imgLargeQRCode, "y", yStart, yEnd);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imgLargeQRCode, "scaleX", scaleXStart, scaleXEnd);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imgLargeQRCode, "scaleY", scaleYStart, scaleYEnd);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imgLargeQRCode, "alpha", alphaStart, alphaEnd);

        /*Show animator*/
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(interpolator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When showing, the swap happens at the start so the large view is visible
                // throughout its entry.
                if (show) {
                    postEvent(new HomeTitleShowEvent(false));
                    imgSmallQRCode.setVisibility(View.GONE);
                    rlLargeQRCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When hiding, the swap waits for the end so the large view stays visible while it
                // shrinks and fades.
                if (!show) {
                    postEvent(new HomeTitleShowEvent(true));
                    imgSmallQRCode.setVisibility(View.VISIBLE);
                    rlLargeQRCode.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.playTogether(transY, scaleX, scaleY, alpha);
        // All four properties run together for 300 ms.
        animatorSet.setDuration(300).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcoe_new;
    }
}
