/*
 * Lets the user apply a GPU filter to one image and save the result. initData reads the image URI
 * and id from the intent and loads the bitmap asynchronously, shrinking oversized ones. It then
 * fills the filter strip and the GPUImageView, and tapping a strip item swaps the filter. Saving
 * runs on ThreadPool: it captures the filtered image at the bitmap's size, writes it as <id>.jpg
 * under ConstantValues.GPU_IMAGE_PATH, posts a ChangeImageEvent and closes. mCurrentBitmap is
 * shared by the load callback, the save check and the background save, so saving depends on the
 * load having finished.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.ChangeImageEvent;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.FilterAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.ImageUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.gpuimage.EffectService;
import com.zenvetia.diibear.view.gpuimage.FilterEffect;
import com.zenvetia.diibear.view.gpuimage.GPUImageFilterTools;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PhotoPreviewActivity extends BaseActivity {

    public static final int RESULT_SAVE = 3;

    private Uri mImageUri;

    private GPUImageView mGPUImageView;
    private long mImageId;

    private Bitmap mCurrentBitmap;

    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

    private HListView horizontalListView;


    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        horizontalListView = (HListView) findViewById(R.id.horizontal_listview);
        mGPUImageView = (GPUImageView) findViewById(R.id.gpuimage);
        initData();

    }

    private void initData() {
        // The caller must supply an "imageUri" string extra, because Uri.parse throws on null. A
        // missing "imageId" defaults to 0, so the saved file would then be 0.jpg.
        mImageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
        mImageId = getIntent().getLongExtra("imageId",0);
        LogUtils.d(mImageUri.toString());
        BitmapUtils.getBitmap(this, mImageUri.toString(), new BitmapUtils.LoadImageCallback() {
            @Override
            public void callback(Bitmap b) {
                // Compares against the whole-device display size from Resources.getSystem(). On a
                // 1080x1920 screen, a 4000x3000 bitmap exceeds the 2160 width limit and is scaled
                // to 2000x1500. The halving is applied once, not repeated.
                if(b.getHeight() > Resources.getSystem().getDisplayMetrics().heightPixels * 2 || b.getWidth() > Resources.getSystem().getDisplayMetrics().widthPixels * 2){
                    b = ImageUtils.zoomBitmap(b,false,b.getWidth()/2,b.getHeight()/2);
                }
                // The bitmap is stored before the toolbar and view use it, because savePicture
                // later reads its width and height. Save taps are ignored until this callback
                // runs.
                PhotoPreviewActivity.this.mCurrentBitmap = b;
                initFilterToolBar(b);
                mGPUImageView.setImage(b);
            }
        });
    }

    @OnClick({R.id.button_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_save:
                if (mCurrentBitmap == null) {
                    break;
                }
                showLoadDialog();
                savePicture();
                break;

            default:
                break;
        }
    }

    private void savePicture() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // capture blocks until the view renders its current filter at the stored
                    // bitmap's size, and it may throw InterruptedException. Its result replaces
                    // mCurrentBitmap.
                    mCurrentBitmap = mGPUImageView.capture(mCurrentBitmap.getWidth(),mCurrentBitmap.getHeight());
                    boolean saveState = ImageUtils.saveBitmap(mCurrentBitmap,20,ConstantValues.GPU_IMAGE_PATH,mImageId + ".jpg");
                    // Rebuilds the same directory and file name that were passed to saveBitmap, so
                    // the event carries the URI of the file just written.
                    String filePath = ConstantValues.GPU_IMAGE_PATH + mImageId + ".jpg";

                    // The event, dialog dismissal and finish happen only when saveBitmap reports
                    // success.
                    if(saveState){
                        postEvent(new ChangeImageEvent(mImageId, Uri.parse(filePath), true));
                        cancelLoadDialog();
                        finish();
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


            }
        });


    }

    private void initFilterToolBar(Bitmap bitmap) {

        final List<FilterEffect> filters = EffectService.getInst().getLocalFilters();

        final FilterAdapter adapter = new FilterAdapter(PhotoPreviewActivity.this, filters, bitmap);

        horizontalListView.setAdapter(adapter);

        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Tapping the already selected item does nothing. Otherwise the adapter records
                // the new position, a filter of that item's type replaces the current one in the
                // view, and a fresh adjuster wraps it.
                if (adapter.getSelectFilter() != arg2) {
                    adapter.setSelectFilter(arg2);
                    GPUImageFilter filter = GPUImageFilterTools.createFilterForType(PhotoPreviewActivity.this, filters.get(arg2).getType());
                    mGPUImageView.setFilter(filter);
                    mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
                    new GPUImageFilterTools.FilterAdjuster(filter).canAdjust();

                }
            }

        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }
}
