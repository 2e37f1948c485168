/*
 * Shows a form for creating a new student leave request or editing an existing one, and sends it
 * to the server as a multipart form. initView reads an optional "change_leave" extra. If it is
 * present, the fields are filled from it and isUpdate is set, so submitting sends a PUT; otherwise
 * submitting sends a POST and the screen asks whether unread leaves exist. The picker callbacks
 * write childId, leaveType, fromDate and toDate, and selectList holds the single attachment shared
 * with the grid adapter. The OkHttp callbacks run off the UI thread, so they only post message
 * codes to mHandle, which shows toasts, fires events and navigates.
 */
package com.zenvetia.diibear.module.leave;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerUpBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerUpView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.event.RefreshEvent;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.LeaveContentRsp;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.leave.adapter.GridImageAdapter;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.ToastUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.FullyGridLayoutManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApplyLeaveActivity extends BaseActivity{

	/**
	 * Message codes that the OkHttp callbacks send to mHandle; MSG_LEAVE_FAILED has no handling
	 * beyond ending the switch.
	 */
	private static final int MSG_LEAVE_SUCCESS = 4;
	private static final int MSG_LEAVE_FAILED = 5;
	private static final int MSG_LEAVE_CHANGE_SUCCESS = 6;
    private static final int MSG_LEAVE_DATE_ERROR = 7;
	/**
	 * Picker kinds passed to showApplyPicker and showTimePicker; the listeners created there
	 * capture the value to decide which fields a selection writes.
	 */
	private static final int TYPE_SELECT_CHILD = 0;
	private static final int TYPE_SELECT_LEAVE = 1;
	private static final int TYPE_START_TIME = 2;
	private static final int TYPE_END_TIME = 3;

	@BindView(R.id.recycler)
	RecyclerView recyclerView;
	@BindView(R.id.t_service)
	CustomerTextView t_service;
	@BindView(R.id.t_func)
	CustomerTextView t_func;
	@BindView(R.id.tv_leave_name)
	CustomerTextView tv_leave_name;
	@BindView(R.id.tv_leave_type)
	CustomerTextView tv_leave_type;
	@BindView(R.id.tv_start_time)
	CustomerTextView tv_start_time;
	@BindView(R.id.tv_end_time)
	CustomerTextView tv_end_time;
	@BindView(R.id.edit_leave_reaseon)
	EditText edit_leave_reaseon;
	@BindView(R.id.iv_remind)
	CircleImageView iv_remind;
	@BindView(R.id.scrollview)
	ScrollView scrollview;
	@BindView(R.id.btn_submit)
	CustomerButton btn_submit;
	@BindView(R.id.relative_history)
	RelativeLayout relative_history;
	private GridImageAdapter adapter;
	/**
	 * Holds at most one picked image, since both the adapter and the gallery are limited to one.
	 * onActivityResult replaces the list object, so the adapter must be handed the new reference
	 * each time.
	 */
	private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * childList and childBeanList are filled in the same order from the user's children, so one
     * picker index names the same child in both.
     */
    private List<String> childList = new ArrayList<>();
	private List<ChildBean> childBeanList = new ArrayList<>();
    /**
     * Index 0 is a "please select" placeholder; index 1 maps to leaveType 1 and index 2 maps to
     * leaveType 0.
     */
    private List<String> leaveTypeList = new ArrayList<>();
    private String fromDate;
    private String toDate;
    /**
     * -1 means no leave type chosen, and both submit paths stop with a toast while it stays -1.
     */
    private int leaveType = -1;
    /**
     * Starts as the globally current child; edit-mode name matching or the child picker can
     * replace it.
     */
    private long childId = GlobalParams.currentChild.getId();
	private CountDownTimer countDownTimer;
	private boolean isUpdate;
	/**
	 * In edit mode this is the leave being changed; after a successful create it is replaced by
	 * the server's response, which startCompleteTime forwards as "submit_rsp".
	 */
	private LeaveContentRsp leaveContent;
    /**
     * Filled only from an update response whose status is 1; otherwise the RefreshEvent carries
     * -1.
     */
    private int leaveId = -1;
	/**
	 * Built in initView without zero padding, so single-digit months and days differ from the
	 * yyyy-MM-dd text the date pickers produce.
	 */
	private String currentDate;
	@Override
	protected void onBindFinish() {
		super.onBindFinish();
		initView();
	}

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * toasts, finish() and navigation below run there and not on the OkHttp callback threads.
     */
    private Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_LEAVE_SUCCESS:
					ToastUtils.showToast(act, R.string.leave_apply_success,false, getResources().getColor(com.luck.picture.lib.R.color.white), getResources().getColor(R.color.toast_bg));
					// After a successful create the screen waits three seconds before opening the
					// submitted leave.
					startCompleteTime();
					break;
				case MSG_LEAVE_CHANGE_SUCCESS:
				    // After a successful edit, a refresh event carrying leaveId is posted and this
				    // screen closes without opening a detail page.
				    postEvent(new RefreshEvent(true,leaveId));
					finish();
					break;
				case MSG_LEAVE_FAILED:
					break;
                case MSG_LEAVE_DATE_ERROR:
                    ToastUtils.showToast(act, R.string.error_date, false, getResources().getColor(com.luck.picture.lib.R.color.white), getResources().getColor(R.color.toast_bg));
                    break;
			}
		}
	};
	private OptionsPickerView pvCustomOptions;

	@OnClick({R.id.b_back,R.id.relative_leave_name,R.id.relative_leave_type,R.id.relative_start_time,R.id.relative_end_time,R.id.btn_submit,R.id.relative_history})
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.b_back:
				finish();
				break;
			case R.id.relative_leave_name:
				showApplyPicker(TYPE_SELECT_CHILD);
				break;
			case R.id.relative_leave_type:
				showApplyPicker(TYPE_SELECT_LEAVE);
				break;
			case R.id.relative_start_time:
				showTimePicker(TYPE_START_TIME);
				break;
			case R.id.relative_end_time:
				showTimePicker(TYPE_END_TIME);
				break;
			case R.id.btn_submit:
			    // The submit button reuses one view for both modes; isUpdate, set in initView,
			    // selects PUT or POST.
			    if(isUpdate) {
                    updateLeaveToServer();
                }else {
                    addLeaveToServer();
                }
				break;
			case R.id.relative_history:
				openActivity(LeaveHistoryActivity.class);
				break;
		}
	}
	/**
	 * Called by the adapter's add-picture cell to open the gallery.
	 */
	private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			selectPic();
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_leave_apply;
	}

	private void initView() {
		// Null when the extra is absent, which puts the screen in create mode.
		leaveContent = getIntent().getParcelableExtra("change_leave");
        tv_leave_name.setText(GlobalParams.currentChild.getFullname());
        t_service.setText(getResources().getString(R.string.tab_leave));
        t_func.setText(getResources().getString(R.string.txt_leave_history));
		adapter = new GridImageAdapter(this, onAddPicClickListener);
		// Four-column grid limited to one item. Nested scrolling is turned off so the grid scrolls
		// with the surrounding ScrollView.
		FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);
		adapter.setSelectMax(1);
		recyclerView.setNestedScrollingEnabled(false);
		// The adapter gets the same list object, so adding the existing attachment in edit mode
		// only needs notifyDataSetChanged.
		adapter.setList(selectList);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {

				// Taps do nothing while the list is empty; a video MIME type opens the video
				// player and anything else opens the image preview at the tapped position.
				if (selectList.size() > 0) {
					LocalMedia media = selectList.get(position);
					int pictureType = PictureMimeType.isHasVideo(media.getMimeType()) ? 2 : 1;
					switch (pictureType) {
						case 1:
							// 预览图片
							PictureSelector.create(act).externalPicturePreview(position, selectList, 0);
							break;
						case 2:
							// 预览视频
							PictureSelector.create(act).externalPictureVideo(media.getPath());
							break;
					}
				}
			}
		});
		childBeanList.addAll(GlobalParams.currentUser.getChildren());
		if (leaveContent != null) {
			// In edit mode the leave's student_name is compared with each child's full name; a
			// match sets childId and the label. With no match, childId stays the current child's.
			// Both branches add names in the same order as childBeanList.
			for (ChildBean bean : GlobalParams.currentUser.getChildren()) {
				if (leaveContent.getStudent_name().equals(bean.getFullname())) {
                    tv_leave_name.setText(leaveContent.getStudent_name());
					childId = bean.getId();
				}
				childList.add(bean.getFullname());
			}
		} else {
			for (ChildBean bean : GlobalParams.currentUser.getChildren()) {
				childList.add(bean.getFullname());
			}
		}
		leaveTypeList.add(getResources().getString(R.string.txt_application_select));
        leaveTypeList.add(getResources().getString(R.string.compassionate_leave));
        leaveTypeList.add(getResources().getString(R.string.sick_leave));
		// Calendar.MONTH is zero-based, hence the +1; the result is sent as date_of_application by
		// both submit paths.
		Calendar calendar = Calendar.getInstance();
		StringBuffer sb = new StringBuffer();
		currentDate = sb.append(calendar.get(Calendar.YEAR)).append("-").append(calendar.get(Calendar.MONTH) + 1).append("-")
				.append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
		// Edit mode fills each field that is non-empty in the passed leave and marks the screen as
		// an update.
		if (leaveContent != null) {
			isUpdate = true;
			if(!TextUtils.isEmpty(leaveContent.getFrom_date())){
                tv_start_time.setText(leaveContent.getFrom_date());
                tv_start_time.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
				fromDate = leaveContent.getFrom_date();
			}
			if(!TextUtils.isEmpty(leaveContent.getTo_date())){
                tv_end_time.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
				tv_end_time.setText(leaveContent.getTo_date());
				toDate = leaveContent.getTo_date();
			}
            if(!TextUtils.isEmpty(leaveContent.getRemarks())){
                edit_leave_reaseon.setText(leaveContent.getRemarks());
            }
            // Server type 0 is shown with the sick_leave entry (index 2), and any other value is
            // shown with compassionate_leave (index 1). leaveType is normalised to 0 or 1,
            // mirroring the picker mapping.
            if (leaveContent.getLeave_type() == 0) {
                tv_leave_type.setText(leaveTypeList.get(2));
                tv_leave_type.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                leaveType = 0;
            } else {
                tv_leave_type.setText(leaveTypeList.get(1));
                tv_leave_type.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                leaveType = 1;

            }
			// The existing attachment URL is wrapped as a LocalMedia so it appears in the grid.
			// updateLeaveToServer sends is_old_image 1 when the chosen path contains "http".
			if(!TextUtils.isEmpty(leaveContent.getAttached_material_url())){
				LocalMedia media = LocalMedia.parseHttpLocalMedia(leaveContent.getAttached_material_url(),"image/jpeg");
				selectList.add(media);
				adapter.notifyDataSetChanged();
			}
            // The history link is hidden in edit mode, and only create mode asks the server about
            // unread leaves.
            t_func.setVisibility(View.GONE);
		}else {
            hasUnreadLeave();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful gallery results for CHOOSE_REQUEST are handled. A result with no media
		// closes the activity; otherwise the new list is handed to the adapter.
		if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
			selectList = PictureSelector.obtainMultipleResult(data);
			if (selectList.size() == 0)
				finish();
			adapter.setList(selectList);
			adapter.notifyDataSetChanged();
		}
	}

	private void selectPic() {
		// Opens the image gallery with the camera allowed, a limit of one image and compression
		// on. The current selection is passed back in so it shows as chosen, and the result
		// returns through onActivityResult.
		PictureSelector.create(act).openGallery(PictureMimeType.ofImage()).theme(R.style.picture_default_style)
				.maxSelectNum(1).minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.MULTIPLE)
				.previewImage(true).previewVideo(true).enablePreviewAudio(false).isCamera(true).isZoomAnim(true)
				.enableCrop(false).compress(true).synOrAsy(true).isGif(true)
				.openClickSound(false).selectionMedia(selectList).minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
	}

	/**
	 * A new picker is built on every call and stored in pvCustomOptions, because the custom
	 * layout's buttons must reach it. returnData() passes the current wheel position to the select
	 * listener, and dismiss() closes the picker.
	 */
	private void showApplyPicker(final int type) {
		pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: choosing index 2 sets leaveType 0 and index 1 sets 1; choosing the
                // placeholder at index 0 greys the text and resets leaveType to -1, which blocks
                // submission.
                if(type == TYPE_SELECT_LEAVE){
                    tv_leave_type.setText(leaveTypeList.get(options1));
                    switch (options1) {
                        case 0:
                            tv_leave_type.setTextColor(getResources().getColor(R.color.gray));
                            leaveType = -1;
                            break;
                        case 1:
                            tv_leave_type.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                            leaveType =1;
                            LogUtils.d("dbg  leaveType = 0 ");
                            break;
                        case 2:
                            tv_leave_type.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                            leaveType =0;

                            break;
                    }
                }else if(type == TYPE_SELECT_CHILD){
                    // The same index reads both lists, which stay aligned because initView fills
                    // them in one order.
                    tv_leave_name.setText(childList.get(options1));
					childId = childBeanList.get(options1).getId();
                }
			}
		}).setLayoutRes(R.layout.layout_select_window_time, new CustomListener() {

			@Override
			public void customLayout(View v) {
                final Button tvSubmit = (Button) v.findViewById(R.id.btnSubmit);
                tvSubmit.setText(getResources().getString(R.string.yes));
                Button ivCancel = (Button) v.findViewById(R.id.btnCancel);
                tvSubmit.setTextColor(getResources().getColor(R.color.main_green_color));
                ivCancel.setTextColor(getResources().getColor(R.color.gray));
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });
			}
		}).isDialog(false).build();
		// The data set is chosen after build() and before show(), using the same type that the
		// listener checks.
		if (type == TYPE_SELECT_CHILD) {
			pvCustomOptions.setPicker(childList);
		} else if (type == TYPE_SELECT_LEAVE) {
			pvCustomOptions.setPicker(leaveTypeList);
		}
		pvCustomOptions.show();

	}

	private void showTimePicker(final int type) {
        // The picker shows only year, month and day within DateUtil's range and opens on today.
        // The chosen date is formatted as zero-padded yyyy-MM-dd. Start and end are set
        // independently, and their order is only checked when submitting.
        TimePickerUpView timePickerView = new TimePickerUpBuilder(act, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date,View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);
                LogUtils.d("dbg dateString:" +time);
				if(type == TYPE_START_TIME){
                    fromDate = time;
                    tv_start_time.setText(fromDate);
                    tv_start_time.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                } else if(type == TYPE_END_TIME){
					toDate = time;
                    tv_end_time.setText(toDate);
                    tv_end_time.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelColor(getResources().getColor(R.color.gray))
                .setSubmitColor(getResources().getColor(R.color.main_green_color))
                .setRangDate(DateUtil.getRangDate().get("start"), DateUtil.getRangDate().get("end"))
                .build();
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

	/**
	 * Validation runs in a fixed order: leave type, date order, non-empty dates, then a reason of
	 * at most 400 characters. Any failure shows a toast and returns before a request is built or
	 * the loading dialog opens.
	 */
	protected void addLeaveToServer() {
		OkHttpClient mOkHttpClient = new OkHttpClient();
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		String url = ApiContainer.API_HOST + "/api/student_leave/";
        // The student field is added before validation; if validation fails, the builder is simply
        // discarded.
        builder.addFormDataPart("student", String.valueOf(childId));
		if(leaveType == -1){
		    ToastUtils.showToast(act,R.string.leave_info_null,false,getResources().getColor(com.luck.picture.lib.R.color.white),getResources().getColor(R.color.toast_bg));
		    return;
        }else {
            builder.addFormDataPart("leave_type", String.valueOf(leaveType));
        }
        builder.addFormDataPart("date_of_application",currentDate);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// If either date is still null, SimpleDateFormat.parse throws; the exception is caught
		// here so that the emptiness checks below report the missing value. A start date later
		// than the end date, compared at midnight, stops with the leave_right_date toast.
		try {
			Date fromDateDate = simpleDateFormat.parse(fromDate);
			Date toDateDate = simpleDateFormat.parse(toDate);
			if (fromDateDate.getTime() > toDateDate.getTime()) {
                ToastUtils.showToast(act,R.string.leave_right_date,false,getResources().getColor(com.luck.picture.lib.R.color.white),getResources().getColor(R.color.toast_bg));
                return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(TextUtils.isEmpty(fromDate)){
            ToastUtils.showToast(act,R.string.leave_info_null,false,getResources().getColor(com.luck.picture.lib.R.color.white),getResources().getColor(R.color.toast_bg));
            return;
		}else {
            builder.addFormDataPart("from_date", fromDate);

        }
		if(TextUtils.isEmpty(toDate)){
            ToastUtils.showToast(act,R.string.leave_info_null,false,getResources().getColor(com.luck.picture.lib.R.color.white),getResources().getColor(R.color.toast_bg));
            return;
        }else {
            builder.addFormDataPart("to_date", toDate);

        }
		if(TextUtils.isEmpty(edit_leave_reaseon.getText().toString())){
            ToastUtils.showToast(act,R.string.leave_info_null,false,getResources().getColor(com.luck.picture.lib.R.color.white),getResources().getColor(R.color.toast_bg));
            return;
        }else if(edit_leave_reaseon.getText().length() > 400){
            ToastUtils.showToast(act,R.string.apply_reason_error,false,getResources().getColor(com.luck.picture.lib.R.color.white),getResources().getColor(R.color.toast_bg));
            return;
        }else {
            builder.addFormDataPart("remarks", edit_leave_reaseon.getText().toString());
        }
		// A path is picked only when exactly one media item exists. A cropped but uncompressed
		// image uses the crop path, any compressed one uses the compressed path, and otherwise the
		// original path is used.
		String path = "";
		if (selectList.size() == 1) {
			LocalMedia media = selectList.get(0);
			if (media.isCut() && !media.isCompressed()) {
				// 裁剪过
				path = media.getCutPath();
			} else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
				// 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
				path = media.getCompressPath();
			} else {
				// 原图
				path = media.getPath();
			}
		}
		// The file is attached only when it exists on disk; otherwise the request goes out without
		// it. A video is labelled video/mp4 and anything else image/png.
		if (selectList.size() > 0 && path != null && !TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				builder.addFormDataPart("attached_material", file.getName(), FileUtil.isVideo(file.getAbsolutePath()) ? RequestBody.create(MediaType.parse("video/mp4"), file)
						: RequestBody.create(MediaType.parse("image/png"), file));
			}
		}
		Request.Builder request = new Request.Builder().url(url).post(builder.build());
		// Authenticates with the JWT scheme and the token held in GlobalParams.
		request.addHeader("Authorization", "JWT " + GlobalParams.token);
		final Request authRequest = request.build();
		// The loading dialog is shown just before the asynchronous call, and both callbacks
		// dismiss it.
		showLoadDialog();
		// A client derived from a fresh one adds the logging interceptor and a 20-second read
		// timeout; enqueue delivers the callbacks on an OkHttp thread.
		mOkHttpClient.newBuilder().addNetworkInterceptor(new HttpManager.LoggingInterceptor())
				.readTimeout(20 * 1000, TimeUnit.MILLISECONDS).build().newCall(authRequest).enqueue(new okhttp3.Callback() {
					@Override
					public void onFailure(Call call, IOException e) {

						cancelLoadDialog();
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						cancelLoadDialog();
						// On 201 the body is parsed into leaveContent, and a non-null result
						// triggers the success path. A 400 whose JSON status is 2 shows the date
						// error; other 400 bodies send no message. Every other status sends
						// MSG_LEAVE_FAILED.
						if (response.code() == 201) {
							String result = response.body().string();
							leaveContent = JsonUtils.fromJson(result, LeaveContentRsp.class);
							if (leaveContent != null) {
								mHandle.sendEmptyMessage(MSG_LEAVE_SUCCESS);
							} else {
                                mHandle.sendEmptyMessage(MSG_LEAVE_FAILED);
                            }
						} else if(response.code() == 400){
                            String result = response.body().string();
                            JsonElement jsonElement = new JsonParser().parse(result);
                            JsonObject obj = jsonElement.getAsJsonObject();
                            if (obj.has("status")) {
                                int status = obj.get("status").getAsInt();
                                if (status == 2) {
                                    mHandle.sendEmptyMessage(MSG_LEAVE_DATE_ERROR);
                                }
                            }
                        } else {
							mHandle.sendEmptyMessage(MSG_LEAVE_FAILED);
						}
					}
				});

	}
	private void startCompleteTime() {
		// Counts down 3000 ms in 100 ms ticks that do nothing. When it finishes, it opens
		// LeaveContentActivity with the created leave and closes this screen; the timer is kept in
		// countDownTimer.
		countDownTimer = new CountDownTimer(3000, 100) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				Intent intent = new Intent(act, LeaveContentActivity.class);
				intent.putExtra("submit_rsp",leaveContent);
				startActivity(intent);
				finish();
			}
		}.start();
	}
    private void startChangeCompleteTime() {
        countDownTimer = new CountDownTimer(3000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(act, LeaveContentActivity.class);
                intent.putExtra("leave_id",leaveId);
                startActivity(intent);
                finish();
            }
        }.start();
    }

	private void hasUnreadLeave(){
        // analyseResult returns is_have_unread_leaves only when status is 1, and 0 otherwise. For
        // example, {"status":1,"is_have_unread_leaves":1} yields 1, which makes the reminder dot
        // visible. This code never hides the dot.
        HttpManager.get("/api/student_leave/is_have_unread_leaves/", this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String result) {
                JsonElement jsonElement = new JsonParser().parse(result);
                JsonObject obj = jsonElement.getAsJsonObject();
                if (obj.has("status")) {
                    int status = obj.get("status").getAsInt();
                    if (status == 1) {
                        return obj.get("is_have_unread_leaves").getAsInt();
                    }
                }
                return 0;
            }

            @Override
            public void onSuccess(Integer rs) {
                if (rs == 1) {
                    iv_remind.setVisibility(View.VISIBLE);
                }
            }
        });
    }

	/**
	 * Sends a PUT to the leave's own URL, built from leaveContent's id, which is set only in edit
	 * mode. It checks the same fields as addLeaveToServer, except that a reversed date range
	 * returns after only logging and the reason has no length limit.
	 */
	protected void updateLeaveToServer() {
		OkHttpClient mOkHttpClient = new OkHttpClient();
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		String url = ApiContainer.API_HOST
				+ String.format("/api/student_leave/%1$d/", leaveContent.getId());
        builder.addFormDataPart("student", String.valueOf(childId));
        if(leaveType == -1){
            ToastUtils.showToast(act,R.string.leave_info_null,false,getResources().getColor(com.luck.picture.lib.R.color.white),getResources().getColor(R.color.toast_bg));
            return;
        }else {
            LogUtils.d("dbg leave_typeleave_typeleave_type:" +leaveType);
            builder.addFormDataPart("leave_type", String.valueOf(leaveType));
        }
        builder.addFormDataPart("date_of_application",currentDate);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date fromDateDate = simpleDateFormat.parse(fromDate);
            Date toDateDate = simpleDateFormat.parse(toDate);
            if (fromDateDate.getTime() > toDateDate.getTime()) {
                LogUtils.d("dbg fromDate在toDate 前面");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(fromDate)){
            ToastUtils.showToast(act,R.string.leave_info_null,false,getResources().getColor(com.luck.picture.lib.R.color.white),getResources().getColor(R.color.toast_bg));
            return;
        }else {
            builder.addFormDataPart("from_date", fromDate);
        }
        if(TextUtils.isEmpty(toDate)){
            ToastUtils.showToast(act,R.string.leave_info_null,false,getResources().getColor(com.luck.picture.lib.R.color.white),getResources().getColor(R.color.toast_bg));
            return;
        }else {
            builder.addFormDataPart("to_date", toDate);
        }
        if(TextUtils.isEmpty(edit_leave_reaseon.getText().toString())){
            ToastUtils.showToast(act,R.string.leave_info_null,false,getResources().getColor(com.luck.picture.lib.R.color.white),getResources().getColor(R.color.toast_bg));
            return;
        }else {
            builder.addFormDataPart("remarks", edit_leave_reaseon.getText().toString());
        }
		String path = "";
		if (selectList.size() == 1) {
			LocalMedia media = selectList.get(0);
			if (media.isCut() && !media.isCompressed()) {
				// 裁剪过
				path = media.getCutPath();
			} else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
				// 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
				path = media.getCompressPath();
			} else {
				// 原图
				path = media.getPath();
			}
		}
		// is_old_image is "1" when the path contains "http", and then no file part is sent. It is
		// "0" for a local path, with the file attached if it exists, and "0" when there is no path
		// at all.
		if (!TextUtils.isEmpty(path)) {
			if(path.contains("http")){
				builder.addFormDataPart("is_old_image", "1");
			}else{
				builder.addFormDataPart("is_old_image", "0");
				File file = new File(path);
				if (file.exists()) {
					builder.addFormDataPart("attached_material", file.getName(), FileUtil.isVideo(file.getAbsolutePath()) ? RequestBody.create(MediaType.parse("video/mp4"), file)
							: RequestBody.create(MediaType.parse("image/png"), file));
				}
			}
		}else {
            builder.addFormDataPart("is_old_image", "0");
        }
		Request.Builder request = new Request.Builder().url(url).put(builder.build());
		request.addHeader("Authorization", "JWT " + GlobalParams.token);
		final Request authRequest = request.build();
		showLoadDialog();
		mOkHttpClient.newBuilder().addNetworkInterceptor(new HttpManager.LoggingInterceptor())
				.readTimeout(20 * 1000, TimeUnit.MILLISECONDS).build().newCall(authRequest).enqueue(new okhttp3.Callback() {
					@Override
					public void onFailure(Call call, IOException e) {

						cancelLoadDialog();
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						cancelLoadDialog();
						// On 200, leaveId is read from "id" only when status is 1, but the
						// change-success message is sent either way. 400 and other codes are
						// handled as in the create request.
						if (response.code() == 200) {
							String result = response.body().string();
							LogUtils.d("dbg result :" + result);
							JsonElement jsonElement = new JsonParser().parse(result);
							JsonObject obj = jsonElement.getAsJsonObject();
                            if (obj.has("status")) {
                                int status = obj.get("status").getAsInt();
                                if(status == 1){
                                    leaveId = obj.get("id").getAsInt();
                                }
                            }
							mHandle.sendEmptyMessage(MSG_LEAVE_CHANGE_SUCCESS);
						} else if(response.code() == 400){
                            String result = response.body().string();
                            JsonElement jsonElement = new JsonParser().parse(result);
                            JsonObject obj = jsonElement.getAsJsonObject();
                            if (obj.has("status")) {
                                int status = obj.get("status").getAsInt();
                                if (status == 2) {
                                    mHandle.sendEmptyMessage(MSG_LEAVE_DATE_ERROR);
                                }
                            }
                        } else {
							mHandle.sendEmptyMessage(MSG_LEAVE_FAILED);
						}
					}
				});

	}
}
