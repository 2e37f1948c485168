/*
 * Shows the details of one offline training class for a student, fetched from the server by class
 * id and student id. onResume reads the ids from the "offline" bundle and starts the request. The
 * response is parsed in the HTTP callback, stored in offLineClass and signalled through mHandler,
 * which fills the views and only then attaches the click listeners. From there the user can dial
 * the center, pick an installed map app to see where it is, or open SignUpActivity. offLineClass
 * is shared by the handler, the click handlers and the map methods, and each of them reads its
 * center detail.
 */
package com.zenvetia.diibear.module.healthtest;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.google.gson.Gson;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.OffLineClass;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.QRUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class HealthTestClassActivity extends BaseActivity implements View.OnClickListener{
    private final static String TAG = "HealthTestClassActivity";
    @BindView(R.id.tb_ht_online)
    CommonTitleBar tbHtOnline;
    @BindView(R.id.iv_oc)
    ImageView ivOc;
    @BindView(R.id.tv_oc_center)
    TextView tvOcCenter;
    @BindView(R.id.etv_oc)
    ExpandableTextView etvOc;
    @BindView(R.id.ll_oc_address)
    LinearLayout llOcAddress;
    @BindView(R.id.ll_oc_phone)
    LinearLayout llOcPhone;
    @BindView(R.id.tv_oc_address)
    TextView tvOcAddress;
    @BindView(R.id.tv_oc_phone)
    TextView tvOcPhone;
    @BindView(R.id.tv_oc_classname)
    TextView tvOcClassName;
    @BindView(R.id.tv_oc_classfor)
    TextView tvOcClassFor;
    @BindView(R.id.tv_oc_classdate)
    TextView tvOcClassDate;
    @BindView(R.id.tv_oc_classplan)
    TextView tvOcClassPlan;
    @BindView(R.id.ll_oc_singup)
    LinearLayout llOcSingups;
    @BindView(R.id.iv_oc_code)
    ImageView ivOcCode;
    @BindView(R.id.tv_oc_submit)
    TextView tv_oc_submit;

    /**
     * Set in onBindFinish and used for toasts, inflation, image loading and starting the map apps.
     */
    private Context mContext;
    /**
     * The last parsed server response. It is null until a response has been parsed and is replaced
     * on each refetch.
     */
    private OffLineClass offLineClass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_test_class;
    }

    /**
     * Message codes for mHandler: a parsed response with status_code 1, or any other outcome.
     */
    private static final int GET_CLASS_SUC = 0;
    private static final int GET_CLASS_FAILED = 1;
    /**
     * These ids come from the launching bundle, and -1 means the key was absent.
     */
    private int mStuId;
    private int mCenterId;
    private int mClassId;
    /**
     * True when the launcher says the student has already signed up, which hides the submit
     * button.
     */
    private  boolean is_singup;
    /**
     * The map picker dialog, built on first use and reused after that.
     */
    private Dialog mapMenuDialog;

    /**
     * The Handler is created on the activity's thread, so its messages run on the main looper;
     * this moves view updates out of the HTTP callback onto the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_CLASS_SUC:
                    initOffLineClass();
                    // Listeners are attached only here, after a successful parse, so the click
                    // handlers can read offLineClass without a null check. Each success attaches
                    // them again, replacing the earlier ones.
                    initListener();
                    break;
                case GET_CLASS_FAILED:
                    Toast.makeText(mContext,getString(R.string.off_line_failed),Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        mContext = this;
        initTitle();
    }

    private void initListener(){
        llOcPhone.setOnClickListener(this);
        llOcAddress.setOnClickListener(this);
        tv_oc_submit.setOnClickListener(this);
    }

    private void initTitle() {
        tbHtOnline.setTitleTxt(getString(R.string.class_detail));
        tbHtOnline.setLeftBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("offline");
        if (bundle == null){
            return;
        }
        mStuId = bundle.getInt("stuId",-1);
        mClassId = bundle.getInt("classId",-1);
        is_singup = bundle.getBoolean("is_singup",false);
        mCenterId = bundle.getInt("centerId",-1);
        // initOffLineClass can also hide the button when the center has sign-up info. No path in
        // this class shows it again.
        if (is_singup){
            tv_oc_submit.setVisibility(View.GONE);
        }
        if (mStuId != -1 && mClassId != -1){
            getOffLineClassFromServer();
        }else{
            Toast.makeText(mContext,getString(R.string.off_line_failed),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The class id goes in the path and the student id in the query. For example, class 12 and
     * student 7 give /api/physicaltest/trainingcenter/12/detail/?student_id=7. The parameter map
     * is empty. The loading dialog opened here is closed in onCompleted or onFailed.
     */
    private void getOffLineClassFromServer(){
        showLoadDialog();
        ArrayMap<String, String> map = new ArrayMap<>();
        HttpManager.get(String.format("/api/physicaltest/trainingcenter/%1$d/detail/?student_id=%2$d",mClassId,mStuId)
                , map,mContext, new HttpManager.OnResponse<String>() {

                    @Override
                    public String analyseResult(String result) {
                        try {
                            logError(result);
                            Gson gson = new Gson();
                            offLineClass = gson.fromJson(result,OffLineClass.class);
                            if (offLineClass.getStatus_code() == 1){
                                mHandler.sendEmptyMessage(GET_CLASS_SUC);
                            }else{
                                mHandler.sendEmptyMessage(GET_CLASS_FAILED);
                            }
                        }catch (Exception ex){
                            mHandler.sendEmptyMessage(GET_CLASS_FAILED);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();
                    }

                    @Override
                    public void onFailed(int error_code, String command, String msg) {
                        cancelLoadDialog();
                        mHandler.sendEmptyMessage(GET_CLASS_FAILED);
                    }
                });
    }

    /**
     * Runs only after a successful parse, on the main thread through mHandler, and fills every
     * view from the center detail.
     */
    private void initOffLineClass(){
        final OffLineClass.CenterdetailBean centerdetailBean = offLineClass.getCenterdetail();
        BitmapUtils.loadBitmap(mContext, centerdetailBean.getImage_url(),ivOc);
        tvOcCenter.setText(centerdetailBean.getName());
        etvOc.setText(centerdetailBean.getIntroduce());
        tvOcAddress.setText(centerdetailBean.getAddress());
        tvOcPhone.setText(centerdetailBean.getPhone());
        // The two sign-up checks differ. A whitespace-only value such as "  " is not empty, so the
        // submit button is hidden, but it trims to "", so the QR panel is hidden as well.
        if (!TextUtils.isEmpty(centerdetailBean.getSingup_info())){
            tv_oc_submit.setVisibility(View.GONE);
        }
        if (centerdetailBean.getSingup_info() != null
                && !centerdetailBean.getSingup_info().trim().equals("")){
            llOcSingups.setVisibility(View.VISIBLE);
            // Encodes the sign-up info as a 350 by 350 QR image.
            Bitmap qrBitmap = QRUtils.createQRImage(centerdetailBean.getSingup_info(),350,350);
            ivOcCode.setImageBitmap(qrBitmap);
        }else{
            llOcSingups.setVisibility(View.GONE);
        }
        tvOcClassName.setText(centerdetailBean.getLesson_name());
        tvOcClassFor.setText(centerdetailBean.getFor_child());
        tvOcClassDate.setText(centerdetailBean.getLesson_time());
        tvOcClassPlan.setText(centerdetailBean.getRemarks());
    }

    private void logError(String msg){
        Log.e(TAG,msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_oc_phone:
                callPhone(offLineClass.getCenterdetail().getPhone());
                break;
            case R.id.ll_oc_address:
                showChooseDialog();
                break;
            case R.id.tv_oc_submit:
                Bundle bundle = new Bundle();
                bundle.putInt("stuId",mStuId);
                bundle.putInt("centerId",mCenterId);
                // The sign-up screen receives the student id, the center id and the lesson time
                // and name, but not the class id.
                bundle.putString("dateDetail",offLineClass.getCenterdetail().getLesson_time());
                bundle.putString("courseDetail",offLineClass.getCenterdetail().getLesson_name());
                openActivity(SignUpActivity.class,bundle);
                break;
        }
    }

    /**
     * Without CALL_PHONE the method only requests the permission (request code 123) and does not
     * dial, so the user taps again after granting it. With the permission, ACTION_DIAL opens the
     * dialer with the number filled in rather than placing the call. Exceptions are only logged.
     */
    private void callPhone(String phone){
        try{
            if (ContextCompat.checkSelfPermission(HealthTestClassActivity.this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(HealthTestClassActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        123);
            }else{
                Intent intent  = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:"+phone);
                intent.setData(data);
                startActivity(intent);
            }
        }catch (Exception ex){
            logError("call error "+ex.getMessage());
        }

    }

    /**
     * The dialog and the visibility of its rows are set up only once. Apps installed or removed
     * afterwards are not reflected until the activity is recreated.
     */
    private void showChooseDialog() {
        if (mapMenuDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.popup_offline_map, null);
            mapMenuDialog = new Dialog(this, R.style.Theme_Light_Dialog);
            Window window = mapMenuDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
            window.setWindowAnimations(R.style.dialogStyle); // 添加动画
            // Zero decor padding together with a MATCH_PARENT width lets the sheet span the full
            // screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            mapMenuDialog.setContentView(view);

            View.OnClickListener menuItemListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_tencent_map:
                            showTencentMap();
                            break;
                        case R.id.tv_gaode_map:
                            showGaodeMap();
                            break;
                        case R.id.tv_baidu_map:
                            showBaiduMap();
                            break;
                        case R.id.tv_cancel:
                            mapMenuDialog.dismiss();
                            break;
                    }
                    // Every tap closes the dialog, including after a map app is launched. The
                    // cancel row dismisses first, so this cancel then has nothing left to close.
                    mapMenuDialog.cancel();
                }
            };
            CustomerTextView tv_baidu = (CustomerTextView) view.findViewById(R.id.tv_baidu_map);
            CustomerTextView tv_tencent = (CustomerTextView) view.findViewById(R.id.tv_tencent_map);
            CustomerTextView tv_gaode = (CustomerTextView) view.findViewById(R.id.tv_gaode_map);
            CustomerTextView tv_cancel = (CustomerTextView) view.findViewById(R.id.tv_cancel);

            tv_baidu.setOnClickListener(menuItemListener);
            tv_tencent.setOnClickListener(menuItemListener);
            tv_gaode.setOnClickListener(menuItemListener);
            tv_cancel.setOnClickListener(menuItemListener);
            // Each row is shown only when its app's package is installed. If none is installed,
            // only the cancel row remains.
            if (isAvilibleMap(mContext, "com.baidu.BaiduMap")) {
                tv_baidu.setVisibility(View.VISIBLE);
            } else {
                tv_baidu.setVisibility(View.GONE);
            }
            if (isAvilibleMap(mContext, "com.tencent.map")) {
                tv_tencent.setVisibility(View.VISIBLE);
            } else {
                tv_tencent.setVisibility(View.GONE);
            }
            if (isAvilibleMap(mContext, "com.autonavi.minimap")) {
                tv_gaode.setVisibility(View.VISIBLE);
            } else {
                tv_gaode.setVisibility(View.GONE);
            }
        }

        // Prevents the cached dialog from being shown twice on repeated taps.
        if (!mapMenuDialog.isShowing()) {
            mapMenuDialog.show();
        }
    }

    /**
     * Builds a list of every installed package name the app can see and checks it for an exact
     * match. Each lookup walks the full list, and showChooseDialog makes three lookups.
     */
    private boolean isAvilibleMap(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();

        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * Builds a marker URI from the center's latitude, longitude, name and address. If no app
     * handles the URI, startActivity throws and the error is only logged.
     */
    private void showTencentMap() {
        try {
            Intent intent = new Intent();
            intent.setData(Uri
                    .parse("qqmap://map/marker?marker=coord:"+offLineClass.getCenterdetail().getLatitude()+","+offLineClass.getCenterdetail().getLongitude()+";title:"+offLineClass.getCenterdetail().getName()+";addr:"+offLineClass.getCenterdetail().getAddress()+"&referer=YOUR_TENCENT_MAP_KEY"));
            mContext.startActivity(intent);
        } catch (Exception e) {
            logError(" Tencent Map Error" + e.getMessage());
        }
    }

    /**
     * Follows the same pattern, with location, title and content parameters and traffic turned on.
     */
    private void showBaiduMap() {
        try {
            Intent intent = new Intent();
            intent.setData(Uri
                    .parse("baidumap://map/marker?location="+offLineClass.getCenterdetail().getLatitude()+","+offLineClass.getCenterdetail().getLongitude()+"&title="+offLineClass.getCenterdetail().getName()+"&content="+offLineClass.getCenterdetail().getAddress()+"&traffic=on"));
            mContext.startActivity(intent);
        } catch (Exception e) {
            logError(" Baidu Map Error" + e.getMessage());
        }
    }

    /**
     * Intent.getIntent parses the string as an intent URI. Latitude and longitude go in separate
     * lat and lon parameters, and the address is not sent.
     */
    private void showGaodeMap() {
        try {
            Intent intent = Intent
                    .getIntent("androidamap://viewMap?sourceApplication=diibear&poiname="+offLineClass.getCenterdetail().getName()+"&lat="+offLineClass.getCenterdetail().getLatitude()+"&lon="+offLineClass.getCenterdetail().getLongitude()+"&dev=0");
            mContext.startActivity(intent);
        } catch (Exception e) {
            logError(" Gaode Map Error" + e.getMessage());
        }
    }

}
