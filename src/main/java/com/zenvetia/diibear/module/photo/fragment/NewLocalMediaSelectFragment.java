/*
 * Builds the photo and video tabs once per view, swaps them into a single container, and listens
 * for the grids' selection broadcasts until the fragment is destroyed. Every check or uncheck,
 * whether from a broadcast or from a CancelCheckEvent, goes through one method. That method keeps
 * mSelected free of duplicate URIs and then posts the whole list. The two static flags are reset
 * each time the view is bound, so a new picker starts with no preview open and checking allowed.
 */
package com.zenvetia.diibear.module.photo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.CancelCheckEvent;
import com.zenvetia.diibear.event.CheckEvent;
import com.zenvetia.diibear.model.UploadPhoto;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.util.FileUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The local tab of the upload picker: a photo grid and a video grid as child tabs. It collects
 * what the grids check (their "photo_selected" / "video_selected" broadcasts and the preview's
 * CancelCheckEvent) and tells the host the checked media with a CheckEvent.
 */
public class NewLocalMediaSelectFragment extends BaseFragment {

    /** Set while a big preview is open, so the grids keep their checks when they resume. */
    public static boolean mShowBigPhoto = false;
    /** Cleared by the grids when the most media are checked. */
    public static boolean mCanCheck = true;

    /**
     * Kept in checking order with one entry per URI, and handed out only as copies.
     */
    private final ArrayList<UploadPhoto> mSelected = new ArrayList<>();
    private NewPhotoFragment mPhotoFragment;
    private NewVideoFragment mVideoFragment;
    private TextView mTabPhoto;
    private TextView mTabVideo;

    /**
     * A broadcast without "medio_info_url" is ignored further down, and a missing checked flag
     * counts as an uncheck.
     */
    private final BroadcastReceiver mSelectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onMediaChecked(intent.getStringExtra("medio_info_url"),
                    intent.getStringExtra("medio_info_name"),
                    intent.getBooleanExtra("medio_info_checked", false));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_media_select;
    }

    @Override
    protected void onBindFinish() {
        // Reset here because static flags outlive this fragment and would otherwise carry the last
        // picker's state into this one.
        mShowBigPhoto = false;
        mCanCheck = true;
        mTabPhoto = contentView.findViewById(R.id.tv_tab_photo);
        mTabVideo = contentView.findViewById(R.id.tv_tab_video);
        mPhotoFragment = new NewPhotoFragment();
        mVideoFragment = new NewVideoFragment();
        mTabPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(mPhotoFragment);
            }
        });
        mTabVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(mVideoFragment);
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConstantValues.SERVICE_PHOTO_SELECTED);
        filter.addAction(ConstantValues.SERVICE_VIDEO_SELECTED);
        act.registerReceiver(mSelectReceiver, filter);
        showTab(mPhotoFragment);
    }

    private void showTab(Fragment fragment) {
        boolean photo = fragment == mPhotoFragment;
        mTabPhoto.setSelected(photo);
        mTabVideo.setSelected(!photo);
        // replace() removes whichever grid is showing, so only one of the two is attached at a
        // time; the same fragment objects are reused across switches.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_local_media, fragment).commit();
    }

    /** Adds or drops one medium and tells the host the new selection. */
    private void onMediaChecked(String url, String name, boolean checked) {
        if (url == null) {
            return;
        }
        // Walks backwards so that removing at i does not skip the next entry. Every copy of the
        // URL is removed, so checking the same item twice still leaves one entry.
        for (int i = mSelected.size() - 1; i >= 0; i--) {
            if (url.equals(mSelected.get(i).getPhotoUri())) {
                mSelected.remove(i);
            }
        }
        if (checked) {
            UploadPhoto photo = new UploadPhoto();
            photo.setPhotoUri(url);
            // When no name is given, as with a CancelCheckEvent, the name is taken from the URL by
            // FileUtil.getFileName.
            photo.setPhotoName(name != null ? name : FileUtil.getFileName(url));
            mSelected.add(photo);
        }
        // The list is copied so the receiver can't see later changes to mSelected. For example,
        // checking a, then b, then unchecking a posts a count of 1 with [b].
        postEvent(new CheckEvent(mSelected.size(), new ArrayList<>(mSelected)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelCheckEvent(CancelCheckEvent event) {
        // An uncheck from the preview goes through the same path as a broadcast, with no name
        // because only the URI is carried.
        onMediaChecked(event.getUri(), null, event.isChecked());
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which happens when the fragment is destroyed before onBindFinish ran.
            act.unregisterReceiver(mSelectReceiver);
        } catch (IllegalArgumentException ignored) {
            // never registered: the view was not built
        }
        super.onDestroy();
    }
}
