/*
 * Shows homework in two tabs, not committed and committed, and reports the progress of pending
 * photo uploads. initIndicator ties a MagicIndicator and the pager together with the same two
 * titles. onResume loads the saved upload records whose photo files still exist into a waiting
 * list keyed by uuid, sets the total from that list, and starts a handler loop that turns the
 * upload icon. EventBus progress events then update the counter, remove or flag entries in both
 * the list and the database, and hide the bar once nothing is waiting. onPause stops the icon
 * loop.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.event.PhotoUploadProgressEvent;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.model.model.MyHomeworkData;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.swEstore.adapter.SwMyIndicatorAdapter;
import com.zenvetia.diibear.view.NoScrollViewPager;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyHomeworkListFragment extends BaseFragment {
    public static final String EXTRA_UPLOAD_PHOTO_LIST = "uploadRecordPhotoList";
    /**
     * Reassigned by every newInstance call, so it refers to the most recently created instance.
     */
    private static MyHomeworkListFragment fragment;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.linear_photo_list_upload)
    LinearLayout linear_photo_list_upload;
    @BindView(R.id.text_upload_current)
    TextView textUploadCurrent;
    @BindView(R.id.text_upload_all)
    TextView textUploadAll;
    @BindView(R.id.img_photo_list_upload_rotate)
    ImageView imgPhotoListUploadAnim;

    private SwMyIndicatorAdapter indicatorAdapter;
    private List<String> list = new ArrayList<>();
    private ArrayList<MyHomeworkData.FinishBean> finishBeans = new ArrayList<>();
    private ArrayList<MyHomeworkData.NotFinishBean> notFinishBeans = new ArrayList<>();
    /**
     * Pending uploads, with at most one entry per uuid; querySavedUploadPhoto adds to it and the
     * progress events remove from it.
     */
    private ArrayList<RecordUploadPhoto> waitingForUploadPhotoList = new ArrayList<>();
    private boolean isShowProgress;
    /**
     * Stays -1 until querySavedUploadPhoto finds saved records, and is only recomputed there.
     */
    private int uploadNum = -1; // 总上传数量
    /**
     * Counts success events since the bar was last emptied; it is reset to 0 when the waiting list
     * drains.
     */
    private int current = 0; // 已上传数量
    /**
     * Built once, when the fragment object is constructed, from the value of act at that moment.
     */
    private DAOManager daoManager = DAOManager.getInstance(act);

    public static MyHomeworkListFragment newInstance() {
        fragment = new MyHomeworkListFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_homework_list;
    }

    public ArrayList<MyHomeworkData.FinishBean> getFinishBeans() {
        return finishBeans;
    }

    public ArrayList<MyHomeworkData.NotFinishBean> getNotFinishBeans() {
        return notFinishBeans;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initIndicator();
    }

    /**
     * Clears and refills the existing lists rather than replacing them, so lists already handed
     * out by the getters see the new data.
     */
    private void showData(MyHomeworkData data) {
        finishBeans.clear();
        finishBeans.addAll(data.getFinish());

        notFinishBeans.clear();
        notFinishBeans.addAll(data.getNot_finish());
    }

    /**
     * The indicator titles and the pager pages must stay in the same order: index 0 is "not
     * committed", index 1 is "committed".
     */
    private void initIndicator() {

        list.clear();
        list.add(getResources().getString(R.string.string_commit_no));
        list.add(getResources().getString(R.string.string_commit_yes));
        indicatorAdapter = new SwMyIndicatorAdapter(act, list, viewPager);
        CommonNavigator commonNavigator = new CommonNavigator(act);
        commonNavigator.setAdapter(indicatorAdapter);
        indicator.setNavigator(commonNavigator);
        // Binding makes tab taps and page changes follow each other.
        ViewPagerHelper.bind(indicator, viewPager);
        myPagerAdapter courseManagerAdapter = new myPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(courseManagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 上传监听器
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoUploadProgressChanged(PhotoUploadProgressEvent event) {
        // Any event first makes the bar visible; types other than 1 to 3 do nothing more.
        String uuid = event.getUuid();
        isShowProgress = true;
        linear_photo_list_upload.setVisibility(View.VISIBLE);
        switch (event.getType()) {
            case 1: // 上传成功
                // Counts up before the match is searched, so a success for a uuid not in the list
                // still advances the counter.
                current++;
                textUploadCurrent.setText(String.valueOf(current));
                textUploadAll.setText("/" + String.valueOf(uploadNum));
                // Walks backwards so that removing at index i does not shift entries that are
                // still to be checked; it stops at the first uuid match.
                for (int i = waitingForUploadPhotoList.size() - 1; i >= 0; i--) {
                    RecordUploadPhoto recordUploadPhoto = waitingForUploadPhotoList.get(i);
                    if (recordUploadPhoto.getUuid().equals(uuid)) {
                        recordUploadPhoto.setFailed(false);
                        waitingForUploadPhotoList.remove(i);
                        try {
                            daoManager.deleteUploadByUUID(uuid);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // When the last entry goes, the whole upload table is cleared as well as
                        // the single row.
                        if (waitingForUploadPhotoList.size() <= 0) {
                            daoManager.deleteAllUploadPhotos();
                        }
                        break;
                    }
                }
                // Checked outside the loop, so an empty list also hides the bar when no uuid
                // matched.
                if (waitingForUploadPhotoList.size() == 0) {
                    linear_photo_list_upload.setVisibility(View.GONE);
                    isShowProgress = false;
                    current = 0;
                }
                break;
            case 2: // 上传中
                // Refreshes the counter text only; it changes neither counts nor list.
                textUploadCurrent.setText(String.valueOf(current));
                textUploadAll.setText("/" + String.valueOf(uploadNum));
                break;
            case 3: // 上传失败
                // On failure the entry stays in the list and is flagged in memory and in the
                // database, so it still counts toward the remaining uploads.
                for (int i = waitingForUploadPhotoList.size() - 1; i >= 0; i--) {
                    RecordUploadPhoto recordUploadPhoto = waitingForUploadPhotoList.get(i);
                    if (recordUploadPhoto.getUuid().equals(uuid)) {
                        recordUploadPhoto.setFailed(true);
                        try {
                            daoManager.updateUploadFailByUUID(uuid, true);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        querySavedUploadPhoto();
    }

    @Override
    public void onPause() {
        // Removes all pending messages, which ends the self-rescheduling rotation loop while the
        // fragment is not visible.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Merges saved records into the waiting list. Only records whose photo file exists are taken,
     * and uuids already waiting are skipped. For example, with A waiting and the database
     * returning A, B and C where C's file is gone, only B is added and uploadNum becomes 2.
     */
    private synchronized void querySavedUploadPhoto() {
        // Starts the rotation loop, replacing any chain already running.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
        List<RecordUploadPhoto> rupList = null;
        try {
            rupList = daoManager.queryPhotoUpload();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A failed query leaves rupList null and, like an empty result, hides the bar without
        // touching uploadNum or the waiting list.
        if (rupList != null && rupList.size() != 0) {
            for (RecordUploadPhoto recordUploadPhoto : rupList) {
                File file = new File(recordUploadPhoto.getPhotoUri());
                if (file.exists()) {
                    boolean isExists = false;
                    for (RecordUploadPhoto r : waitingForUploadPhotoList) {
                        if (r.getUuid().equals(recordUploadPhoto.getUuid())) {
                            isExists = true;
                            break;
                        }
                    }
                    if (!isExists) waitingForUploadPhotoList.add(recordUploadPhoto);
                }
            }
            uploadNum = waitingForUploadPhotoList.size();
        } else {
            linear_photo_list_upload.setVisibility(View.GONE);
        }
    }

    /**
     * Each tick adds 45 degrees and jumps the icon to that absolute angle in a 1 ms animation. The
     * icon therefore steps an eighth of a turn every 300 ms: the first message gives 90 degrees,
     * the next 135.
     */
    private Handler handler = new Handler() {
        private int degree = 45;

        @Override
        public void handleMessage(Message msg) {
            degree += 45;
            imgPhotoListUploadAnim.setPivotX(imgPhotoListUploadAnim.getWidth() / 2);
            imgPhotoListUploadAnim.setPivotY(imgPhotoListUploadAnim.getWidth() / 2);
            ObjectAnimator animator = ObjectAnimator.ofFloat(imgPhotoListUploadAnim,"rotation",degree);
            animator.setDuration(1);
            animator.start();
            // Re-posts itself until the fragment pauses.
            sendEmptyMessageDelayed(1, 300);
        }
    };


    /**
     * Provides the two tab pages. FragmentPagerAdapter calls getItem only when no fragment is
     * stored yet under that position's item id, so fragment1 and fragment2 hold the instances
     * created most recently.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        /**
         * Built from the same string resources as the indicator list, and getCount is derived from
         * it, so adding a page means changing both this array and getItem.
         */
        String[] title = new String[]{getResources().getString(R.string.string_commit_no),
                getResources().getString(R.string.string_commit_yes)};

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        SwHomeWorkUncommitFragment fragment1;
        SwHomeWorHascommitFragment fragment2;

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    fragment1 = SwHomeWorkUncommitFragment.newInstance();
                    return fragment1;
                case 1:
                    fragment2 = SwHomeWorHascommitFragment.newInstance();
                    return fragment2;
            }
            // Not reached while getCount returns 2.
            return null;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
