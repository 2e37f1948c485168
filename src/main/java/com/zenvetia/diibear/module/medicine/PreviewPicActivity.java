/*
 * Shows the picked photos one per page in a ViewPager, with an "index/count" title kept in step
 * with the current page. The page listener, the delete button and showTitle all share the working
 * copy mPics, the current index position and the adapter. Deleting removes the current photo,
 * rebuilds the pages and moves to a valid index. finish() always hands the remaining list back as
 * the result.
 */
package com.zenvetia.diibear.module.medicine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;

import java.util.ArrayList;

/**
 * Pages through the photos picked for a medication request ("previewSelectList", starting at
 * "position") and lets the parent drop some. The list that is left goes back under the same name.
 */
public class PreviewPicActivity extends BaseActivity {

    /**
     * A copy of the extras list, so deletions here change only this list until finish() returns
     * it.
     */
    private final ArrayList<LocalMedia> mPics = new ArrayList<>();
    private ViewPager mViewPager;
    private TextView mTitleTv;
    private PagerAdapter mAdapter;
    /**
     * Index of the shown photo, updated on page changes and after deletions.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_pic;
    }

    @Override
    protected void onBindFinish() {
        ArrayList<LocalMedia> pics = getIntent().getParcelableArrayListExtra("previewSelectList");
        if (pics != null) {
            mPics.addAll(pics);
        }
        position = getIntent().getIntExtra("position", 0);
        mViewPager = findViewById(R.id.vp_preview);
        mTitleTv = findViewById(R.id.tv_photoTitle);
        ImageView back = findViewById(R.id.iv_photoBack);
        ImageView delete = findViewById(R.id.img_delete);
        mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mPics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                PhotoView photoView = new PhotoView(container.getContext());
                LocalMedia media = mPics.get(index);
                // Prefers the compressed file when the media was compressed and has a non-empty
                // compressed path; otherwise uses the original path.
                String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                        ? media.getCompressPath() : media.getPath();
                BitmapUtils.loadBitmapDefault(container.getContext(), path, photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page. A removal
                // needs this because every later photo shifts down by one index.
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(mAdapter);
        // An out-of-range starting index leaves the pager on its first page.
        if (position >= 0 && position < mPics.size()) {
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
                if (position < 0 || position >= mPics.size()) {
                    return;
                }
                mPics.remove(position);
                mAdapter.notifyDataSetChanged();
                if (mPics.isEmpty()) {
                    // Removing the only photo closes the screen, which still returns the now empty
                    // list.
                    finish();
                    return;
                }
                // Keeps the same index, which now holds the next photo, unless the last photo was
                // removed. Example: with 3 photos and position 2, the list shrinks to 2, position
                // becomes 1, and the title reads "2/2".
                position = Math.min(position, mPics.size() - 1);
                mViewPager.setCurrentItem(position);
                showTitle();
            }
        });
        showTitle();
    }

    private void showTitle() {
        mTitleTv.setText(mPics.isEmpty() ? "0/0" : (position + 1) + "/" + mPics.size());
    }

    @Override
    public void finish() {
        // Every way out that calls finish(), including the back icon and deleting the last photo,
        // returns RESULT_OK with the current list.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("previewSelectList", mPics);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
