/*
 * Shows one site's indoor air readings on a fragment screen and passes the matching outdoor data
 * on to other receivers. A request starts on bind and on each refresh click: initData reads the
 * stored centre id, fetches /api/environment/ for it and parses the reply into Weather. On status
 * 1 with an indoor part, it broadcasts the outdoor part and calls setView, which fills the score,
 * level, update time and five reading rows, then closes the load dialog. Indoor data can also
 * arrive by broadcast: the receiver stores it in the shared weather field and signals the handler,
 * which redraws from that field. The receiver is registered in onBindFinish and must be
 * unregistered in onDestroy.
 */
package com.zenvetia.diibear.airquality.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.Manifest;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.Weather;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.SharePrefUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AirQualityInFragment extends BaseFragment {
    private static final String TAG = "AirQualityInFragment";


    @BindView(R.id.tv_air_points)
    TextView tv_air_points;
    @BindView(R.id.tv_air_score)
    TextView tv_air_level;
    @BindView(R.id.tv_updatetime)
    TextView tv_updatetime;

    @BindView(R.id.tv_grain)
    TextView tv_grain;
    @BindView(R.id.tv_grain_value)
    TextView tv_grain_value;
    @BindView(R.id.tv_cho)
    TextView tv_cho;
    @BindView(R.id.tv_cho_value)
    TextView tv_cho_value;
    @BindView(R.id.tv_hmd)
    TextView tv_hmd;
    @BindView(R.id.tv_hmd_value)
    TextView tv_hmd_value;
    @BindView(R.id.tv_voc)
    TextView tv_voc;
    @BindView(R.id.tv_voc_value)
    TextView tv_voc_value;
    @BindView(R.id.tv_tpt)
    TextView tv_tpt;
    @BindView(R.id.tv_tpt_value)
    TextView tv_tpt_value;

    @BindView(R.id.iv_grain)
    ImageView iv_grain;
    @BindView(R.id.iv_cho)
    ImageView iv_cho;
    @BindView(R.id.iv_hmd)
    ImageView iv_hmd;
    @BindView(R.id.iv_voc)
    ImageView iv_voc;
    @BindView(R.id.iv_tpt)
    ImageView iv_tpt;
    @BindView(R.id.btn_refresh_env)
    ImageView btnRefreshEnv;

    @BindView(R.id.img_level)
    ImageView img_level;
    /**
     * Last indoor reading delivered by broadcast: written by the receiver, then read by the
     * handler when it redraws.
     */
    private Weather.DataBean.InBean weather;
    /**
     * Action of the broadcast that carries the raw indoor level text set in setView, under the
     * WEATHER_IN_VALUE key.
     */
    private static final String WEATHER_LEVEL_IN_ACTION="com.zenvetia.diibear.getlevelin";
    private static final String  WEATHER_IN_VALUE="weather_in";
    /**
     * Message code that makes the handler redraw from the weather field.
     */
    private static final int SEND_OUT_AIR_DATA=12;
    /**
     * The one action this fragment listens for; senders must use this exact string and put an
     * InBean under IN_AIRQUALITY_MODEL.
     */
    private static final String IN_AIRQUALITY_ACTION="com.zenvetia.diber.getinairquality";
    private static final String IN_AIRQUALITY_MODEL="inair";
    /**
     * Action this fragment sends with the outdoor part under OUT_AIRQUALITY_MODEL; it never
     * receives it itself.
     */
    private static final String OUT_AIRQUALITY_ACTION="com.zenvetia.diber.getoutairquality";
    private static final String OUT_AIRQUALITY_MODEL="outair";

    /**
     * Shared-preference key for the centre id; the stored value may hold several ids separated by
     * commas, and only the first is used.
     */
    private static final String CENTER_ID = "centerId";
    /**
     * initData runs before the receiver is registered, so a broadcast sent while the first request
     * is pending still arrives once registration happens. Registration here is paired with
     * unregistration in onDestroy. Only this app can deliver to the receiver: from Android 13 by
     * the not-exported flag, below it by a signature permission that only this app holds.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        initData();
        // The filter holds a single action, so the receiver sees only indoor-data broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(IN_AIRQUALITY_ACTION);
        // The overload that takes a RECEIVER_NOT_EXPORTED flag exists only from API 33, so older
        // systems use the permission-based overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mInAirQualityReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mInAirQualityReceiver, intentFilter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
    }
    /**
     * Built without a Looper argument, so messages are handled on the looper of the thread that
     * creates the fragment.
     */
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND_OUT_AIR_DATA:
                    setView(weather);
                    break;
                // Code 1 only swaps the level image background and touches no text.
                case 1:
                    img_level.setBackgroundResource(R.drawable.ic_air_light);
                    break;
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_airquality;
    }
    @OnClick({R.id.btn_refresh_env})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh_env:

                initData();
                break;

        }
    }

   @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this depends on onBindFinish having run.
        getActivity().unregisterReceiver(mInAirQualityReceiver);
    }
    private void initData(){

        // Falls back to an empty string when the key is absent; an empty id gets past the null
        // check and sends centerid with no value.
        String centerId = SharePrefUtils.getString(CENTER_ID, "");
        LogUtils.d("centerId:"+centerId);
        if(centerId == null) {
            return;
        }
        // For a stored value of "12,34", indexOf returns 2 and substring(0, 2) keeps "12".
        if (centerId.contains(",")){
            int index = centerId.indexOf(",");
            centerId = centerId.substring(0,index);
        }
        StringBuffer bufferUrl = new StringBuffer();
        // With centre id 12 this builds "/api/environment/?centerid=12".
        String strUrl = bufferUrl.append("/api/environment/").append("?centerid=").append(centerId).toString();
        HttpManager.get(strUrl,this,new HttpManager.OnResponse<Weather>(){
            @Override
            public void onStart(){
                super.onStart();
                showLoadDialog();
            }
            @Override
            public Weather analyseResult(String analyseResult) {
                // Turns the response body into a Weather with JsonUtils before onSuccess is
                // called.
                return JsonUtils.fromJson(analyseResult,Weather.class);
            }
            @Override
            public void onSuccess(Weather weatherData) {
                Log.d(TAG,weatherData.getStatus()+"");
                // Only status 1 updates the screen. Any other status, or a missing indoor part,
                // only closes the load dialog.
                if (weatherData.getStatus() == 1){
                    // getData() is assumed to be present whenever the status is 1.
                    Weather.DataBean.InBean weather_in = weatherData.getData().getIn();
                    if (weather_in != null){
                        // pass the outdoor data on by broadcast
                        Intent intent=new Intent();
                        intent.setAction(OUT_AIRQUALITY_ACTION);
                        // The outdoor part is not drawn here; it is handed to whatever receives
                        // OUT_AIRQUALITY_ACTION.
                        intent.putExtra(OUT_AIRQUALITY_MODEL,weatherData.getData().getOut());
                        getActivity().sendBroadcast(intent);
                        setView(weather_in);
                        // Returns early because setView closes the load dialog itself at its end.
                        return;
                    }
                }
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int errCode, String errMsg, String errDetail){
                super.onFailed(errCode, errMsg, errDetail);
                cancelLoadDialog();
            }

            @Override
            public void onError(IOException e, String errMsg){
                super.onError(e, errMsg);
                cancelLoadDialog();
             }
        });
    }

    private void setView(Weather.DataBean.InBean weather_in){
        // isNotNull returns true when the value is present, so every block below runs for non-null
        // values. String.valueOf turns a null object into "null", which is what the check rejects.
        if (isNotNull(String.valueOf(weather_in.getScore()))){
            tv_air_points.setTextColor(Color.parseColor("#ffffff"));
            tv_air_points.setText(String.valueOf(weather_in.getScore()+""));

        }
        if (isNotNull(String.valueOf(weather_in.getLevel()))){
            String level = String.valueOf(weather_in.getLevel());
            tv_air_level.setText(level);
            // The level is broadcast in its raw form, before any translation below changes the
            // displayed text.
            Intent intent = new Intent();
            intent.setAction(WEATHER_LEVEL_IN_ACTION);
            intent.putExtra(WEATHER_IN_VALUE,level);
            getActivity().sendBroadcast(intent);

            // Branches test contains in this order and the first match wins; a level matching none
            // keeps its raw text and leaves the image unchanged.
            if (level.contains("优")){
                // The first two grades keep the full raw text at its layout size on Chinese
                // locales and only switch to a short English word at size 12 elsewhere.
                if (!isLanguageCn()){
                    tv_air_level.setText("Good");
                    tv_air_level.setTextSize(12);
                }
                img_level.setImageResource(R.drawable.ic_air_great);
            }else if (level.contains("良")){
                if (!isLanguageCn()){
                    tv_air_level.setText("Moderate");
                    tv_air_level.setTextSize(12);
                }
                img_level.setImageResource(R.drawable.ic_air_good);
                LogUtils.d("set  liang");
            }else if (level.contains("轻度")){
                // The last three grades always shrink the text to size 12 (sp), showing just the
                // two-character grade on Chinese locales, so a level containing 轻度 shows 轻度 there
                // and Lightly elsewhere.
                if (!isLanguageCn()){
                    tv_air_level.setTextSize(12);
                    tv_air_level.setText("Lightly");
                }else{
                    tv_air_level.setText("轻度");
                    tv_air_level.setTextSize(12);
                }
                img_level.setImageResource(R.drawable.ic_air_light);
                LogUtils.d("set  qingdu");
            }else if (level.contains("中度")){
                if (!isLanguageCn()){
                    tv_air_level.setTextSize(12);
                    tv_air_level.setText("Moderately");
                }else{
                    tv_air_level.setText("中度");
                    tv_air_level.setTextSize(12);
                }
                img_level.setImageResource(R.drawable.ic_air_middle);
                LogUtils.d("set  zhongdu");
            }else if (level.contains("重度")){
                if (!isLanguageCn()){
                    tv_air_level.setTextSize(12);
                    tv_air_level.setText("Heavily");
                }else{
                    tv_air_level.setText("重度");
                    tv_air_level.setTextSize(12);
                }
                img_level.setImageResource(R.drawable.ic_air_high);
                LogUtils.d("set  zhongdu.");
            }


            // Posting defers the read until after layout, when getHeight gives the measured height
            // instead of 0.
            tv_air_points.post(new Runnable() {
                @Override
                public void run() {
                    tv_air_points.getWidth();
                    int height=tv_air_points.getHeight();
                    // The top padding is height/2 + 50 px on every locale: a height of 200 gives
                    // 150.
                    if (isLanguageCn()){
                        tv_air_level.setPadding(0,height/2+50,0,0);
                    }else{
                        tv_air_level.setPadding(0,height/2+50,0,0);
                    }

                }
            });

            }
        if (isNotNull(String.valueOf(weather_in.getCreatetime()))){
            // parseTime trims the stored time before it is shown; see its comment.
            tv_updatetime.setText(parseTime(String.valueOf(weather_in.getCreatetime())));
        }
        if (isNotNull(String.valueOf(weather_in.getPm2_5()))){
            // Each reading row puts its unit after the value and colours its swatch from a list
            // read as red, green, blue.
            tv_grain_value.setText(String.valueOf(weather_in.getPm2_5()+"μg/m³"));
            List<Integer> color = new ArrayList<>();
            color = weather_in.getPm2_5_color();
            // The colour list must hold at least three entries, each read as a 0–255 channel by
            // Color.rgb.
            iv_grain.setBackgroundColor(Color.rgb(color.get(0), color.get(1), color.get(2)));
        }
        if (isNotNull(String.valueOf(weather_in.getVoc()))){
            tv_voc_value.setText(String.valueOf(weather_in.getVoc()+"g/L"));
            List<Integer> color = new ArrayList<>();
            color = weather_in.getVoc_color();
            iv_voc.setBackgroundColor(Color.rgb(color.get(0), color.get(1), color.get(2)));
        }
        if (isNotNull(String.valueOf(weather_in.getFormaldehyde()))){
            tv_cho_value.setText(weather_in.getFormaldehyde()+"μg/m³");
            List<Integer> color = new ArrayList<>();
            color = weather_in.getFormaldehyde_color();
            iv_cho.setBackgroundColor(Color.rgb(color.get(0), color.get(1), color.get(2)));
        }
        if (isNotNull(String.valueOf(weather_in.getTemperature()))){
            tv_tpt_value.setText(weather_in.getTemperature()+"℃");
            List<Integer> color = new ArrayList<>();
            color = weather_in.getTemperature_color();
            iv_tpt.setBackgroundColor(Color.rgb(color.get(0), color.get(1), color.get(2)));
        }
        if (isNotNull(String.valueOf(weather_in.getHumidity()))){
            tv_hmd_value.setText(weather_in.getHumidity()+"%RH");
            List<Integer> color = new ArrayList<>();
            color = weather_in.getHumidity_color();
            iv_hmd.setBackgroundColor(Color.rgb(color.get(0),color.get(1),color.get(2)));
        }
        // Closes the dialog on both paths, the request and the broadcast.
        cancelLoadDialog();
    }
    /**
     * Keeps everything up to five characters past the first T and turns that T into a space, so a
     * date followed by T12:34:56 becomes the date, a space and 12:34. Without a T, indexOf gives
     * -1 and the first five characters are kept.
     */
    private String parseTime(String timestamp){
        String time = "";
        if (timestamp != null) {
            int index = timestamp.indexOf("T");
            time = timestamp.substring(0,index+6);
            time = time.replace("T"," ");
        }
        return time;
    }
    /**
     * Returns true when the value is usable, meaning it is neither null nor the literal text
     * "null".
     */
    private boolean isNotNull(String s){
        if (s != null && !s.equals("null")){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Goes by the locale's country rather than its language: only GB and US count as non-Chinese,
     * so any other country, or none, returns true.
     */
    private boolean isLanguageCn(){
        String country = getResources().getConfiguration().locale.getCountry();
        if (country.equals("GB")||country.equals("US")){
            return false;
        }
        return true;
    }

    /**
     * 接收空气质量广播，并用handler发消息,处理ui
     */
    private BroadcastReceiver mInAirQualityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an action is ignored before any string comparison.
            if (null == intent.getAction()) {
                return;
            }
            //接收空气质量数据
            if (intent.getAction().equals(IN_AIRQUALITY_ACTION)) {
                // Only an InBean extra is used. A different Serializable or a missing extra is
                // ignored.
                Object extra = intent.getSerializableExtra(IN_AIRQUALITY_MODEL);
                if (!(extra instanceof Weather.DataBean.InBean)) {
                    return;
                }
                // The reading is stored first, so the field is already set by the time the handler
                // runs and calls setView.
                weather = (Weather.DataBean.InBean) extra;
                mUiHandler.sendEmptyMessage(SEND_OUT_AIR_DATA);
            }

        }
    };
}
