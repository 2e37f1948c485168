/*
 * Shows a swipeable pager of items passed in the intent under "mShapeList", starting at the index
 * in "mClickShapePic", and shows the current item's type and name in two text views. onBindFinish
 * calls initData, which reads the extras and finishes the screen when the list is missing or
 * empty. Otherwise initView builds the adapter and keeps the two texts in step with the selected
 * page through mClickShapePic.
 */
package com.zenvetia.diibear.module.healthtest;

import android.util.Log;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.IdAndName;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.healthtest.adapter.HtViewPagerAdapter;

import java.util.List;

public class HealthTestPhotoActivity extends BaseActivity {
    private static String TAG = HealthTestPhotoActivity.class.getSimpleName();
    /**
     * Gates logError; while true, errors go to the Android log under TAG.
     */
    private static boolean DEBUG = true;
    @BindView(R.id.vp_ht_photo)
    ViewPager vpHtPhoto;
    @BindView(R.id.tv_ht_photo_type)
    TextView tvHtPhotoType;
    @BindView(R.id.tv_ht_photo_suggestion)
    TextView tvHtPhotoSuggestion;

    private HtViewPagerAdapter mAdapter;
    private List<IdAndName> mShapeList;
    /**
     * Index of the page on screen; it starts from the intent, defaulting to 0, and follows page
     * selection.
     */
    private int mClickShapePic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_test_photo;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initData();
    }

    private void initData() {
        mShapeList = getIntent().getParcelableArrayListExtra("mShapeList");
        mClickShapePic = getIntent().getIntExtra("mClickShapePic", 0);
        // A null or empty list closes the screen, and the return keeps initView from indexing into
        // it.
        if (mShapeList == null || mShapeList.size() <= 0) {
            logError("data error");
            finish();
            return;
        }

        initView();
    }

    private void initView() {
        mAdapter = new HtViewPagerAdapter(this, mShapeList);
        vpHtPhoto.setAdapter(mAdapter);
        // false jumps straight to the page without animation; the index must be below the list
        // size, e.g. 3 with a 3-item list makes the get below throw.
        vpHtPhoto.setCurrentItem(mClickShapePic, false);
        tvHtPhotoType.setText(mShapeList.get(mClickShapePic).getType());
        tvHtPhotoSuggestion.setText(mShapeList.get(mClickShapePic).getName());
        vpHtPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the index in step with the page so the texts always describe the page
                // being shown.
                mClickShapePic = position;
                tvHtPhotoType.setText(mShapeList.get(mClickShapePic).getType());
                tvHtPhotoSuggestion.setText(mShapeList.get(mClickShapePic).getName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void logError(String s) {
        if (DEBUG) Log.e(TAG, s);
    }
}
