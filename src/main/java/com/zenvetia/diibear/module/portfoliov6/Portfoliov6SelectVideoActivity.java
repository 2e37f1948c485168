/*
 * Lets the user pick one video from a class album and turns it into a QR code image. onBindFinish
 * sets the title, wires the album label, builds the three-column grid, requests the class's albums
 * and builds the album popup. The first album returned becomes subject and its page 1 is loaded;
 * pull-to-refresh reloads page 1 and load-more appends the next page. Tapping a child view of an
 * item marks that single video as photoBeanSelect. The title bar's confirm action uploads its URL,
 * posts a QrCodeEvent with the returned image path, and finishes the activity.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.portfoliov6.PhotoBean;
import com.zenvetia.diibear.model.portfoliov6.StudentsBean;
import com.zenvetia.diibear.model.portfoliov6.Subject;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfoliov6.adapter.ThemeSelectorAdapter;
import com.zenvetia.diibear.module.portfoliov6.adapter.VideoListAdapter;
import com.zenvetia.diibear.module.portfoliov6.event.QrCodeEvent;
import com.zenvetia.diibear.module.record.VideoPlayActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class Portfoliov6SelectVideoActivity extends BaseActivity {

    public static final String STUDENT = "700";
    public static final String CLASS = "100";
    @BindView(R.id.tv_select_gallery)
    TextView tv_select_gallery;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Backing list shared with VideoListAdapter; refresh replaces its contents and load-more
     * appends to it.
     */
    private ArrayList<PhotoBean> photos = new ArrayList<>();
    /**
     * Albums for the class, shared with the popup's ThemeSelectorAdapter.
     */
    private List<Subject> classList = new ArrayList<>();
    private PopupWindow popWindow;
    private VideoListAdapter photoAdapter;
    private ThemeSelectorAdapter adapter;
    private GridLayoutManager manager;
    /**
     * Page number sent to the photos request; reset to 1 on refresh or album change and
     * incremented on load-more.
     */
    private int page = 1;
    private StudentsBean studentsBean;
    /**
     * The one item chosen through a child click; commitVideo does nothing while it is null.
     */
    private PhotoBean photoBeanSelect;
    private Class currentClass;
    private Subject subject;

    public Portfoliov6SelectVideoActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfoliov6_select_video;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        titleBar.setTitle(R.string.txt_portfoliov6_select_video);
        getIntentData();
        initRecycle();
        queryAllAlbum();
        initClassSelectPopWindow(tv_select_gallery);
        titleBar.getTextRightAction().setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        // The confirm button only triggers the upload; closing the screen waits for a successful
        // response.
        titleBar.setRightText(R.string.txt_portfoliov6_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitVideo();

            }
        });
    }

    private void commitVideo() {
        // nothing selected yet
        if (photoBeanSelect == null) {
            return;
        }
        JsonObject params = new JsonObject();
        // Sends the chosen item's photo_url as the "data" field.
        params.addProperty("data", photoBeanSelect.getPhoto_url());
        HttpManager.post("/api/portfoliov5/student_portfolios/upload_qr_code/", params, act,
                new HttpManager.OnResponse<String>() {
                    @Override
                    public String analyseResult(String json) {
                        // Returns the image_path string, or null when the response lacks that key.
                        JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
                        if (obj.has("image_path")) {
                            return obj.get("image_path").getAsString();
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(String s) {
                        // A null or empty path leaves the screen open with no event posted.
                        if (!StringUtil.isEmpty(s)){
                            QrCodeEvent qrcode = new QrCodeEvent();
                            qrcode.setImagePath(s);
                            // The event carries the image path to whichever subscriber listens for
                            // QrCodeEvent before this activity closes.
                            postEvent(qrcode);
                            finish();
                        }
                    }
                });
    }

    private void getIntentData() {
        getIntent().getExtras();
        // Tapping the album label toggles the popup; this relies on popWindow having been built in
        // onBindFinish before any tap.
        tv_select_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popWindow.isShowing()) {
                    dismiss();
                } else {
                    show(tv_select_gallery);
                }
            }
        });
    }

    private void queryAllAlbum() {
        String url = ApiContainer.API_HOST + "/api/portfoliov5/select/albums/";
        ArrayMap<String, String> params = new ArrayMap<>();
        // The class id comes from the "klass" extra, the same key the list screen fills from the
        // item's class id.
        params.put("class_id", String.valueOf(getIntent().getExtras().getInt("klass")));
        HttpManager.get(url, params, this, new HttpManager.OnResponse<List<Subject>>() {

            @Override
            public List<Subject> analyseResult(String json) {
                JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
                if (obj.has("albums")) {
                    JsonArray jsonArray = obj.get("albums").getAsJsonArray();
                    // The "albums" array is mapped to Subject objects and wrapped as a fixed-size
                    // list.
                    Subject subjects[] = JsonUtils.fromJson(jsonArray, Subject[].class);
                    List list = java.util.Arrays.asList(subjects);
                    return list;
                }
                return null;
            }

            @Override
            public void onSuccess(List<Subject> subjectlist) {
                // Cleared before copying so the popup never keeps albums from an earlier response.
                classList.clear();
                // analyseResult returns null when the response lacks "albums"; the list then
                // stays empty.
                if (subjectlist != null) {
                    classList.addAll(subjectlist);
                }
                // Choosing the first album resets paging and loads its items at once; with no
                // albums, subject keeps its previous value and no item request is made.
                if (classList.size() > 0) {
                    Portfoliov6SelectVideoActivity.this.subject = classList.get(0);
                    page = 1;
                    tv_select_gallery.setText(Portfoliov6SelectVideoActivity.this.subject.getName());
                    getPhotodata(true);
                }
                // Notifies the popup adapter even when the list is empty, so a stale entry
                // disappears.
                adapter.notifyDataSetChanged();
            }
        });

    }


    private void getPhotodata(boolean isRefesh) {
        // With no album chosen, both spinners are stopped so a pull or load-more gesture does not
        // spin forever.
        if (subject == null) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
            return;
        }
        String url = ApiContainer.API_HOST + "/api/portfoliov5/select/photos_or_videos/";
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("album_id", String.valueOf(subject.getId()));
        params.put("type", String.valueOf(2));
        params.put("page", String.valueOf(page));
        // The student id comes from the "studentId" extra set by the list screen.
        params.put("student_id", String.valueOf(getIntent().getExtras().getInt("studentId")));
        HttpManager.get(url, params, this, new HttpManager.OnResponse<List<PhotoBean>>() {

            @Override
            public List<PhotoBean> analyseResult(String json) {
                JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
                List list = null;
                // Without a "photos" key the result is null, and onSuccess then leaves the current
                // items untouched.
                if (obj.has("photos")) {
                    JsonArray jsonArray = obj.get("photos").getAsJsonArray();
                    PhotoBean items[] = JsonUtils.fromJson(jsonArray, PhotoBean[].class);
                    list = java.util.Arrays.asList(items);
                }
                return list;
            }

            @Override
            public void onCompleted() {
                // Spinners stop when the request completes, whichever gesture started it.
                super.onCompleted();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onSuccess(List<PhotoBean> photoBeans) {
                if (photoBeans != null) {
                    // A refresh replaces the items so a new album never mixes with the old one;
                    // load-more appends, so page 2 lands after page 1.
                    if (isRefesh) {
                        photos.clear();
                        photos.addAll(photoBeans);
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        photos.addAll(photoBeans);
                        photoAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initClassSelectPopWindow(final TextView tv_select_gallery) {

        View view = LayoutInflater.from(act).inflate(R.layout.layout_theme_selector, null);
        // The popup wraps its content; outside touches and focus let it close when the user taps
        // elsewhere.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        ListView rv_class_select = view.findViewById(R.id.rv_class_select);
        ViewGroup.LayoutParams layoutParams = rv_class_select.getLayoutParams();
        // The list inside the popup is made 30dp narrower than the display.
        layoutParams.width = Utils.getDisplayWidth(act) - dipTopx(act, 30);
        rv_class_select.setLayoutParams(layoutParams);
        rv_class_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing an album sets it as subject, shows its name, reloads from page 1 and
                // closes the popup.
                subject = classList.get(position);
                tv_select_gallery.setText(classList.get(position).getName());
                page = 1;
                getPhotodata(true);

                popWindow.dismiss();
            }
        });
        adapter = new ThemeSelectorAdapter(classList);
        rv_class_select.setAdapter(adapter);

    }

    /**
     * Converts dp to pixels with density; adding 0.5 before truncating rounds to the nearest
     * pixel, so 30dp at density 3.0 gives 90.5 and becomes 90.
     */
    public static int dipTopx(Context context, float Dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (Dp * scale + 0.5f);
    }

    private void initRecycle() {
        // Each cell gets a third of the screen width to match the three columns.
        int with = ViewUtils.getScreenWidth(act) / 3;
        photoAdapter = new VideoListAdapter(R.layout.item_portfoliov6_video, photos, act, with);
        rvPhotos.setAdapter(photoAdapter);
        // GridLayoutManager with three columns and orientation 1, which is RecyclerView.VERTICAL,
        // not reversed.
        manager = new GridLayoutManager(act, 3, 1, false);
        rvPhotos.setLayoutManager(manager);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getPhotodata(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The next page is requested with isRefesh false, so its items are appended.
                page++;
                getPhotodata(false);
            }
        });

        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an item plays it; the thumbnail is passed for the preview and the tapped
                // view is shared under the "sharedView" transition name.
                Intent intent = new Intent(act, VideoPlayActivity.class);
                intent.putExtra("videoPath", photos.get(position).getPhoto_url());
                intent.putExtra("thumePath", photos.get(position).getThumb());
                intent.putExtra("theme", photos.get(position).getThumb());
                intent.putExtra("desc", photos.get(position).getThumb());
                act.startActivity(intent,
                        ActivityOptions.makeSceneTransitionAnimation(act, view, "sharedView").toBundle());
            }
        });
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps at most one item selected.
                for (PhotoBean photobean : photos
                ) {
                    photobean.setSelect(false);
                }
                // Remembers the tapped item for commitVideo and redraws the grid so the selection
                // mark moves.
                photoBeanSelect = photos.get(position);
                photos.get(position).setSelect(true);
                photoAdapter.notifyDataSetChanged();


            }
        });
    }

    /**
     * Safe to call before the popup exists; it returns without doing anything then.
     */
    public void dismiss() {
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    public void show(View view) {
        // Refreshes the album list before showing so it reflects albums that arrived after the
        // popup was built, and skips the call if the popup is already open.
        if (popWindow != null && !popWindow.isShowing()) {
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
            popWindow.showAsDropDown(view);
        }
    }

}
