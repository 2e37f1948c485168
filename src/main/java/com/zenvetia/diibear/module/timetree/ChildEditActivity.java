/*
 * Lets the user create a new child record or edit an existing one, sends it to the server and
 * copies the server's reply into the local database. If the launching intent carries a ChildBean
 * under ChildListActivity.EXTRA_CHILD, the form is prefilled and saving sends a PUT to that
 * child's URL; otherwise saving posts a form that creates a child. The avatar comes from the
 * camera or the gallery, and onActivityResult keeps capturePath and selectPicPath so that a
 * successful capture clears the picked path and a successful pick clears the capture path. On
 * success the child is written through dbManager, a ChildAddOrEditEvent is posted, result code 1
 * is set and GlobalParams.currentUser is reloaded.
 */
package com.zenvetia.diibear.module.timetree;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.db.bean.UserBean;
import com.zenvetia.diibear.event.ChildAddOrEditEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.IntentBuilder;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChildEditActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_child_name)
    EditText editChildName;

    @BindView(R.id.edit_child_nick_name)
    EditText editChildNickName;
    @BindView(R.id.img_child_avatar)
    ImageView imgChildAvatar;
    @BindView(R.id.text_birthday)
    TextView textBirthday;
    @BindView(R.id.radio_btn_female)
    RadioButton radioBtnFemale;
    @BindView(R.id.radio_btn_male)
    RadioButton radioBtnMale;

    @BindString(R.string.take_photo)
    String takePhoto;
    @BindString(R.string.choose_from_album)
    String fromAlbum;

    private static final int REQUEST_CODE_PICK = 1;
    private static final int REQUEST_CODE_TAKE = 2;

    /**
     * Today's date, read once by initDateInfo. month is zero-based as in Calendar, and these three
     * values seed both the initial birthday text and the date picker.
     */
    private Calendar calendar = null;

    private int year = 0;
    private int month = 0;
    private int day = 0;
    /**
     * Built on the first birthday tap and reused on later taps.
     */
    private DatePickerDialog dialog;
    /**
     * Null means the screen is adding a new child, and saveChildInfo chooses the POST branch
     * instead of the PUT branch.
     */
    private ChildBean childBean;

    /**
     * File the camera is asked to write to. An empty string means there is no captured avatar to
     * upload.
     */
    private String capturePath = "";
    /**
     * File path of an image picked from the gallery. It is sent only when capturePath is empty.
     */
    private String selectPicPath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_edit;
    }

    @Override
    protected void onBindFinish() {
        initDateInfo();
        initTitleBar();
        // Calendar months run from 0, so one is added for display; month 2 shows as "3". Numbers
        // are not zero-padded.
        textBirthday.setText(year + "-" + (month + 1) + "-" + day);
        // Must run after the line above so that an existing child's stored birthday replaces
        // today's date.
        fillChildInfo();
    }

    private void fillChildInfo() {
        childBean = getIntent().getParcelableExtra(ChildListActivity.EXTRA_CHILD);
        if (childBean != null) {
            if (TextUtils.isEmpty(childBean.getAvatar())) {
                imgChildAvatar.setImageResource(R.drawable.ic_edit_child_default_avatar);
            } else {
                BitmapUtils.loadBitmap(act, childBean.getAvatar(), imgChildAvatar);
            }

            editChildName.setText(childBean.getFullname());
            // Puts the cursor after the last character of the name.
            editChildName.setSelection(childBean.getFullname().length());

            String nickName = childBean.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                editChildNickName.setText(nickName);
            }

            textBirthday.setText(childBean.getDate_of_birth());

            // A gender of 0 checks male and any other value checks female, matching the 0/1
            // mapping in saveChildInfo.
            if (childBean.getGender() == 0)
                radioBtnMale.setChecked(true);
            else
                radioBtnFemale.setChecked(true);
        }
    }

    private void initTitleBar() {
        titleBar.setCanSelectChild(false);
        titleBar.setTitle(R.string.baby_info);
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The "finish" action only starts the save. The screen closes later, in onCompleted, and
        // only if the request succeeded.
        titleBar.setRightAction(0, R.string.finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChildInfo();
            }
        });
    }

    private void initDateInfo() {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void saveChildInfo() {
        String fullName = editChildName.getText().toString();
        // Only the full name is required. An empty nickname is still sent, as an empty string.
        if (TextUtils.isEmpty(fullName)) {
            PromptManager.showToast(R.string.toast_enter_name);
            return;
        }

        // Holds whatever the birthday label shows: today's date, the stored date or a picked date.
        // It is final so the add callback can reuse it.
        final String birthday = textBirthday.getText().toString();

        String nickName = editChildNickName.getText().toString();
        int gender = radioBtnMale.isChecked() ? 0 : 1;

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("fullname", fullName);
        map.put("gender", String.valueOf(gender));
        map.put("nickname", nickName);
        map.put("date_of_birth", birthday);
        // In the edit branch enter_date is sent equal to the birthday. The add branch overwrites
        // it with today's date below.
        map.put("enter_date", birthday);
        LogUtils.d(map.toString());

        // If both paths are set, the captured photo wins over the picked one.
        if (TextUtils.isEmpty(capturePath)) {
            if (!TextUtils.isEmpty(selectPicPath)) {
                map.put("avatar", selectPicPath);
            }
        } else {
            map.put("avatar", capturePath);
        }

        // Both request branches close this loading dialog in onCompleted.
        showLoadDialog();
        if (childBean != null) {
            // %1$s is replaced by the child's id, so the PUT targets that child's own resource.
            HttpManager.put(String.format("/api/student/%1$s/", childBean.getId()), map, this, new HttpManager.OnResponse<NetworkBean.EditChild>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();

                    // A failed request leaves the form open so the user can retry.
                    if (isSuccess()) {
                        finish();
                    }
                }

                @Override
                public NetworkBean.EditChild analyseResult(String json) {
                    LogUtils.d(json);
                    return JsonUtils.fromJson(json, NetworkBean.EditChild.class);
                }

                @Override
                public void onSuccess(NetworkBean.EditChild result) {
                    // A relative avatar path is prefixed with a fixed image host so the stored
                    // avatar is a full URL. An empty avatar leaves the cached one unchanged.
                    if (!TextUtils.isEmpty(result.avatar)) {
                        if (!result.avatar.startsWith("http"))
                            result.avatar = "https://img.example/" + result.avatar;
                        childBean.setAvatar(result.avatar);
                    }
                    // The cached bean is overwritten with the server's values, not the form's,
                    // before it is saved locally.
                    childBean.setDate_of_birth(result.dateOfBirth);
                    childBean.setFullname(result.fullName);
                    childBean.setNickName(result.nickMame);
                    childBean.setEnter_date(result.enterDate);
                    childBean.setGender(result.gender);
                    childBean.setUser(GlobalParams.currentUser);
                    dbManager.updateChild(childBean);
                    // ChildListActivity reloads its list for its request code whatever the result
                    // code, so this value only reports that a change was saved.
                    setResult(1);
                    postEvent(new ChildAddOrEditEvent(childBean.getId(), false, childBean));
                    PromptManager.showToast(R.string.toast_edit_child_success);
                    // Reloads the user from the database so GlobalParams.currentUser reflects the
                    // changed child.
                    setCurrentUser();
                }
            });
        } else {
            // The pattern yyyy-MM-dd pads month and day to two digits, unlike the birthday text.
            map.put("enter_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            HttpManager.postForm("/api/student/", map, this, new HttpManager.OnResponse<NetworkBean.AddChild>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();

                    if (isSuccess()) {
                        finish();
                    }
                }

                @Override
                public NetworkBean.AddChild analyseResult(String json) {
                    LogUtils.d(json);
                    return JsonUtils.fromJson(json, NetworkBean.AddChild.class);
                }

                @Override
                public void onSuccess(NetworkBean.AddChild result) {
                    // This local variable shadows the field, which is null in this branch.
                    ChildBean childBean = new ChildBean();
                    if(!TextUtils.isEmpty(result.avatar)){
                        if (!result.avatar.startsWith("http"))
                            result.avatar = "https://img.example/" + result.avatar;
                        childBean.setAvatar(result.avatar);
                    }
                    childBean.setId(result.id);
                    childBean.setAvatar(result.avatar);
                    childBean.setNickName(result.nickMame);
                    // The birthday comes from the form text rather than from the server's reply.
                    childBean.setDate_of_birth(birthday);
                    childBean.setFullname(result.fullName);
                    childBean.setEnter_date(result.enterDate);
                    childBean.setGender(result.gender);
                    childBean.setUser(GlobalParams.currentUser);
                    dbManager.addChild(childBean);
                    setResult(1);
                    setCurrentUser();
                    // true marks the event as an add. The edit branch passes false.
                    postEvent(new ChildAddOrEditEvent(result.id, true, childBean));
                    PromptManager.showToast(R.string.toast_add_child_success);
                }
            });
        }
    }

    /**
     * Looks the user up by GlobalParams.username. If a SQLException occurs or no row is found, the
     * existing currentUser is kept.
     */
    private void setCurrentUser() {
        UserBean userBean = null;
        try {
            userBean = dbManager.queryUserByNameOrEmail(GlobalParams.username);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (userBean != null) {
            GlobalParams.currentUser = userBean;
        }
    }

    @OnClick({R.id.img_child_avatar, R.id.text_birthday, R.id.img_edit_child_change_avatar})
    void click(View view) {
        switch (view.getId()) {
            case R.id.img_child_avatar:
            case R.id.img_edit_child_change_avatar:
                // Item order matters: index 0 opens the album and index 1 opens the camera,
                // matching the inner switch.
                new AlertDialog.Builder(this)
                        .setItems(new String[]{fromAlbum, takePhoto}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                switch (which) {
                                    case 0:
                                        openAlbum();
                                        break;
                                    case 1:
                                        takePhoto();
                                        break;
                                }
                            }
                        }).create().show();
                break;
            case R.id.text_birthday:
                // The dialog is built with today's date only on the first tap. Later taps reuse
                // the same instance.
                if (dialog == null) {
                    dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // These parameters shadow the year/month/day fields, so only the label
                            // changes and the fields keep today's date. One is added because the
                            // month is zero-based.
                            textBirthday.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        }
                    }, year, month, day);
                }

                dialog.show();
                break;
        }
    }

    private void takePhoto() {
        // The path is set before the camera starts so onActivityResult can check whether the file
        // was written.
        capturePath = getExternalCacheDir() + "/" + System.currentTimeMillis() + ".jpg";
        new IntentBuilder.Builder(this)
                .target(MediaStore.ACTION_IMAGE_CAPTURE)
                .addParam(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)))
                .requestCode(REQUEST_CODE_TAKE)
                .build()
                .start();
    }

    private void openAlbum() {
        new IntentBuilder.Builder(this)
                .target(Intent.ACTION_PICK)
                .setType("image/*")
                .requestCode(REQUEST_CODE_PICK)
                .build()
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TAKE:
                // Success is judged by whether the file exists, not by resultCode. Clearing
                // selectPicPath makes the captured photo the one that is uploaded.
                if (new File(capturePath).exists()) {
                    BitmapUtils.loadBitmap(act, capturePath, imgChildAvatar);
                    selectPicPath = "";
                } else {
                    capturePath = "";
                }
                break;
            case REQUEST_CODE_PICK:
                // A cancelled pick returns no data, and the current avatar choice is kept.
                if (data == null) return;
                Uri uri = data.getData();
                if (uri == null) return;
                ContentResolver contentResolver = getContentResolver();
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        // The _data column holds the file path. If the provider has no such
                        // column, the index is -1 and the path becomes empty, so the previous
                        // avatar stays.
                        int dataIndex = cursor.getColumnIndex("_data");
                        selectPicPath = dataIndex >= 0 ? cursor.getString(dataIndex) : "";
                        if (!TextUtils.isEmpty(selectPicPath)) {
                            BitmapUtils.loadBitmap(act, selectPicPath, imgChildAvatar);
                            capturePath = "";
                        }
                    }
                    // The cursor is closed whether or not a row was read.
                    cursor.close();
                }
                break;
        }
    }
}
