/*
 * Shows the signed-in parent's profile page: name, a count of children enrolled in at least one
 * school, the avatar with a blurred copy as background, and an attendance QR code. Once views are
 * bound it requests the QR code string once and draws one bitmap into both the small and the large
 * code views. Each resume reloads the profile data from GlobalParams.currentUser and runs a
 * two-step chain: a face-recognition permission check, then, only when permitted, a request for
 * the parent's face photo detail. The chain fills the sign-in option list and faceDetail, and its
 * last callback sets requestFinish, which gates opening the attendance screen. Clicks open other
 * screens or a dial dialog, or collapse the enlarged QR code with an animation that also hides or
 * shows the home title through events.
 */
package com.zenvetia.diibear.module.profile.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.event.HomeTitleShowEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.FaceDetail;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.home.AboutActivity;
import com.zenvetia.diibear.module.login.receive.NewChildAndParentReceiveActivity;
import com.zenvetia.diibear.module.profile.AttendanceInfoActivity;
import com.zenvetia.diibear.module.profile.NewEditProfileActivity;
import com.zenvetia.diibear.module.profile.SettingActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.GlideBlurformation;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.QRCodeUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;

/**
 * Profile
 */
public class NewPersonFragment extends BaseFragment {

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
    @BindView(R.id.iv_point)
    ImageView iv_point;//小红点提示

    /**
     * Pixel sizes read from dimension resources when views are bound; the ratio of largeQRCodeSize
     * to smallQRCodeSize sets how far showLargeQRCode scales the large code view.
     */
    @BindDimen(R.dimen.dp190)
    int smallQRContentSize;
    @BindDimen(R.dimen.dp200)
    int smallQRCodeSize;
    @BindDimen(R.dimen.dp300)
    int largeQRCodeSize;
    @BindDimen(R.dimen.dp300)
    int largeQRCodeAnimStartY;
    @BindDimen(R.dimen.dp170)
    int largeQRCodeAnimEndY;
    @BindDimen(R.dimen.dp30)
    int largeQRCodeAnimEndX;
    @BindDimen(R.dimen.dp80)
    int smallQRCodeDefaultX;

    /**
     * Last avatar URL loaded into the views; setData compares the current URL against it so images
     * reload only when the URL changes, and because it starts null the first non-null URL always
     * loads.
     */
    String avatarUrl; /*  user avatar url string */

    private AlertDialog logoutDialog;

