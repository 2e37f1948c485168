/*
 * Shows a child's signed records for one class as a pageable list, and lets the user apply for or
 * cancel a make-up lesson on a record. getInstance puts the class id and course name in static
 * fields. onResume copies them into the instance and reloads from page 0 when the id has changed.
 * getData fetches one page of 20 records; the pull listener and the response callbacks share
 * isRefresh and page to decide whether the page replaces the list or is appended to it. A tap on a
 * record either checks eligibility with canApplyCourse, whose answer reaches the apply dialog
 * through mHandler, or opens the cancel dialog directly; confirming sends applyReschedule or
 * cancelApplyReschedule, which update that row's apply status in place.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.SignedRecord;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.course.CourseDetailActivity;
import com.zenvetia.diibear.module.course.adapter.SignedRecordAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerCenterTextView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.recyclerview.PullLoadMoreRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 已签到课程,补课历史记录页面
 */
public class SignedRecordFragment extends BaseFragment {

    /**
     * Both views are filled in from the layout by SignedRecordFragment_ViewBinding.
     */
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    /**
     * Visible only while recordList is empty; the NO_DATA message toggles it.
     */
    @BindView(R.id.text_no_data)
    TextView noDataText;
    /**
     * Rows shown by signedRecordAdapter; each change to this list is followed by a matching notify
     * call on the adapter so the RecyclerView stays in step.
     */
    private List<SignedRecord> recordList = new ArrayList<>();
    /**
     * True while a page-0 request is in flight, so onSuccess replaces the rows instead of
     * appending; onCompleted, onFailed and onError clear it.
     */
    private boolean isRefresh;
    /**
     * Zero-based page index sent as the page query parameter; refresh and a class change reset it
     * to 0.
     */
    private int page = 0 ;
    /**
     * Rows requested per page, sent as the number query parameter.
     */
    private int pageNum = 20 ;
    private SignedRecordAdapter signedRecordAdapter =new SignedRecordAdapter(recordList);
    /**
     * Arguments of the most recent getInstance call; being static, a later call replaces them for
     * every instance, and onResume reads whatever is stored at that moment.
     */
    private static int temp_klassId;
    private static String temp_mCourse;
    /**
     * The class id and course name this instance has loaded; klassId goes into the list query and
     * mCourse into the apply dialog text.
     */
    private int klassId;
    private String mCourse;
    //弹框消息
    private static final int COURSE_APPLY_SURE = 1011;
    /**
     * Message code that makes the handler re-check whether the empty-state text should show.
     */
    private static final int NO_DATA = 1022;

    /**
     * Created without a Looper, so it runs on the looper of the thread that builds the fragment;
     * both cases touch views and recordList.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COURSE_APPLY_SURE:
                    // arg1 is the position set in canApplyCourse; a negative value opens nothing.
                    if(msg.arg1>-1){
                        showApplyOrCancelAlert(0,msg.arg1);
                    }
                    break;
                case NO_DATA:
                    // The size is read when the message is handled, so it reflects what the latest
                    // response left in recordList.
                    if(recordList.size()==0){
                        noDataText.setVisibility(View.VISIBLE);
                    }else{
                        noDataText.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
    /**
     * Not assigned; getInstance creates a new fragment on every call.
     */
    private static SignedRecordFragment signedRecordFragment;

    public SignedRecordFragment() {
    }

    /**
     * Returns a new fragment each time; the arguments go only into the static fields and reach the
     * instance in onResume.
     */
    public static SignedRecordFragment getInstance(int klassId, String mCourse) {
        temp_klassId = klassId;
        temp_mCourse = mCourse;
        return new SignedRecordFragment();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the stored class id differs from the one this instance shows; resuming
        // with the same id keeps the current list and page. A new instance starts with klassId 0,
        // so a getInstance call with id 0 does not take this path.
        if (klassId != temp_klassId) {
            klassId = temp_klassId;
            mCourse = temp_mCourse;
        }else{
            return;
        }
        // Same state as a pull-to-refresh: page 0, and isRefresh so the response replaces rather
        // than appends.
        isRefresh = true;
        page = 0;
        pullLoadMoreRecyclerView.setRefreshing(true);
        // Rows of the previous class are removed before the request so they do not show under the
        // new class while it loads; itemCount is read before clear, which drops the size to 0.
        if (recordList.size()>0){
            int itemCount = recordList.size();
            recordList.clear();
            signedRecordAdapter.notifyItemRangeRemoved(0,itemCount);
        }
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_signed_history_other;
    }

