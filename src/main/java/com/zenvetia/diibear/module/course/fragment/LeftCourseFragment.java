/*
 * Shows a child's signed attendance records for one class as a paged list and lets a record start
 * or cancel a reschedule request. getInstance stores the requested class id and course name in
 * static fields and returns one shared instance, and onResume copies them in and reloads when the
 * class has changed. getData fills recordList through HttpManager, with isRefresh and page
 * deciding whether a reply replaces or extends the list, and then posts NO_DATA so mHandler shows
 * or hides the empty text. Tapping a record calls check_make_up_num, offers cancelling a pending
 * request, or opens CourseDetailActivity, depending on its apply status. A confirmed check reaches
 * the apply dialog through mHandler.
 */
package com.zenvetia.diibear.module.course.fragment;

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
import com.zenvetia.diibear.module.course.adapter.LeftCourseAdapter;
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

public class LeftCourseFragment extends BaseFragment {

    /**
     * Written by getInstance and read in onResume; being static, they are shared by every caller.
     */
    private static int temp_klassId;
    /**
     * Class id that getData actually sends; it stays 0 until onResume copies temp_klassId in.
     */
    private int klassId;
    private static String temp_mCourse;
    /**
     * Course name inserted into the apply confirmation text.
     */
    private String mCourse;
    /**
     * Backing list of leftCourseAdapter; each change below is followed by a matching notify call
     * so the RecyclerView stays in step with it.
     */
    private List<SignedRecord> recordList = new ArrayList<>();

    private LeftCourseAdapter leftCourseAdapter = new LeftCourseAdapter(recordList);

    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    @BindView(R.id.text_no_data)
    TextView noDataText;

    /**
     * True while a first-page load is in flight, so onSuccess replaces the list instead of
     * appending and a failure does not step page back; cleared when the request ends.
     */
    private boolean isRefresh;

    /**
     * Zero-based page index sent as page; pageNum is the page size sent as number.
     */
    private int page = 0;
    private int pageNum = 20;

    private static LeftCourseFragment leftCourseFragment = null;

    // The requested class is kept aside and picked up in onResume.
    public static LeftCourseFragment getInstance( int klass_id, String mCouse) {
        // The new values take effect only when onResume next sees klassId differ, so passing the
        // current id again does not reload.
        temp_klassId = klass_id;
        temp_mCourse = mCouse;
        // The second null check inside the class lock keeps concurrent first calls from building
        // two instances; later calls only overwrite the stored class and course.
        if (leftCourseFragment == null) {
            synchronized (LeftCourseFragment.class) {
                if (leftCourseFragment == null) {
                    leftCourseFragment = new LeftCourseFragment();
                }
            }
        }
        return leftCourseFragment;
    }

    /**
     * Message codes handled by mHandler.
     */
    private static final int NO_DATA = 1011;
    private static final int COURSE_APPLY_SURE= 1012;

