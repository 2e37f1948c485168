/*
 * Shows a full-screen pager of local photos, lets the user tick or untick each one, and sends the
 * ticked ones on to UploadPhoto2Activity. onBindFinish fills mUploadPhotos either from a JSON
 * array kept in shared preferences or from a parcelable list in the intent. It then builds the
 * pager adapter from the photos' paths and posts a message whose handler attaches the adapter and
 * jumps to the start position. The shared index position follows the page shown and drives both
 * the tick icon and the title. Each toggle posts a CancelCheckEvent with the photo's path and its
 * new state.
 */
package com.zenvetia.diibear.module.photo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.CancelCheckEvent;
import com.zenvetia.diibear.model.AlbumModel;
import com.zenvetia.diibear.model.Media;
import com.zenvetia.diibear.model.RecordMedia;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.base.BasePagerAdapter;
import com.zenvetia.diibear.module.photo.adapter.NewUrlPagerLocalAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.SharePrefUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class LocalPhotoPreviewActivity extends BaseActivity {

    @BindView(R.id.tv_photoTitle)
    TextView photoTitle;
    @BindView(R.id.rl_img_desc)
    RelativeLayout mPhotoDesc;
    @BindView(R.id.rl_action_bar)
    RelativeLayout mActionBar;
    @BindView(R.id.tv_img_date)
    TextView mPhotoDate;
    @BindView(R.id.tv_img_comments)
    TextView mPhotoComments;
    @BindView(R.id.gvp_gallery)
    ViewPager photoShowGallery;

    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    private ArrayList<Media> mPhotos = new ArrayList<>();

    /**
     * Photos the pager shows, in page order; each entry's checked flag is the selection state that
     * this screen reads and changes.
     */
    private ArrayList<LocalMedia> mUploadPhotos = new ArrayList<>();
    private NewUrlPagerLocalAdapter pgAdapter;
    private ArrayList<String> items;
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Index into mUploadPhotos of the page on screen. It is set from the intent at start and from
     * the pager on each page change.
     */
    private int position;
    private String type;
    /**
     * Values of the loadPhotoType extra, which pick where the photo list comes from.
     */
    public static final String TYPE_LOCAL = "typeLocal";
    public static final String TYPE_UPLOAD = "typeUpload";
    @BindView(R.id.iv_sure)
    ImageView ivSure;
    @BindView(R.id.text_download)
    TextView textDownload;
    private Class mClass;
    /**
     * The album model is read only when the intent sets isFromAlbum, so albumModel stays null
     * otherwise. Both values are passed on unchanged to the upload screen.
     */
    private boolean isFromAlbum = false;
    private AlbumModel albumModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_localphoto_preview;
    }

    @Override
    protected void onBindFinish() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            type = b.getString("loadPhotoType");
            mClass = (Class) (Object) b.getParcelable("class");
            if (TextUtils.isEmpty(type) || type.equals(TYPE_LOCAL)) {

                position = b.getInt("position");
                isFromAlbum = b.getBoolean("isFromAlbum",false);
                if (isFromAlbum){
                    albumModel = b.getParcelable("album");
                }
                // all local photos are handed over through the shared preferences as JSON
                LocalMedia[] ss = JsonUtils.fromJson(SharePrefUtils.getString("allPhoto"), LocalMedia[].class);
                // The list is replaced even when the preference holds nothing, so a null parse
                // result leaves it empty.
                mUploadPhotos = new ArrayList<LocalMedia>();

                if (ss != null) {
                    mUploadPhotos.addAll(Arrays.asList(ss));
                }

                initData();
            } else if (type.equals(TYPE_UPLOAD)) {
                position = b.getInt("position");
                // In the upload case the intent carries the list itself instead of the preference.
                mUploadPhotos = b.getParcelableArrayList("schoolDetailPhotoList");
                initData();
            }
        }



        // The description, date, comments and download views are hidden whatever the type.
        mPhotoDesc.setVisibility(View.GONE);
        mPhotoDate.setVisibility(View.GONE);
        mPhotoComments.setVisibility(View.GONE);
        textDownload.setVisibility(View.GONE);
        // initCheck runs before the pager is attached, because the posted message is handled only
        // after this method returns. It needs position to be a valid index into mUploadPhotos.
        initCheck();
    }

    /**
     * Shows the selected or normal icon for the current photo and writes the number of checked
     * photos in the whole list; with three of five checked, the label reads 3.
     */
    private void initCheck() {
        if (mUploadPhotos.get(position).isChecked()) {
            ivSure.setImageResource(R.drawable.ic_edit_child_select);
        } else {
            ivSure.setImageResource(R.drawable.ic_edit_child_normal);
        }
        int count = 0;
        for (LocalMedia m:mUploadPhotos){
            if (m.isChecked()){
                count++;
            }
        }
        tvNumber.setText(count+"");
    }

    private void initData() {
        init();
    }

    /**
     * Builds the path list the adapter pages through, one path per photo in the same order, so a
     * page index and a list index always match.
     */
    private void init() {
        items = new ArrayList<String>();
        ArrayList<String> images = new ArrayList<>();
        // Only the local and upload types fill the path list, so any other type gives the adapter
        // an empty list.
        if (type.equals(TYPE_LOCAL) || type.equals(TYPE_UPLOAD)) {

            for (LocalMedia l : mUploadPhotos) {
                images.add(l.getPath());
            }
            items.addAll(images);
        }
        pgAdapter = new NewUrlPagerLocalAdapter(act, items, true);
        // Every page change goes through onChangePhoto, which rereads the index from the pager
        // instead of using the callback argument.
        pgAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                onChangePhoto();
            }
        });
        // Attaching the adapter is deferred to the handler, so it happens on a later pass of the
        // message loop of the thread that created the activity.
        mHandler.sendEmptyMessage(1011);
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                // attach the adapter with a zoom animation and jump to the start position
                case 1011: {
                    Animation anim = AnimationUtils.loadAnimation(act,
                            R.anim.backzoomin);
                    photoShowGallery.startAnimation(anim);
                    photoShowGallery.setVerticalFadingEdgeEnabled(false);
                    photoShowGallery.setHorizontalFadingEdgeEnabled(false);
                    int currentPosition = position;
                    // The adapter must be set before setCurrentItem, because without it the pager
                    // has no pages to move to.
                    photoShowGallery.setAdapter(pgAdapter);
                    photoShowGallery.setCurrentItem(currentPosition);
                    break;
                }

            }

        }

    };

    @OnClick({R.id.iv_close, R.id.iv_photoBack, R.id.iv_sure, R.id.ll_finish})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photoBack:
            case R.id.iv_close:
                finish();
                break;
            // Flips the current photo's checked flag and posts an event with its path and new
            // state, then refreshes the icon and the counter.
            case R.id.iv_sure:
                if (mUploadPhotos.get(position).isChecked()) {
                    mUploadPhotos.get(position).setChecked(false);
                    CancelCheckEvent event = new CancelCheckEvent();
                    event.setUri(mUploadPhotos.get(position).getPath());
                    event.setChecked(false);
                    postEvent(event);
                } else {
                    mUploadPhotos.get(position).setChecked(true);
                    CancelCheckEvent event = new CancelCheckEvent();
                    event.setUri(mUploadPhotos.get(position).getPath());
                    event.setChecked(true);
                    postEvent(event);
                }
                initCheck();
                break;
            case R.id.ll_finish:
                // Gathers the checked photos in list order. If none is checked, a toast is shown
                // and the screen stays open.
                ArrayList<LocalMedia> localMedias = new ArrayList<>();
                ArrayList<RecordMedia> r = new ArrayList<>();
                int count = 0;
                for (int i = 0; i < mUploadPhotos.size(); i++) {
                    if (mUploadPhotos.get(i).isChecked()) {
                        localMedias.add(mUploadPhotos.get(i));
                        LocalMedia m = mUploadPhotos.get(i);
                        RecordMedia mm = new RecordMedia();
                        mm.setPath(m.getPath());
                        mm.setCompressed(m.isCompressed());
                        mm.setCompressPath(m.getCompressPath());
                        mm.setTag(i);

                        r.add(mm);
                        count++;
                    }
                }
                if (count == 0) {
                    Toast.makeText(act, "没有选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Hands the checked photos, the class extra and the album data to
                // UploadPhoto2Activity, then closes this preview.
                Intent in = new Intent(act, UploadPhoto2Activity.class);
                in.putParcelableArrayListExtra("selectPics", localMedias);
                in.putExtra("class", mClass);
                in.putExtra("isFromAlbum",isFromAlbum);
                in.putExtra("album",albumModel);
                startActivity(in);
                finish();
                break;
        }
    }

    private void display() {
        if (mActionBar.getVisibility() == View.VISIBLE) {
            disappear();
        } else {
            appear();
        }
    }

    private void disappear() {
        mActionBar.setVisibility(View.INVISIBLE);
    }

    private void appear() {
        mActionBar.setVisibility(View.VISIBLE);
    }

    /**
     * Called on each page change; at position 2 of ten photos, the title reads 3/10. Only the
     * local and upload types set the title.
     */
    public void onChangePhoto() {
        position = photoShowGallery.getCurrentItem();
        initCheck();
        if (type.equals(TYPE_LOCAL)) {
            photoTitle
                    .setText((position + 1) + "/" + mUploadPhotos.size());
        } else if (type.equals(TYPE_UPLOAD)) {
            photoTitle
                    .setText((position + 1) + "/" + mUploadPhotos.size());
        }
    }
}