    /**
     * False from each onResume until the permission chain's last callback runs; while false, taps
     * on the sign code entry are ignored so the attendance screen never opens with a half-built
     * option list.
     */
    private boolean requestFinish = false;
    private boolean showPoint = false;//小红点提示
    /**
     * Sign-in option labels passed to the attendance screen; cleared and refilled by each
     * permission response, with the QR code label always first and the face label only when
     * permission code is 1.
     */
    private ArrayList<String> list =new ArrayList<>() ;
    /**
     * Reset to null on every resume and set from the face detail response, so the value passed on
     * is null whenever that request has not answered.
     */
    private FaceDetail faceDetail = null;
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Runs once per view binding, not on each resume, so the QR code is not re-requested when
        // returning to the page.
        fetchSignCodeString();
    }

    /* 获取考勤二维码 */
    private void fetchSignCodeString() {
        HttpManager.get("/api/attendance/qrcode/", this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                // A code string is returned only when status exists and equals 1 and a qrcode
                // field is present; any other body yields null, which onSuccess treats as nothing
                // to show.
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                if (object.has("status")) {
                    if (object.has("qrcode") && object.get("status").getAsInt() == 1) {
                        return object.get("qrcode").getAsString();
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(String qrCodeString) {
                // Null or empty code leaves both QR views unchanged.
                if (TextUtils.isEmpty(qrCodeString)) {
                    return;
                }

                /* QR-CODE returned*/
                Bitmap qrCodeBitmap = QRCodeUtils.encodeBitmap(qrCodeString, smallQRContentSize, smallQRContentSize,
                        Color.RED, Color.RED, Color.argb(0xFF, 0x00, 0x8F, 0xEA), true, null);

                /* Try to generate */
                if (qrCodeBitmap != null) {
                    // The same bitmap goes to both views, so the small and large views always show
                    // the same code.
                    imgSmallQRCode.setBackgroundResource(R.drawable.bg_qr_code);
                    imgSmallQRCode.setImageBitmap(qrCodeBitmap);
                    imgLargeQRCode.setBackgroundResource(R.drawable.bg_qr_code);
                    imgLargeQRCode.setImageBitmap(qrCodeBitmap);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, String data) {}
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads name, child count and avatar on every return to the page, so changes to the
        // current user appear without recreating the fragment.
        setData();
        // These resets must happen before the request starts, so a tap during the new check is
        // ignored and no red dot or face detail from the previous resume survives.
        requestFinish = false;
        //进行初始化
        showPoint = false;
        iv_point.setVisibility(View.GONE);
        faceDetail = null;
        //判断是否有刷脸权限
        getFacePermission();
    }

    private void getFacePermission(){
        HttpManager.get("/api/face_recognition/benchmark_photo/is_active_for_app",act,new HttpManager.OnResponse<Integer>(){

            @Override
            public Integer analyseResult(String result) {
                // Returns the code field, or 0 when it is missing; only 1 is treated as face
                // permission.
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                if(object.has("code")){
                    return  object.get("code").getAsInt();
                }
                return 0;
            }

            @Override
            public void onSuccess(Integer code) {
                // Cleared on each response so repeated resumes never add duplicate labels.
                list.clear();
                // With permission the list gets two labels and requestFinish waits for the face
                // detail request; otherwise it gets only the QR label and the gate opens at once.
                if(code == 1){//刷脸
                    //刷脸和二维码
                    list.add(getResources().getString(R.string.txt_profile_sign_code_new));
                    list.add(getResources().getString(R.string.txt_profile_sign_face));
                    //刷脸
                    getPersonFaceDetail();
                }else {
                    list.add( getResources().getString(R.string.txt_profile_sign_code_new));
                    requestFinish = true;
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, String data) {
                super.onFailed(errorCode, msg, data);
                //没有刷脸权限
                list.clear();
                list.add( getResources().getString(R.string.txt_profile_sign_code_new));
                requestFinish = true;
            }
        });
    }

    private void getPersonFaceDetail(){
        // 获取当前家长的刷脸照片详情
        ArrayMap<String, String> urlParams = new ArrayMap<>();
        urlParams.put("category","guardian");
        urlParams.put("user_id",""+ GlobalParams.currentUser.getUserId());
        HttpManager.get("/api/face_recognition/benchmark_photo/get_detail",urlParams, act, new HttpManager.OnResponse<FaceDetail>() {

            @Override
            public FaceDetail analyseResult(String result) {
                // Parses the whole response body into a FaceDetail.
                return JsonUtils.fromJson(result,FaceDetail.class);
            }

            @Override
            public void onSuccess( FaceDetail detail) {
                faceDetail = detail;
                // The red dot is shown only when a sync status exists with code -1; any other case
                // leaves it hidden as onResume set it.
                if(detail != null&&detail.getSync_status()!=null){
                    if(detail.getSync_status().getCode()==-1){//同步失败
                        showPoint = true;
                        iv_point.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, String data) {
                super.onFailed(errorCode, msg, data);

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Opening the gate in onCompleted ties it to the end of the request rather than to
                // a parsed detail arriving in onSuccess.
                requestFinish = true;
            }
        });
    }

    /**
     * Collapses the enlarged QR code, opens the dial dialog, opens the attendance screen or opens
     * the about screen, depending on the tapped view.
     */
    @OnClick({R.id.img_large_QR_code,R.id.iv_service,R.id.ll_sign_code,R.id.rl_about_school})
    void click(View view) {
       switch (view.getId()){
           case R.id.img_large_QR_code:
               showLargeQRCode(false);
               break;
           case R.id.iv_service://客服 ；
               // The dialog is built on the first tap and reused afterwards.
               if (logoutDialog == null) {
                   initLogoutDialog();
               }
               logoutDialog.show();
               break;
           case R.id.ll_sign_code:
               //跳转考勤刷脸页面
               if(!requestFinish){
                   return;
               }
               Intent intent = new Intent(getActivity(),AttendanceInfoActivity.class);
               // The option list is sent as it stands; faceData is null when face permission was
               // denied or no detail arrived.
               intent.putExtra("list",list);
               intent.putExtra("faceData",faceDetail);
               startActivity(intent);
               break;
           case R.id.rl_about_school:
               startActivity(new Intent(act, AboutActivity.class));
               break;
           default:
               break;
       }
    }

    //展示拨号的dialog
    private void initLogoutDialog() {
        // Message is the resource string formatted with the number; cancel only closes the dialog,
        // OK passes the number to callPhone.
        logoutDialog = new AlertDialog.Builder(getActivity())
                .setMessage(String.format(getResources().getString(R.string.if_sure_phone),"055500000000?"))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callPhone("055500000000");
                    }
                })
                .create();
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * @param show : If True to show large QR-code;Else dismiss large QR-code
     */
    private void showLargeQRCode(final boolean show) {
        // Scale factor of the large view; for example, on a screen where dp200 is 400 px and dp300
        // is 600 px, this is 600 / 400 = 1.5.
        final float coeffient = largeQRCodeSize * 1f / smallQRCodeSize;
        float pointYStart = largeQRCodeAnimStartY, pointYEnd = largeQRCodeAnimEndY;
        float scaleXStart, scaleXEnd, scaleYStart, scaleYEnd, alphaStart, alphaEnd;
        AnimatorSet animatorSet = new AnimatorSet();
        // Showing moves y from the start to the end position, grows scale from 1 to coeffient and
        // fades in with overshoot; hiding runs the exact reverse with accelerate-decelerate
        // easing.
        if (show) {/* Animation direction */
            animatorSet.setInterpolator(new OvershootInterpolator());
            scaleXStart = 1;
            scaleXEnd = coeffient;
            scaleYStart = 1;
            scaleYEnd = coeffient;
            alphaStart = 0;
            alphaEnd = 1;
        } else {
            pointYStart = largeQRCodeAnimEndY;
            pointYEnd = largeQRCodeAnimStartY;
            final float temp = scaleXStart = coeffient;
            scaleXEnd = 1;
            scaleYStart = temp;
            scaleYEnd = 1;
            alphaStart = 1;
            alphaEnd = 0;
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        // Animating the y property sets the view's top edge to absolute positions in its parent,
        // whatever its layout position.
        ObjectAnimator translationY =
                ObjectAnimator.ofFloat(imgLargeQRCode, "y", pointYStart, pointYEnd);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imgLargeQRCode, "scaleX", scaleXStart, scaleXEnd);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imgLargeQRCode, "scaleY", scaleYStart, scaleYEnd);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imgLargeQRCode, "alpha", alphaStart, alphaEnd);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When showing, views switch at the start so the large code is visible while it
                // grows; when hiding, they switch at the end so it stays visible until the fade
                // finishes.
                if (show) {
                    postEvent(new HomeTitleShowEvent(false));
                    imgSmallQRCode.setVisibility(View.GONE);
                    rlLargeQRCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    postEvent(new HomeTitleShowEvent(true));
                    imgSmallQRCode.setVisibility(View.VISIBLE);
                    rlLargeQRCode.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.playTogether(translationY, scaleX, scaleY, alpha);
        // All four animators run together for 300 ms.
        animatorSet.setDuration(300).start();
    }

    private void setData() {
        mUserNameTv.setText(GlobalParams.currentUser.getFullName());
        int count = 0;
        // Counts only children with a school count above zero; 0 or 1 gives "child", so 2 such
        // children show "2 children" and none shows "0 child".
        for(ChildBean childBean : GlobalParams.currentUser.getChildren()) {
            if (childBean.getSchoolCount() > 0) {
                count++;
            }
        }
        mChildrenCountTv.setText(count + " " + (count <= 1 ? "child" : "children"));
        String avatarUrl = GlobalParams.currentUser.getAvatar();
        // Images reload and GlobalParams.isProfileChanged is set to true only when the avatar URL
        // differs from the last one loaded.
        if (!avatarUrl.equals(this.avatarUrl)) {
            this.avatarUrl = avatarUrl;
            BitmapUtils.loadBitmap(act, this.avatarUrl, mUserAvatarIv, R.drawable.ic_avatar_default,
                    R.drawable.ic_avatar_default);
            // The background loads the same avatar through GlideBlurformation, giving a blurred
            // copy.
            Glide.with(act).load(GlobalParams.currentUser.getAvatar()).apply(RequestOptions.bitmapTransform(new GlideBlurformation(act)))
                    .into(imgBackground);
            GlobalParams.isProfileChanged = true;
        }
    }

    /**
     * Opens the profile edit, settings or child-and-parent screen for the tapped row.
     */
    @OnClick({R.id.rl_profile_top, R.id.rl_settings, R.id.rl_child_parent})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_profile_top:
                startActivity(new Intent(act, NewEditProfileActivity.class));
                break;
            case R.id.rl_settings:
                startActivity(new Intent(act, SettingActivity.class));
                break;
            case R.id.rl_child_parent:/* 接收孩子和父母 */
                startActivity(new Intent(act, NewChildAndParentReceiveActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_new;
    }

}
