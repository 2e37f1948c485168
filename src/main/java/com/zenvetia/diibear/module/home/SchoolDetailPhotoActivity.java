/*
 * Shows a swipeable full-screen gallery of image URLs passed in the intent, starting at a
 * requested page, with an "n/total" counter kept in step with the pager. onBindFinish reads the
 * extras, fills mPhotos, builds the adapter over that same list and selects the start page. The
 * page listener and saveCurrentPhoto both use the pager's current item as an index into mPhotos,
 * so the list must not change once the adapter is set.
 */
package com.zenvetia.diibear.module.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.adapter.UrlPagerSchoolAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.view.GalleryViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Full-screen pager over the image URLs of the "schoolDetailPhotos" extra, opened at "position",
 * with a page counter; "showDownload" offers saving the shown image to the gallery, and
 * "show_type" is handed to the pager.
 */
public class SchoolDetailPhotoActivity extends BaseActivity {

    private GalleryViewPager mViewPager;
    private TextView mPhotoTitle;
    /**
     * The same instance is handed to the adapter, so its order is the page order.
     */
    private List<String> mPhotos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_detail_photo;
    }

    @Override
    protected void onBindFinish() {
        mViewPager = findViewById(R.id.gvp_gallery);
        mPhotoTitle = findViewById(R.id.tv_photoTitle);
        TextView save = findViewById(R.id.text_save);
        String[] urls = getIntent().getStringArrayExtra("schoolDetailPhotos");
        // A missing extra leaves the gallery empty, and the save action then returns at once.
        if (urls != null) {
            mPhotos.addAll(Arrays.asList(urls));
        }
        int position = getIntent().getIntExtra("position", 0);
        // Saving is hidden unless the caller asks for it; AttendanceActivity does not pass this
        // extra.
        save.setVisibility(getIntent().getBooleanExtra("showDownload", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_photoBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentPhoto();
            }
        });
        UrlPagerSchoolAdapter adapter = new UrlPagerSchoolAdapter(this, mPhotos);
        adapter.setShowType(getIntent().getStringExtra("show_type"));
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        // The first selection may not fire onPageSelected (for example, position 0 when the pager
        // is already at 0), so the counter is set directly from the item actually selected. The
        // pager clamps an out-of-range position.
        mViewPager.setCurrentItem(position);
        showCounter(mViewPager.getCurrentItem());
    }

    private void showCounter(int position) {
        // Pages are zero-based and the counter is one-based: position 2 of 5 photos shows 3/5.
        mPhotoTitle.setText((position + 1) + "/" + mPhotos.size());
    }

    private void saveCurrentPhoto() {
        if (mPhotos.isEmpty()) {
            return;
        }
        // The bitmap is fetched for the page shown at tap time; the success toast appears inside
        // the callback, after the save call.
        BitmapUtils.getBitmap(act, mPhotos.get(mViewPager.getCurrentItem()), new BitmapUtils.LoadImageCallback() {
            @Override
            public void callback(Bitmap bitmap) {
                BitmapUtils.saveToSystemGallery(act, bitmap);
                PromptManager.showToast(R.string.save_image_sucess);
            }
        });
    }
}
