/*
 * Shows one day of the current child's attendance, keyed on the calendar held in mDate, which
 * starts at the moment the screen is created. onBindFinish wires the title, the temperature list
 * and pull-to-refresh. Every trigger (first bind, a pull, a child change, the arrows, the date
 * picker) moves mDate if needed and then calls getAttendance. getAttendance blanks all views and
 * stored photo URLs first, then fetches that date's overview and fills the drop-off and pick-up
 * halves through showRecord and the readings through the shared temperatures list. Requests can
 * overlap, so each reply is checked against the date and child still shown before it touches any
 * view.
 */
package com.zenvetia.diibear.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerUpBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerUpView;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.adapter.TemperatureAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The current child's attendance on one day: drop-off and pick-up (time, who, photo, temperature,
 * weight) and the day's temperature readings. Opens on today; the arrows and the date row change
 * the day.
 */
public class AttendanceActivity extends BaseActivity {

    @BindView(R.id.tv_Date)
    CustomerTextView mAttendanceDateTV;
    @BindView(R.id.tv_day)
    CustomerTextView mAttendanceDayTV;
    @BindView(R.id.tv_drop_off_time)
    CustomerTextView mDropOffTimeTV;
    @BindView(R.id.tv_pick_up_time)
    CustomerTextView mPickUpTimeTV;
    @BindView(R.id.iv_drop_off_by)
    ImageView mDropOffByIV;
    @BindView(R.id.iv_pick_up_by)
    ImageView mPickUpByIV;
    @BindView(R.id.tv_drop_off_by)
    CustomerTextView mDropOffByNameTV;
    @BindView(R.id.tv_pick_up_by)
    CustomerTextView mPickUpByNameTV;
    @BindView(R.id.tv_drop_off_temp)
    CustomerTextView mDropOffTempTV;
    @BindView(R.id.tv_drop_off_weight)
    CustomerTextView mDropOffWeightTV;
    @BindView(R.id.tv_pick_up_temp)
    CustomerTextView mPickUpTempTV;
    @BindView(R.id.tv_pick_up_weight)
    CustomerTextView mPickUpWeightTV;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPullToRefreshFrame;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rv_template)
    RecyclerView rvTemplate;
    @BindView(R.id.temp_list)
    LinearLayout tempList;
    @BindString(R.string.text_attendance_temp)
    String attendanceTemp;
    @BindString(R.string.text_attendance_weight)
    String attendanceWeight;

    /**
     * Day on screen; only its date part is used, formatted as yyyy-MM-dd for both the header and
     * the request. The arrows and the picker change it in place and never replace it, so callbacks
     * that read it always see the current day.
     */
    private final Calendar mDate = Calendar.getInstance();
    /**
     * Backing list handed to TemperatureAdapter. It is cleared and refilled in place, each time
     * followed by notifyDataSetChanged, so the adapter keeps working on the same instance.
     */
    private final ArrayList<NetworkBean.Records> temperatures = new ArrayList<>();
    private TemperatureAdapter temperatureAdapter;
    /**
     * URLs of the photos shown for drop-off and pick-up, kept for the tap-to-enlarge handler. They
     * are null until a matching record arrives, so a tap before then opens nothing.
     */
    private String dropOffImage;
    private String pickUpImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance;
    }

    @Override
    protected void onBindFinish() {
        titleBar.setTitle(R.string.menu_school_attendance);
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // currentChild may be null; the title then shows no child name, and getAttendance shows a
        // blank day without sending a request.
        if (GlobalParams.currentChild != null) {
            titleBar.setChildName(GlobalParams.currentChild.getFullname());
        }
        // The adapter must exist before the first getAttendance call, because that method calls
        // notifyDataSetChanged on it.
        temperatureAdapter = new TemperatureAdapter(R.layout.item_attendance_temperature, temperatures, act);
        rvTemplate.setLayoutManager(new LinearLayoutManager(act));
        rvTemplate.setNestedScrollingEnabled(false);
        rvTemplate.setAdapter(temperatureAdapter);
        // A pull reloads the date already shown; refreshComplete in the request's onCompleted ends
        // the pull animation.
        mPullToRefreshFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getAttendance();
            }
        });
        // First load, for the day mDate was created with.
        getAttendance();
    }

    @Override
    protected void onChildChanged() {
        if (GlobalParams.currentChild != null) {
            titleBar.setChildName(GlobalParams.currentChild.getFullname());
        }
        getAttendance();
    }

    @OnClick({R.id.iv_drop_off_by, R.id.iv_pick_up_by, R.id.iv_left, R.id.iv_right, R.id.rl_date})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_drop_off_by:
                showPhoto(dropOffImage);
                break;
            case R.id.iv_pick_up_by:
                showPhoto(pickUpImage);
                break;
            case R.id.iv_left:
                // Calendar.add rolls across month and year ends; for example, the first of a month
                // minus one day gives the last day of the month before.
                mDate.add(Calendar.DATE, -1);
                getAttendance();
                break;
            case R.id.iv_right:
                mDate.add(Calendar.DATE, 1);
                getAttendance();
                break;
            case R.id.rl_date:
                TimePickerUpView picker = new TimePickerUpBuilder(act, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        mDate.setTime(date);
                        getAttendance();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                // The picker opens on the day already shown rather than on today; a chosen Date
                // replaces mDate and reloads.
                picker.setDate(mDate);
                picker.show();
                break;
        }
    }

    /**
     * Opens the full-screen viewer on a one-photo list at index 0; the extra keys must match those
     * read by SchoolDetailPhotoActivity. A null or empty URL (no record yet, or a record without
     * an image) does nothing.
     */
    private void showPhoto(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putStringArray("schoolDetailPhotos", new String[]{url});
        Intent intent = new Intent(act, SchoolDetailPhotoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Clears the day's views, then asks for the shown date's attendance of the current child.
     */
    private void getAttendance() {
        // The same pattern is used again in the staleness check in onSuccess; the two must match,
        // or every reply would be discarded.
        final String date = DateUtil.formatDate(mDate.getTime(), "yyyy-MM-dd");
        mAttendanceDateTV.setText(date);
        // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and getWeek maps it to a
        // label.
        mAttendanceDayTV.setText(getWeek(mDate.get(Calendar.DAY_OF_WEEK)));
        // Blanking before the request means a failed or empty reply leaves an empty day rather
        // than the previous day's data.
        showRecord(null, mDropOffTimeTV, mDropOffByNameTV, mDropOffByIV, mDropOffTempTV, mDropOffWeightTV);
        showRecord(null, mPickUpTimeTV, mPickUpByNameTV, mPickUpByIV, mPickUpTempTV, mPickUpWeightTV);
        dropOffImage = null;
        pickUpImage = null;
        temperatures.clear();
        temperatureAdapter.notifyDataSetChanged();
        // The temperature section stays hidden unless a reply carries readings.
        tempList.setVisibility(View.GONE);
        // With no child selected, only the blank day is shown and no request is made.
        if (GlobalParams.currentChild == null) {
            return;
        }
        // Captured as a string so that onSuccess can compare it with whichever child is current
        // when the reply arrives.
        final String childId = String.valueOf(GlobalParams.currentChild.getId());
        // The child id fills the format of SVC_GET_ATTENDANCES, and the date is sent as the date
        // query parameter in yyyy-MM-dd form.
        String url = String.format(ApiContainer.SVC_GET_ATTENDANCES, GlobalParams.currentChild.getId()) + "?date=" + date;
        HttpManager.get(url, this, new HttpManager.OnResponse<NetworkBean.GetAttendanceRsp>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                // Not gated by the staleness check, so the load dialog and the pull animation also
                // end when a reply for another day or child comes back.
                cancelLoadDialog();
                mPullToRefreshFrame.refreshComplete();
            }

            @Override
            public NetworkBean.GetAttendanceRsp analyseResult(String json) {
                return JsonUtils.fromJson(json, NetworkBean.GetAttendanceRsp.class);
            }

            @Override
            public void onSuccess(NetworkBean.GetAttendanceRsp rsp) {
                // A late answer for a day or child no longer shown is dropped.
                if (rsp == null || rsp.status != 1 || rsp.overviews == null || rsp.overviews.length == 0
                        || !date.equals(DateUtil.formatDate(mDate.getTime(), "yyyy-MM-dd"))
                        || GlobalParams.currentChild == null
                        || !childId.equals(String.valueOf(GlobalParams.currentChild.getId()))) {
                    // Status 1 is the only accepted status; any other status, or an empty overview
                    // array, leaves the blank day in place.
                    return;
                }
                // Only the first overview is used; any further entries are ignored.
                NetworkBean.Overviews overviews = rsp.overviews[0];
                if (overviews.records != null) {
                    for (NetworkBean.Records record : overviews.records) {
                        // Records without a type are skipped.
                        if (TextUtils.isEmpty(record.attendance_type)) continue;
                        // Types are compared with spaces removed and case ignored, so "Sign In",
                        // "signin" and "SIGNIN" all count as drop-off; any other type is ignored.
                        // When several records share a type, the last one in the list wins, both
                        // for the views and for the stored photo URL.
                        String type = record.attendance_type.replace(" ", "");
                        if (type.equalsIgnoreCase("SignIn")) {
                            dropOffImage = record.imageurl;
                            showRecord(record, mDropOffTimeTV, mDropOffByNameTV, mDropOffByIV, mDropOffTempTV, mDropOffWeightTV);
                        } else if (type.equalsIgnoreCase("SignOut")) {
                            pickUpImage = record.imageurl;
                            showRecord(record, mPickUpTimeTV, mPickUpByNameTV, mPickUpByIV, mPickUpTempTV, mPickUpWeightTV);
                        }
                    }
                }
                if (overviews.temp_records != null && !overviews.temp_records.isEmpty()) {
                    // Readings are appended to the list that getAttendance emptied before the
                    // request.
                    temperatures.addAll(overviews.temp_records);
                    temperatureAdapter.notifyDataSetChanged();
                    tempList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fills one half of the day (drop-off or pick-up); a null record empties it.
     */
    private void showRecord(NetworkBean.Records record, CustomerTextView time, CustomerTextView name,
                            ImageView photo, CustomerTextView temp, CustomerTextView weight) {
        // This null branch is how getAttendance blanks each half before every request.
        if (record == null) {
            time.setText("");
            name.setText("");
            temp.setText("");
            weight.setText("");
            photo.setImageDrawable(null);
            return;
        }
        // recorded_on and pick_up are shown exactly as received, with no formatting.
        time.setText(record.recorded_on);
        name.setText(record.pick_up);
        // The label resource is prefixed only when a value exists. For example, a temperature of
        // "36.5" shows as the temperature label followed by 36.5, while an empty value leaves the
        // field blank instead of showing a bare label.
        temp.setText(TextUtils.isEmpty(record.temperature) ? "" : attendanceTemp + record.temperature);
        weight.setText(TextUtils.isEmpty(record.weight) ? "" : attendanceWeight + record.weight);
        // With no image URL the view keeps its current drawable; getAttendance cleared it
        // beforehand, so it stays empty.
        if (!TextUtils.isEmpty(record.imageurl)) {
            BitmapUtils.loadAvatar(act, record.imageurl, photo);
        }
    }

    /**
     * Any value other than Monday to Saturday, including Sunday, gets the Sunday label.
     */
    private String getWeek(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return getString(R.string.attendance_sign_mon);
            case Calendar.TUESDAY:
                return getString(R.string.attendance_sign_tues);
            case Calendar.WEDNESDAY:
                return getString(R.string.attendance_sign_wed);
            case Calendar.THURSDAY:
                return getString(R.string.attendance_sign_thur);
            case Calendar.FRIDAY:
                return getString(R.string.attendance_sign_fri);
            case Calendar.SATURDAY:
                return getString(R.string.attendance_sign_sat);
            default:
                return getString(R.string.attendance_sign_sun);
        }
    }
}
