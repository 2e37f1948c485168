/*
 * Holds a photo picker and a video picker in one container and shows one at a time under two tabs.
 * Both fragments are added once and then only hidden or shown, so each keeps its ticks while the
 * other tab is in view. When an UploadEvent arrives on the main thread, onUpload collects the
 * ticks from both. If there are any, it starts UploadPhotoService with them, every stored child
 * and an empty tag list, then closes the screen.
 */
package com.zenvetia.diibear.module.timetree;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.event.UploadEvent;
import com.zenvetia.diibear.model.UploadPhoto;
import com.zenvetia.diibear.model.UploadVideo;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.timetree.fragment.PhotoSelectFragment;
import com.zenvetia.diibear.module.timetree.fragment.VideoSelectFragment;
import com.zenvetia.diibear.module.timetree.services.UploadPhotoService;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks the photos and videos to add to the time tree, in a photo tab and a video tab. The OK of
 * either tab (an UploadEvent) hands everything ticked in both to UploadPhotoService, for all the
 * parent's children, and closes; the time tree shows the upload progress.
 */
public class MediaSelectActivity extends BaseActivity {

    private PhotoSelectFragment mPhotoFragment;
    private VideoSelectFragment mVideoFragment;
    private TextView mTabPhoto;
    private TextView mTabVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_select;
    }

    @Override
    protected void onBindFinish() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTabPhoto = findViewById(R.id.tv_tab_photo);
        mTabVideo = findViewById(R.id.tv_tab_video);
        mPhotoFragment = new PhotoSelectFragment();
        mVideoFragment = new VideoSelectFragment();
        // The video fragment is added but hidden at once, so the screen opens on the photo tab;
        // the tab's selected state is set to match below.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_media_select, mPhotoFragment)
                .add(R.id.fl_media_select, mVideoFragment)
                .hide(mVideoFragment)
                .commit();
        mTabPhoto.setSelected(true);
        mTabPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(mPhotoFragment, mVideoFragment);
            }
        });
        mTabVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(mVideoFragment, mPhotoFragment);
            }
        });
    }

    private void showTab(Fragment show, Fragment hide) {
        // The selected states follow which fragment is shown, so the two tabs never both appear
        // selected.
        mTabPhoto.setSelected(show == mPhotoFragment);
        mTabVideo.setSelected(show == mVideoFragment);
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpload(UploadEvent event) {
        // Copied into ArrayLists because the Intent's list extras take ArrayList; the fragments'
        // own lists are not handed over.
        ArrayList<UploadPhoto> photos = new ArrayList<>(mPhotoFragment.getSelectPhotos());
        ArrayList<UploadVideo> videos = new ArrayList<>(mVideoFragment.getSelectVideos());
        // With nothing ticked in either tab, the screen stays open after the toast.
        if (photos.isEmpty() && videos.isEmpty()) {
            showToast(R.string.toast_select_hint);
            return;
        }
        ArrayList<ChildBean> children = new ArrayList<>(dbManager.queryAllChild());
        // The service gets the start time, the children and the two selections; here compress is
        // always true and tags is always empty.
        Intent intent = new Intent(this, UploadPhotoService.class);
        intent.putExtra("time", System.currentTimeMillis());
        intent.putParcelableArrayListExtra("children", children);
        intent.putStringArrayListExtra("tags", new ArrayList<String>());
        intent.putParcelableArrayListExtra("selectPhoto", photos);
        intent.putParcelableArrayListExtra("selectVideo", videos);
        intent.putExtra("compress", true);
        startService(intent);
        // From here the upload is the service's job; this screen does not wait for it.
        finish();
    }
}
