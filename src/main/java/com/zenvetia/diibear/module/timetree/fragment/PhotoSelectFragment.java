/*
 * Shows every image row from the device's external MediaStore in a grid and lets the user check up
 * to PHOTO_SELECT_MAX_COUNT of them for upload. onBindFinish loads the already uploaded paths from
 * shared preferences, installs an adapter over the photos list and starts queryAllPhotos.
 * queryAllPhotos reads the cursor on a ThreadPool thread and posts the results back to the grid's
 * thread, where they are merged and passed through sortAndFillAdapter. Taps toggle each photo's
 * check flag and keep selectPhotos in step with it, a long press opens a preview, and the OK
 * button posts an UploadEvent; the host reads the choice through getSelectPhotos.
 * shouldReloadPhotos runs the query again and makes the next sort pass auto-check the newest
 * photo.
 */
package com.zenvetia.diibear.module.timetree.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.UploadEvent;
import com.zenvetia.diibear.model.UploadPhoto;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.timetree.PhotoVideoPreviewActivity;
import com.zenvetia.diibear.module.timetree.adapter.ImageAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ThreadPool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class PhotoSelectFragment extends BaseFragment {

    @BindView(R.id.grid_images)
    GridView gridImages;

    @BindView(R.id.text_ok)
    TextView textOk;

    @BindView(R.id.text_num)
    TextView textNum;

    @BindView(R.id.text_no_data)
    TextView textNoData;

    @BindView(R.id.text_label_max_num)
    TextView textMaxNum;

    /**
     * Cap on selectPhotos: onItemClick refuses further checks once it is reached, and
     * sortAndFillAdapter skips its auto-check at the cap.
     */
    public static final int PHOTO_SELECT_MAX_COUNT = 20;

    /**
     * Backing list of the adapter, created in onBindFinish, so it is null before the view is
     * bound. It is grown inside the runnable posted to the grid, not on the query thread.
     */
    private ArrayList<UploadPhoto> photos = null;

    /**
     * Preferences key holding a JSON array of already uploaded file paths, read in onBindFinish.
     */
    public static final String UPLOAD_PHOTO_LIST = "uploadPhotoList";

    /**
     * Starts empty and is replaced by the parsed preference value when one exists; each queried
     * photo whose path is in it gets hasUpload set.
     */
    private ArrayList<String> uploadPath = new ArrayList<>();

    private ImageAdapter imageAdapter;

    /**
     * Photos currently checked, in the order they were checked; it mirrors the isCheck flag of
     * items in photos.
     */
    private ArrayList<UploadPhoto> selectPhotos = new ArrayList<>();

    /**
     * Created lazily on the query thread the first time a non-empty cursor is read, then reused by
     * later queries.
     */
    private SimpleDateFormat dateFormat = null;

    /**
     * Set by shouldReloadPhotos; while true, the next sortAndFillAdapter pass checks the first
     * photo after sorting, then resets it.
     */
    private boolean tryToSelectLastItem = false;

    /**
     * Full screen size in pixels, used as the stored size of any photo whose MediaStore width or
     * height is 0.
     */
    static final int defaultWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    static final int defaultHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_select;
    }

    @Override
    protected void onBindFinish() {
        String uploadPhotoList = SharePrefUtils.getString(UPLOAD_PHOTO_LIST);
        // A missing or empty value leaves uploadPath as the empty list.
        if (!TextUtils.isEmpty(uploadPhotoList)) {
            uploadPath = JsonUtils.fromJson(uploadPhotoList, new TypeToken<ArrayList<String>>(){}.getType());
        }
        textNum.setText("0");
        textMaxNum.setText("/" + PHOTO_SELECT_MAX_COUNT);
        photos = new ArrayList<>();
        imageAdapter = new ImageAdapter(photos);
        gridImages.setAdapter(imageAdapter);
        // Started last so the grid, adapter and photos list exist before any results are posted
        // back.
        queryAllPhotos();
    }

    @OnItemClick(R.id.grid_images)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UploadPhoto uploadPhoto = photos.get(position);
        boolean isChecked = uploadPhoto.isCheck();
        // Unchecking always succeeds. Checking is refused with a toast when the cap is reached,
        // leaving the flag and count unchanged; for example, with 20 selected, tapping a 21st
        // unchecked photo only shows the toast.
        if (isChecked) {
            selectPhotos.remove(uploadPhoto);
        } else {
            if (selectPhotos.size() >= PHOTO_SELECT_MAX_COUNT) {
                PromptManager.showToast(getResources().getString(R.string.max_count_has_selected,
                        PHOTO_SELECT_MAX_COUNT));
                return;
            }
            selectPhotos.add(uploadPhoto);
        }
        textNum.setText(String.valueOf(selectPhotos.size()));
        // The flag flips only after the list has changed, so a refused check has already returned
        // above before any state moves.
        uploadPhoto.setCheck(!isChecked);
        imageAdapter.notifyDataSetChanged();
    }

    @OnItemLongClick(R.id.grid_images)
    boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(PhotoSelectFragment.this.act, PhotoVideoPreviewActivity.class);
        // The preview receives the file path from the MediaStore DATA column under the extra key
        // media_path.
        intent.putExtra("media_path", photos.get(position).getPath());
        startActivity(intent);
        return true;
    }

    @OnClick(R.id.text_ok)
    void click(View view) {
        // Only the OK view is bound to this handler; the id check makes it do nothing for any
        // other view.
        if (view.getId() == R.id.text_ok) {
            postEvent(new UploadEvent());
        }
    }

    public ArrayList<UploadPhoto> getSelectPhotos() {
        // Returns the field itself, so the caller sees later toggles, and any change the caller
        // makes affects this fragment's selection.
        return selectPhotos;
    }

    private void queryAllPhotos() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Results are gathered in a local list on the worker thread and handed over in one
                // posted runnable, so photos is not modified on the worker thread.
                final ArrayList<UploadPhoto> queried = new ArrayList<>();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // A null projection, selection and sort order returns every column of every
                // external image row in the provider's default order; ordering by id happens
                // later.
                Cursor cursor = act.getContentResolver().query(uri, null,
                        null, null, null);
                // A null cursor or one with no rows still posts an empty result, so
                // sortAndFillAdapter runs and, with an empty photos list, shows the no-data label.
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        if (dateFormat == null) {
                            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        }
                        while (cursor.moveToNext()) {
                            //根据列的下标拿到对应的值
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images
                                    .Media.DATA));

                            // DATE_ADDED is in seconds; multiplying by 1000 gives the milliseconds
                            // Date expects, e.g. 1500000000 becomes 1500000000000.
                            long timestamp = cursor.getLong(cursor.getColumnIndex(MediaStore.Images
                                    .Media.DATE_ADDED)) * 1000L;

                            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images
                                    .Media._ID));

                            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images
                                    .Media.WIDTH));

                            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images
                                    .Media.HEIGHT));

                            UploadPhoto uploadPhoto = new UploadPhoto();
                            uploadPhoto.setPath(path);
                            uploadPhoto.setDate(dateFormat.format(new Date(timestamp)));
                            uploadPhoto.setId(id);
                            uploadPhoto.setWidth(width);
                            uploadPhoto.setHeight(height);
                            // A zero width or height from MediaStore replaces both dimensions with
                            // the screen size, e.g. a reported 0x3000 is stored as the full screen
                            // width and height.
                            if (width == 0 || height == 0) {
                                uploadPhoto.setWidth(defaultWidth);
                                uploadPhoto.setHeight(defaultHeight);
                            }
                            // Uses an exact string match against the stored uploaded paths.
                            uploadPhoto.setHasUpload(uploadPath != null && uploadPath.contains
                                    (path));
                            queried.add(uploadPhoto);
                        }
                    }
                    cursor.close();
                }
                gridImages.post(new Runnable() {
                    @Override
                    public void run() {
                        for (UploadPhoto uploadPhoto : queried) {
                            // contains uses UploadPhoto.equals, so a reload skips items equal to
                            // ones already listed; rows that are gone from the store are not
                            // removed.
                            if (!photos.contains(uploadPhoto)) {
                                photos.add(uploadPhoto);
                            }
                        }
                        sortAndFillAdapter();
                    }
                });
            }
        });
    }

    /**
     * 相片按id降序
     */
    private void sortAndFillAdapter() {
        // Sorts in place by id, highest first: for ids 5 and 9, compare(5, 9) returns 4, which
        // places 9 before 5.
        Collections.sort(photos, new Comparator<UploadPhoto>() {
            @Override
            public int compare(UploadPhoto o1, UploadPhoto o2) {
                return (int) (o2.getId() - o1.getId());
            }
        });
        // After a reload, the highest id is taken as the newest photo and checked, unless the cap
        // is already reached.
        if (photos != null && photos.size() > 0 && tryToSelectLastItem) {
            if (selectPhotos.size() < PHOTO_SELECT_MAX_COUNT) {
                UploadPhoto uploadPhoto = photos.get(0);
                uploadPhoto.setCheck(true);
                selectPhotos.add(uploadPhoto);
            }
        }
        // Cleared on every pass, so the auto-check applies only to the first sort after
        // shouldReloadPhotos.
        tryToSelectLastItem = false;
        // View updates are posted to the grid's UI thread.
        gridImages.post(new Runnable() {
            @Override
            public void run() {
                // Refreshes the counter, which may have grown from the auto-check, and shows or
                // hides the empty label according to the merged list size.
                textNum.setText(String.valueOf(selectPhotos.size()));
                imageAdapter.notifyDataSetChanged();
                if (photos.size() <= 0) {
                    textNoData.setVisibility(View.VISIBLE);
                } else {
                    textNoData.setVisibility(View.GONE);
                }
            }
        });
    }

    public void shouldReloadPhotos() {
        queryAllPhotos();
        // The flag is set after the query is queued; it is read when the posted result reaches
        // sortAndFillAdapter.
        tryToSelectLastItem = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every runnable still queued on the grid's handler, including posted query results,
        // so they do not run after destroy. getHandler returns null when the grid is detached.
        Handler handler = gridImages.getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
