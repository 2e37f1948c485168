/*
 * Shows outdoor air quality for the saved center. Tapping refresh calls initData, which fetches a
 * Weather result over HTTP, broadcasts its indoor part for other listeners and passes its outdoor
 * part to setView. Outdoor data can also arrive by broadcast: the receiver stores it in the
 * weather field and posts a message, and the handler then calls setView. setView fills the score,
 * level label and icon, the update time and three readings with colored swatches, rebroadcasts the
 * raw level and closes the loading dialog. The receiver is registered after binding and
 * unregistered in onDestroy.
 */
package com.zenvetia.diibear.airquality.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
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

public class AirQualityOutFragment extends BaseFragment{

    /**
     * Preference key for the stored center id; initData queries only the part before the first
     * comma.
     */
    private static final String CENTER_ID = "centerId";
    /**
     * Message code the receiver posts; handleMessage calls setView only for this value.
     */
    private static final int SEND_OUT_AIR_DATA = 12;
    /**
     * Extra key for the indoor part that onSuccess broadcasts under IN_AIRQUALITY_ACTION.
     */
    private static final String IN_AIRQUALITY_MODEL = "inair";
    private static final String OUT_AIRQUALITY_MODEL = "outair";
    private static final String OUT_AIRQUALITY_ACTION = "com.zenvetia.diber.getoutairquality";
    private static final String IN_AIRQUALITY_ACTION = "com.zenvetia.diber.getinairquality";
    private static final String QUALIT_CHANGE = "com.zenvetia.diber.airchange";
    /**
     * Extra key and action of the broadcast that setView sends with the raw level string.
     */
    private static final String WEATHER_OUT_VALUE = "weather_out";
    private static final String WEATHER_LEVEL_OUT_ACTION = "com.zenvetia.diibear.getlevelout";

    /**
     * Latest outdoor data from the receiver; onReceive writes it and the handler reads it when
     * SEND_OUT_AIR_DATA arrives.
     */
    private Weather.DataBean.OutBean weather;
    /**
     * Bound to the tv_air_score view despite its name; setView writes the level label here.
     */
    @BindView(R.id.tv_air_score)
    TextView tv_air_level;

    @BindView(R.id.tv_air_points)
    TextView tv_air_points;

    @BindView(R.id.tv_updatetime)
    TextView tv_updatetime;

    @BindView(R.id.tv_grain)
    TextView tv_grain;

    @BindView(R.id.tv_hmd)
    TextView tv_hmd;



    @BindView(R.id.tv_grain_value)
    TextView tv_grain_value;

    @BindView(R.id.tv_tpt_value)
    TextView tv_tpt_value;

    @BindView(R.id.tv_hmd_value)
    TextView tv_hmd_value;

    @BindView(R.id.iv_grain)
    ImageView iv_grain;

    @BindView(R.id.iv_hmd)
    ImageView iv_hmd;

    @BindView(R.id.iv_tpt)
    ImageView iv_tpt;

    @BindView(R.id.btn_refresh_env)
    ImageView btnRefreshEnv;

    @BindView(R.id.img_level)
    ImageView img_level;

