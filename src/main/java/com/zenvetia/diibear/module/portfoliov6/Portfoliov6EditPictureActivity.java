/*
 * Lets the user pick a photo and returns it to the calling screen. The choice is either the image
 * passed in through the intent, shown in the grid header, or a photo from one of the class's
 * albums; either way it comes back with RESULT_OK under the keys photourl, bmpwidth and bmpHeight.
 * onBindFinish reads the intent, builds the grid and header, then loads the album list; the first
 * album becomes the selected subject and its first page of photos is fetched. The upload button
 * opens a single-image picker, whose result creates a server batch, builds UploadPhoto entries for
 * the current subject and hands them to ImageUploadService. The fields subject and page are shared
 * by the album popup, pull-to-refresh, load-more and the upload event handler, and getPhotodata
 * reads both at call time.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.RecordMedia;
import com.zenvetia.diibear.model.portfoliov6.BatchId;
import com.zenvetia.diibear.model.portfoliov6.PhotoBean;
import com.zenvetia.diibear.model.portfoliov6.StudentsBean;
import com.zenvetia.diibear.model.portfoliov6.Subject;
import com.zenvetia.diibear.model.portfoliov6.UploadPhoto;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfoliov6.adapter.PhotoListAdapter;
import com.zenvetia.diibear.module.portfoliov6.adapter.ThemeSelectorAdapter;
import com.zenvetia.diibear.module.portfoliov6.event.PortfolioV6UploadProgressEvent;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Portfoliov6EditPictureActivity extends BaseActivity {
    /**
     * Bundle keys for the caller's extras; getIntentData reads IMAGE_URL, BMP_WIDTH and
     * BMP_HEIGHT.
     */
    public static final String CLASS = "100";
    public static final String IMAGE_URL = "200";
    public static final String BMP_WIDTH = "500";
    public static final String BMP_HEIGHT = "600";
    public static final String STUDENT = "700";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Backing list of the grid adapter; it is changed in place so that notifyDataSetChanged sees
     * the new contents.
     */
    private ArrayList<PhotoBean> photos = new ArrayList<>();
    private PhotoListAdapter photoAdapter;
    private GridLayoutManager manager;
    private ThemeSelectorAdapter adapter;
    /**
     * Shared with ThemeSelectorAdapter, so it is cleared and refilled rather than replaced.
     */
    private List<Subject> classList = new ArrayList<>();
    private PopupWindow popWindow;
    /**
     * Currently selected album; it stays null until the album list arrives, and getPhotodata sends
     * no request while it is null.
     */
    private Subject subject;
    /**
     * One-based page sent to the server; refreshes reset it to 1 and load-more increments it
     * before fetching.
     */
    private int page = 1;
    private Class currentClass;
    /**
     * Created by getView inside initRecycle, so initRecycle must run before
     * initClassSelectPopWindow and before the album response sets its text.
     */
    private TextView tv_select_gallery;
    private ImageView iv_image;
    private String imageUrl;
    /**
     * Image dimensions from the intent, 0 when absent; they are passed back unchanged with
     * whichever photo is chosen.
     */
    private int width;
    private int height;
    private StudentsBean studentsBean;

    @Override
    protected void onBindFinish() {
        // getIntentData runs before initRecycle because the header built there loads imageUrl, and
        // initRecycle runs before initClassSelectPopWindow because it creates tv_select_gallery.
        super.onBindFinish();
        titleBar.setTitle(R.string.txt_portfoliov6_edit_picture);
        getIntentData();
        initRecycle();
        queryAllAlbum();
        initClassSelectPopWindow(tv_select_gallery);
        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPicture();
            }
        });
    }

    private void selectPicture() {
        // pick a single image; the result arrives in onActivityResult with request code 188
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .isGif(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Without extras, imageUrl stays null and both dimensions stay 0.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            imageUrl = bundle.getString(IMAGE_URL);
            width = bundle.getInt(BMP_WIDTH,0);
            height = bundle.getInt(BMP_HEIGHT,0);
        }
    }

    private void queryAllAlbum() {
        String url = ApiContainer.API_HOST + "/api/portfoliov5/select/albums/";
        ArrayMap<String, String> params = new ArrayMap<>();
        // The class id comes from the int extra "klass" and is sent as a string.
        params.put("class_id", String.valueOf(getIntent().getExtras().getInt("klass")));
        HttpManager.get(url, params, this, new HttpManager.OnResponse<List<Subject>>() {

            @Override
            public List<Subject> analyseResult(String body) {
                // A body without an "albums" key yields null, which onSuccess treats like an empty
                // list.
                JsonElement el = new JsonParser().parse(body);
                JsonObject jo = el.getAsJsonObject();
                if (jo.has("albums")) {
                    Subject[] as = JsonUtils.fromJson(jo.get("albums").getAsJsonArray(), Subject[].class);
                    return Arrays.asList(as);
                }
                return null;
            }

            @Override
            public void onSuccess(List<Subject> result) {
                classList.clear();
                if (result != null) classList.addAll(result);
                // With albums [A, B], A becomes the subject, the label shows A's name and page 1
                // of A is fetched; with none, the upload button is hidden and no photos are
                // requested.
                if (classList.size() > 0) {
                    subject = classList.get(0);
                    page = 1;
                    tv_select_gallery.setText(subject.getName());
                    getPhotodata(true);
                    ivUpload.setVisibility(View.VISIBLE);
                } else {
                    ivUpload.setVisibility(View.GONE);
                }


                // Refreshes the popup's list, since classList was changed in place.
                adapter.notifyDataSetChanged();
            }

        });
    }

    private void getPhotodata(final boolean isRefresh) {
        // Stops both indicators so a pull or load-more gesture made before any album exists does
        // not keep spinning.
        if (subject == null){
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
            return;
        }
        String url = ApiContainer.API_HOST + "/api/portfoliov5/select/photos_or_videos/";
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("album_id", String.valueOf(subject.getId()));
        params.put("type", String.valueOf(1));
        params.put("page", String.valueOf(page));
        // Student id from the "studentId" extra, sent as -1 when the extra is missing.
        params.put("student_id", String.valueOf(getIntent().getExtras().getInt("studentId", -1)));
        HttpManager.get(url, params, this, new HttpManager.OnResponse<List<PhotoBean>>() {

            @Override
            public List<PhotoBean> analyseResult(String body) {
                JsonElement el = new JsonParser().parse(body);
                JsonObject jo = el.getAsJsonObject();
                if (jo.has("photos")) {
                    PhotoBean[] as = JsonUtils.fromJson(jo.get("photos").getAsJsonArray(), PhotoBean[].class);
                    return Arrays.asList(as);
                }
                return null;
            }

            @Override
            public void onSuccess(List<PhotoBean> result) {
                // A null result leaves the grid unchanged; a refresh replaces the list, while
                // load-more appends, e.g. page 2's items follow page 1's.
                if (result != null) {
                    if (isRefresh) {
                        photos.clear();
                        photos.addAll(result);
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        photos.addAll(result);
                        photoAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

        });
    }

    private void initClassSelectPopWindow(final TextView tv_select_gallery) {
        // Builds the album dropdown; focusable and outside-touchable with a background set, so a
        // tap outside dismisses it.
        View popView = LayoutInflater.from(act).inflate(R.layout.layout_theme_selector, null);
        popWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        ListView rv_theme = popView.findViewById(R.id.rv_class_select);

        ViewGroup.LayoutParams ps = rv_theme.getLayoutParams();
        // The list is as wide as the display minus 30dp converted to pixels.
        ps.width = Utils.getDisplayWidth(act) - dipTopx(act, 30);
        rv_theme.setLayoutParams(ps);
        // choosing an album reloads its photos from the first page
        rv_theme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting an album replaces the shared subject, so later refreshes, load-more
                // and uploads all use it.
                subject = classList.get(position);
                tv_select_gallery.setText(classList.get(position).getName());
                page = 1;
                getPhotodata(true);
                popWindow.dismiss();
            }
        });
        adapter = new ThemeSelectorAdapter(classList);
        rv_theme.setAdapter(adapter);
    }

    public static int dipTopx(Context context, float dip) {
        // Multiplies by screen density and adds 0.5 before truncating, which rounds to the nearest
        // pixel: 30dp at density 2.75 gives 82.5 + 0.5 = 83.
        final float densityDpi = context.getResources().getDisplayMetrics().density;
        int px = (int) (dip * densityDpi + 0.5f);
        return px;
    }

    private void initRecycle() {
        // Each of the three columns gets a third of the screen width, e.g. 1080 / 3 = 360 px.
        final int mWidth = ViewUtils.getScreenWidth(act) / 3;
        photoAdapter = new PhotoListAdapter(R.layout.item_portfoliov6_photo, photos, act, mWidth);
        rvPhotos.setAdapter(photoAdapter);
        manager = new GridLayoutManager(act, 3, GridLayoutManager.VERTICAL, false);
        rvPhotos.setLayoutManager(manager);
        // the header (position 0) spans the whole row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header at position 0 takes all three spans; every photo takes one.
                return position == 0 ? manager.getSpanCount() : 1;
            }
        });
        // getView also creates tv_select_gallery and iv_image, which later steps rely on.
        photoAdapter.addHeaderView(getView());
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getPhotodata(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is incremented before the request, so the fetch asks for the next page.
                super.onLoadMore(refreshLayout);
                page++;
                getPhotodata(false);
            }
        });
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns the tapped album photo's URL with the intent's original width and
                // height, then closes the screen.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("photourl", photos.get(position).getPhoto_url());
                bundle.putInt("bmpwidth", width);
                bundle.putInt("bmpHeight", height);
                intent.putExtras(bundle);
                act.setResult(Activity.RESULT_OK, intent);
                act.finish();
            }
        });
    }

    private View getView() {
        // Header view: tapping the image returns the intent's own imageUrl, and tapping the label
        // toggles the album popup.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_header_photo, null, false);
        tv_select_gallery = view.findViewById(R.id.tv_select_gallery);
        iv_image = view.findViewById(R.id.iv_image);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("photourl", imageUrl);
                bundle.putInt("bmpwidth", width);
                bundle.putInt("bmpHeight", height);
                intent.putExtras(bundle);
                act.setResult(Activity.RESULT_OK, intent);
                act.finish();
            }
        });
        // Shows the incoming image centred inside the view without animation, cached on disk.
        Glide.with(act).load(imageUrl)
                .apply(new RequestOptions().centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate())
                .into(iv_image);
        tv_select_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label acts as a toggle, closing the popup if it is open and opening it below
                // the label otherwise.
                if (popWindow.isShowing()) {
                    dismiss();
                } else {
                    show(tv_select_gallery);
                }
            }
        });
        return view;
    }

    /**
     * Safe to call before the popup is built, since it does nothing while popWindow is null.
     */
    public void dismiss() {
        if (null != popWindow) {
            popWindow.dismiss();
        }
    }

    public void show(View view) {
        // Refreshes the adapter before showing so the list reflects the latest classList; a call
        // while already showing does nothing.
        if (null != popWindow && !popWindow.isShowing()) {
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
            popWindow.showAsDropDown(view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfoliov6_edit_picture;
    }

    /**
     * Used both as the picker's preselection and as the picked result; its size becomes
     * expected_no_of_photo.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and only the picker request is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The previous selection is dropped so that only the new picks are uploaded.
                    selectList.clear();
                    List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia medium : media) {
                        RecordMedia mediaLite = new RecordMedia();
                        mediaLite.setPath(medium.getPath());
                        mediaLite.setCompressed(medium.isCompressed());
                        mediaLite.setCompressPath(medium.getCompressPath());
                        selectList.add(medium);
                    }
                    startCommitPic();
                    break;
            }
        }
    }

    // creates a photo batch on the server, then queues the selected images for upload
    private void startCommitPic() {
        // The loading dialog opened here is closed in onCompleted.
        showLoadDialog();
        String url = ApiContainer.API_HOST + "/api/photobatch/";
        JsonObject json = new JsonObject();
        // The body asks for a version 2 batch for one student, whose id comes from the "studentId"
        // extra (0 if missing), sized to the number of picked images.
        json.addProperty("version", 2);
        json.addProperty("expected_no_of_photo", selectList.size());
        JsonArray ids = new JsonArray();
        ids.add(getIntent().getExtras().getInt("studentId"));
        json.add("students", ids);
        HttpManager.post(url, json, this, new HttpManager.OnResponse<BatchId>() {

            @Override
            public BatchId analyseResult(String body) {
                return JsonUtils.fromJson(body, BatchId.class);
            }

            @Override
            public void onSuccess(BatchId result) {
                // Entries from an earlier batch are discarded before the new ones are built.
                mUploadPhotoList.clear();
                savePhotoForUpload(result);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }
        });
    }

    private ArrayList<UploadPhoto> mUploadPhotoList = new ArrayList<>();

    private void savePhotoForUpload(final BatchId rsp) {
        // build the upload entries, then hand them to the upload service
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                for (int i = 0; i < selectList.size(); ++i) {
                    UploadPhoto uploadPhoto = new UploadPhoto();

                    // Each entry carries the current album id, the student id as title, the server
                    // batch id, the batch number as name and a fresh UUID.
                    uploadPhoto.setId(subject.getId());
                    uploadPhoto.setTitle(getIntent().getExtras().getInt("studentId") + "");
                    uploadPhoto.setBatchId(rsp.getId());
                    uploadPhoto.setPhotoName(rsp.getBatch_number());
                    // Uses the original picked path, not the compressed path.
                    uploadPhoto.setPhotoUri(selectList.get(i).getPath());
                    uploadPhoto.setUuid(UUID.randomUUID().toString());
                    mUploadPhotoList.add(uploadPhoto);
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                uploadPhotos();
            }
        }.execute(null, null, null);
    }

    private void uploadPhotos() {
        // The whole entry list travels to ImageUploadService as the parcelable extra "list".
        Intent intent = new Intent(act, ImageUploadService.class);
        intent.putParcelableArrayListExtra("list", mUploadPhotoList);
        act.startService(intent);
    }

    /**
     * Every upload progress event reloads the grid as a refresh, starting from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoUploadProgressChanged(PortfolioV6UploadProgressEvent event) {
        page = 1;
        getPhotodata(true);
    }
}