    /**
     * Sets up the list and its listeners, then requests the first page with whatever klassId holds
     * at that moment.
     */
    @Override
    protected void onBindFinish() {
        initView();
        getData();
    }

    private void initView() {
        pullLoadMoreRecyclerView.setColorSchemeResources(R.color.main_green_color);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0; the old rows stay visible until the new page
                // arrives, because onSuccess removes them only then.
                isRefresh = true;
                page = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; it is stepped back when the page comes back
                // empty or the request fails.
                page++;
                getData();
            }
        });
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(act, 1));
        pullLoadMoreRecyclerView.setAdapter(signedRecordAdapter);
        signedRecordAdapter.setOnItemSignedClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                //试听课不处理点击
                if(recordList.get(postion).getIs_try_class()==1){
                    return;
                }else {
                    // Status 0, -1 and 3 go through the server eligibility check first; status 1,
                    // the value applyReschedule sets after a successful submit, offers
                    // cancellation; any other status opens the detail screen for the record.
                    if(recordList.get(postion).getApply_status()==0
                            ||recordList.get(postion).getApply_status()==-1
                            ||recordList.get(postion).getApply_status()==3){
                        canApplyCourse(postion);
                    }else if(recordList.get(postion).getApply_status()==1){
                        showApplyOrCancelAlert(1,postion);
                    }else{
                        Intent intent = new Intent(act, CourseDetailActivity.class);
                        // The record's id is passed under student_klass_id, the same key the apply
                        // and cancel requests send.
                        intent.putExtra("student_klass_id", recordList.get(postion).getId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Builds the query from the current child, klassId, a fixed status of 0, page and pageNum; for
     * example child 7, class 12 and page 2 give
     * /api/student/7/attendance_record/?klassid=12&status=0&page=2&number=20.
     * GlobalParams.currentChild is read directly, so a child must be set before any load.
     */
    private void getData() {
        HttpManager.get(String.format("/api/student/%1$d/attendance_record/?klassid=%2$d&status=%3$d&page=%4$d&number=%5$d",
                GlobalParams.currentChild.getId(),klassId,0,page,pageNum),
                null, this, new HttpManager.OnResponse<List<SignedRecord>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // Ends both the refresh spinner and the load-more footer; the NO_DATA
                        // message then shows or hides the empty text from the list as it stands
                        // when handled.
                        super.onCompleted();
                        isRefresh =false;
                        cancelLoadDialog();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        //处理无数据
                        mHandler.sendEmptyMessage(NO_DATA);
                    }

                    @Override
                    public void onFailed(final int status, String msg, String url) {
                        // Failure and I/O error do the same cleanup as onCompleted, apart from the
                        // empty-state check.
                        super.onFailed(status, msg, url);
                        if(page>0){
                            page--;
                        }
                        cancelLoadDialog();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        isRefresh =false;
                    }

                    @Override
                    public void onError(IOException e, String url) {
                        super.onError(e, url);
                        if(page>0){
                            page--;
                        }
                        cancelLoadDialog();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        isRefresh =false;
                    }

                    @Override
                    public List<SignedRecord> analyseResult(String result) {
                        // The body must be a top-level JSON array of records; Gson's
                        // getAsJsonArray throws IllegalStateException for any other shape.
                        JsonArray jsonArray = new JsonParser().parse(result).getAsJsonArray();
                        SignedRecord[] signedRecords = JsonUtils.fromJson(jsonArray, SignedRecord[].class);
                        return  Arrays.asList(signedRecords);
                    }

                    @Override
                    public void onSuccess(List<SignedRecord> signedRecordList) {
                        // For a refresh, itemCount is re-read after clear so new rows are inserted
                        // at 0; for load-more they go after the existing rows, e.g. with 20 rows
                        // present and 20 returned the insert starts at 20 with count 20.
                        if(signedRecordList!=null&&signedRecordList.size()>0){
                            int itemCount = recordList.size();
                            if(isRefresh){
                                recordList.clear();
                                signedRecordAdapter.notifyItemRangeRemoved(0,itemCount);
                                itemCount = recordList.size();
                            }
                            recordList.addAll(signedRecordList);
                            signedRecordAdapter.notifyItemRangeInserted(itemCount,signedRecordList.size());
                        }else{
                            // An empty refresh leaves the list empty, and notifyDataSetChanged
                            // makes the adapter redraw from scratch.
                            if(isRefresh){
                                recordList.clear();
                                signedRecordAdapter.notifyItemRangeRemoved(0,recordList.size());
                                signedRecordAdapter.notifyDataSetChanged();
                            }else{
                                // For example, after page 3 comes back empty page returns to 2, so
                                // the next pull asks for page 3 again.
                                if(page>0){
                                    page--;
                                }
                            }

                        }
                    }
                });
    }
    /**
     * Type 0 asks to confirm a make-up application, with mCourse inserted into the message; type 1
     * asks to confirm cancelling one, with a different background and a red title. Type 3 is the
     * notice shown after a successful application: its close button is hidden and its sure button
     * only dismisses. position is used only by types 0 and 1.
     */
    private void showApplyOrCancelAlert(final int type, final int position) {
        final Dialog mEventDialog = new Dialog(act, R.style.Theme_Light_Dialog);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(act).inflate(R.layout.dialog_apply_cancel_sign, null);
        RelativeLayout relativeLayout= (RelativeLayout) view.findViewById(R.id.rl_course_background);
        CustomerTextView txt_title = (CustomerTextView) view.findViewById(R.id.tv_dialog_sign_title);
        CustomerCenterTextView txt_content = (CustomerCenterTextView) view.findViewById(R.id.tv_dialog_sign_content);
        CustomerButton btn_close = (CustomerButton) view.findViewById(R.id.btn_sign_close);
        CustomerButton btn_sure = (CustomerButton) view.findViewById(R.id.btn_sign_sure);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEventDialog.dismiss();
            }
        });
        if(type==3){
            view.findViewById(R.id.view_course_bt).setVisibility(View.GONE);
            btn_close.setVisibility(View.GONE);
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.ic_apply_course_success));
            txt_title.setText(getResources().getString(R.string.txt_course_apply_makeup_success));
            txt_content.setText(getResources().getString(R.string.txt_course_sure_apply_success));
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEventDialog.dismiss();
                }
            });
        }else{
            if(type==1){
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.ic_apply_course_failed));

                txt_title.setText(getResources().getString(R.string.txt_course_cancel_makeup_apply));
                txt_title.setTextColor(getResources().getColor(R.color.profile_text_red));
                txt_content.setText(getResources().getString(R.string.txt_course_sure_cancel_apply_makeup));
            }else{
                txt_title.setText(getResources().getString(R.string.txt_course_apply_makeup));
                txt_content.setText(String.format(getResources().getString(R.string.txt_course_sure_apply_makeup),mCourse));
            }
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sure button starts the request and dismisses at once; progress is then
                    // shown by the load dialog and the list spinner, not by this dialog.
                    if (type == 0){
                        applyReschedule(position);
                    }else if (type == 1){
                        cancelApplyReschedule(position);
                    }
                    mEventDialog.dismiss();
                }
            });
        }

        mEventDialog.setContentView(view);
        Window window = mEventDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The dialog is two thirds of the screen width, e.g. 720 px on a 1080 px wide screen.
        lp.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the layout reports its natural
        // height, which becomes the window height.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9.0f;
        window.setAttributes(lp);

        mEventDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
        mEventDialog.show();
    }
    //申请补课
    private void applyReschedule(final int position){
        JsonObject object = new JsonObject();
        object.addProperty("student_klass_id",recordList.get(position).getId());
        HttpManager.post("/api/enrichment/apply_reschedule/", object, this, new HttpManager.OnResponse<Boolean>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
                pullLoadMoreRecyclerView.setRefreshing(true);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                pullLoadMoreRecyclerView.setRefreshing(false);
            }

            @Override
            public void onFailed(int status, String msg, String url) {
                super.onFailed(status, msg, url);
                cancelLoadDialog();
                pullLoadMoreRecyclerView.setRefreshing(false);
            }

            @Override
            public void onError(IOException e, String url) {
                super.onError(e, url);
                pullLoadMoreRecyclerView.setRefreshing(false);
            }

            @Override
            public Boolean analyseResult(String result) {
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                String status = "";
                int success = -1;
                if (object.has("status")){
                    status = object.get("status").getAsString();
                }
                if (object.has("success")){
                    success = object.get("success").getAsInt();
                }
                if (status.equals("Submitted") && success == 1){
                    return true;
                }else {
                    return false;
                }
            }

            @Override
            public void onSuccess(Boolean isSuccess) {
                // The row is marked 1 so the next tap offers cancellation, the row is redrawn, and
                // the type 3 notice is shown.
                if (isSuccess){
                    SignedRecord signedRecord=recordList.get(position);
                    signedRecord.setApply_status(1);
                    recordList.set(position,signedRecord);
                    signedRecordAdapter.notifyItemChanged(position);
                    showApplyOrCancelAlert(3,0);
                }
            }
        });
    }
    //取消补课
    private void cancelApplyReschedule(final int position){
        JsonObject object = new JsonObject();
        object.addProperty("student_klass_id",recordList.get(position).getId());
        HttpManager.post("/api/enrichment/cancel_apply_reschedule/", object, this, new HttpManager.OnResponse<Boolean>() {
            @Override
            public void onStart() {
                showLoadDialog();
                pullLoadMoreRecyclerView.setRefreshing(true);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                pullLoadMoreRecyclerView.setRefreshing(false);
            }

            @Override
            public void onFailed(int status, String msg, String url) {
                super.onFailed(status, msg, url);
                cancelLoadDialog();
                pullLoadMoreRecyclerView.setRefreshing(false);
            }

            @Override
            public void onError(IOException e, String url) {
                super.onError(e, url);
                cancelLoadDialog();
                pullLoadMoreRecyclerView.setRefreshing(false);
            }

            @Override
            public Boolean analyseResult(String result) {
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                String status = "";
                int success = -1;
                if (object.has("status")){
                    status = object.get("status").getAsString();
                }
                if (object.has("success")){
                    success = object.get("success").getAsInt();
                }
                // Only status "Canceled" together with success 1 counts; any other answer leaves
                // the row as it is.
                if (status.equals("Canceled") && success == 1){
                    return true;
                }else {
                    return false;
                }
            }

            @Override
            public void onSuccess(Boolean isSuccess) {
                if (isSuccess){
                    SignedRecord signedRecord=recordList.get(position);
                    // Status 0 puts the row back in the group that goes through canApplyCourse on
                    // the next tap.
                    signedRecord.setApply_status(0);
                    recordList.set(position,signedRecord);
                    signedRecordAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Asks the server whether a make-up may be applied for this record, and acts on the returned
     * success code.
     */
    private void canApplyCourse(final int postion) {
        JsonObject object = new JsonObject();
        object.addProperty("student_klass_id",recordList.get(postion).getId());
        HttpManager.post("/api/enrichment/check_make_up_num/", object, this, new HttpManager.OnResponse<Integer>() {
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
            public void onError(IOException e, String url) {
                super.onError(e, url);
                cancelLoadDialog();
                pullLoadMoreRecyclerView.setRefreshing(false);
            }

            @Override
            public void onFailed(int status, String msg, String url) {
                super.onFailed(status, msg, url);
                cancelLoadDialog();
                pullLoadMoreRecyclerView.setRefreshing(false);
            }

            @Override
            public Integer analyseResult(String result) {
                JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                String status = "";
                int success = -1;
                if (object.has("status")){
                    status = object.get("status").getAsString();
                }
                if (object.has("success")){
                    success = object.get("success").getAsInt();
                }
                if (status.equals("Canceled") && success == 1){
                }
                // The raw success code is returned, or -1 when the key is absent.
                return success;
            }

            @Override
            public void onSuccess(Integer signdCodition) {
                // Code 1 posts COURSE_APPLY_SURE with the position so the handler opens the apply
                // dialog; 2 and 3 show two different message strings in a system dialog; any other
                // code, including -1, shows nothing.
                if((signdCodition)==1){
                    Message msg = new Message();
                    msg.arg1 = postion;
                    msg.what = COURSE_APPLY_SURE;
                    mHandler.sendMessage(msg);
                }else if((signdCodition)==2){
                    showSystenDialog(getResources().getString(R.string.txt_course_can_not_apply));
                }else if((signdCodition)==3){
                    showSystenDialog(getResources().getString(R.string.txt_course_out_of_limite));
                }

            }
        });
    }

    /**
     * A plain message box whose single button dismisses it.
     */
    private void showSystenDialog(String cotent){
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setMessage(cotent) ;
        builder.setPositiveButton(getResources().getString(R.string.btn_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadDialog, inherited from the base class, may still be showing from a pending request
        // when the view is destroyed; it is cancelled and the reference dropped.
        if (loadDialog != null) {
            loadDialog.cancel();
            loadDialog = null;
        }
    }
}