    /**
     * Built without a looper argument, so it runs messages on the looper of the thread that
     * creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NO_DATA:
                    // An empty list only shows the text; the list view's visibility is changed
                    // only when there are records.
                    if (recordList.size() == 0) {
                        noDataText.setVisibility(View.VISIBLE);
                    } else {
                        noDataText.setVisibility(View.GONE);
                        pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                    }
                    break;
                case COURSE_APPLY_SURE:
                    // arg1 carries the record position, so a negative value skips the dialog; type
                    // 0 asks to confirm an apply.
                    if(msg.arg1 >-1) {
                        showApplyOrCancelAlert(0, msg.arg1);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_signed_history_other;
    }

    @Override
    protected void onBindFinish() {
        initView();
        // First load: page 0 with isRefresh set, so the reply replaces whatever the list holds.
        pullLoadMoreRecyclerView.setRefreshing(true);
        isRefresh = true;
        page = 0;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when getInstance was given another class since the last load, starting
        // again at page 0.
        if(klassId!=temp_klassId){
            klassId = temp_klassId;
            mCourse = temp_mCourse;
            isRefresh = true;
            page = 0;
            // The size is taken before clear, since it is 0 afterwards, so the removal notice
            // covers the rows of the previous class.
            if(recordList.size()>0){
                int i = recordList.size();
                recordList.clear();
                leftCourseAdapter.notifyItemRangeRemoved(0,i);
            }

            getData();
        }
    }

    private void initView() {
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(act, 1));
        pullLoadMoreRecyclerView.setAdapter(leftCourseAdapter);
        pullLoadMoreRecyclerView.setColorSchemeResources(R.color.main_green_color);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Pull-down refetches page 0 and replaces the list.
            public void onRefresh() {
                isRefresh = true;
                page = 0;
                getData();
            }

            public void onLoadMore() {
                // Raised before the request; lowered again when the reply has no list or fails.
                page++;
                getData();
            }
        });

        leftCourseAdapter.setOnItemSignedClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Trial-class records ignore taps.
                if (recordList.get(position).getIs_try_class() == 1) {
                    return;
                }
                // Status 0, -1 or 3 asks the server before offering an apply, status 1 offers to
                // cancel the pending request, and any other status, for example 2, opens
                // CourseDetailActivity with the record id.
                if (recordList.get(position).getApply_status() == 0
                        || recordList.get(position).getApply_status() ==-1
                        || recordList.get(position).getApply_status() == 3)  {
                    canApplyCourse(position);
                }else if(recordList.get(position).getApply_status() == 1) {
                    showApplyOrCancelAlert(1,position);
                }else{
                    Intent it = new Intent(act, CourseDetailActivity.class);
                    it.putExtra("student_klass_id", recordList.get(position).getId());
                    startActivity(it);
                }
            }
        });
    }

    private void getData() {
        // Status is fixed at 1 and the child comes from GlobalParams.currentChild; for example
        // page 2 sends page=2&number=20.
        HttpManager.get(String.format("/api/student/%1$d/attendance_record/?klassid=%2$d&status=%3$d&page=%4$d&number=%5$d",
                GlobalParams.currentChild.getId(), klassId, 1, page, pageNum), null, this, new HttpManager.OnResponse<List<SignedRecord>>() {
            @Override
            public void onStart() {
                super.onStart();
                pullLoadMoreRecyclerView.setRefreshing(true);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The empty-text update goes through mHandler as NO_DATA once the list has been
                // changed.
                isRefresh = false;
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                mHandler.sendEmptyMessage(NO_DATA);
            }

            @Override
            public void onFailed(int code, String message, String errorMsg) {
                super.onFailed(code, message, errorMsg);
                // Undoes the increment made in onLoadMore so the next pull asks for the same page
                // again; for example page 3 goes back to 2. A refresh already sits at page 0.
                if (!isRefresh && page > 0) {
                    page--;
                }
                isRefresh = false;
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(IOException e, String errorMsg) {
                super.onError(e, errorMsg);
                if (!isRefresh && page > 0) {
                    page--;
                }
                isRefresh = false;
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public List<SignedRecord> analyseResult(String string) {
                // The reply must be a top-level JSON array; getAsJsonArray throws on any other
                // shape.
                JsonArray array = new JsonParser().parse(string).getAsJsonArray();
                SignedRecord[] results = JsonUtils.fromJson(array, SignedRecord[].class);
                return Arrays.asList(results);
            }

            @Override
            public void onSuccess(List<SignedRecord> signedRecords) {
                if (signedRecords != null) {
                    // For example, with 20 rows and a load-more of 20 more, startIndex is 20 and
                    // rows 20 to 39 are inserted; on refresh the 20 rows are removed first and
                    // startIndex becomes 0.
                    int startIndex = recordList.size();
                    if (isRefresh) {
                        recordList.clear();
                        leftCourseAdapter.notifyItemRangeRemoved(0, startIndex);
                        startIndex = recordList.size();
                    }
                    recordList.addAll(signedRecords);
                    leftCourseAdapter.notifyItemRangeInserted(startIndex, signedRecords.size());
                } else {
                    // With no list, a refresh empties the view, while a load-more steps page back
                    // so the page is asked for again.
                    if (isRefresh) {
                        recordList.clear();
                        leftCourseAdapter.notifyItemRangeRemoved(0, recordList.size());
                        leftCourseAdapter.notifyDataSetChanged();
                    } else if (page > 0) {
                        page--;
                    }
                }
            }
        });
    }

    private void applyReschedule(final int position) {
        // The request body names the record's id as student_klass_id.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("student_klass_id", recordList.get(position).getId());
        HttpManager.post("/api/enrichment/apply_reschedule/",
                jsonObject, this, new HttpManager.OnResponse<Boolean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        pullLoadMoreRecyclerView.setRefreshing(true);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        pullLoadMoreRecyclerView.setRefreshing(false);
                    }

                    @Override
                    public void onError(IOException e, String errorMsg) {
                        super.onError(e, errorMsg);
                        pullLoadMoreRecyclerView.setRefreshing(false);
                    }

                    @Override
                    public void onFailed(int code, String message, String errorMsg) {
                        super.onFailed(code, message, errorMsg);
                        pullLoadMoreRecyclerView.setRefreshing(false);
                    }

                    @Override
                    public Boolean analyseResult(String string) {
                        JsonObject json = new JsonParser().parse(string).getAsJsonObject();
                        // Success needs status "Submitted" together with success 1; missing keys
                        // fall back to "" and -1 and count as failure.
                        String status = json.has("status")?json.get("status").getAsString():"";
                        int success = json.has("success")?json.get("success").getAsInt():-1;
                        if (status.equals("Submitted") &&
                                success== 1){
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // The local record is marked pending (1) so the next tap offers to cancel,
                        // then the success notice (type 3) is shown, for which position is
                        // ignored.
                        if (aBoolean){
                            SignedRecord record = recordList.get(position);
                            record.setApply_status(1);
                            recordList.set(position,record);

                            leftCourseAdapter.notifyItemChanged(position);
                            showApplyOrCancelAlert(3,0);
                        }
                    }
                });
    }
    /**
     * Sends the same body as applyReschedule to the cancel endpoint, and expects status "Canceled"
     * with success 1.
     */
    private void cancelApplyReschedule(final int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("student_klass_id", recordList.get(position).getId());
        HttpManager.post("/api/enrichment/cancel_apply_reschedule/",
                jsonObject, this, new HttpManager.OnResponse<Boolean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        pullLoadMoreRecyclerView.setRefreshing(true);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        pullLoadMoreRecyclerView.setRefreshing(false);
                    }

                    @Override
                    public void onError(IOException e, String errorMsg) {
                        super.onError(e, errorMsg);
                        pullLoadMoreRecyclerView.setRefreshing(false);
                    }

                    @Override
                    public void onFailed(int code, String message, String errorMsg) {
                        super.onFailed(code, message, errorMsg);
                        pullLoadMoreRecyclerView.setRefreshing(false);
                    }

                    @Override
                    public Boolean analyseResult(String string) {
                        JsonObject json = new JsonParser().parse(string).getAsJsonObject();
                        String status = json.has("status")?json.get("status").getAsString():"";
                        int success = json.has("success")?json.get("success").getAsInt():-1;
                        if (status.equals("Canceled") &&
                                success== 1){
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean){
                            SignedRecord record = recordList.get(position);
                            // Back to status 0, so the next tap goes through the make-up check
                            // again.
                            record.setApply_status(0);
                            recordList.set(position,record);

                            leftCourseAdapter.notifyItemChanged(position);
                        }
                    }
                });
    }

    /**
     * type 0 confirms an apply with mCourse in the text, type 1 confirms a cancel, and type 3 is a
     * success notice with one button; only types 0 and 1 send a request, using the position
     * captured when the dialog opened.
     */
    private void showApplyOrCancelAlert(final int type, final int position) {
        final Dialog mEventDialog = new Dialog(act, R.style.Theme_Light_Dialog);
        RelativeLayout mContent = (RelativeLayout) LayoutInflater.from(act).inflate(R.layout.dialog_apply_cancel_sign, null);
        RelativeLayout rlBackground = (RelativeLayout) mContent.findViewById(R.id.rl_course_background);
        CustomerTextView tvTitle = (CustomerTextView) mContent.findViewById(R.id.tv_dialog_sign_title);
        CustomerCenterTextView tvContent = (CustomerCenterTextView) mContent.findViewById(R.id.tv_dialog_sign_content);
        CustomerButton btClose = (CustomerButton) mContent.findViewById(R.id.btn_sign_close);
        CustomerButton btSure = (CustomerButton) mContent.findViewById(R.id.btn_sign_sure);

        // The close button only dismisses the dialog; type 3 hides it.
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEventDialog.dismiss();
            }
        });
        if(type==3){
            mContent.findViewById(R.id.view_course_bt).setVisibility(View.GONE);
            btClose.setVisibility(View.GONE);
            rlBackground.setBackground(getResources().getDrawable(R.drawable.ic_apply_course_success));
            tvTitle.setText(getResources().getString(R.string.txt_course_apply_success));
            tvContent.setText(getResources().getString(R.string.txt_course_sure_success));
            btSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEventDialog.dismiss();
                }
            });
        }else{
            if(type==1){
                rlBackground.setBackground(getResources().getDrawable(R.drawable.ic_apply_course_failed));
                tvTitle.setText(getResources().getString(R.string.txt_course_cancel_apply));
                tvTitle.setTextColor(getResources().getColor(R.color.profile_text_red));
                tvContent.setText(getResources().getString(R.string.txt_course_sure_cancel_apply));
            }else{
                // mCourse is put into the format string's placeholder; it is null until onResume
                // has copied temp_mCourse in.
                tvContent.setText(String.format(getResources().getString(R.string.txt_course_sure_apply),mCourse));
            }

            btSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request is started before the dismiss; its reply updates recordList at
                    // the captured position.
                    if (type == 0) {
                        applyReschedule(position);
                    } else if (type == 1) {
                        cancelApplyReschedule(position);
                    }
                    mEventDialog.dismiss();
                }
            });

        }


        mEventDialog.setContentView(mContent);
        Window wm = mEventDialog.getWindow();
        wm.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = wm.getAttributes();
        params.x = 0;
        params.y = 0;
        // Width is two thirds of the screen, for example 720 px on a 1080 px wide display.
        params.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        // measure(0, 0) passes an unspecified size in both directions, so the height is the
        // content's natural height.
        mContent.measure(0, 0);
        params.height = mContent.getMeasuredHeight();
        params.alpha = 9.0f;
        wm.setAttributes(params);
        mEventDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });

        mEventDialog.show();
    }

    /**
     * Asks the server whether a make-up request is allowed for the record before the apply dialog
     * is shown.
     */
    private void canApplyCourse(final int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("student_klass_id", recordList.get(position).getId());
        HttpManager.post("/api/enrichment/check_make_up_num/",
                jsonObject, this, new HttpManager.OnResponse<Integer>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        pullLoadMoreRecyclerView.setRefreshing(true);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        pullLoadMoreRecyclerView.setRefreshing(false);
                    }

                    @Override
                    public void onError(IOException e, String errorMsg) {
                        super.onError(e, errorMsg);
                        pullLoadMoreRecyclerView.setRefreshing(false);
                    }

                    @Override
                    public void onFailed(int code, String message, String errorMsg) {
                        super.onFailed(code, message, errorMsg);
                        pullLoadMoreRecyclerView.setRefreshing(false);
                    }

                    @Override
                    public Integer analyseResult(String string) {
                        // Returns the success field as is, or -1 when it is absent, whatever
                        // status holds.
                        JsonObject json = new JsonParser().parse(string).getAsJsonObject();
                        String status = json.has("status")?json.get("status").getAsString():"";
                        int success = json.has("success")?json.get("success").getAsInt():-1;
                        if (status.equals("Canceled") &&
                                success== 1){
                            return success;
                        }
                        return success;
                    }

                    @Override
                    public void onSuccess(Integer success) {
                        // 1 opens the apply dialog through mHandler with the position in arg1, 2
                        // and 3 show a refusal message, and any other value, including -1, does
                        // nothing.
                        if (success== 1){
                            Message msg = new Message();
                            msg.arg1 = position;
                            msg.what = COURSE_APPLY_SURE;
                            mHandler.sendMessage(msg);
                        }else if(success == 2){
                            showSystenDialog(getResources().getString(R.string.txt_course_can_not_apply));
                        }else if(success == 3){
                            showSystenDialog(getResources().getString(R.string.txt_course_out_of_limite));
                        }
                    }
                });
    }

    private void showSystenDialog(String msg){
        // A message with a single button that only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setMessage(msg);
        builder.setPositiveButton(getResources().getString(R.string.btn_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