    /**
     * The receiver is registered here, after views are bound, because setView touches the bound
     * views. From Android 13 (TIRAMISU) a flag is passed so that only this app can deliver the
     * broadcast; below it, a signature permission that only this app holds does the same.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(OUT_AIRQUALITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mOutAirQualityReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mOutAirQualityReceiver, intentFilter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
    }

    /**
     * Only the refresh button is wired to this method, and a tap reruns initData.
     */
    @OnClick(R.id.btn_refresh_env)
    void click(View view){
        switch (view.getId()){
            case R.id.btn_refresh_env:
                initData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onBindFinish; without it the activity would keep a receiver
        // that refers to this fragment.
        getActivity().unregisterReceiver(mOutAirQualityReceiver);
    }

    //receives outdoor air data sent by broadcast
    private BroadcastReceiver mOutAirQualityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Switching on a null string throws, so intents without an action are dropped here.
            if(intent.getAction() == null)
                return;
            switch (intent.getAction()){
                case OUT_AIRQUALITY_ACTION:
                    Object extra;
                    // Reading a serializable extra can throw if the payload can't be deserialized;
                    // such intents are ignored, as are extras of any other type.
                    try {
                        extra = intent.getSerializableExtra(OUT_AIRQUALITY_MODEL);
                    } catch (RuntimeException e) {
                        return;
                    }
                    if (!(extra instanceof Weather.DataBean.OutBean)) {
                        return;
                    }
                    // The data goes through the field and a handler message rather than straight
                    // to setView, so the views update when the handler runs it.
                    weather = (Weather.DataBean.OutBean) extra;
                    mUiHandler.sendEmptyMessage(SEND_OUT_AIR_DATA);
                    break;
                 default:
                     break;
            }

        }
    };

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment.
     */
    private android.os.Handler mUiHandler = new android.os.Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SEND_OUT_AIR_DATA:
                    setView(weather);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_airquality_out;
    }

    /**
     * Each block writes its views only when the value's string form is not "null". A null getter
     * is shown as "null" by String.valueOf, so isNotNull returning true means the value is present.
     */
    private void setView(Weather.DataBean.OutBean weather){

        //根据各数值color显示液晶底色
        if(isNotNull(String.valueOf(weather.getOut_aqi()))){
            // The score is shown up to its first dot; for example "57.0" has its dot at index 2,
            // so "57" is shown.
            String temp = String.valueOf(weather.getOut_aqi());
            int index = temp.indexOf(".");
            tv_air_points.setTextColor(Color.parseColor("#ffffff"));
            tv_air_points.setText(temp.substring(0 , index));
        }
        if(isNotNull(String.valueOf(weather.getLevel()))){
            String level = String.valueOf(weather.getLevel());
            // The raw level is broadcast before it is translated, so listeners get the same text
            // the server sent.
            Intent intent = new Intent();
            intent.setAction(WEATHER_LEVEL_OUT_ACTION);
            intent.putExtra(WEATHER_OUT_VALUE, level);
            getActivity().sendBroadcast(intent);
            tv_air_level.setText(level);
            // Levels are matched by substring, and the first match wins. Outside Chinese locales
            // an English label replaces the text at size 12. In Chinese, the first two levels keep
            // the raw text set above, while the other three show a shortened label. A level that
            // matches none keeps the raw text and the current icon.
            if(level.contains("优")){
                if(!isLanguageCn()){
                    tv_air_level.setText("Good");
                    tv_air_level.setTextSize(12);
                }

                img_level.setImageResource(R.drawable.ic_air_great);
            }else if(level.contains("良")){
                if(!isLanguageCn()){
                    tv_air_level.setText("Moderate");
                    tv_air_level.setTextSize(12);
                }
                img_level.setImageResource(R.drawable.ic_air_good);
                LogUtils.d("set  liang");
            }else if(level.contains("轻度")){
                if(!isLanguageCn()){
                    tv_air_level.setTextSize(12);
                    tv_air_level.setText("Lightly");
                }else {
                    tv_air_level.setText("轻度");
                }
                img_level.setImageResource(R.drawable.ic_air_light);
                LogUtils.d("set  qingdu");
            }else if(level.contains("中度")){
                if(!isLanguageCn()){
                    tv_air_level.setTextSize(12);
                    tv_air_level.setText("Moderately");
                }else{
                    tv_air_level.setText("中度");
                }
                img_level.setImageResource(R.drawable.ic_air_middle);
                LogUtils.d("set  zhongdu");
            }else if(level.contains("重度")){
                if(!isLanguageCn()){
                    tv_air_level.setTextSize(12);
                    tv_air_level.setText("Heavily");
                }else {
                    tv_air_level.setText("重度");
                }
                img_level.setImageResource(R.drawable.ic_air_high);
                LogUtils.d("set  zhongdu.");
            }
        }
        if(isNotNull(String.valueOf(weather.getCreatetime()))){
            tv_updatetime.setText(parseTime(String.valueOf(weather.getCreatetime())));
        }
        if(isNotNull(String.valueOf(weather.getPm2_5()))){
            // Each reading's color list is read as red, green and blue at indices 0 to 2 and sets
            // the background of the icon next to the value.
            tv_grain_value.setText(String.valueOf((weather.getPm2_5() + "μg/m³")));
            List<Integer> color_pm25 = new ArrayList<>();
            color_pm25 = weather.getPm2_5_color();
            iv_grain.setBackgroundColor(Color.rgb(color_pm25.get(0), color_pm25.get(1), color_pm25.get(2)));
        }
        if(isNotNull(String.valueOf(weather.getTemperature()))){
            tv_tpt_value.setText(weather.getTemperature() + "℃");
            List<Integer> color_tpv = new ArrayList<>();
            color_tpv = weather.getTemperature_color();
            iv_tpt.setBackgroundColor(Color.rgb(color_tpv.get(0), color_tpv.get(1), color_tpv.get(2)));
        }
        if(isNotNull(String.valueOf(weather.getHumidity()))){
            tv_hmd_value.setText(weather.getHumidity() + "%RH");
            List<Integer> color_hum = new ArrayList<>();
            color_hum = weather.getHumidity_color();
            iv_hmd.setBackgroundColor(Color.rgb(color_hum.get(0), color_hum.get(1), color_hum.get(2)));
        }
        // Posted so it runs after layout, when tv_air_points has a measured height; the level
        // label is pushed down by half that height plus 50 pixels.
        tv_air_points.post(new Runnable() {
            @Override
            public void run() {
                int textLen = tv_air_points.getWidth();
                int textHeigh = tv_air_points.getHeight();

                if(isLanguageCn()){
                    tv_air_level.setPadding(0, (textHeigh/2) + 50, 0,0);
                }else {
                    tv_air_level.setPadding(0, (textHeigh/2)+50, 0,0);
                }

            }
        });
        // setView ends the success path, so this closes the loading dialog that onStart opened.
        cancelLoadDialog();
    }

    /**
     * Keeps the text up to five characters past the first T and turns that T into a space, so a
     * value of the form date, T, hh:mm:ss is shown as date hh:mm.
     */
    private String parseTime(String str){
        if(null != str){
            int start = str.indexOf("T");
            String old = str.substring(0, start + 6);
            String newStr = old.replace("T", " ");
            return newStr;
        }
        return "";
    }

    /**
     * Returns false for a null reference or the literal text null; an empty string counts as
     * present.
     */
    private boolean isNotNull(String str){
        if(str != null && !str.equals("null")){
            return true;
        }
        return false;

    }

    //get data from internet
    private void initData(){
        // An empty id is still sent in the request; only a null result stops here.
        String centerId=SharePrefUtils.getString(CENTER_ID, "");
        LogUtils.d("centerId:"+centerId);
        if(centerId == null){
            return;
        }
        // When several ids are stored with commas, only the first is queried; for example "a,b"
        // becomes "a".
        if(centerId.contains(",")){
            centerId = centerId.substring(0, centerId.indexOf(","));
        }
        StringBuffer sb=new StringBuffer();
        sb.append("/api/environment/")
                .append("?centerid="+centerId);
        // onStart shows the loading dialog, and every callback below that ends the request closes
        // it, either directly or through setView.
        HttpManager.get(sb.toString(), this, new HttpManager.OnResponse<Weather>(){
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public Weather analyseResult(String json) {
                // Parses the response body into the Weather object that onSuccess then reads.
                return JsonUtils.fromJson(json, Weather.class);
            }
            @Override
            public void onSuccess(Weather result) {
                // Only status 1 is treated as success. The indoor part is sent by broadcast for
                // other listeners, then the outdoor part is shown here. When the status is not 1
                // or the outdoor part is null, no setView runs, so the loading dialog is dismissed
                // here.
                if(result.getStatus() == 1){
                    final Weather.DataBean.OutBean outBean = result.getData().getOut();
                    if(outBean != null){
                        Intent intent = new Intent();
                        intent.setAction(IN_AIRQUALITY_ACTION);
                        intent.putExtra(IN_AIRQUALITY_MODEL, result.getData().getIn());
                        AirQualityOutFragment.this.getActivity().sendBroadcast(intent);
                        setView(outBean);
                        return;
                    }
                }
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int code, String msg, String json) {
                super.onFailed(code, msg, json);
                cancelLoadDialog();
            }

            @Override
            public void onError(IOException e, String msg) {
                super.onError(e, msg);
                cancelLoadDialog();
            }
        });
    }
    /**
     * Returns false only when the locale's country code is exactly UK or US; any other country,
     * including an empty one, is treated as Chinese.
     */
    private boolean isLanguageCn(){
        if(getResources().getConfiguration().locale.getCountry().equals("UK")
                || getResources().getConfiguration().locale.getCountry().equals("US")){
            return false;
        }else {
            return true;
        }

    }
}
