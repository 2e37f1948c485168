/*
 * Fills the header from GlobalParams.currentUser on every resume, so edits made on other screens
 * show on return. The sign code is fetched once per bind and drawn into one bitmap that both the
 * small and the large image views share. Tapping the small image grows the large one into place
 * and hides the home title through HomeTitleShowEvent. Tapping the large one reverses this. The
 * visibility swaps happen at the animation's start when showing and at its end when hiding.
 */
package com.zenvetia.diibear.module.profile.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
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
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.HomeTitleShowEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.profile.NewEditProfileActivity;
import com.zenvetia.diibear.module.profile.SettingActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.QRCodeUtils;
import com.zenvetia.diibear.view.CustomerTextView;

/**
 * Profile tab of the home screen: the user's avatar, name and number of children, the attendance
 * sign code (small, enlarged on a tap and shrunk on another), and the ways to the profile editor
 * and the settings.
 */
public class ProfileFragment extends BaseFragment {

    @BindView(R.id.iv_user_avatar)
    ImageView mUserAvatarIv;
    @BindView(R.id.tv_user_name)
    CustomerTextView mUserNameTv;
    @BindView(R.id.tv_children_count)
    CustomerTextView mChildrenCountTv;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.rl_sign_code)
    RelativeLayout rlSignCode;
    @BindView(R.id.img_small_QR_code)
    ImageView imgSmallQRCode;
    @BindView(R.id.fl_large_qr_code)
    RelativeLayout rlLargeQRCode;
    @BindView(R.id.img_large_QR_code)
    ImageView imgLargeQRCode;

    /**
     * Pixel size the QR bitmap is drawn at; smallQRCodeSize is separate and serves only as the
     * divisor of the zoom ratio.
     */
    @BindDimen(R.dimen.dp190)
    int smallQRContentSize;
    @BindDimen(R.dimen.dp200)
    int smallQRCodeSize;
    @BindDimen(R.dimen.dp300)
    int largeQRCodeSize;
    /**
     * largeQRCodeAnimStartY and largeQRCodeAnimEndY are absolute y positions within the parent;
     * the large image moves from the first to the second when shown.
     */
    @BindDimen(R.dimen.dp300)
    int largeQRCodeAnimStartY;
    @BindDimen(R.dimen.dp170)
    int largeQRCodeAnimEndY;
    @BindDimen(R.dimen.dp30)
    int largeQRCodeAnimEndX;
    @BindDimen(R.dimen.dp80)
    int smallQRCodeDefaultX;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void onBindFinish() {
        fetchSignCodeString();
    }

    @Override
    public void onResume() {
        super.onResume();
        setData();
    }

    private void setData() {
        // With no signed-in user the views keep whatever they showed before.
        if (GlobalParams.currentUser == null) {
            return;
        }
        mUserNameTv.setText(GlobalParams.currentUser.getFullName());
        // A null children list counts as 0, and both 0 and 1 take "child": "0 child", "1 child",
        // "2 children".
        int childrenCount = GlobalParams.currentUser.getChildren() == null ? 0 : GlobalParams.currentUser.getChildren().size();
        mChildrenCountTv.setText(childrenCount + " " + ((childrenCount <= 1) ? "child" : "children"));
        String url = GlobalParams.currentUser.getAvatar();
        // The avatar load passes default_user_avatar for both extra drawables, while the
        // background load of the same url passes none.
        BitmapUtils.loadBitmap(act, url, mUserAvatarIv, R.drawable.default_user_avatar, R.drawable.default_user_avatar);
        BitmapUtils.loadBitmap(act, url, imgBackground);
    }

    private void fetchSignCodeString() {
        HttpManager.get("/api/attendance/qrcode/", this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                // Success here is status 1, unlike the zhaji faces request, which checks for 0; a
                // missing field or any other status returns null.
                if (json.has("status") && json.has("qrcode") && json.get("status").getAsInt() == 1) {
                    return json.get("qrcode").getAsString();
                }
                return null;
            }

            @Override
            public void onSuccess(String qrcode) {
                // An empty or null code leaves the sign code views untouched.
                if (TextUtils.isEmpty(qrcode)) {
                    return;
                }
                // The bitmap is smallQRContentSize square; the large view shows this same bitmap
                // scaled up rather than a larger rendering.
                Bitmap bitmap = QRCodeUtils.encodeBitmap(qrcode, smallQRContentSize, smallQRContentSize,
                        Color.RED, Color.RED, Color.argb(255, 0, 143, 234), true, null);
                if (bitmap != null) {
                    rlSignCode.setVisibility(View.VISIBLE);
                    imgSmallQRCode.setBackgroundResource(R.drawable.bg_qr_code);
                    imgSmallQRCode.setImageBitmap(bitmap);
                    imgLargeQRCode.setBackgroundResource(R.drawable.bg_qr_code);
                    imgLargeQRCode.setImageBitmap(bitmap);
                }
            }

            // Failures are ignored, so the sign code area stays as the layout or an earlier reply
            // left it.
            @Override
            public void onFailed(int code, String message, String resultString) {
            }
        });
    }

    @OnClick({R.id.img_small_QR_code, R.id.img_large_QR_code})
    void click(View view) {
        // A tap on the small image shows the large one and any tap on the large one hides it, so
        // the flag only records which view was hit.
        showLargeQRCode(view.getId() == R.id.img_small_QR_code);
    }

    @OnClick({R.id.rl_edit_profile, R.id.rl_settings})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_edit_profile:
                startActivity(new Intent(act, NewEditProfileActivity.class));
                break;
            case R.id.rl_settings:
                startActivity(new Intent(act, SettingActivity.class));
                break;
        }
    }

    private void showLargeQRCode(final boolean show) {
        // scale is the large size over the small size; for 300 and 200 pixels it is 1.5. Showing
        // then animates scale from 1.0 to 1.5, y from the start to the end position and alpha from
        // 0 to 1. Hiding runs the same values backwards.
        float scale = largeQRCodeSize * 1.0f / smallQRCodeSize;
        float yStart = show ? largeQRCodeAnimStartY : largeQRCodeAnimEndY;
        float yEnd = show ? largeQRCodeAnimEndY : largeQRCodeAnimStartY;
        float scaleStart = show ? 1.0f : scale;
        float scaleEnd = show ? scale : 1.0f;
        // The overshoot makes showing pass its end values briefly before settling; hiding eases in
        // and out.
        Interpolator interpolator = show ? new OvershootInterpolator() : new AccelerateDecelerateInterpolator();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(interpolator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The large view is made visible before the first frame so the grow can be seen,
                // and the small image is hidden at once.
                if (show) {
                    postEvent(new HomeTitleShowEvent(false));
                    imgSmallQRCode.setVisibility(View.GONE);
                    rlLargeQRCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When hiding, the small image and the home title come back only after the fade
                // ends, so the shrinking view stays visible throughout.
                if (!show) {
                    postEvent(new HomeTitleShowEvent(true));
                    imgSmallQRCode.setVisibility(View.VISIBLE);
                    rlLargeQRCode.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(imgLargeQRCode, "y", yStart, yEnd),
                ObjectAnimator.ofFloat(imgLargeQRCode, "scaleX", scaleStart, scaleEnd),
                ObjectAnimator.ofFloat(imgLargeQRCode, "scaleY", scaleStart, scaleEnd),
                ObjectAnimator.ofFloat(imgLargeQRCode, "alpha", show ? 0.0f : 1.0f, show ? 1.0f : 0.0f));
        animatorSet.setDuration(300).start();
    }
}
