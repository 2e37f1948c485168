/*
 * Shows one leave application and lets the user change or revoke it. The screen has two sources: a
 * LeaveContentRsp passed in the "submit_rsp" extra, which is rendered at once (changeLeaveType 0),
 * or a "leave_id" extra, which makes getLeaveDetail fetch the record and render it into the same
 * views (changeLeaveType 1). The change button forwards whichever source is active to
 * ApplyLeaveActivity. The revoke button confirms, sends a DELETE, shows server messages through
 * mHandle, posts a refresh event and closes the screen three seconds later. A RefreshEvent
 * received on the main thread sets leaveId and can re-run the fetch.
 */
package com.zenvetia.diibear.module.leave;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.LeaveRefresEvent;
import com.zenvetia.diibear.event.RefreshEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.LeaveContentRsp;
import com.zenvetia.diibear.model.LeaveDetailRsp;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.ToastUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.ConfirmResetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaveContentActivity extends BaseActivity{
    @BindView(R.id.t_func)
    CustomerTextView t_func;
    @BindView(R.id.t_service)
    CustomerTextView t_service;
    @BindView(R.id.tv_apply_name)
    CustomerTextView tv_apply_name;
    @BindView(R.id.tv_start_time_value)
    CustomerTextView tv_start_time_value;
    @BindView(R.id.tv_end_time_value)
    CustomerTextView tv_end_time_value;
    @BindView(R.id.tv_leave_type)
    CustomerTextView tv_leave_type;
    @BindView(R.id.iv_leave_attach)
    ImageView iv_leave_attach;
    @BindView(R.id.tv_apply_for_info_value)
    CustomerTextView tv_apply_for_info_value;
    @BindView(R.id.iv_apply_owner)
    CircleImageView iv_apply_owner;
    @BindView(R.id.tv_leave_status)
    CustomerTextView tv_leave_status;
    @BindView(R.id.tv_approve_teacher)
    CustomerTextView tv_approve_teacher;
    @BindView(R.id.tv_approve_date)
    CustomerTextView tv_approve_date;
    @BindView(R.id.tv_approve_result)
    CustomerTextView tv_approve_result;
    @BindView(R.id.tv_approve_reason)
    CustomerTextView tv_approve_reason;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.linear_teacher)
    LinearLayout linear_teacher;
    @BindView(R.id.linear_reason)
    LinearLayout linear_reason;
    @BindView(R.id.linear_bottom_submit)
    LinearLayout linear_bottom_submit;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.linear_pic)
    LinearLayout linear_pic;

    /**
     * Set from the "submit_rsp" extra in initView. In fetch mode it stays null until the change
     * button builds one from leaveData. From then on, revokeLeave takes its id from here instead
     * of from leaveId.
     */
    private LeaveContentRsp leaveContent;
    /**
     * Filled only by a successful getLeaveDetail; null until then, and read by the change button
     * and the attachment preview.
     */
    private LeaveDetailRsp.DataBean leaveData;
    /**
     * -1 means no id was supplied. Only a positive value triggers a fetch, a refresh after an
     * event, or a LeaveRefresEvent after a revoke.
     */
    private int leaveId = -1;
    /**
     * 0 means the data came from the intent object; 1 means it came from the server detail. The
     * change button uses this to pick its source.
     */
    private int changeLeaveType = 0;
    private CountDownTimer countDownTimer;
    private static final int MSG_SHOW_LEAVE_TOAST = 0x0066;
    /**
     * The handler is built with the default constructor while the activity is being created, so it
     * is tied to the creating thread's looper. Any callback can queue a toast request here, and
     * the toast is shown on that thread.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_LEAVE_TOAST:
                    // The key must match the one revokeLeave puts into the bundle; a missing key
                    // gives a null toast text.
                    String toast = msg.getData().getString("message_cn");
                    ToastUtils.showToast(act, toast, false, getResources().getColor(com.luck.picture.lib.R.color.white), getResources().getColor(R.color.toast_bg));
                    break;
            }
        }
    };

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
    }

    @OnClick({R.id.btn_leave_change,R.id.btn_leave_revoke,R.id.b_back,R.id.iv_leave_attach})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                finish();
                break;
            case R.id.btn_leave_change: {
                Intent change_intent = new Intent(act, ApplyLeaveActivity.class);
                // In intent mode the received object is forwarded unchanged; nothing happens if it
                // is null.
                if (changeLeaveType == 0) {
                    if (leaveContent == null) {
                        return;
                    }
                    change_intent.putExtra("change_leave", leaveContent);
                } else {
                    // In fetch mode the click is ignored until the detail request has succeeded.
                    if (leaveData == null) {
                        return;
                    }
                    // Copies field by field from the server bean into the type ApplyLeaveActivity
                    // expects under "change_leave". This assignment also makes leaveContent
                    // non-null, so later revokes build their URL from this copied id.
                    leaveContent = new LeaveContentRsp();
                    leaveContent.setAttached_material(leaveData.getAttached_material());
                    leaveContent.setAttached_material_url(leaveData.getAttached_material_url());
                    leaveContent.setDate_of_application(leaveData.getDate_of_application());
                    leaveContent.setFrom_date(leaveData.getFrom_date());
                    leaveContent.setTo_date(leaveData.getTo_date());
                    leaveContent.setReject_reason(leaveData.getReject_reason());
                    leaveContent.setRemarks(leaveData.getRemarks());
                    leaveContent.setStudent(leaveData.getStudent());
                    leaveContent.setStudent_avatar(leaveData.getStudent_avatar());
                    leaveContent.setUpdate_user(leaveData.getUpdate_user());
                    leaveContent.setLast_update(leaveData.getLast_update());
                    leaveContent.setLast_update_by(leaveData.getLast_update_by());
                    leaveContent.setId(leaveData.getId());
                    leaveContent.setLeave_type(leaveData.getLeave_type());
                    leaveContent.setLeave_status(leaveData.getLeave_status());
                    leaveContent.setStudent_name(leaveData.getStudent_name());
                    change_intent.putExtra("change_leave", leaveContent);
                }

                startActivity(change_intent);
                break;
            }
            case R.id.btn_leave_revoke: {
                // Only the positive button calls revokeLeave; the negative one just dismisses, so
                // nothing is sent without confirmation.
                ConfirmResetDialog.Builder builder=new ConfirmResetDialog.Builder(act);
                builder.setNegativeButton(
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        revokeLeave();
                    }
                });
                builder.create().show();
                break;
            }
            case R.id.iv_leave_attach:{
                // Each source with a non-empty attachment URL adds one JPEG entry. With neither,
                // an empty list is passed to the preview.
                List<LocalMedia> medias = new ArrayList<>();
                if (leaveContent!=null && !TextUtils.isEmpty(leaveContent.getAttached_material_url())) {
                    medias.add(LocalMedia.parseHttpLocalMedia(leaveContent.getAttached_material_url(),"image/jpeg"));
                }
                if (leaveData!=null && !TextUtils.isEmpty(leaveData.getAttached_material_url())) {
                    medias.add(LocalMedia.parseHttpLocalMedia(leaveData.getAttached_material_url(),"image/jpeg"));
                }
                //多图预览
                PictureSelector.create(act)
                        .themeStyle(com.zenvetia.diibear.china.R.style.picture_default_style)// xml设置主题
                        .openExternalPreview(0, medias);
                break;
            }
        }
    }

    private void initView() {
        // A missing extra yields null, which selects the fetch-by-id path below.
        leaveContent= getIntent().getParcelableExtra("submit_rsp");
        if (leaveContent != null) {
            changeLeaveType = 0;
            if (!TextUtils.isEmpty(leaveContent.getStudent_name())) {
                tv_apply_name.setText(leaveContent.getStudent_name());
            }
            if (!TextUtils.isEmpty(leaveContent.getFrom_date())) {
                tv_start_time_value.setText(leaveContent.getFrom_date());
            }
            if (!TextUtils.isEmpty(leaveContent.getTo_date())) {
                tv_end_time_value.setText(leaveContent.getTo_date());
            }

            // Type 0 is shown as sick leave; every other value is shown as compassionate leave.
            if (leaveContent.getLeave_type() == 0) {
                tv_leave_type.setText(getResources().getString(R.string.sick_leave));
            } else {
                tv_leave_type.setText(getResources().getString(R.string.compassionate_leave));
            }
            // Status 0 shows the pending text. Every other status shows the application-time
            // template filled with date_of_application.
            if (leaveContent.getLeave_status() == 0) {
                tv_leave_status.setText(getResources().getString(R.string.txt_padding));
            } else if (leaveContent.getLeave_status() == 1) {
                tv_leave_status.setText(String.format(getResources().getString(R.string.txt_apply_time), leaveContent.getDate_of_application()));
            } else {
                tv_leave_status.setText(String.format(getResources().getString(R.string.txt_apply_time), leaveContent.getDate_of_application()));
            }
            if (!TextUtils.isEmpty(leaveContent.getStudent_avatar())) {
                BitmapUtils.loadAvatar(act, leaveContent.getStudent_avatar(), iv_apply_owner);
            }
            if (!TextUtils.isEmpty(leaveContent.getAttached_material_url())) {
                BitmapUtils.loadBitmap(act, leaveContent.getAttached_material_url(), iv_leave_attach);
            } else {
                // With no attachment URL the whole picture row is hidden, so there is nothing to
                // tap for a preview.
                linear_pic.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(leaveContent.getRemarks())) {
                tv_apply_for_info_value.setText(leaveContent.getRemarks());
            }
            if (!TextUtils.isEmpty(leaveContent.getLast_update())) {
                // Keeps only the first 10 characters of longer values. For example, a 19-character
                // timestamp shows just its first 10 characters, while a 10-character value is
                // shown whole.
                if (leaveContent.getLast_update().length() > 10) {
                    tv_approve_date.setText(leaveContent.getLast_update().substring(0, 10));
                } else {
                    tv_approve_date.setText(leaveContent.getLast_update());
                }
            }
            // This path always uses the pending icon, whatever the status value is; only the
            // language picks the English or default drawable.
            if (Utils.getCurrentLanguage().equals("en")) {
                iv_status.setBackgroundResource(R.drawable.ic_leave_padding_en);
            } else {
                iv_status.setBackgroundResource(R.drawable.ic_leave_padding);
            }
        } else {
            changeLeaveType = 1;
            // The default -1 leaves leaveId non-positive, so no request is made and only the title
            // is set below.
            leaveId = getIntent().getIntExtra("leave_id", -1);
            if (leaveId > 0) {
                // The bottom area stays hidden until the fetched status is 0.
                linear_bottom_submit.setVisibility(View.GONE);
                getLeaveDetail();
            }
        }
        // The top bar's function view is hidden and the title is set the same way in both modes.
        t_func.setVisibility(View.GONE);
        t_service.setText(act.getResources().getString(R.string.leave_application));
    }

    private void revokeLeave() {
        // The positional %1$d inserts the integer id. For id 42 this gives
        // "/api/student_leave/42/".
        String url = "";
        if (leaveContent!=null) {
            url = String.format("/api/student_leave/%1$d/", leaveContent.getId());
        } else {
            url = String.format("/api/student_leave/%1$d/", leaveId);
        }
        // The response is reduced to an Integer by analyseResult. Only 1 counts as a completed
        // revoke in onSuccess.
        HttpManager.delete(url, this, new HttpManager.OnResponse<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public void onError(IOException e, String body) {
                super.onError(e, body);
            }

            @Override
            public void onErrorMsgBody(String body) {
                LogUtils.d("zkf msg failed :" + body);
                JsonObject rsp = new JsonParser().parse(body).getAsJsonObject();
                if (rsp.has("status") && rsp.get("status").getAsInt() == 0) {
                    Message t_msg = mHandle.obtainMessage();
                    t_msg.what = MSG_SHOW_LEAVE_TOAST;
                    Bundle bundle = new Bundle();
                    LogUtils.d("zkf message_cn  :" + rsp.get("message_cn").getAsString());
                    bundle.putString("message_cn", rsp.get("message_cn").getAsString());
                    t_msg.setData(bundle);
                    mHandle.sendMessage(t_msg);
                }
            }

            @Override
            public void onFailed(int code, String msg, String body) {
                super.onFailed(code, msg, body);
            }

            @Override
            public Integer analyseResult(String body) {
                JsonObject rsp = new JsonParser().parse(body).getAsJsonObject();
                LogUtils.d("zkf body:"+body);
                if (rsp.has("status") && rsp.get("status").getAsInt() == 0) {
                    Message t_msg = mHandle.obtainMessage();
                    t_msg.what = MSG_SHOW_LEAVE_TOAST;
                    Bundle bundle = new Bundle();
                    LogUtils.d("zkf message_cn  :" + rsp.get("message_cn").getAsString());
                    bundle.putString("message_cn", rsp.get("message_cn").getAsString());
                    t_msg.setData(bundle);
                    mHandle.sendMessage(t_msg);
                }
                if (rsp.has("status")&&rsp.get("status").getAsInt() == 1){
                    return 1;
                }
                return 0;
            }

            @Override
            public void onSuccess(Integer integer) {
                // A result of 0 does nothing here; any message for it was already queued in
                // analyseResult.
                if (integer == 1) {
                    ToastUtils.showToast(act, R.string.hint_revoke, false, getResources().getColor(com.luck.picture.lib.R.color.white), getResources().getColor(R.color.toast_bg));
                    // Only fetch mode sets leaveId, so intent-mode revokes post no
                    // LeaveRefresEvent.
                    if (leaveId > 0) {
                        postEvent(new LeaveRefresEvent(leaveId));
                    }
                    // The screen stays open for the delay so the revoke toast can be seen before
                    // finish.
                    startCompleteTime();
                }
            }
        });
    }

    private void startCompleteTime() {
        // Runs 3000 ms with 100 ms ticks. onTick is empty, so only onFinish matters and it closes
        // the activity.
        countDownTimer = new CountDownTimer(3000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();
    }

    private void getLeaveDetail() {
        // Set again here because refreshLeaveDetail can call this even when the screen started in
        // intent mode. After the fetch, the change button then uses the fetched data.
        changeLeaveType = 1;
        // The id goes in as a query parameter. For leaveId 7 this gives
        // "...leave_detail/?leave_id=7".
        String url = String.format("/api/student_leave/leave_detail/?leave_id=%1$d", leaveId);
        HttpManager.get(url, this, new HttpManager.OnResponse<LeaveDetailRsp.DataBean>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int code, String msg, String body) {
                super.onFailed(code, msg, body);
                cancelLoadDialog();
            }

            @Override
            public void onError(IOException e, String body) {
                super.onError(e, body);
                cancelLoadDialog();
            }

            @Override
            public LeaveDetailRsp.DataBean analyseResult(String body) {

                JsonObject rsp = new JsonParser().parse(body).getAsJsonObject();
                if (rsp.has("status") && rsp.get("status").getAsInt() == 1) {
                    LeaveDetailRsp.DataBean data = JsonUtils.fromJson(rsp.get("data").getAsJsonObject(), LeaveDetailRsp.DataBean.class);
                    return data;
                }
                return null;
            }

            @Override
            public void onSuccess(LeaveDetailRsp.DataBean leaveDetailRsp) {
                if (leaveDetailRsp != null) {
                    // Kept for the change button and attachment preview; the rest of this method
                    // only writes to views.
                    leaveData = leaveDetailRsp;
                    if (!TextUtils.isEmpty(leaveDetailRsp.getStudent_name())) {
                        tv_apply_name.setText(leaveDetailRsp.getStudent_name());
                    }
                    if (!TextUtils.isEmpty(leaveDetailRsp.getFrom_date())) {
                        tv_start_time_value.setText(leaveDetailRsp.getFrom_date());
                    }
                    if (!TextUtils.isEmpty(leaveDetailRsp.getTo_date())) {
                        tv_end_time_value.setText(leaveDetailRsp.getTo_date());
                    }

                    if (leaveDetailRsp.getLeave_type() == 0) {
                        tv_leave_type.setText(getResources().getString(R.string.sick_leave));
                    } else {
                        tv_leave_type.setText(getResources().getString(R.string.compassionate_leave));
                    }

                    if (!TextUtils.isEmpty(leaveDetailRsp.getRemarks())) {
                        tv_apply_for_info_value.setText(leaveDetailRsp.getRemarks());
                    }
                    if (!TextUtils.isEmpty(leaveDetailRsp.getStudent_avatar())) {
                        BitmapUtils.loadAvatar(act, leaveDetailRsp.getStudent_avatar(), iv_apply_owner);
                    }
                    if (!TextUtils.isEmpty(leaveDetailRsp.getAttached_material_url())) {
                        // Set to VISIBLE explicitly because a refresh can re-render after an
                        // earlier render hid the row.
                        linear_pic.setVisibility(View.VISIBLE);
                        BitmapUtils.loadBitmap(act, leaveDetailRsp.getAttached_material_url(), iv_leave_attach);
                    } else {
                        linear_pic.setVisibility(View.GONE);
                    }
                    // Status 0 shows the bottom area. Any other status shows the teacher row and
                    // background view, with update_user as the approver's name when present.
                    if (leaveDetailRsp.getLeave_status() == 0) {
                        linear_bottom_submit.setVisibility(View.VISIBLE);
                    } else {
                        linear_teacher.setVisibility(View.VISIBLE);
                        view_bg.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(leaveDetailRsp.getUpdate_user())) {
                            tv_approve_teacher.setText(leaveDetailRsp.getUpdate_user());
                        }
                    }
                    // Status 0 gets the pending icon and text, 1 the approved icon, and every
                    // other value the refused icon. Both non-pending cases show the
                    // application-time text, and "en" selects the English drawables.
                    if (leaveDetailRsp.getLeave_status() == 0) {
                        if (Utils.getCurrentLanguage().equals("en")) {
                            iv_status.setBackgroundResource(R.drawable.ic_leave_padding_en);
                        } else {
                            iv_status.setBackgroundResource(R.drawable.ic_leave_padding);
                        }
                        tv_leave_status.setText(getResources().getString(R.string.txt_padding));
                    } else if (leaveDetailRsp.getLeave_status() == 1) {
                        if (Utils.getCurrentLanguage().equals("en")) {
                            iv_status.setBackgroundResource(R.drawable.ic_leave_approve_en);
                        } else {
                            iv_status.setBackgroundResource(R.drawable.ic_leave_approve);
                        }

                        tv_leave_status.setText(String.format(getResources().getString(R.string.txt_apply_time), leaveDetailRsp.getDate_of_application()));
                    } else {
                        if (Utils.getCurrentLanguage().equals("en")) {
                            iv_status.setBackgroundResource(R.drawable.ic_leave_refuse_en);
                        } else {
                            iv_status.setBackgroundResource(R.drawable.ic_leave_refuse);
                        }

                        tv_leave_status.setText(String.format(getResources().getString(R.string.txt_apply_time), leaveDetailRsp.getDate_of_application()));
                    }

                    if (!TextUtils.isEmpty(leaveDetailRsp.getLast_update())) {
                        // Math.min keeps substring inside the string. A 7-character value is shown
                        // whole; a longer one is cut to 10 characters.
                        tv_approve_date.setText(leaveDetailRsp.getLast_update().substring(0, Math.min(10, leaveDetailRsp.getLast_update().length())));
                    }
                    // Result text and colour are set only for 1 (approved) and 2 (refused); other
                    // statuses keep the layout's defaults.
                    if (leaveDetailRsp.getLeave_status() == 1) {
                        tv_approve_result.setTextColor(Color.parseColor("#4bc47c"));
                        tv_approve_result.setText(getResources().getString(R.string.leave_approve));
                    } else if (leaveDetailRsp.getLeave_status() == 2) {
                        tv_approve_result.setTextColor(Color.parseColor("#FD7751"));
                        tv_approve_result.setText(getResources().getString(R.string.leave_refuse));
                        // The reason row appears only for refused leaves that carry a non-empty
                        // reject reason.
                        if (!TextUtils.isEmpty(leaveDetailRsp.getReject_reason())) {
                            linear_reason.setVisibility(View.VISIBLE);
                            tv_approve_reason.setText(leaveDetailRsp.getReject_reason());
                        }
                    }
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that the base class inflates and binds before onBindFinish.
        return R.layout.activity_leave_content;
    }

    /**
     * Delivered on the main thread, so the fetch and later view updates start from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLeaveDetail(RefreshEvent event) {
        // leaveId is overwritten even when no refresh follows. This changes the id revokeLeave
        // uses while leaveContent is still null. The fetch runs only for a positive id with the
        // refresh flag set.
        leaveId = event.getId();
        if (event.getId() > 0&&event.isNeedRefresh()) {
            getLeaveDetail();
        }
    }
}
