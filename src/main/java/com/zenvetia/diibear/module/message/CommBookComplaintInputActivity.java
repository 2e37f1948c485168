/*
 * Collects a complaint for a chosen reason: up to three images picked through PictureSelector plus
 * text of at most 500 characters, posted as a form to the complaint endpoint, after which the
 * screen closes on success. Picker results arrive in onActivityResult, which reconciles them into
 * two parallel lists: selectList for display and preview, and uploadPhotoList for upload. The
 * adapter is handed both lists, and the photo counter is refreshed from uploadPhotoList after each
 * change. onBindFinish runs setup after view binding: views, then the text watcher, then the
 * picture grid.
 */
package com.zenvetia.diibear.module.message;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.RecordMedia;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.message.adapter.ComplaintPictureAdapter;
import com.zenvetia.diibear.module.newestore.RecordPhotoActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.FullyGridLayoutManager;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CommBookComplaintInputActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_picture_list)
    RecyclerView rvPicture;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_edit_num)
    TextView tvEditNum;
    /**
     * Reason code sent as violation_type, read from the "content" extra with 6 replaced by 100.
     */
    private int violation_type;

    /**
     * selectList and uploadPhotoList must stay the same length and order, because onActivityResult
     * removes from both by the same index.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ArrayList<RecordMedia> uploadPhotoList = new ArrayList<>();
    private ComplaintPictureAdapter adapter;
    /**
     * Scratch list, rebuilt on each preview tap, that holds the selected paths for the photo
     * viewer.
     */
    private ArrayList<String> pictureList = new ArrayList<>();

    /**
     * Added to the text length for the counter; it starts at 0 and no method in this class changes
     * it.
     */
    private int num = 0;
    /**
     * Character limit checked by the watcher; the counter text hard-codes the same 500.
     */
    private int mMaxNum = 500;

    /**
     * The add tile opens the picker for images only with a limit of 3, matching setSelectMax(3) on
     * the adapter.
     */
    private ComplaintPictureAdapter.onAddPicClickListener onAddPicClickListener = new ComplaintPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            int type = PictureMimeType.ofImage();//仅图片
            int maxSelectNum = 3;
            selectPicVideo(type, maxSelectNum);
        }
    };

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        initListener();
        initPictureList();
    }

    private void initView() {
        // Without the extra the reason defaults to 1; a value of 6 is sent to the server as 100,
        // and every other value is sent unchanged.
        violation_type = getIntent().getIntExtra("content", 1);
        if (violation_type == 6) violation_type = 100;
        titleBar.setTitle(R.string.comm_book_complaint);
        // uploadPhotoList is still empty here, so the counter format is filled with 0.
        tvCount.setText(String.format(getResources().getString(R.string.comm_book_max_count), uploadPhotoList.size()));
    }

    private void initListener(){
        editContent.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged, which runs before afterTextChanged for each edit, so it is
            // filled by the time afterTextChanged reads it.
            private CharSequence wordNum;//记录输入的内容

            private int selectionStart;

            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;//实时记录输入的内容
            }

            @Override

            public void afterTextChanged(Editable s) {

                // With num at 0 the counter is just the text length, e.g. 12 characters show
                // "12/500".
                int count = num + s.length();
                tvEditNum.setText(count + "/500");

                selectionStart = editContent.getSelectionStart();
                selectionEnd = editContent.getSelectionEnd();

                // Over the limit, the text from one character before the selection start to the
                // selection end is deleted and set back into the field, which runs this watcher
                // again with the shorter text.
                if (wordNum.length() > mMaxNum) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    editContent.setText(s);
                    editContent.setSelection(tempSelection);//恢复光标位置
                }

            }
        });
    }

    private void initPictureList() {
        adapter = new ComplaintPictureAdapter(act, onAddPicClickListener);
        rvPicture.setLayoutManager(new FullyGridLayoutManager(act, 3, GridLayoutManager.VERTICAL, false));
        // Three columns, matching the three-image limit, with 5dp gaps converted to pixels for
        // this screen by dip2px.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5), false);
        rvPicture.addItemDecoration(itemDecoration);
        adapter.setSelectMax(3);
        rvPicture.setNestedScrollingEnabled(false);
        // The adapter gets both lists before it is attached; onActivityResult passes them again
        // after changing them.
        adapter.setList(selectList, uploadPhotoList);
        rvPicture.setAdapter(adapter);
        adapter.setOnItemClickListener(new ComplaintPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Rebuilt from every selected path on each tap, so the viewer receives all images
                // and "index" points at the tapped one.
                pictureList.clear();
                if (selectList.size() > 0) {
                    for (LocalMedia temp : selectList) {
                        pictureList.add(temp.getPath());
                    }
                    // The adapter's position is used directly as an index into selectList, so this
                    // relies on the adapter's items following selectList's order.
                    LocalMedia media = selectList.get(position);
                    // getMimeType returns 1 for an image and 2 for a video; any other type does
                    // nothing.
                    int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            Intent intent = new Intent(act, RecordPhotoActivity.class);
                            // The viewer opens at the tapped picture with its delete option turned
                            // off.
                            intent.putExtra("index", position);
                            intent.putExtra("isShowDelete", false);
                            intent.putStringArrayListExtra("photos", pictureList);
                            startActivity(intent);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(act).externalPictureVideo(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onDeleteItemClick() {
                // The counter is read back from uploadPhotoList's size, so it reflects a deletion
                // only once that list has lost the item.
                tvCount.setText(String.format(getResources().getString(R.string.comm_book_max_count), uploadPhotoList.size()));
            }
        });
    }

    @OnClick(R.id.btn_input)
    public void onViewClicked() {
        // Submitting needs at least one photo; otherwise a toast asks for one and nothing is sent.
        if (uploadPhotoList.size() <= 0) {
            showToast(R.string.comm_book_select_pic);
            return;
        }
        // Without a network connection the method returns without sending anything or telling the
        // user.
        if(Utils.isNetworkConnected()){
            ArrayMap<String,String> arrayMap = new ArrayMap<>();
            // Keys are "image" plus the indexOf result, e.g. image0, image1 and image2 for three
            // distinct entries; each value is the entry's original path, not its compressed path.
            for (RecordMedia temp : uploadPhotoList) {
                arrayMap.put("image" + uploadPhotoList.indexOf(temp), temp.getPath());
            }
            // The other form fields are app_name fixed at "1", the reason code, and the text with
            // surrounding whitespace trimmed.
            arrayMap.put("app_name", String.valueOf(1));
            arrayMap.put("violation_type", String.valueOf(violation_type));
            arrayMap.put("content", this.editContent.getText().toString().trim());
            HttpManager.postForm("/api/complain_report/save_complain/", arrayMap, CommBookComplaintInputActivity.this, new HttpManager.OnResponse<NetworkBean.PostToFaceRsp>() {
                @Override
                public void onStart() {
                    showLoadDialog();
                }

                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToFaceRsp analyseResult(String json) {
                    NetworkBean.PostToFaceRsp result = JsonUtils.fromJson(json, NetworkBean.PostToFaceRsp.class);
                    if (result.status== 1) {
                        return result;
                    }
                    return null;
                }

                @Override
                public void onFailed(int code, String json, String msg) {

                }

                @Override
                public void onSuccess(NetworkBean.PostToFaceRsp result) {
                    finish();
                }
            });
        }

    }

    /**
     * 打开相册或相机
     */
    private void selectPicVideo(int type, int count) {
        // selectList is passed in so earlier picks show as already chosen; onActivityResult treats
        // the list returned under CHOOSE_REQUEST as the complete new selection.
        PictureSelector.create(act)
                .openGallery(type)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式
                .maxSelectNum(count)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步false或异步true 压缩
                .isGif(true)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as backing out of the picker, leaves both lists
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectListTemp = PictureSelector.obtainMultipleResult(data);
                    // Images that are no longer selected in the picker are removed from both lists.
                    for (int i = selectList.size() - 1; i >= 0; i--) {
                        boolean kept = false;
                        for (LocalMedia temp2 : selectListTemp) {
                            if (selectList.get(i).getPath().equals(temp2.getPath())) {
                                kept = true;
                            }
                        }
                        if (!kept) {
                            selectList.remove(i);
                            uploadPhotoList.remove(i);
                        }
                    }
                    // Returned items whose path is already held are flagged checked, so the next
                    // loop skips them and no photo is added twice.
                    for (LocalMedia temp : selectList) {
                        for (LocalMedia temp2 : selectListTemp) {
                            if (temp.getPath().equals(temp2.getPath())) {
                                temp2.setChecked(true);
                            }
                        }
                    }
                    // Only unflagged items are appended, to both lists together to keep them
                    // aligned, with the upload entry copying the path, compression flag and
                    // compressed path. Example: holding A and B, a result of B and C removes A,
                    // flags B and appends C, leaving [B, C] and a count of 2.
                    for (LocalMedia temp : selectListTemp) {
                        if (!temp.isChecked()) {
                            RecordMedia recordMedia = new RecordMedia();
                            recordMedia.setPath(temp.getPath());
                            recordMedia.setCompressed(temp.isCompressed());
                            recordMedia.setCompressPath(temp.getCompressPath());
                            selectList.add(temp);
                            uploadPhotoList.add(recordMedia);
                        }
                    }
                    // The grid is relisted and redrawn, then the counter shows the new size.
                    adapter.setList(selectList, uploadPhotoList);
                    adapter.notifyDataSetChanged();
                    tvCount.setText(String.format(getResources().getString(R.string.comm_book_max_count), uploadPhotoList.size()));
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comm_book_complaint_input;
    }
}
