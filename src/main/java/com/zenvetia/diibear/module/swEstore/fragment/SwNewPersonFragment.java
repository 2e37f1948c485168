/*
 * Shows the signed-in user's profile page: name, counted children, avatar and blurred background,
 * points, honors and an attendance QR code, plus links to many other screens. The QR code is
 * fetched once per view binding, while each onResume refreshes profile data and starts three
 * request chains: points, honor activation then honor count, and face-recognition status then face
 * detail. The face chain fills the shared label list and faceDetail and then raises requestFinish;
 * the attendance button reads those three fields and does nothing until the flag is set. Callbacks
 * write views and fields directly, so later responses overwrite earlier ones.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zenvetia.diibear.model.HonorBean;
import com.zenvetia.diibear.model.model.PointExchangeBean;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.home.AboutActivity;
import com.zenvetia.diibear.module.login.receive.NewChildAndParentReceiveActivity;
import com.zenvetia.diibear.module.newestore.HonorActivity;
import com.zenvetia.diibear.module.newestore.MyCollectionActivity;
import com.zenvetia.diibear.module.newestore.MyPointsActivity;
import com.zenvetia.diibear.module.newestore.MyStudyLessonActivity;
import com.zenvetia.diibear.module.newestore.MyVideoActivity;
import com.zenvetia.diibear.module.newestore.OrderListActivity;
import com.zenvetia.diibear.module.newestore.QuestionAnswerActivity;
import com.zenvetia.diibear.module.newestore.RecentBrowseHistoryActivity;
import com.zenvetia.diibear.module.newestore.ScanQRCodeActivity;
import com.zenvetia.diibear.module.newestore.StudyCenterActActivity;
import com.zenvetia.diibear.module.profile.AttendanceInfoActivity;
import com.zenvetia.diibear.module.profile.NewEditProfileActivity;
import com.zenvetia.diibear.module.profile.SettingActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.GlideBlurformation;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.QRCodeUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;

public class SwNewPersonFragment extends BaseFragment {


    @BindView(R.id.iv_user_avatar)
    ImageView mUserAvatarIv;

    @BindView(R.id.tv_user_name)
    CustomerTextView mUserNameTv;

    @BindView(R.id.tv_children_count)
    CustomerTextView mChildrenCountTv;

    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.fl_large_qr_code)
    RelativeLayout rlLargeQRCode;

    @BindView(R.id.img_large_QR_code)
    ImageView imgLargeQRCode;
    @BindView(R.id.img_small_QR_code)
    ImageView imgSmallQRCode;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.rl_sign_code)
    RelativeLayout rlSignCode;
    @BindView(R.id.tv_honor)
    TextView tv_honor;

    @BindView(R.id.iv_point)
    ImageView iv_point;

    @BindView(R.id.tv_point)
    TextView tv_point;
    /**
     * Last point total reported by the points request; stays 0 until a response with a bean
     * arrives.
     */
    private int allPoints=0;

    /* 大小二维码内容大小 */
    @BindDimen(R.dimen.dp190)
    int smallQRContentSize;

    @BindDimen(R.dimen.dp200)
    int smallQRCodeSize;

    @BindDimen(R.dimen.dp300)
    int largeQRCodeSize;

    @BindDimen(R.dimen.dp80)
    int smallQRCodeDefaultX;

    @BindDimen(R.dimen.dp300)
    int largeQRCodeAnimStartY;

    @BindDimen(R.dimen.dp30)
    int largeQRCodeAnimEndX;

    @BindDimen(R.dimen.dp170)
    int largeQRCodeAnimEndY;

    String avatarUrl;
    /**
     * Gate for the attendance screen: cleared on every resume and set once the face-permission
     * request has either failed, reported no face feature, or finished its detail lookup.
     */
    private boolean requestFinish=false;
    /**
     * Mirrors the visibility of iv_point: true only while the last face detail reported sync
     * status code -1.
     */
    private boolean showPoint=false;

    /**
     * Option labels passed to the attendance screen; rebuilt on each face-permission result,
     * always starting with the sign-code label.
     */
    private ArrayList<String> list =new ArrayList<>();
    /**
     * Face detail from the latest lookup, or null after a resume until a lookup returns a bean;
     * handed on as an extra, so it may be null there.
     */
    private FaceDetail faceDetail=null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_new_sw;
    }

    @Override
    protected void onBindFinish() {
        // The QR request runs here rather than in onResume, so it runs once per binding, not on
        // every return to the page.
        super.onBindFinish();

        // Both rows are made visible for every user except the stored username "demo_user"; for
        // that user they keep whatever visibility the layout gives them.
        if(!"demo_user".equals(SharePrefUtils.getString("Properties_Username")))
        {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
        }
        fetchSignCodeString();
    }

    private void fetchSignCodeString() {
        HttpManager.get("/api/attendance/qrcode/", this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String url) {
                // The code is used only when "status" is present and equals 1 and "qrcode" is
                // present; every other shape yields null, which onSuccess then ignores.
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(url).getAsJsonObject();
                if (jsonObject.has("status")) {
                    if (jsonObject.has("qrcode")) {
                        if (jsonObject.get("status").getAsInt() == 1) {
                            return jsonObject.get("qrcode").getAsString();
                        }
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // One square bitmap of smallQRContentSize pixels is made and shared by the small
                // and large image views, so both always show the same code.
                Bitmap bitmap = QRCodeUtils.encodeBitmap(s, smallQRContentSize, smallQRContentSize,
                        Color.RED, Color.RED, Color.argb(0xFF, 0, 0x8F, 0xEA), true, null);
                if (bitmap != null) {
                    imgSmallQRCode.setBackgroundResource(R.drawable.bg_qr_code);
                    imgSmallQRCode.setImageBitmap(bitmap);
                    imgLargeQRCode.setBackgroundResource(R.drawable.bg_qr_code);
                    imgLargeQRCode.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailed(int code, String msg, String errCode) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Profile fields are drawn first, before the requests start.
        setData();
        // Stale face state from an earlier visit is cleared before the new requests start, so the
        // attendance button stays locked and the marker stays hidden until fresh answers come.
        requestFinish=false;
        showPoint=false;
        iv_point.setVisibility(View.GONE);
        faceDetail=null;
        getFacePermission();
        getDataList();
        getHonorActive();

    }

    private void getDataList() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // Only the first page is asked for; the response is used just for the user's total in
        // my_points.
        map.put("page", "1");
        HttpManager.get("/api/courseact/app/show_coursepoints/", map, act, new HttpManager.OnResponse<PointExchangeBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public PointExchangeBean analyseResult(String detail) {
                PointExchangeBean rightAnswerrBean = JsonUtils.fromJson(detail, PointExchangeBean.class);
                return rightAnswerrBean;
            }

            @Override
            public void onSuccess(PointExchangeBean rightAnswerrBean) {
                if(rightAnswerrBean!=null)
                {
                    // The total is kept in allPoints and also shown; a null bean leaves both the
                    // field and the label as they were.
                    allPoints=rightAnswerrBean.getMy_points();
                    tv_point.setText(""+rightAnswerrBean.getMy_points());
                }

            }

            @Override
            public void onFailed(int i, String s, String s1) {
                super.onFailed(i, s, s1);
                // The loading dialog is dismissed on both failure and completion, so either path
                // closes it.
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    private void getHonorActive() {
        HttpManager.get("/api/courseact/app/create_my_honor/", null, act, new HttpManager.OnResponse<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public Integer analyseResult(String detail) {
                Integer integer=0;
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(detail).getAsJsonObject();
                if (jsonObject.has("status")) {
                    if (jsonObject.get("status").getAsInt() == 1) {
                        integer=1;
                    }
                }
                return integer;
            }

            @Override
            public void onSuccess(Integer honorBean) {
                // An activated response chains into the honor-count request; anything else shows a
                // count of "0" straight away.
                if(honorBean!=null && honorBean==1){
                    getDataListHonor();
                }
                else
                {
                    tv_honor.setText("0");
                }
            }

            @Override
            public void onFailed(int i, String s, String s1) {
                super.onFailed(i, s, s1);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    private void getDataListHonor() {
        HttpManager.get("/api/courseact/app/show_honors/", null, act, new HttpManager.OnResponse<HonorBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public HonorBean analyseResult(String detail) {
                HonorBean bean=null;
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(detail).getAsJsonObject();
                // A bean is built only for status 1; any other status returns null, and onSuccess
                // then leaves the honor label unchanged.
                if (jsonObject.has("status")) {
                    if (jsonObject.get("status").getAsInt() == 1) {
                        bean = JsonUtils.fromJson(detail, HonorBean.class);

                    }
                }
                return bean;
            }

            @Override
            public void onSuccess(HonorBean honorBean) {
                if(honorBean!=null)
                {
                    tv_honor.setText(honorBean.getMyhonor_num()+"");

                }

            }

            @Override
            public void onFailed(int i, String s, String s1) {
                super.onFailed(i, s, s1);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    private void getFacePermission() {
        HttpManager.get("/api/face_recognition/benchmark_photo/is_active_for_app", act, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String url) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(url).getAsJsonObject();
                // The value of "code" is returned as it is, and a missing field counts as 0, which
                // takes the same path as any value other than 1.
                if (jsonObject.has("code"))
                    return jsonObject.get("code").getAsInt();
                else
                    return 0;
            }

            @Override
            public void onSuccess(Integer code) {
                // The list is cleared first so repeated resumes don't add the same labels again.
                list.clear();
                if(code==1)
                {
                    list.add(getResources().getString(R.string.txt_profile_sign_code_new));
                    list.add(getResources().getString(R.string.txt_profile_sign_face));
                    // With the face feature on, requestFinish is not set here but left to the
                    // detail request's onCompleted, so the attendance screen waits for faceDetail
                    // as well.
                    getPersonFaceDetail();
                }
                else
                {
                    list.add(getResources().getString(R.string.txt_profile_sign_code_new));
                    // Without the face feature there is nothing more to load, so the attendance
                    // screen is unlocked at once with only the sign-code option.
                    requestFinish=true;
                }
            }

            @Override
            public void onFailed(int code, String msg, String errCode) {
                super.onFailed(code, msg, errCode);
                // A failed permission check falls back to the same single-option state as code 0,
                // so the button never stays locked after a failure.
                list.clear();
                list.add(getResources().getString(R.string.txt_profile_sign_code_new));
                requestFinish=true;
            }
        });
    }

    private void getPersonFaceDetail() {
        // The lookup is keyed by the fixed category "guardian" and the current user's id sent as a
        // string.
        ArrayMap param =new ArrayMap();
        param.put("category", "guardian");
        param.put("user_id", ""+GlobalParams.currentUser.getUserId());
        HttpManager.get("/api/face_recognition/benchmark_photo/get_detail", param, act, new HttpManager.OnResponse<FaceDetail>() {
            @Override
            public FaceDetail analyseResult(String detail) {
                FaceDetail bean = JsonUtils.fromJson(detail, FaceDetail.class);
                return bean;
            }

            @Override
            public void onSuccess(FaceDetail faceDetail1) {
                // The field is assigned before the null check, so a null result also clears any
                // earlier detail.
                faceDetail=faceDetail1;
                if(faceDetail!=null)
                {
                    if(faceDetail.getSync_status()!=null)
                    {
                        // Only a sync status code of -1 turns on the marker; any other code, or a
                        // missing status, leaves it hidden as onResume set it.
                        if(faceDetail.getSync_status().getCode()==-1)
                        {
                            showPoint=true;
                            iv_point.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onFailed(int i, String s, String s1) {
                super.onFailed(i, s, s1);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Setting the flag in onCompleted rather than onSuccess unlocks the attendance
                // button once this request ends, whatever its result.
                requestFinish=true;
            }
        });
    }

    @OnClick({R.id.iv_scan,
            R.id.img_large_QR_code,R.id.iv_service,R.id.ll_question,
            R.id.ll_activity,R.id.rl_honor,R.id.rl_points,R.id.iv_qrcode,
            R.id.rl_about_school,R.id.ll_my_collection,R.id.ll_my_order,R.id.ll_my_browse_history,R.id.ll_my_show_video,R.id.ll_my_lesson})
    void click(View view) {
        switch (view.getId()) {
            case R.id.img_large_QR_code:
                showLargeQRCode(false);
                break;
            case R.id.iv_qrcode:
                // Taps that come before the face requests settle are ignored, so the screen never
                // opens with a half-built list.
                if (!requestFinish)
                    return;
                Intent intent = new Intent(getActivity(), AttendanceInfoActivity.class);
                // Both extras are the fragment's own shared fields; faceDetail is null when no
                // detail was loaded.
                intent.putExtra("list", list);
                intent.putExtra("faceData",faceDetail);
                startActivity(intent);
                break;
            case R.id.iv_scan:
                Intent intent1=new Intent();
                intent1.setClass(act, ScanQRCodeActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_honor:
                Intent intent3 =new Intent();
                intent3.setClass(act,HonorActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_points:
                Intent intent4 =new Intent();
                intent4.setClass(act,MyPointsActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_activity:
                Intent intent2=new Intent();
                intent2.setClass(act, StudyCenterActActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_question:
                Intent intent5=new Intent();
                intent5.setClass(act,QuestionAnswerActivity.class);
                startActivity(intent5);
                break;
            case R.id.ll_my_lesson:
                Intent intent7=new Intent();
                intent7.setClass(act, MyStudyLessonActivity.class);
                startActivity(intent7);
                break;
            case R.id.ll_my_collection:
                Intent intent8=new Intent();
                intent8.setClass(act, MyCollectionActivity.class);
                startActivity(intent8);
                break;
            case R.id.ll_my_show_video:
                Intent intent9=new Intent();
                intent9.setClass(act, MyVideoActivity.class);
                startActivity(intent9);
                break;
            case R.id.ll_my_order:
                Intent intent10=new Intent();
                intent10.setClass(act, OrderListActivity.class);
                startActivity(intent10);
                break;
            case R.id.ll_my_browse_history:
                Intent intent11=new Intent();
                intent11.setClass(act, RecentBrowseHistoryActivity.class);
                startActivity(intent11);
                break;
            case R.id.iv_service:
                // The dialog is built on first tap and reused for later taps.
                if (logoutDialog == null) {
                    initLogoutDialog();
                }
                logoutDialog.show();
                break;
            case R.id.rl_about_school:
                startActivity(new Intent(act, AboutActivity.class));
                break;
        }
    }
    private AlertDialog logoutDialog;

    private void initLogoutDialog() {
        // The same fixed number is formatted into the message and passed to callPhone, so the two
        // must be changed together.
        logoutDialog = new AlertDialog.Builder(getActivity())
                .setMessage(String.format(getResources().getString(R.string.if_sure_phone),"10000000000?"))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callPhone("10000000000");
                    }
                })
                .create();
    }
    public  void callPhone(String phoneNumber){
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+phoneNumber));
        startActivity(intent);
    }

    private void showLargeQRCode(final boolean isShow) {
        // Scale factor between the large and small sizes; with dp300 and dp200 it is 300/200 = 1.5
        // at any density, since both dimensions scale alike.
        float scaleX1 = largeQRCodeSize * 1f / smallQRCodeSize;
        float scaleY1 = scaleX1;
        float scaleX2, scaleY2;
        float yStart = largeQRCodeAnimStartY;
        float yEnd = largeQRCodeAnimEndY;
        AnimatorSet animatorSet = new AnimatorSet();
        float alphaStart, alphaEnd;
        if (isShow) {
            // Showing uses an overshoot curve, so the code grows slightly past its end size and
            // settles back.
            animatorSet.setInterpolator(new OvershootInterpolator());
            alphaStart = 0;
            alphaEnd = 1;
            // grow from normal size up to the large size
            scaleX2 = scaleX1;
            scaleY2 = scaleY1;
            scaleX1 = 1;
            scaleY1 = 1;
        } else {
            // Hiding runs the same path backwards: y from dp170 to dp300, scale from 1.5 down to 1
            // and alpha from 1 to 0, with a smooth ease in and out.
            yStart = largeQRCodeAnimEndY;
            yEnd = largeQRCodeAnimStartY;
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaStart = 1;
            alphaEnd = 0;
            scaleX2 = 1;
            scaleY2 = 1;
        }

        float translateY1 = yStart, translateY2 = yEnd;

        // The "y" property sets the view's absolute y position, so start and end are positions,
        // not offsets from where it was laid out.
        ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(imgLargeQRCode, "y", translateY1, translateY2);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imgLargeQRCode, "scaleX", scaleX1, scaleX2);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imgLargeQRCode, "scaleY", scaleY1, scaleY2);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imgLargeQRCode, "alpha", alphaStart, alphaEnd);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // On show, the title is hidden and the large container made visible at the start,
                // so the growing, fading-in code can be seen during the animation.
                if (isShow) {
                    postEvent(new HomeTitleShowEvent(false));
                    imgSmallQRCode.setVisibility(View.GONE);
                    rlLargeQRCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // On hide, the swap back to the small code waits until the end, so the large code
                // stays visible while it shrinks and fades out.
                if (!isShow) {
                    postEvent(new HomeTitleShowEvent(true));
                    imgSmallQRCode.setVisibility(View.VISIBLE);
                    rlLargeQRCode.setVisibility(View.GONE);
                }
            }
        });
        // All four animators share the set's interpolator and the 300 ms duration, so they stay in
        // step.
        animatorSet.playTogether(translateYAnim, scaleXAnim, scaleYAnim, alphaAnim);
        animatorSet.setDuration(300).start();
    }

    @OnClick({R.id.rl_profile_top, R.id.rl_child_parent, R.id.rl_settings})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_profile_top:
                startActivity(new Intent(act, NewEditProfileActivity.class));
                break;
            case R.id.rl_child_parent:
                startActivity(new Intent(act, NewChildAndParentReceiveActivity.class));
                break;
            case R.id.rl_settings:
                startActivity(new Intent(act, SettingActivity.class));
                break;
        }
    }

    private void setData() {

        mUserNameTv.setText(GlobalParams.currentUser.getFullName());
        // Only children with at least one school count toward the total.
        int count = 0;
        for (ChildBean child : GlobalParams.currentUser.getChildren()) {
            if(child.getSchoolCount()>0)
                count ++;
        }
        // Word choice example: 0 or 1 gives "child" ("0 child", "1 child"), and 2 gives "2
        // children".
        mChildrenCountTv.setText(count + " " + (count <= 1 ? "child" : "children"));
        String newAvatarUrl = GlobalParams.currentUser.getAvatar();
        // Images reload only when the avatar URL differs from the one last drawn; on the first
        // resume avatarUrl is null, so they always load once.
        if (!newAvatarUrl.equals(avatarUrl)) {
            avatarUrl = newAvatarUrl;
            // The same avatar URL feeds two loads: the round image with a default placeholder and
            // error image, and a blurred copy for the header background.
            BitmapUtils.loadBitmap(act, avatarUrl, mUserAvatarIv,
                    R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
            Glide.with(act)
                    .load(GlobalParams.currentUser.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new GlideBlurformation(act)))
                    .into(imgBackground);
            // The shared flag is raised only when a new avatar URL was seen, and this method never
            // resets it.
            GlobalParams.isProfileChanged = true;
        }
    }
}
