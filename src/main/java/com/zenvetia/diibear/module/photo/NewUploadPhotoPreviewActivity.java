/*
 * Reads the photos and a start page from the intent, shows their URIs in a ViewPager, and keeps
 * position in step with the page on screen through the page listener. mPhotos and mPaths are
 * parallel lists with one entry per photo at the same index, and every removal must hit both. The
 * overridden finish() is the one exit that hands the current list back, so both the back icon and
 * deleting the last photo return it.
 */
package com.zenvetia.diibear.module.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.UploadPhoto;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.photo.adapter.NewUploadPhotoPreviewAdapter;

import java.util.ArrayList;

/**
 * Pages through the photos just taken on the camera tab and lets the user drop some of them. The
 * list that is left goes back to the camera tab as "uploadPhotos" when the screen closes.
 */
public class NewUploadPhotoPreviewActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TextView mTitleTv;
    private ArrayList<UploadPhoto> mPhotos = new ArrayList<>();
    private ArrayList<String> mPaths = new ArrayList<>();
    private NewUploadPhotoPreviewAdapter mAdapter;
    /**
     * Index of the page on screen, seeded from the "position" extra; the title and the delete
     * action both read it.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_upload_photo_preview;
    }

    @Override
    protected void onBindFinish() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            // A missing "uploadPhotos" extra leaves both lists empty, so the title reads "0/0".
            ArrayList<UploadPhoto> list = (ArrayList<UploadPhoto>) bundle.getSerializable("uploadPhotos");
            if (list != null) {
                mPhotos.addAll(list);
            }
        }
        for (UploadPhoto photo : mPhotos) {
            mPaths.add(photo.getPhotoUri());
        }
        mViewPager = findViewById(R.id.vp_preview);
        mTitleTv = findViewById(R.id.tv_photoTitle);
        ImageView back = findViewById(R.id.iv_photoBack);
        ImageView delete = findViewById(R.id.img_delete);
        mAdapter = new NewUploadPhotoPreviewAdapter(this, mPaths);
        mViewPager.setAdapter(mAdapter);
        // An out-of-range start page is not applied, and the pager stays on its first page.
        if (position >= 0 && position < mPaths.size()) {
            mViewPager.setCurrentItem(position);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                showTitle();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        // Needed because setCurrentItem above runs before the listener is added, so onPageSelected
        // never reports the start page.
        showTitle();
    }

    private void showTitle() {
        // Shows a 1-based page number, e.g. position 0 of 3 photos gives "1/3".
        mTitleTv.setText(mPaths.isEmpty() ? "0/0" : (position + 1) + "/" + mPaths.size());
    }

    /** Drops the photo on screen; with none left the screen closes. */
    private void deleteCurrent() {
        if (position < 0 || position >= mPhotos.size()) {
            return;
        }
        mPhotos.remove(position);
        mPaths.remove(position);
        mAdapter.notifyDataSetChanged();
        if (mPhotos.isEmpty()) {
            finish();
            return;
        }
        // Removing the last page leaves position one past the end. For example, deleting page
        // index 2 of 3 leaves 2 photos, so position moves to 1 and the title reads "2/2". Deleting
        // a middle page keeps position, which now points at the photo that followed.
        if (position >= mPhotos.size()) {
            position = mPhotos.size() - 1;
        }
        mViewPager.setCurrentItem(position);
        showTitle();
    }

    @Override
    public void finish() {
        // Always reports RESULT_OK with whatever photos remain, even when none were deleted.
        Intent data = new Intent();
        data.putExtra("uploadPhotos", mPhotos);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
