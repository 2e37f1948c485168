/*
 * Sign-up form for an experience class at a training center. It reads the center id, student id,
 * course text and date text from the intent extras, and pre-fills the child's name and age from
 * `GlobalParams.currentChild`. The age can be changed with a picker of 2–12. Submit validates
 * three fields and POSTs the form through `HttpManager`. A reply with `status_code` 1 stores its
 * `singup_info` string in `mQRCode`, and a message to `mHanler` then swaps the form for a success
 * panel. That panel shows the course, the date and a QR image of that string, which can be saved
 * with a long press.
 */
package com.zenvetia.diibear.module.healthtest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.QRUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignUpActivity extends BaseActivity {

    /**
     * Only message code handled by `mHanler`; it is sent after a successful sign-up.
     */
    private static final int      MSG_REFRESH_PAGE = 102;

    /**
     * Put into the request path. It is -1 when the extras exist but lack `centerId`.
     */
    private int  mCenterId;

    private int   mStuId;

    /**
     * First computed from the birth year in `initView`, then overwritten by any picker choice. It
     * is sent as a string.
     */
    private int   age;

    private String  courseDetail;

    private String  dateDetail;

    @BindView(R.id.tv_oc_submit) TextView  tv_oc_submit;

    @BindView(R.id.edt_child_age) TextView  tv_child_age;

    @BindView(R.id.edt_child_name) EditText  edt_child_name;

    @BindView(R.id.edt_parent_name) EditText  edt_parent_name;

    @BindView(R.id.edt_phone) EditText  edt_phone;

    @BindView(R.id.tv_ht_date) CustomerTextView  tv_ht_date;

    @BindView(R.id.tv_course_name) CustomerTextView  tv_course_name;

    @BindView(R.id.iv_oc_code) ImageView  iv_oc_code;

    @BindView(R.id.tb_ht_online) CommonTitleBar tbHtOnline;

    @BindView(R.id.linear_success)
    LinearLayout  linear_success;

    @BindView(R.id.linear_all)
    LinearLayout linear_all;

    @BindView(R.id.scroll_all)
    ScrollView scroll_all;

    /**
     * Written by `analyseResult` on success and read by the handler to draw the QR code.
     */
    private String mQRCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_sign_up;
    }


    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
    }

    private void initView(){
        // With no extras at all, both ids keep the int default 0 rather than -1, and the detail
        // strings stay null.
        Bundle bundle = this.getIntent().getExtras();
        if(null != bundle){
            mCenterId = bundle.getInt("centerId", -1);
            mStuId = bundle.getInt("stuId", -1);
            courseDetail = bundle.getString("courseDetail");
            dateDetail = bundle.getString("dateDetail");
        }
        tbHtOnline.setTitleTxt(getString(R.string.experience_class_sign_up));
        tbHtOnline.setLeftBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edt_child_name.setText(GlobalParams.currentChild.getFullname());
        String nowYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String date_of_birth = GlobalParams.currentChild.getDate_of_birth();

        // Only years count: the current year minus the first four characters of `date_of_birth`. A
        // birth string starting with a year eight below the current year gives 8. A string shorter
        // than four characters, or one not starting with digits, makes this throw.
        age = Integer.parseInt(nowYear) - Integer.parseInt(date_of_birth.substring(0,4));

        // Shows the same value as `age`, followed by a suffix character.
        tv_child_age.setText(String.valueOf(Integer.parseInt(nowYear) - Integer.parseInt(date_of_birth.substring(0,4))) + "\u5c81");
    }

    @OnClick({R.id.edt_child_age,R.id.tv_oc_submit})
    void onClick(View v){
        switch (v.getId()){
            case R.id.edt_child_age:
                showTimePicker();
                break;
            case R.id.tv_oc_submit:
                // Only the three text fields are checked; `age` always holds a value from
                // `initView`.
                if(TextUtils.isEmpty(edt_child_name.getText().toString()) ||
                        TextUtils.isEmpty(edt_parent_name.getText().toString()) ||
                        TextUtils.isEmpty(edt_phone.getText().toString())){
                    Toast.makeText(act, getString(R.string.text_write_info), Toast.LENGTH_SHORT).show();
                }else{
                    signUpClass();
                }
                break;
            default:
                break;
        }
    }

    private void showTimePicker() {
        List options1Items = new ArrayList();
        // Adds 2 through 12, eleven entries, so picker index 0 means 2 and index 10 means 12.
        for(int i = 2; i < 13; i++){
            options1Items.add(i);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // `options1` is an index into the list, so the stored Integer at that index is the
                // chosen age.
                age = (int) options1Items.get(options1);
                tv_child_age.setText(String.valueOf(age) + "\u5c81");
            }
        }).setSubmitColor(getResources().getColor(R.color.main_green_color))
                .setCancelColor(Color.BLACK)
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }


    private void signUpClass(){
        // `%1$d` inserts `mCenterId` into the path; for example, 5 gives
        // `/api/physicaltest/trainingcenter/5/singup/`.
        String url = String.format("/api/physicaltest/trainingcenter/%1$d/singup/", mCenterId);

        JsonObject jsonObject = new JsonObject();
        // `replace` removes every space and `trim` strips any other leading or trailing
        // whitespace, so "a b " becomes "ab".
        jsonObject.addProperty("child_name", edt_child_name.getText().toString().replace(" ", "").trim());
        jsonObject.addProperty("child_age", String.valueOf(age));
        jsonObject.addProperty("parent_name", edt_parent_name.getText().toString().replace(" ", "").trim());
        jsonObject.addProperty("student_id", mStuId);
        jsonObject.addProperty("phone", edt_phone.getText().toString().replace(" ", "").trim());

        LogUtils.d("");

        HttpManager.post(url, jsonObject, this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("status_code") && jsonObject.get("status_code").getAsInt() == 1) {

                    mQRCode = jsonObject.get("singup_info").getAsString();
                    return 1;
                }
                return 0;
            }

            @Override
            public void onSuccess(Integer i) {
                // A result of 0 leaves the form unchanged and shows no message.
                if(i == 1){
                    mHanler.sendEmptyMessage(MSG_REFRESH_PAGE);
                }
            }
        });
    }

    /**
     * `Handler()` binds to the looper of the thread that creates it. This field is initialised
     * with the activity, so `handleMessage` runs on the main thread whichever thread called
     * `onSuccess`.
     */
    private Handler mHanler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case MSG_REFRESH_PAGE:
                    // Hides the form and the submit button and shows the success panel in their
                    // place.
                    linear_all.setVisibility(View.GONE);
                    tv_oc_submit.setVisibility(View.GONE);
                    linear_success.setVisibility(View.VISIBLE);
                    scroll_all.setVisibility(View.VISIBLE);

                    // Empty course or date text leaves the layout's existing text in place.
                    if(!TextUtils.isEmpty(courseDetail)){
                        tv_course_name.setText(courseDetail);
                    }

                    if(!TextUtils.isEmpty(dateDetail)){
                        tv_ht_date.setText(dateDetail);
                    }

                    if(!TextUtils.isEmpty(mQRCode)){
                        // Encodes `mQRCode` as a 350×350 image. An empty code leaves the image
                        // unset and adds no long-press saving.
                        final Bitmap qrCodeBitmap = QRUtils.createQRImage(mQRCode,350, 350);
                        iv_oc_code.setImageBitmap(qrCodeBitmap);
                        iv_oc_code.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // An empty path means nothing was saved, so no scan broadcast and
                                // no toast follow.
                                String filePath = BitmapUtils.bitmapToFile(act, qrCodeBitmap);
                                if(!TextUtils.isEmpty(filePath)){
                                    // 保存图片后发送广播通知更新数据库
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                            .parse("file://" + new File(filePath).getAbsolutePath())));

                                    Toast.makeText(act, getString(R.string.text_save_code_success), Toast.LENGTH_SHORT).show();
                                }
                                // Returning false leaves the long press unconsumed.
                                return false;
                            }
                        });
                    }

                    break;
            }

        }
    };
}
