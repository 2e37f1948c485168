/*
 * Shows cameras in a pull-to-refresh list, fetches them page by page from the device information
 * endpoint, and opens a live-play screen when a row is tapped. Setup runs after binding: the
 * adapter and its tap listener are installed, then the first page is requested. A pull to refresh
 * resets page to 1 and replaces the list, while load-more increments page and appends. Each page
 * is sorted by room name before it reaches the adapter. The response's next value, kept in a
 * field, decides whether load-more stays enabled, and each gesture is switched off while the
 * other's request is running.
 */
package com.zenvetia.diibear.module.camera;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.DeviceInfoModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.StringUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EZCameraListActivity extends BaseActivity {
    /**
     * Request code for the play screen that a row tap launches.
     */
    public static final int REQUEST_CODE = 100;
    public static final int RESULT_CODE = 101;
    private static final String TAG = "EZCameraListActivity";

    @BindView(R.id.camera_listview)
    ListView mListView;

    @BindView(R.id.no_camera_tip_ly) //无设备提示
            LinearLayout mNoCameraTipLy;

    @BindView(R.id.get_camera_fail_tip_ly) //获取设备列表失败
            LinearLayout mGetCameraFailTipLy;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    private CameraListAdapter mAdapter;    //对应的adapter

    private String mSingleDeviceSerial = ""; //指定的设备序列号
    /**
     * Next-page link from the last response; empty means there is no further page, which keeps
     * load-more disabled.
     */
    private String next = "";
    /**
     * 1-based page number sent as the page query parameter; it moves forward before a load-more
     * request and back again if that request fails.
     */
    private int page = 1;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initData();
        initView();
    }
    private void initView() {
        mAdapter = new CameraListAdapter(this);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new CameraListAdapter.OnClickListener() {

            @Override
            public void onPlayClick(BaseAdapter parent, View view, int position) {
                // The record is passed whole as an Intent extra, which requires DeviceInformation
                // to be Serializable or Parcelable.
                DeviceInfoModel.DeviceInformation deviceInfo = mAdapter.getItem(position);

                Intent intent = new Intent(EZCameraListActivity.this, EZRealPlayNewActivity.class);
                intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                startActivityForResult(intent, REQUEST_CODE);
            }


        });
        // Load-more starts off and is turned on only once a response reports a next page.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getCameraInfoList(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page += 1;
                getCameraInfoList(false);
            }
        } );

        // The first load runs as a refresh with page still 1.
        getCameraInfoList(true);

    }

    /**
     * 获取摄像头列表
     */
    private void getCameraInfoList(boolean refresh) {
        getDeviceList(refresh);
    }

    /**
     * 获取设备列表
     */
    private void getDeviceList(boolean refresh) {
        String url = ApiContainer.API_HOST + "/api/device_information/";
        // While one kind of request is in flight the other gesture is disabled, so refresh and
        // load-more do not run together and page stays consistent.
        if (refresh) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        HttpManager.get(url, params, this, new HttpManager.OnResponse<List<DeviceInfoModel.DeviceInformation>>() {
            @Override
            public List<DeviceInfoModel.DeviceInformation> analyseResult(String result) {
                JsonParser jsonParser = new JsonParser();
                JsonObject jo = jsonParser.parse(result).getAsJsonObject();
                // "next" is read before "results", so every response updates next.
                if (jo.has("next")) {
                    // A JSON null "next" means there is no further page.
                    next = jo.get("next").isJsonNull() ? "" : jo.get("next").getAsString();
                    if (refreshLayout != null) {
                        if (StringUtil.isEmpty(next)) {
                            refreshLayout.setEnableLoadmore(false);
                        } else {
                            refreshLayout.setEnableLoadmore(true);
                        }
                    }
                }
                if (jo.has("results")) {
                    DeviceInfoModel.DeviceInformation[] deviceInfos = JsonUtils.fromJson(jo.get("results").getAsJsonArray(), DeviceInfoModel.DeviceInformation[].class);
                    // Arrays.asList gives a fixed-size list, which addDeviceList can still sort in
                    // place.
                    return Arrays.asList(deviceInfos);
                }
                return null;
            }

            @Override
            public void onSuccess(List<DeviceInfoModel.DeviceInformation> response) {
                // A reply that arrives while the screen is closing is dropped, so no views are
                // touched.
                if (isFinishing()) {
                    return;
                }
                if (refresh) {
                    refreshLayout.finishRefreshing();
                    // next was already set by analyseResult, so load-more is enabled only when
                    // another page exists.
                    if (StringUtil.isEmpty(next)) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                    if (response != null) {
                        // The list is cleared only once a non-null result arrives, so a response
                        // without results keeps the old rows. Right after clearing the count is 0,
                        // so the empty tip shows exactly when the first page is empty.
                        mAdapter.clearItem();
                        if (mAdapter.getCount() == 0) {
                            mNoCameraTipLy.setVisibility(response.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        addDeviceList(response);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    refreshLayout.finishLoadmore();
                    // Restores refresh, which getDeviceList turned off when this load-more
                    // started.
                    refreshLayout.setEnableRefresh(true);
                    if (response != null) {
                        addDeviceList(response);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(int httpCode, String errorCode, String msg) {
                super.onFailed(httpCode, errorCode, msg);
                if (!refresh) {
                    // Undoes the increment from onLoadMore so the retry asks for the same page;
                    // e.g. a failed request for page 3 leaves page at 2, and the next load-more
                    // asks for 3 again.
                    page -= 1;
                }
                // Both spinners are stopped and refresh is restored whichever request failed,
                // while load-more stays gated on the last known next.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                refreshLayout.setEnableRefresh(true);
                if (StringUtil.isEmpty(next)) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
            }
        });
    }

    private void addDeviceList(List<DeviceInfoModel.DeviceInformation> deviceInfoList) {
        // Sorting each page by room name keeps a room's cameras together, so the adapter shows a
        // room heading only where a new room starts.
        Collections.sort(deviceInfoList, new SortByRoomName());
        int deviceLength = deviceInfoList.size();
        for (int i = 0; i < deviceLength; i++) {
            DeviceInfoModel.DeviceInformation deviceInfo = deviceInfoList.get(i);
            mAdapter.addItem(deviceInfo);
        }
    }

    @OnClick(R.id.b_back)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ezcamera_list;
    }

    /**
     * Orders records by room name with String.compareTo, which compares case-sensitively.
     */
    class SortByRoomName implements Comparator {
        public int compare(Object a, Object b) {
            DeviceInfoModel.DeviceInformation o1 = (DeviceInfoModel.DeviceInformation) a;
            DeviceInfoModel.DeviceInformation o2 = (DeviceInfoModel.DeviceInformation) b;
            return o1.getRoom_name().compareTo(o2.getRoom_name());
        }
    }

    private void initData() {

    }
}
