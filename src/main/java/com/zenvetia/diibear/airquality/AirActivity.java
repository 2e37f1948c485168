/*
 * Shows indoor and outdoor air quality as two swipeable pages under a two-tab title bar, with a
 * coloured cursor bar under the selected tab. Setup runs in onBindFinish: it registers a broadcast
 * receiver for the two level actions, builds the pager, tints the status bar and restores a cursor
 * width saved earlier. Level texts arrive by broadcast into mWeatherLevelIn and mWeatherLevelOut.
 * An indoor level goes through mUiHandler to resize and recolour the cursor at once, while an
 * outdoor level is only stored and used when the outdoor page is selected. onDestroy unregisters
 * the receiver that onBindFinish registered.
 */
package com.zenvetia.diibear.airquality;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.airquality.fragment.AirQualityInFragment;
import com.zenvetia.diibear.airquality.fragment.AirQualityOutFragment;
import com.zenvetia.diibear.china.Manifest;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AirActivity extends BaseActivity {
    /**
     * The action strings and the extra keys below must match exactly what the sender uses, or
     * onReceive ignores the broadcast or reads a null level.
     */
    private static final String WEATHER_LEVEL_IN_ACTION = "com.zenvetia.diibear.getlevelin";
    private static final String WEATHER_LEVEL_OUT_ACTION = "com.zenvetia.diibear.getlevelout";
    private static final String WEATHER_IN_VALUE = "weather_in";
    private static final String WEATHER_OUT_VALUE = "weather_out";
    /**
     * The only message code mUiHandler acts on; any other code is ignored.
     */
    private static final int MSG_WEATHER_IN = 3;
    @BindView(R.id.vp_air)
    ViewPager pager;
    @BindView(R.id.tv_air_in)
    TextView tv_air_in;
    @BindView(R.id.tv_air_out)
    TextView tv_air_out;
    @BindView(R.id.cursor)
    ImageView mCursor;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;


    /**
     * Page the cursor was last moved to; onPageSelected reads it as the animation's start before
     * overwriting it.
     */
    private int currIndex = 0;
    private List<Fragment> fragList = null;
    /**
     * Distance between the two cursor positions, recomputed on every page selection from the
     * current view widths.
     */
    private int offset = 0;
    int titleWidth;
    int airWidth;

    private String mWeatherLevelIn;
    private String mWeatherLevelOut;
    /**
     * Preference keys for the saved cursor width, one for each language group as decided by
     * isLanguageCn.
     */
    private String SloidNameCn = "SloidCn";
    private String SloidNameEn = "SloidEn";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air;
    }

    @Override
    protected void onBindFinish() {
        // currIndex is 0 until a page selection moves it, so this guard skips the whole setup,
        // receiver registration included, whenever it is reached with the outdoor page selected.
        if (currIndex == 1){
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WEATHER_LEVEL_OUT_ACTION);
        intentFilter.addAction(WEATHER_LEVEL_IN_ACTION);
        ViewUtils.expandViewTouchDelegate(tv_air_in, 50, 50, 10, 50);
        ViewUtils.expandViewTouchDelegate(tv_air_out, 50, 50, 50, 10);
        // The receiver registered here is unregistered in onDestroy. Both calls must stay paired
        // or the unregister call will fail. Only this app can deliver to it: from Android 13 by the
        // not-exported flag, below it by a signature permission that only this app holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mWeaterLevelReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mWeaterLevelReceiver, intentFilter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
        initViewPager();
        setWindowStatusBarColor(this, R.color.color_air_title);

        // Runs after the pager is built and gives the cursor its saved width before any indoor
        // level broadcast arrives.
        initSolid();


    }

    // Restores the cursor width saved for the current language
    private void initSolid() {
        // A stored 0 counts as nothing saved, which also covers a width saved before the tab was
        // laid out, since getWidth returns 0 then; the layout's own width stays in that case.
        if (isLanguageCn() && SharePrefUtils.getInt(SloidNameCn) != 0){
            ViewGroup.LayoutParams layoutParams = mCursor.getLayoutParams();
            layoutParams.width = SharePrefUtils.getInt(SloidNameCn);
            mCursor.setLayoutParams(layoutParams);
        } else if (!isLanguageCn() && SharePrefUtils.getInt(SloidNameEn) != 0){
            ViewGroup.LayoutParams layoutParams = mCursor.getLayoutParams();
            layoutParams.width = SharePrefUtils.getInt(SloidNameEn);
            mCursor.setLayoutParams(layoutParams);
        }
    }


    @OnClick(R.id.b_back)
    void click(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Page 0 is the indoor fragment and page 1 the outdoor one, and the tab listeners and
     * onPageSelected depend on this order. The first page is shown before the page listener is
     * attached, so onPageSelected does not run for it and the cursor keeps its layout colour until
     * a level or page change sets it.
     */
    private void initViewPager() {
        fragList = new ArrayList<Fragment>();
        Fragment IdCardFragment = new AirQualityInFragment();
        Fragment informedConsentFragment = new AirQualityOutFragment();
        fragList.add(IdCardFragment);
        fragList.add(informedConsentFragment);
        pager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragList));
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new MyOnPageChangeListener());

        tv_air_in.setOnClickListener(new MyOnClickListener(0));
        tv_air_out.setOnClickListener(new MyOnClickListener(1));
    }

    /**
     * Colours the status bar on Lollipop and later and leaves earlier versions unchanged.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect; any
     * exception, such as a missing colour resource, is printed and swallowed so the screen still
     * opens.
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides by the locale's country code, not its language: only "UK" and "US" give false, and
     * any other code, an empty one included, gives true.
     */
    private boolean isLanguageCn() {
        boolean isCn = true;
        String location = getResources().getConfiguration().locale.getCountry();
        if(location.equals("UK") || location.equals("US")){
            isCn = false;
        }

        return isCn;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mWeaterLevelReceiver);
    }

    /**
     * Serves the fragments from the list built in initViewPager, so the page count is that list's
     * size, two here.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragList = null;

        public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragList) {
            super(fm);
            this.fragList = fragList;
        }

        @Override
        public int getCount() {
            return fragList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragList.get(position);
        }

    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Widths are read at each selection, after layout. Example: a 720 px title bar and a
            // 360 px outdoor tab give offset 360, so going from page 0 to 1 slides the cursor from
            // x 0 to x 360.
            titleWidth = titlebar.getWidth();
            airWidth = tv_air_out.getWidth();
            offset = (titleWidth - airWidth);
            LogUtils.d(offset);

            // The start uses currIndex before it is updated, so the slide runs from the old page
            // to the new one; setFillAfter keeps the cursor drawn at the end, since the animation
            // does not move the view's layout.
            Animation animation = new TranslateAnimation(offset * currIndex, offset * position, 0, 0);
            currIndex = position;
            animation.setFillAfter(true);
            animation.setDuration(300);
            mCursor.startAnimation(animation);
            switch (position) {
                case 0:

                    tv_air_out.setTextColor(Color.parseColor("#a8aeb5"));
                    tv_air_in.setTextColor(Color.parseColor("#ffffff"));
                    // The level text is matched by substring in this order and the first match
                    // wins; a null or unmatched level gives the grey fallback. The outdoor case
                    // uses the same table.
                    if (mWeatherLevelIn != null) {
                        if (mWeatherLevelIn.contains("优")) {

                            mCursor.setBackgroundColor(Color.parseColor("#0bb884"));
                        } else if (mWeatherLevelIn.contains("良")) {
                            mCursor.setBackgroundColor(Color.parseColor("#f8d72f"));
                        } else if (mWeatherLevelIn.contains("轻度")) {
                            mCursor.setBackgroundColor(Color.parseColor("#d16a1f"));
                        } else if (mWeatherLevelIn.contains("中度")) {
                            mCursor.setBackgroundColor(Color.parseColor("#e95e5e"));
                        } else if (mWeatherLevelIn.contains("重度")) {
                            mCursor.setBackgroundColor(Color.parseColor("#ba0c0c"));
                        } else {
                            mCursor.setBackgroundColor(Color.parseColor("#b5b3af"));
                        }
                    } else {
                        mCursor.setBackgroundColor(Color.parseColor("#b5b3af"));
                    }


                    break;
                case 1:

                    tv_air_out.setTextColor(Color.parseColor("#ffffff"));
                    tv_air_in.setTextColor(Color.parseColor("#a8aeb5"));
                    if (mWeatherLevelOut != null) {
                        if (mWeatherLevelOut.contains("优")) {
                            mCursor.setBackgroundColor(Color.parseColor("#0bb884"));
                        } else if (mWeatherLevelOut.contains("良")) {
                            mCursor.setBackgroundColor(Color.parseColor("#f8d72f"));
                        } else if (mWeatherLevelOut.contains("轻度")) {
                            mCursor.setBackgroundColor(Color.parseColor("#d16a1f"));
                        } else if (mWeatherLevelOut.contains("中度")) {
                            mCursor.setBackgroundColor(Color.parseColor("#e95e5e"));
                        } else if (mWeatherLevelOut.contains("重度")) {
                            mCursor.setBackgroundColor(Color.parseColor("#ba0c0c"));
                        } else {
                            mCursor.setBackgroundColor(Color.parseColor("#b5b3af"));
                        }
                    } else {
                        mCursor.setBackgroundColor(Color.parseColor("#b5b3af"));
                    }

                    break;
                default:
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Carries the page index its tab switches to; setCurrentItem then fires onPageSelected when
     * the page actually changes.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            pager.setCurrentItem(index);
        }

    }

    /**
     * Runs on the main thread, as it is registered without a Handler. Only the indoor level is
     * forwarded to mUiHandler; the outdoor level reaches the cursor colour the next time page 1 is
     * selected.
     */
    private BroadcastReceiver mWeaterLevelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action is dropped before equals is called on it.
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals(WEATHER_LEVEL_IN_ACTION)) {
                mWeatherLevelIn = intent.getStringExtra(WEATHER_IN_VALUE);
                mUiHandler.sendEmptyMessage(MSG_WEATHER_IN);
                LogUtils.d("mWeatherLevelIn"+mWeatherLevelIn);
            } else if (intent.getAction().equals(WEATHER_LEVEL_OUT_ACTION)) {
                mWeatherLevelOut = intent.getStringExtra(WEATHER_OUT_VALUE);
                LogUtils.d("mWeatherLevelOut"+mWeatherLevelOut);
            }
        }
    };

    /**
     * Built with the no-argument constructor while the activity is constructed, so it uses that
     * thread's Looper and handles the message after onReceive has returned.
     */
    Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WEATHER_IN) {

                ViewGroup.LayoutParams lp = mCursor.getLayoutParams();
                // The cursor takes the indoor tab's width, and that width is saved for the current
                // language group so initSolid can restore it on the next start. This runs
                // whichever page is showing.
                lp.width = tv_air_in.getWidth();
                mCursor.setLayoutParams(lp);

                if (mWeatherLevelIn == null) {
                    mCursor.setBackgroundColor(Color.parseColor("#b5b3af"));
                } else if (mWeatherLevelIn.contains("优")) {
                    mCursor.setBackgroundColor(Color.parseColor("#0bb884"));
                    LogUtils.d("0000"+":"+tv_air_in.getWidth());
                } else if (mWeatherLevelIn.contains("良")) {
                    mCursor.setBackgroundColor(Color.parseColor("#f8d72f"));
                } else if (mWeatherLevelIn.contains("轻度")) {
                    mCursor.setBackgroundColor(Color.parseColor("#d16a1f"));
                } else if (mWeatherLevelIn.contains("中度")) {
                    mCursor.setBackgroundColor(Color.parseColor("#e95e5e"));
                } else if (mWeatherLevelIn.contains("重度")) {
                    mCursor.setBackgroundColor(Color.parseColor("#ba0c0c"));
                } else {
                    mCursor.setBackgroundColor(Color.parseColor("#b5b3af"));
                }
                if (isLanguageCn()){
                    SharePrefUtils.saveInt(SloidNameCn, tv_air_in.getWidth());
                } else {
                    SharePrefUtils.saveInt(SloidNameEn, tv_air_in.getWidth());
                }
            }
        }
    };
}
