/*
 * Lets the user pick one JPEG or PNG image from the device media store and hands its path back to
 * the calling screen. onBindFinish sets up a four-column grid and then starts a background query
 * through ThreadPool. The background runnable groups each matching path by the name of its parent
 * folder into mGroupMap, then posts to the UI thread to refill mGroups and mImagePaths in place;
 * the two adapters hold those same lists. Tapping a cell records mImagePath and opens a preview
 * popup whose send button returns that path with RESULT_OK. The group popup, built on first use,
 * switches the grid between one folder and all images.
 */
package com.zenvetia.diibear.module.message;

import android.app.ActionBar;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.ImageGroup;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.message.adapter.ImageGroupAdapter;
import com.zenvetia.diibear.module.message.adapter.ImagesAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RecyclerItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImagesActivity extends BaseActivity {
    /**
     * Intent extra key under which the chosen path is returned through setResult.
     */
    public static final String EXTRA_IMAGE_PATH = "imagePath";
    /**
     * Used in the query's SIZE >= clause, so files under 10 * 1024 = 10240 bytes never reach the
     * grid.
     */
    private static final int IMAGE_MIN_SIZE = 10 * 1024; //10K 以下的文件不能发送
    /**
     * Pixel size of the dp1 dimension, filled in at bind time and used as the gap on every side of
     * each grid cell.
     */
    @BindDimen(R.dimen.dp1)
    int itemDecoration;
    @BindView(R.id.rv_images)
    RecyclerView mImagesRV;
    @BindView(R.id.b_change_group) Button mChangeGroupBtn;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.ib_comment)
    ImageButton ibComment;
    @BindView(R.id.cb_favourite)
    ImageView cbFavourite;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.rl_image_activity_rooter)
    RelativeLayout rlImageRooter;
    // popup widgets
    ImageView mShowImageIV;

    private PopupWindow mSelectImagePopWindow, mImageGroupPopWindow;
    /**
     * Shared with mImageAdapter, so it is always cleared and refilled rather than replaced; a new
     * list would leave the adapter showing the old one.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();
    /**
     * Folder name to image paths, each list in query order (newest modified first). The key is
     * only the parent directory's name, so folders with the same name in different locations end
     * up in one group.
     */
    private HashMap<String, List<String>> mGroupMap = new HashMap<>();
    /**
     * Shared with mGroupAdapter; once images are loaded, index 0 is the combined all-images entry
     * and each later entry is one folder.
     */
    private ArrayList<ImageGroup> mGroups = new ArrayList<>();
    /**
     * Path of the last tapped grid cell; the preview popup loads it and the send button returns
     * it.
     */
    private String mImagePath;

    private ImagesAdapter mImageAdapter;
    private ImageGroupAdapter mGroupAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_images;
    }

    @Override
    protected void onBindFinish() {
        // initWidgetProperty must come first: it creates mImageAdapter, which the load's UI-thread
        // callback notifies without a null check.
        initWidgetProperty();
        initWidgetEvent();
        getImages();
    }

    private void initWidgetProperty() {
        this.ibComment.setVisibility(View.GONE);
        this.ibShare.setVisibility(View.GONE);
        this.cbFavourite.setVisibility(View.GONE);
        this.tService.setVisibility(View.GONE);

        // Each cell gets itemDecoration pixels on all four sides, so two neighbouring cells are
        // separated by twice that value.
        GridLayoutManager mManager = new GridLayoutManager(this, 4);
        mImagesRV.setLayoutManager(mManager);
        mImagesRV.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = itemDecoration;
                outRect.right = itemDecoration;
                outRect.bottom = itemDecoration;
                outRect.top = itemDecoration;
            }
        });
        mImageAdapter = new ImagesAdapter(this, mImagePaths);
        mImagesRV.setAdapter(mImageAdapter);
    }

    protected void initWidgetEvent() {
        mImagesRV.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mImagePaths directly, which lines up with the grid because the
                // adapter shows this same list.
                mImagePath = mImagePaths.get(position);
                showSelectImagePopupWindow();
            }
        }));
    }

    //controller
    private void getImages() {
        // Without mounted external storage the query is skipped, a toast is shown and the grid
        // stays empty.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            PromptManager.showToast(R.string.no_sd_card);
            return;
        }
        // The media query runs off the UI thread; results come back through tService.post.
        ThreadPool.execute(runnable);
    }

    // run in the background thread
    Runnable runnable = new Runnable() {

        @Override
        public void run() {

            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // select the type of picture
            String selection = "(" + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?) and "
                    + MediaStore.Images.Media.SIZE + " >= " + IMAGE_MIN_SIZE;

            // select the picture which is most recent
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
            // The two ? placeholders take image/jpeg and image/png in order; sorting by
            // DATE_MODIFIED desc makes the first path in each folder list its most recent image.
            Cursor mCursor = getContentResolver().query(mImageUri, null, selection,
                    new String[]{"image/jpeg", "image/png"}, sortOrder);
            while (mCursor.moveToNext()) {
                // find  the path of picture with the loop
                String path = mCursor.getString(mCursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));

                File mImageFile = new File(path);
                // Grouping key is the immediate parent directory name, e.g. a path ending in
                // DCIM/Camera/a.jpg goes under "Camera".
                String parentName = mImageFile.getParentFile().getName();


                // get  the images depending on the group
                if (!mGroupMap.containsKey(parentName)) {
                    List<String> mChildList = new ArrayList<String>();
                    mChildList.add(path);
                    mGroupMap.put(parentName, mChildList);
                } else {
                    mGroupMap.get(parentName).add(path);
                }
            }

            mCursor.close();

            // Returns null when nothing matched, so mGroups stays empty if no image passed the filter.
            final ArrayList<ImageGroup> groups = subGroupOfImage(mGroupMap);

            // send to UI Thread into Handler
            tService.post(new Runnable() {

                public void run() {
                    // Runs on the UI thread; the lists are refilled in place because the adapters
                    // hold these same objects.
                    mGroups.clear();
                    if (groups != null) {
                        mGroups.addAll(groups);
                    }
                    // mGroupAdapter only exists after the group popup has been opened once; before
                    // that, mGroups is filled here and picked up when the adapter is created.
                    if (mGroupAdapter != null) {
                        mGroupAdapter.notifyDataSetChanged();
                    }
                    // initialize the picture list
                    mImagePaths.clear();
                    // get all the pictures
                    mImagePaths.addAll(getAllImage(mGroupMap));
                    mImageAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * get the list of image folder
     */
    private ArrayList<ImageGroup> subGroupOfImage(HashMap<String, List<String>> childrenMap) {
        if (childrenMap.size() == 0) {
            return null;
        }
        // Entry 0 is the all-images group; its count is the sum over all folders. Example:
        // {Camera:[c1,c2,c3], Download:[d1]} gives [all(4), Camera(3), Download(1)], with folder
        // order following HashMap iteration rather than recency.
        ArrayList<ImageGroup> groupList = new ArrayList<ImageGroup>();
        Iterator<Map.Entry<String, List<String>>> iterator = childrenMap.entrySet().iterator();
        /** 遍历每一个文件夹  */
        int imageCount = 0;
        ImageGroup group = new ImageGroup();
        group.setFolderName(getString(R.string.text_all_image));
        groupList.add(group);

        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> entry = iterator.next();
            group = new ImageGroup();
            String key = entry.getKey();
            List<String> value = entry.getValue();

            group.setFolderName(key);
            group.setImageCounts(value.size());
            // Every list put into the map starts with one path, so get(0) always has an element to
            // return.
            group.setTopImagePath(value.get(0));

            // Only the first folder the iterator visits supplies the cover of the all-images
            // entry.
            if (groupList.get(0).getTopImagePath() == null) {
                groupList.get(0).setTopImagePath(value.get(0));
            }


            imageCount += value.size();
            groupList.add(group);
        }

        // Set after the loop, once every folder's size has been added.
        groupList.get(0).setImageCounts(imageCount);


        return groupList;
    }
    /**
     * get the list of all the images
     */
    private ArrayList<String> getAllImage(HashMap<String, List<String>> childrenMap) {
        // Joins the folder lists in HashMap iteration order, so the combined grid is grouped by
        // folder rather than sorted by date across folders.
        ArrayList<String> imagePaths = new ArrayList<String>();
        // An empty map gives an empty list, not null, so callers can pass the result straight to
        // addAll.
        if (childrenMap.size() == 0) {
            return imagePaths;
        }
        Iterator<Map.Entry<String, List<String>>> it = childrenMap.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, List<String>> entry = it.next();
            imagePaths.addAll(entry.getValue());
        }
        return imagePaths;
    }

    // ================================================
    // click event processing function
    // ================================================
    @OnClick({R.id.b_back, R.id.b_change_group})
    void onClick(View v) {
        // Both ids come from the @OnClick binding; back closes without setting a result.
        switch (v.getId()) {
            case R.id.b_back:
                finish();
                break;
            case R.id.b_change_group:
                ShowImageGroupPopupWindow();
                break;
        }
    }

    private void initImageGroupPopupWindow(){
        View contentView = LayoutInflater.from(act).inflate(R.layout.popup_image_groups, null);
        RecyclerView mGroupsRV = (RecyclerView) contentView.findViewById(R.id.rv_groups);

        mGroupsRV.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The popup is dismissed before the grid changes, whichever row was tapped.
                ImagesActivity.this.dismissImageGroupPopupWindow();
                // The all-images row is named with the text_all_image string, not a folder name,
                // so its lookup gives null and takes the all-images branch below.
                List<String> groupImages = mGroupMap.get(mGroups.get(position).getFolderName());
                // clean the path of picture
                mImagePaths.clear();
                //if all
                if (groupImages == null) {
                    mChangeGroupBtn.setText(R.string.text_all_image);
                    mImagePaths.addAll(getAllImage(mGroupMap));
                } else {
                    mChangeGroupBtn.setText(mGroups.get(position).getFolderName());
                    mImagePaths.addAll(groupImages);
                }
                mImageAdapter.notifyDataSetChanged();
            }
        }));

        mGroupsRV.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets mGroups itself, so later background refills show up through
        // notifyDataSetChanged.
        mGroupAdapter = new ImageGroupAdapter(this, mGroups);
        mGroupsRV.setAdapter(mGroupAdapter);

        // Full width, with height from CommonUtils.getWindowVisibleDisplayFrameHeight; the same
        // sizing is used for the preview popup.
        mImageGroupPopWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, CommonUtils.getWindowVisibleDisplayFrameHeight(act));
        mImageGroupPopWindow.setAnimationStyle(R.style.AnimationSlide);
        mImageGroupPopWindow.setOutsideTouchable(true);
        mImageGroupPopWindow.setFocusable(true);
        // On older Android versions a PopupWindow needs a background drawable, together with
        // outside-touchable and focusable, so that outside taps and the back key dismiss it.
        mImageGroupPopWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    private void ShowImageGroupPopupWindow() {
        // Built once on first tap and reused after that.
        if (mImageGroupPopWindow == null) {
            initImageGroupPopupWindow();
        }
        // Built on first use; its adapter shares mGroups, which the background load fills in place.
        mImageGroupPopWindow.showAtLocation(mChangeGroupBtn, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Dismiss  mImageGroupPopupWindow
     */
    private void dismissImageGroupPopupWindow() {
        // Calling it when the popup was never built or is already hidden does nothing.
        if (mImageGroupPopWindow != null && mImageGroupPopWindow.isShowing()) {
            mImageGroupPopWindow.dismiss();
        }
    }

    private void initSelectImagePopupWindow(){
        View mSelectImageView = LayoutInflater.from(act).inflate(R.layout.popup_select_image, null);
        // mShowImageIV is only assigned here, so the popup must be built before
        // showSelectImagePopupWindow loads an image into it.
        mShowImageIV = (ImageView) mSelectImageView.findViewById(R.id.iv_show_photo);

        CustomerTextView tCancel = (CustomerTextView) mSelectImageView.findViewById(R.id.tv_cancel);
        CustomerTextView tSend = (CustomerTextView) mSelectImageView.findViewById(R.id.tv_send);

        tCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelectImagePopupWindow();
            }
        });
        tSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns mImagePath as set by the most recent grid tap; the caller reads it under
                // EXTRA_IMAGE_PATH.
                dismissSelectImagePopupWindow();
                Intent imageIntent = new Intent();
                imageIntent.putExtra(EXTRA_IMAGE_PATH, mImagePath);
                ImagesActivity.this.setResult(RESULT_OK, imageIntent);
                ImagesActivity.this.finish();
            }
        });
        mSelectImagePopWindow = new PopupWindow(mSelectImageView, ActionBar.LayoutParams.MATCH_PARENT, CommonUtils.getWindowVisibleDisplayFrameHeight(act));
        mSelectImagePopWindow.setAnimationStyle(R.style.AnimationZoom);
        mSelectImagePopWindow.setOutsideTouchable(true);
        mSelectImagePopWindow.setFocusable(true);
        mSelectImagePopWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    private void showSelectImagePopupWindow() {
        if (mSelectImagePopWindow == null) {
            initSelectImagePopupWindow();
        }
        // The popup is reused, so the chosen image is loaded into the same ImageView each time it
        // is shown.
        BitmapUtils.loadBitmap(act.getApplicationContext(), mImagePath, mShowImageIV);
        mSelectImagePopWindow.showAtLocation(rlImageRooter, Gravity.BOTTOM, 0, 0);
    }

    private void dismissSelectImagePopupWindow() {
        // Same guard as the group popup, so cancel is a no-op when the popup is not showing.
        if (mSelectImagePopWindow != null && mSelectImagePopWindow.isShowing()) {
            mSelectImagePopWindow.dismiss();
        }
    }
}
