/*
 * Shows one moment passed in the launching intent: the owner's avatar and name, a time, the
 * observation text, an optional linked album and a three-column grid of its photos or video.
 * onBindFinish reads the MonentItem and an optional edit position from the intent and fills the
 * views, and tapping a grid cell opens either a video player or a photo preview. When the
 * signed-in user owns the moment, a bottom menu lets them edit it in EditUploadPhoto2Activity or
 * delete it through the photo batch API. After a successful delete the activity returns RESULT_OK,
 * with the edit position when it has one, and closes.
 */
package com.zenvetia.diibear.module.moments;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.model.PraiseListData;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.module.moments.adapter.CommentPicAdapter;
import com.zenvetia.diibear.module.photo.EditUploadPhoto2Activity;
import com.zenvetia.diibear.module.portfolio.PortfolioPhotosActivity;
import com.zenvetia.diibear.module.record.VideoPlayActivity;
import com.zenvetia.diibear.module.record.adapter.CommentsListAdapter;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.PicAndVideoDialog;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ParentPicDetailActivity extends BaseActivity {

    @BindView(R.id.img_activity_list_item_avatar)
    ImageView imgActivityListItemAvatar;
    @BindView(R.id.text_activity_list_item_type)
    CustomerTextView textActivityListItemType;
    @BindView(R.id.text_activity_list_item_date)
    CustomerTextView textActivityListItemDate;
    @BindView(R.id.text_activity_list_item_time)
    CustomerTextView textActivityListItemTime;
    @BindView(R.id.text_activity_list_item_desc)
    CustomerTextView textActivityListItemDesc;
    @BindView(R.id.text_activity_list_item_food)
    CustomerTextView extActivityListItemfood;
    @BindView(R.id.tv_theme_name)
    CustomerTextView tv_theme_name;
    @BindView(R.id.text_activity_list_item_food_option)
    CustomerTextView extActivityListItemfoodOption;

    @BindView(R.id.text_private)
    CustomerTextView text_private;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.b_back)
    ImageButton b_back;

    @BindView(R.id.rl_album)
    RelativeLayout rl_album;
    @BindView(R.id.iv_album_cover)
    ImageView iv_album_cover;
    @BindView(R.id.tv_album_name)
    CustomerTextView tv_album_name;
    @BindView(R.id.tv_album_count)
    CustomerTextView tv_album_count;

    @BindView(R.id.relative_more)
    RelativeLayout relative_more;

    @BindDimen(R.dimen.dp3)
    int itemDecoration;

    /**
     * The moment being shown. It stays null when the intent carries no extras, and then
     * onBindFinish stops right after wiring the back button.
     */
    private MonentItem monentItem;
    private MyItemClickListener mOnClickListener;
    private com.zenvetia.diibear.model.Class mCurrentClass;

    private CommentsListAdapter commentsListAdapter;
    private EditText inputComment;
    private TextView btn_submit;
    private PopupWindow popupWindow;
    private PopupWindow deletePopupWindow;
    private CustomerTextView tv_rename;
    private CustomerTextView tv_delete;

    /**
     * Index passed in as edit_position, or -1 when none was sent. It is returned in the delete
     * result only when it is 0 or greater.
     */
    private int position = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_pic_detail;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The moment arrives as a Serializable under INFANT_PHOTO. Without extras, monentItem
        // stays null.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            monentItem = (MonentItem) bundle.getSerializable("INFANT_PHOTO");
        }
        position = getIntent().getIntExtra("edit_position", -1);
        // Gives the moment an empty praise list when it has none, so the object holds a list
        // either way, including when it is later passed on to the edit screen.
        if (monentItem != null && null == monentItem.getPraiseLists()) {
            List<PraiseListData> praiseLists = new ArrayList<>();
            monentItem.setPraiseLists(praiseLists);
        }
        tService.setVisibility(View.GONE);
        b_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The class extra is read before the null check, so mCurrentClass is set even when no
        // moment was passed.
        mCurrentClass = getIntent().getParcelableExtra("class");
        if (monentItem == null) {
            return;
        }

        // Takes characters 11 through 15 of the date, which requires the string to be at least 16
        // characters long. For a value laid out as yyyy-MM-dd HH:mm:ss, this yields HH:mm.
        textActivityListItemDate.setText(monentItem.getDate().substring(11, 16));
        extActivityListItemfood.setVisibility(View.VISIBLE);
        extActivityListItemfood.setText(monentItem.getComments_and_observations());
        textActivityListItemType.setText(monentItem.getOwner_name());


        LogUtils.d("zkf monentItem.getComments_and_observations()():" + monentItem.getComments_and_observations());
        // Reads the first photo only when the photo list has one, since this is only logging.
        if (!monentItem.getMonentPhotos().isEmpty()) {
            LogUtils.d("zkf monentItem.getComments(222):" + monentItem.getMonentPhotos().get(0).getCaption());
        }


        // The album row appears only when album info exists and has a non-empty name. The photo
        // count is formatted into the text_record_pic_total string.
        if (monentItem.getAlbum_info() != null && !TextUtils.isEmpty(monentItem.getAlbum_info().getName())) {
            rl_album.setVisibility(View.VISIBLE);
            tv_album_name.setText(monentItem.getAlbum_info().getName());
            tv_album_count.setText(String.format(getResources().getString(R.string.text_record_pic_total), monentItem.getAlbum_info().getCount()));

            // Without a cover URL, the default album image is set as the background instead of
            // being loaded through Glide. Glide also uses that image as its placeholder and on
            // error.
            if (!TextUtils.isEmpty(monentItem.getAlbum_info().getCover())) {
                Glide.with(act).asBitmap().load(monentItem.getAlbum_info().getCover())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_time_list_album_default).error(R.drawable.ic_time_list_album_default))
                        .into(iv_album_cover);
            } else {
                iv_album_cover.setBackground(act.getResources().getDrawable(R.drawable.ic_time_list_album_default));
            }
        } else {
            rl_album.setVisibility(View.GONE);
        }

        {
            // The avatar shows default_user_avatar while loading and when the load fails.
            Glide.with(act).asBitmap().load(monentItem.getAvator())
                    .apply(new RequestOptions().placeholder(R.drawable.default_user_avatar).error(R.drawable.default_user_avatar))
                    .into(imgActivityListItemAvatar);
        }

        {
            // Photos are laid out in a three-column grid, with the bound dp3 size as spacing.
            CommentPicAdapter commentPicAdapter = new CommentPicAdapter(act, monentItem.getMonentPhotos());
            rv_pic.setLayoutManager(new GridLayoutManager(this, 3));
            rv_pic.addItemDecoration(new SpacesItemDecoration(itemDecoration));
            rv_pic.setAdapter(commentPicAdapter);
            commentPicAdapter.notifyDataSetChanged();
            commentPicAdapter.setmOnClickListener(new MyItemClickListener() {

                @Override
                public void onItemClick(View view, int pos) {
                    // Each tap copies the photos into a fresh ArrayList, because
                    // putParcelableArrayList below needs that concrete list type.
                    List<MomentPhotos> list = new ArrayList<>();
                    list.addAll(monentItem.getMonentPhotos());

                    Intent intent;
                    //VIDEO
                    if(list.get(0).getPhoto().contains("mp4")){
                        intent = new Intent(act, VideoPlayActivity.class);
                        intent.putExtra("videoPath", list.get(0).getPhoto());
                        intent.putExtra("thumePath", list.get(0).getThumb());
                        //主题,描叙
                        intent.putExtra("theme",monentItem.getTheme_name());
                        intent.putExtra("desc",list.get(0).getComments());
                        // Animates the tapped cell into the player as a shared element named
                        // sharedView.
                        act.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(act, view, "sharedView").toBundle());

                    }
                    else{//PHOTO
                        intent = new Intent(act, PhotoAndVideoPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        // For photos, the preview starts at the tapped index with the full list
                        // and has hide_text set.
                        bundle.putInt("position", pos);
                        bundle.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) list);
                        bundle.putBoolean("hide_text", true);
                        intent.putExtras(bundle);
                        act.startActivity(intent);
                    }
                }
            });
        }
        // The more button, which leads to edit and delete, is shown only when the moment's owner
        // id equals the signed-in user's id.
        if (monentItem.getOwner_id() == GlobalParams.currentUser.getUserId()) {
            relative_more.setVisibility(View.VISIBLE);
        } else {
            relative_more.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.rl_album, R.id.relative_more})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_album: {
                // Opens the linked album with getAll set. This row is visible only when album info
                // exists, so getAlbum_info is non-null whenever this click arrives.
                Intent intent = new Intent(act, PortfolioPhotosActivity.class);
                intent.putExtra("albumid", monentItem.getAlbum_info().getId());
                intent.putExtra("albumName", monentItem.getAlbum_info().getName());
                intent.putExtra("getAll", true);
                startActivity(intent);
            }
            break;
            case R.id.relative_more: {
                showPhotoPickMenu();
            }
            break;
        }
    }

    /**
     * Builds a full-width dialog anchored at the bottom from popup_edit_record. Its edit, delete
     * and cancel entries share one listener, and every entry, cancel included, closes the dialog
     * after its action.
     */
    private void showPhotoPickMenu() {
        View outerView = LayoutInflater.from(ParentPicDetailActivity.this).inflate(R.layout.popup_edit_record, null);
        final Dialog recorderDialog = new Dialog(act, R.style.Theme_Light_Dialog);
        Window dialogWindow = recorderDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        recorderDialog.setContentView(outerView);
        recorderDialog.show();
        View.OnClickListener cl = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // Delete first asks for confirmation, passing on the batch id and the edit
                        // position.
                        showDeleteConfirm(ParentPicDetailActivity.this.act, monentItem.getBanchid(), position);
                        break;
                    case R.id.tv_edit:
                        Intent intent = new Intent(ParentPicDetailActivity.this.act, EditUploadPhoto2Activity.class);
                        // Tells the editor whether the moment is a video, judged by
                        // FileUtil.isVideo on the first item's path.
                        if(FileUtil.isVideo(monentItem.getMonentPhotos().get(0).getPhoto())){
                            intent.putExtra("isVideo", true);
                        }else{
                            intent.putExtra("isVideo", false);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("INFANT_PHOTO", monentItem);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
                recorderDialog.cancel();
            }
        };
        CustomerTextView tv_delete = (CustomerTextView) outerView.findViewById(R.id.tv_delete);
        CustomerTextView tv_edit = (CustomerTextView) outerView.findViewById(R.id.tv_edit);
        CustomerTextView tv_cancel = (CustomerTextView) outerView.findViewById(R.id.tv_cancel);
        tv_edit.setOnClickListener(cl);
        tv_delete.setOnClickListener(cl);
        tv_cancel.setOnClickListener(cl);
    }

    /**
     * Builds a two-button confirmation dialog. Only the positive button calls deletePhoto, and
     * both buttons dismiss the dialog.
     */
    private void showDeleteConfirm(Context context, long batchId, int position) {
        PicAndVideoDialog.Builder builder = new PicAndVideoDialog.Builder(context);
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setMessage(context.getResources().getString(R.string.text_delete_hint));
        builder.setPositiveButton(context.getResources().getString(R.string.text_delete_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deletePhoto(batchId, position);
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    private void deletePhoto(long batchId, int position) {
        // Sends a DELETE to /api/photobatch/{batchId}/; for example, batch 42 gives
        // /api/photobatch/42/.
        String url = "/api/photobatch/" + String.format("%1$d/", batchId);
        HttpManager.delete(url, this, new HttpManager.OnResponse<Boolean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onFailed(int code, String message, String body) {
                super.onFailed(code, message, body);
            }

            @Override
            public Boolean analyseResult(String body) {
                JsonParser parser = new JsonParser();
                // Parses the body as a JSON object. The result is true only when a status field is
                // present and equals 1, so any other status yields false.
                JsonObject responseInfo = parser.parse(body).getAsJsonObject();
                if (responseInfo.has("status") && responseInfo.get("status").getAsInt() == 1) {
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(Boolean data) {
                // A false result leaves the screen open. On true, it finishes with RESULT_OK and
                // adds edit_position only when the activity was opened with one.
                if (data) {
                    Intent intent = new Intent();
                    // 如果是编辑状态进来的，需要把position传递回去
                    if (position >= 0) {
                        intent.putExtra("edit_position", position);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Shows a comment popup at the bottom of the screen. Its hint names the author of comment
     * iWhich when that name is non-empty; a negative iWhich or an empty name falls back to the
     * generic comment hint.
     */
    private void showPopupCommnet(int iWhich) {
        //设置contentView
        View contentView = LayoutInflater.from(act).inflate(R.layout.layout_comment_popupwindow, null);

        inputComment = (EditText) contentView.findViewById(R.id.et_discuss);
        // Clears any leftover text so each popup starts empty.
        inputComment.getText().clear();

        btn_submit = (TextView) contentView.findViewById(R.id.tv_confirm);

        // Created non-focusable; focus is turned on just before showing so the EditText can take
        // keyboard input.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        popupWindow.setTouchable(true);
        // A touch outside the popup dismisses it. Returning false lets the touch continue through
        // normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });

        if (iWhich >= 0) {
            if (!TextUtils.isEmpty(monentItem.getClassCommentsList().get(iWhich).getComment_by_name())) {
                inputComment.setHint("回复" + monentItem.getClassCommentsList().get(iWhich).getComment_by_name());
            } else {
                inputComment.setHint(R.string.text_comments);
            }
        } else {
            inputComment.setHint(R.string.text_comments);
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A transparent background is set because PopupWindow on older Android versions needs a
        // background before outside touches will dismiss it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        // 设置好参数之后再show
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        popupWindow.update();

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Opens the soft keyboard for the comment field after 600 ms, giving the popup time to show
     * and take focus first. inputComment must already have been set by showPopupCommnet.
     */
    private void showSoft() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) inputComment.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputComment, 0);
            }
        }, 600);
    }

}
