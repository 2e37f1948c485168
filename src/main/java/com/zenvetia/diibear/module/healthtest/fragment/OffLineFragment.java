/*
 * Shows the training centres listed for one student and reloads them from the server each time the
 * fragment resumes. The student id comes in through the arguments set by newInstance and is read
 * in initData. The request's analyseResult parses the JSON with Gson and posts either the centre
 * list or a failure code to mHandler, which then fills the list view or shows a toast. The adapter
 * is created on the first successful load and refreshed on later ones. Tapping a row opens
 * HealthTestClassActivity with the student id and fields of that centre.
 */
package com.zenvetia.diibear.module.healthtest.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.OffLine;
import com.zenvetia.diibear.module.healthtest.HealthTestClassActivity;
import com.zenvetia.diibear.module.healthtest.adapter.HtOnLineClassListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class OffLineFragment extends BaseFragment {
    /**
     * Arguments key for the student id string. onItemClick also uses it as the key when passing
     * the id on as an int.
     */
    private final static String STUID = "stuId";
    @BindView(R.id.lv_offline)
    ListView lvOffline;
    private String mStuId;
    private static final String TAG = "OffLineFragment";
    /**
     * Values of Message.what that analyseResult sends to mHandler.
     */
    private final static int GET_OFFLINE_SUC = 0;
    private final static int GET_OFFLINE_FAILED = 1;

    /**
     * Replaced as a whole on each successful load, never mutated. The click handler reads rows
     * from it by the tapped position.
     */
    private List<OffLine.CenterlistBean> mCenterlist = new ArrayList<>();

    private HtOnLineClassListViewAdapter mAdapter;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_OFFLINE_SUC:
                    // obj is the list that analyseResult posted with GET_OFFLINE_SUC, so this
                    // unchecked cast matches what was sent.
                    mCenterlist = (List<OffLine.CenterlistBean>) msg.obj;
                    initOffLineView();
                    break;
                case GET_OFFLINE_FAILED:
                    // The same toast covers a failed request, a status code other than 1, and an
                    // exception while parsing.
                    Toast.makeText(mActivity, getString(R.string.off_line_failed), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * Storing the id through setArguments keeps it in the fragment's arguments bundle, so initData
     * reads it from there.
     */
    public static OffLineFragment newInstance(String stuId) {
        OffLineFragment mFragment = new OffLineFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString(STUID, stuId);
        mFragment.setArguments(mBundle);
        return mFragment;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments, mStuId stays null and is formatted into the request as such.
        if (getArguments() != null) {
            mStuId = getArguments().getString(STUID);
        }
        log(mStuId);
    }

    @Override
    protected void initView(View view) {
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the load runs on every resume, the list is fetched again when the user comes
        // back from HealthTestClassActivity.
        getOffLineDataFromServer();
    }

    private void initOffLineView() {
        // The first successful load creates the adapter and attaches it. Later loads pass the new
        // list to updateScreenView.
        if (mAdapter == null) {
            mAdapter = new HtOnLineClassListViewAdapter(mActivity, mCenterlist);
            lvOffline.setAdapter(mAdapter);
            // setOnItemClickListener replaces the listener already set in initView, so only one
            // listener is active.
            initListener();
        } else {
            mAdapter.updateScreenView(mCenterlist);
        }
    }

    private void initListener() {
        lvOffline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // Integer.valueOf parses the student id string. The centre fields come from
                // mCenterlist at the tapped position i.
                bundle.putInt(STUID, Integer.valueOf(mStuId));
                bundle.putInt("classId", mCenterlist.get(i).getId());
                bundle.putBoolean("is_singup", mCenterlist.get(i).isIs_singup());
                bundle.putInt("centerId", mCenterlist.get(i).getId());
                startAction(HealthTestClassActivity.class, bundle);
            }
        });
    }

    @Override
    protected int setView() {
        return R.layout.fragment_off_line;
    }

    /**
     * getOffLineDataFromServer:获取服务器OffLine数据
     */
    private void getOffLineDataFromServer() {
        showLoadDialog();
        // The list is kept until a load succeeds, so it always matches the adapter's rows.
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        // The student id goes into the query string, and the parameter map is sent empty.
        HttpManager.get(String.format("/api/physicaltest/trainingcenter/?student_id=%1$s", mStuId), paramsMap, getActivity(), new HttpManager.OnResponse<String>() {
            @Override
            public void onCompleted() {
                // The load dialog is closed here as well as in onFailed.
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int code, String msg, String detailMsg) {
                cancelLoadDialog();
                log("OffLine Data On Failed");
                mHandler.sendEmptyMessage(GET_OFFLINE_FAILED);
            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public String analyseResult(String result) {
                try {
                    log(result);
                    OffLine mOffLine = new Gson().fromJson(result, OffLine.class);
                    // The new list is handed to the handler and only used when the status is 1.
                    List<OffLine.CenterlistBean> centerlist = mOffLine.getCenterlist();
                    if (mOffLine.getStatus_code() == 1) {
                        mHandler.obtainMessage(GET_OFFLINE_SUC, centerlist).sendToTarget();
                    } else {
                        log("OffLine Data Status Code Is " + mOffLine.getStatus_code());
                        mHandler.sendEmptyMessage(GET_OFFLINE_FAILED);
                    }

                } catch (Exception e) {
                    log("get OffLine Data Error" + e.getMessage());
                    mHandler.sendEmptyMessage(GET_OFFLINE_FAILED);
                }
                // The parsed value is returned as null because all outcomes have already been sent
                // to mHandler.
                return null;
            }
        });
    }

    private void log(String msg) {
        // Every message, including normal progress, is logged at error level under TAG.
        Log.e(TAG, msg);
    }

}
