/*
 * Lets a parent fill in and send a medication request for the current child: medicine name, a
 * dosage picked on a ruler in one of four units, how many times, oral or applied, a note, optional
 * photos and a required drawn signature. The notice text is fetched once, after the views are
 * bound. Picking photos asks the server for a photo batch. On send, once that batch exists, one
 * record per photo is written to the local database and passed to an upload service, while the
 * form itself goes out as a form post. A positive id in the reply opens the detail screen with the
 * photos and closes this one.
 */
package com.zenvetia.diibear.module.medicine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.king.signature.PaintActivity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.PhotoBatch;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.medicine.adapter.MedicineImageAdapter;
import com.zenvetia.diibear.module.medicine.service.MedicineUploadService;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.Dialog.MedicineNoticeDialog;
import com.zenvetia.diibear.view.FullyGridLayoutManager;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.rule.RuleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Form state sits in fields shared by the click handler, the dosage dialog's listeners and the
 * activity-result callback. type decides which of the four per-unit values is shown, stored and
 * sent.
 */
public class MedicineRequestAcitivity extends BaseActivity {

    private static final int REQUEST_CODE_TAKE_PHOTO_ALBUM = 101;
    private static final int REQUEST_CODE_TAKE_PHOTO = 102;
    private String captureName;
    private String capturePath;

    /**
     * Text copied into tv_dosage when the dosage dialog is confirmed: the ruler value with
     * trailing zeros stripped, plus the unit string, for example 2.5 followed by the ml label.
     */
    private String mDosage;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rb_oral)
    AppCompatRadioButton rb_oral;
    @BindView(R.id.rb_applied)
    AppCompatRadioButton rb_applied;
    @BindView(R.id.edi_parents_note)
    EditText edi_parents_note;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.medicine_say)
    TextView medicineSay;
    @BindView(R.id.edt_medicine_name)
    EditText edt_medicine_name;
    @BindView(R.id.tv_dosage)
    TextView tv_dosage;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.check_agree)
    AppCompatCheckBox check_agree;
    /**
     * Set only when the image at signPath decodes to a bitmap; the send handler stops with a toast
     * while it is false.
     */
    private boolean isSign;
    /**
     * Path returned by the drawing screen; while it is empty, sendRequest adds no signature
     * parameter.
     */
    private String signPath = "";
    /**
     * Times value shown in tv_time. The minus button stops at 1 and the plus button has no upper
     * bound. A resent request sets it from the intent, which gives 0 when the extra is missing.
     */
    private int time = 1;
    /**
     * Dosage unit: 0 ml, 1 oz, 2 tablet, 3 sachet, matching the labels the ruler listener sets. It
     * also picks which of the four values below is sent, and it is posted as measure_type.
     */
    private int type = 0;

    /**
     * Last ruler value for each unit, kept apart so that switching units does not overwrite
     * another unit's value; sendRequest posts only the one matching type.
     */
    private float mMlValue = 0;
    private float mOzValue = 0;
    private float mTabletValue = 0;
    private float mSachetValue = 0;

    private MedicineImageAdapter adapter;
    /**
     * Photos currently chosen. onActivityResult either swaps in a new list object from the picker
     * or refills this one from the preview screen.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    protected DAOManager daoManager;
    /**
     * Stays -1 until getPhotoBatch succeeds. Only a positive id counts, both for skipping another
     * batch request and for adding photobatch to the form.
     */
    private long mBatchId = -1;
    /**
     * Filled by startUploadPhoto. While it is non-empty, later send taps skip building upload
     * records again.
     */
    private ArrayList<RecordUploadPhoto> mUploadPhotoList = new ArrayList<>();
    /**
     * Server batch whose batch_number is copied into each upload record; null until getPhotoBatch
     * succeeds.
     */
    private PhotoBatch photoBatch;
    /**
     * Null until the notice request succeeds with non-empty text.
     */
    private String noticeMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the annotated click method to this activity's layout.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine;
    }

    @Override
    protected void onBindFinish() {
        // initView runs first because it needs the bound views; the notice request starts only
        // after it. Until that request answers, a tap on the notice icon passes a null noticeMsg
        // to the dialog builder.
        super.onBindFinish();
        initView();
        getNoticeMsg();
    }

    @OnClick({R.id.iv_reduce, R.id.iv_add, R.id.relative_dosage, R.id.tv_send, R.id.iv_take_photo, R.id.sign_rl, R.id.iv_notice})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_notice:
                // The dialog shows noticeMsg as it stands at tap time.
                MedicineNoticeDialog.Builder builder = new MedicineNoticeDialog.Builder(act);
                builder.setContent(noticeMsg);
                builder.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.sign_rl:
                openBlank();
                break;
            case R.id.iv_reduce:
                // Floor of 1; the text is refreshed even when the value did not change.
                if (time > 1)
                    time--;
                tv_time.setText(String.valueOf(time));
                break;
            case R.id.iv_add:
                time++;
                tv_time.setText(String.valueOf(time));
                break;
            case R.id.relative_dosage:
                // In ml with no dosage chosen yet, the ruler opens at 1. In every other case it
                // opens at the stored value for the current unit, which is 0 for a unit that was
                // never picked.
                if (type == 0) {
                    if (TextUtils.isEmpty(tv_dosage.getText().toString())) {
                        showDosagePick(1);
                    } else {
                        showDosagePick(mMlValue);
                    }
                } else if (type == 1) {
                    showDosagePick(mOzValue);
                } else if (type == 2) {
                    showDosagePick(mTabletValue);
                } else {
                    showDosagePick(mSachetValue);
                }

                break;
            case R.id.tv_send:
                // Checks run in this order: signature, then agreement box, then photos. An
                // unchecked box returns silently; its listener only recolors the button.
                if (!isSign) {
                    showToast(getResources().getString(R.string.please_sign));
                    return;
                }
                if (!check_agree.isChecked()) {
                    return;
                }

                // Photos are waiting and none are queued yet. With no batch known, this tap only
                // requests one and ends, so the user has to tap again after it answers. With a
                // batch, upload records are built and the form is sent in the same tap, without
                // waiting for the upload.
                if (selectList.size() > 0 && mUploadPhotoList.isEmpty()) {
                    if (photoBatch == null) {
                        checkBatchIdAndSavePhotoForUpload();
                        return;
                    }
                    startUploadPhoto();
                }
                // Also reached when there are no photos, or when an earlier tap has already queued
                // them.
                sendRequest();
                break;
            case R.id.iv_take_photo:
                showPhotoPickMenu();
                break;

        }
    }

    public void openBlank() {
        // onActivityResult checks for request code 100 and reads the drawing's file path from the
        // path extra.
        Intent bi = new Intent(this, PaintActivity.class);
        bi.putExtra("crop", false);//crop = true意味着启动绘画板之后，可以对绘制的图画进行裁剪
        bi.putExtra("format", "PNG");//生成指定格式的图片
        startActivityForResult(bi, 100);
    }

    private void getNoticeMsg() {
        // The answer counts only when status equals 1, and then its notice field becomes the text.
        // Otherwise analyseResult returns null, and onSuccess leaves noticeMsg as it was.
        HttpManager.get("/api/medication/show_medication_notice/", this, new HttpManager.OnResponse<String>() {

            @Override
            public String analyseResult(String response) {
                JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    return jsonObject.get("notice").getAsString();
                }
                return null;
            }

            @Override
            public void onSuccess(String notice) {
                if (!TextUtils.isEmpty(notice)) {
                    noticeMsg = notice;
                }
            }
        });
    }

    /**
     * The parameter is the starting ruler position for the current unit, whatever the unit is.
     * mDosage and the per-unit value are only updated when the ruler reports a
     * change; confirm copies mDosage to the form.
     */
    private void showDosagePick(float currentValue) {
        // Builds a dialog pinned to the bottom at full screen width. It is shown before its views
        // are set up, so every setting below applies to the live views.
        final View popView = LayoutInflater.from(this).inflate(R.layout.popup_select_dosage, null);
        Dialog dialog = new Dialog(act, R.style.Theme_Light_Dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度填充父窗口
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //设置内容
        dialog.setContentView(popView);
        dialog.show();
        final RuleView ruleview = (RuleView) popView.findViewById(R.id.ruleview);

        final TextView tv_tablet = (TextView) popView.findViewById(R.id.tv_tablet);
        final TextView tv_ml = (TextView) popView.findViewById(R.id.tv_ml);
        final TextView tv_oz = (TextView) popView.findViewById(R.id.tv_oz);
        final TextView tv_num = (TextView) popView.findViewById(R.id.tv_num);
        final TextView tv_sachet = (TextView) popView.findViewById(R.id.tv_sachet);
        final TextView tv_unit = (TextView) popView.findViewById(R.id.tv_unit);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popView.findViewById(R.id.tv_confirm);
        // Default ml highlighting; the branch on type below overrides it for the current unit.
        tv_ml.setTextSize(20);
        tv_oz.setTextSize(14);
        tv_tablet.setTextSize(14);
        tv_sachet.setTextSize(14);
        tv_ml.setTextColor(getResources().getColor(R.color.main_green_color));
        // On opening, all four units call setValue with identical arguments, including 1 as the
        // third. The unit buttons below instead pass 1 for ml, 0.1 for oz and 0.5 for tablet and
        // sachet, and pass that same number as the new current value.
        if (type == 0) {
            ruleview.setValue(0, 200, 1, (float) 0.1, 10, (float) 10.0);

            tv_ml.setTextColor(getResources().getColor(R.color.main_green_color));
            tv_tablet.setTextColor(Color.parseColor("#999999"));
            tv_sachet.setTextColor(Color.parseColor("#999999"));
            tv_oz.setTextColor(Color.parseColor("#999999"));

            tv_ml.setTextSize(20);
            tv_oz.setTextSize(14);
            tv_tablet.setTextSize(14);
            tv_sachet.setTextSize(14);
        } else if (type == 1) {
            ruleview.setValue(0, 200, 1, (float) 0.1, 10, (float) 10.0);

            tv_oz.setTextColor(getResources().getColor(R.color.main_green_color));
            tv_ml.setTextColor(Color.parseColor("#999999"));
            tv_tablet.setTextColor(Color.parseColor("#999999"));
            tv_sachet.setTextColor(Color.parseColor("#999999"));

            tv_oz.setTextSize(20);
            tv_ml.setTextSize(14);
            tv_tablet.setTextSize(14);
            tv_sachet.setTextSize(14);
        } else if (type == 2) {
            ruleview.setValue(0, 200, 1, (float) 0.1, 10, (float) 10.0);
            tv_tablet.setTextColor(getResources().getColor(R.color.main_green_color));
            tv_sachet.setTextColor(Color.parseColor("#999999"));
            tv_ml.setTextColor(Color.parseColor("#999999"));
            tv_oz.setTextColor(Color.parseColor("#999999"));

            tv_tablet.setTextSize(20);
            tv_ml.setTextSize(14);
            tv_oz.setTextSize(14);
            tv_sachet.setTextSize(14);
        } else {
            ruleview.setValue(0, 200, 1, (float) 0.1, 10, (float) 10.0);
            tv_sachet.setTextColor(getResources().getColor(R.color.main_green_color));
            tv_tablet.setTextColor(Color.parseColor("#999999"));
            tv_ml.setTextColor(Color.parseColor("#999999"));
            tv_oz.setTextColor(Color.parseColor("#999999"));

            tv_sachet.setTextSize(20);
            tv_ml.setTextSize(14);
            tv_oz.setTextSize(14);
            tv_tablet.setTextSize(14);
        }
        // Puts the ruler at the value chosen by onClick, as the stored value for the current unit,
        // or 1 for ml with an empty label.
        ruleview.setCurrentValue(currentValue);


        ruleview.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                // The anchored pattern strips only zeros at the very end, then a dangling point is
                // dropped. So 1.0 becomes 1. and then 1, 10.0 becomes 10, and 2.5 is left
                // unchanged.
                String str = String.valueOf(value).replaceAll("0+?$", "");//去掉多余的0
                str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
                tv_num.setText(str);
                // The label and the per-unit store follow type as it is when the ruler reports. A
                // value therefore lands under whichever unit is highlighted at that moment.
                if (type == 0) {
                    tv_unit.setText(getResources().getString(R.string.txt_medicine_ml));
                    mDosage = str + getResources().getString(R.string.txt_medicine_ml);
                    mMlValue = value;
                } else if (type == 1) {
                    tv_unit.setText(getResources().getString(R.string.txt_medicine_oz));
                    mDosage = str + getResources().getString(R.string.txt_medicine_oz);
                    mOzValue = value;
                } else if (type == 2) {
                    tv_unit.setText(getResources().getString(R.string.txt_medicine_tablet));
                    mDosage = str + getResources().getString(R.string.txt_medicine_tablet);
                    mTabletValue = value;
                } else {
                    tv_unit.setText(getResources().getString(R.string.txt_medicine_sachet));
                    mDosage = str + getResources().getString(R.string.txt_medicine_sachet);
                    mSachetValue = value;
                }
            }
        });
        // Each unit button resets the ruler to its own starting value and moves the highlight. Any
        // value it reports is stored under the new unit.
        tv_tablet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is switched before the ruler is reset, so the change callback fired by
                // setCurrentValue stores the value under the unit just chosen.
                type = 2;
                ruleview.setValue(0, 200, (float) 0.5, (float) 0.1, 10, (float) 10.0);
                ruleview.setCurrentValue((float) 0.5);
                tv_tablet.setTextColor(getResources().getColor(R.color.main_green_color));
                tv_ml.setTextColor(Color.parseColor("#999999"));
                tv_sachet.setTextColor(Color.parseColor("#999999"));
                tv_oz.setTextColor(Color.parseColor("#999999"));

                tv_tablet.setTextSize(20);
                tv_ml.setTextSize(14);
                tv_oz.setTextSize(14);
                tv_sachet.setTextSize(14);
            }
        });
        tv_sachet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the tablet handler: type is switched first, then the ruler is
                // reset.
                type = 3;
                ruleview.setValue(0, 200, (float) 0.5, (float) 0.1, 10, (float) 10.0);
                ruleview.setCurrentValue((float) 0.5);
                tv_sachet.setTextColor(getResources().getColor(R.color.main_green_color));
                tv_ml.setTextColor(Color.parseColor("#999999"));
                tv_oz.setTextColor(Color.parseColor("#999999"));
                tv_tablet.setTextColor(Color.parseColor("#999999"));

                tv_sachet.setTextSize(20);
                tv_tablet.setTextSize(14);
                tv_ml.setTextSize(14);
                tv_oz.setTextSize(14);
            }
        });
        tv_oz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                // Oz uses 0.1 where tablet and sachet use 0.5, and also starts at 0.1.
                ruleview.setValue(0, 200, (float) 0.1, (float) 0.1, 10, (float) 10.0);
                ruleview.setCurrentValue((float) 0.1);
                tv_oz.setTextColor(getResources().getColor(R.color.main_green_color));
                tv_sachet.setTextColor(Color.parseColor("#999999"));
                tv_ml.setTextColor(Color.parseColor("#999999"));
                tv_tablet.setTextColor(Color.parseColor("#999999"));

                tv_oz.setTextSize(20);
                tv_ml.setTextSize(14);
                tv_tablet.setTextSize(14);
                tv_sachet.setTextSize(14);
            }
        });
        tv_ml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                // Back to ml, with the ruler set up and positioned exactly as it is for ml when
                // the dialog opens empty.
                ruleview.setValue(0, 200, 1, (float) 0.1, 10, (float) 10.0);
                ruleview.setCurrentValue(1);
                tv_ml.setTextColor(getResources().getColor(R.color.main_green_color));
                tv_tablet.setTextColor(Color.parseColor("#999999"));
                tv_oz.setTextColor(Color.parseColor("#999999"));
                tv_sachet.setTextColor(Color.parseColor("#999999"));

                tv_ml.setTextSize(20);
                tv_oz.setTextSize(14);
                tv_tablet.setTextSize(14);
                tv_sachet.setTextSize(14);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way leaves tv_dosage as it was. Any type change and any per-unit
                // value the ruler already reported during this dialog still stand, so a later send
                // posts them.
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only here does the picked dosage reach the form label, which sendRequest checks
                // for emptiness.
                tv_dosage.setText(mDosage);
            }
        });
    }

    private void initView() {
        // Reads GlobalParams.currentChild and currentUser, so both must be set before this screen
        // opens.
        titleBar.setTitle(R.string.home_menu_medicine);
        edi_parents_note.setHint(getResources().getString(R.string.text_hint_parents_note_shiwai));
        medicineSay.setText(getResources().getString(R.string.doctor_say));
        titleBar.setChildName(GlobalParams.currentChild.getFullname());
        titleBar.setCanSelectChild(true);
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setChildren(GlobalParams.currentUser.getChildren());
        titleBar.setRightAction(R.string.txt_medicine_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, MedicineRecordActivity.class);
                startActivity(intent);
            }
        });
        // Shows the default of 1; a resent request overwrites it below.
        tv_time.setText(String.valueOf(time));

        daoManager = DAOManager.getInstance(this);

        // Prefill the form when a previous request is being resent
        if (getIntent().getBooleanExtra("is_try_again", false)) {
            edt_medicine_name.setText(getIntent().getStringExtra("medicine_name"));
            // Any measure type other than 0, 1 or 2 is treated as sachet. Only the ml label has
            // its zeros stripped: a resent 2.0 oz shows as 2.0 with the oz label, while 2.0 ml
            // shows as 2 with the ml label.
            if (getIntent().getIntExtra("medicine_measure_type", 0) == 0) {
                String str = String.valueOf(getIntent().getDoubleExtra("medicine_dosage", 0)).replaceAll("0+?$", "");//去掉多余的0
                str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
                tv_dosage.setText(str + getResources().getString(R.string.txt_medicine_ml));
                type = 0;
                // The double goes through its string form into a float, so a dosage of 2.5 is
                // stored as 2.5f for the ruler and for sending.
                mMlValue = Float.parseFloat(String.valueOf(getIntent().getDoubleExtra("medicine_dosage", 0)));
            } else if (getIntent().getIntExtra("medicine_measure_type", 0) == 1) {
                tv_dosage.setText(getIntent().getDoubleExtra("medicine_dosage", 0) + getResources().getString(R.string.txt_medicine_oz));
                type = 1;
                mOzValue = Float.parseFloat(String.valueOf(getIntent().getDoubleExtra("medicine_dosage", 0)));
            } else if (getIntent().getIntExtra("medicine_measure_type", 0) == 2) {
                tv_dosage.setText(getIntent().getDoubleExtra("medicine_dosage", 0) + getResources().getString(R.string.txt_medicine_tablet));
                type = 2;
                mTabletValue = Float.parseFloat(String.valueOf(getIntent().getDoubleExtra("medicine_dosage", 0)));
            } else {
                tv_dosage.setText(getIntent().getDoubleExtra("medicine_dosage", 0) + getResources().getString(R.string.txt_medicine_sachet));
                type = 3;
                mSachetValue = Float.parseFloat(String.valueOf(getIntent().getDoubleExtra("medicine_dosage", 0)));
            }
            // Medicine type 0 checks oral; any other value, including a value other than 1, checks
            // applied.
            if (getIntent().getIntExtra("medicine_medicine_type", 0) == 0) {
                rb_oral.setChecked(true);
            } else {
                rb_applied.setChecked(true);
            }
            tv_time.setText(String.valueOf(getIntent().getIntExtra("medicine_measure_time", 0)));
            time = getIntent().getIntExtra("medicine_measure_time", 0);
            edi_parents_note.setText(getIntent().getStringExtra("medicine_measure_note"));
        }

        // Four-column grid that shows the selected photos.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new MedicineImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(40);
        recyclerView.setAdapter(adapter);
        // Tapping a thumbnail opens the preview with the whole list. Its answer, under
        // CHANGE_PICS, replaces the list's contents.
        adapter.setOnItemClickListener(new MedicineImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Intent intent = new Intent(act, PreviewPicActivity.class);
                intent.putParcelableArrayListExtra("previewSelectList", (ArrayList<LocalMedia>) selectList);
                intent.putExtra("position", position);
                startActivityForResult(intent, CHANGE_PICS);
            }
        });
        // Only recolors tv_send; the send handler checks the box itself.
        check_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_send.setBackgroundColor(getResources().getColor(R.color.main_green_color));
                } else {
                    tv_send.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }
        });
    }

    private static final int CHANGE_PICS = 1012;
    /**
     * The adapter's add tile does nothing here; photos are chosen through iv_take_photo.
     */
    private MedicineImageAdapter.onAddPicClickListener onAddPicClickListener = new MedicineImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
        }
    };

    private void showPhotoPickMenu() {
        // Opens the picker in multiple-selection mode with selectList preselected. A new pick
        // therefore comes back as the full set rather than an addition, and it arrives under
        // CHOOSE_REQUEST.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(100)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isGif(true)// 是否显示gif图片 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK, including a cancelled picker or preview, change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Swaps in the returned list object, which the adapter and later sends then
                    // use. The batch check runs on every pick but asks the server only while no
                    // positive id is known. A batch made for an earlier pick is therefore reused,
                    // with the photo count given when it was created.
                    this.selectList = selectList;
                    int selectSize = selectList.size();
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    // Gives the scroll view match-parent size in both directions now that the grid
                    // may have changed height.
                    scrollview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    scrollview.computeScroll();
                    checkBatchIdAndSavePhotoForUpload();
                    break;

                case CHANGE_PICS:
                    // Refills the existing list object in place rather than replacing it.
                    List<LocalMedia> previewSelectList = data.getParcelableArrayListExtra("previewSelectList");
                    this.selectList.clear();
                    this.selectList.addAll(previewSelectList);
                    adapter.setList(this.selectList);
                    adapter.notifyDataSetChanged();
                    scrollview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    scrollview.computeScroll();
                    break;

                default:
                    break;
            }
        }
        // Checked separately because request code 100 falls to the default case above. A file that
        // fails to decode leaves isSign false, so sending stays blocked.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            signPath = data.getStringExtra("path");
            Bitmap bitmap = BitmapFactory.decodeFile(signPath);
            if (bitmap != null) {
                ivShow.setImageBitmap(bitmap);
                isSign = true;
            }
        }
    }

    private void checkBatchIdAndSavePhotoForUpload() {
        boolean needGetBatch = false;
        // Any id of zero or below, including the initial -1, counts as no batch.
        if (mBatchId <= 0) {
            needGetBatch = true;
        }
        if (needGetBatch) {
            getPhotoBatch();
        }
    }

    private void sendRequest() {
        // The child id comes from GlobalParams.currentChild at send time.
        String url = String.format("/api/medication/medication_request/%1$d/parent_add_requests/", GlobalParams.currentChild.getId());
        ArrayMap<String, String> params = new ArrayMap<>();
        // Name and then dosage text are required, and the first one missing shows a toast and
        // posts nothing. The check is on the label, while the posted number is the stored value
        // for type.
        if (TextUtils.isEmpty(edt_medicine_name.getText().toString())) {
            showToast(R.string.text_medicine_input_name);
            return;
        }
        params.put("medicine_name", edt_medicine_name.getText().toString());

        if (TextUtils.isEmpty(tv_dosage.getText().toString())) {
            showToast(R.string.text_medicine_input_count);
            return;
        }
        if (type == 0) {
            // The float is joined as Java prints it, for example 2.5 or 1.0, without the zero
            // stripping used for the label.
            params.put("dosage", "" + mMlValue);
        } else if (type == 1) {
            params.put("dosage", "" + mOzValue);
        } else if (type == 2) {
            params.put("dosage", "" + mTabletValue);
        } else {
            params.put("dosage", "" + mSachetValue);
        }
        params.put("measure_type", "" + type);
        // If neither radio button is checked, medicine_type is left out.
        if (rb_oral.isChecked())
            params.put("medicine_type", "0");
        if (rb_applied.isChecked())
            params.put("medicine_type", "1");
        params.put("times", "" + time);
        params.put("parent_note", edi_parents_note.getText().toString());

        // Sent only once a batch request has succeeded, whether or not the photos were queued.
        if (mBatchId > 0)
            params.put("photobatch", "" + mBatchId);
        // The signature goes as the PNG that signPath names: postForm sends a value naming an
        // existing file as a file part.
        if (!TextUtils.isEmpty(signPath)) {
            params.put("signature", signPath);
        }
        LogUtils.d("qa params:" + params.toString());
        // The loading dialog covers the time between the request's start and its completion.
        HttpManager.postForm(url, params, this, new HttpManager.OnResponse<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public Integer analyseResult(String response) {
                // Status 1 yields the new request's id. Anything else yields 0, which onSuccess
                // ignores, so the form stays open.
                JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    return jsonObject.get("id").getAsInt();
                }
                return 0;
            }

            @Override
            public void onSuccess(Integer s) {
                // Hands the id, times and selected photos to the detail screen with upload set to
                // true, then closes this form.
                if (s > 0) {
                    Intent intent = new Intent(act, MedicineDetailActivity.class);
                    intent.putExtra("id", s);
                    intent.putExtra("times", time);
                    intent.putExtra("upload", true);
                    intent.putParcelableArrayListExtra("pics", (ArrayList<? extends Parcelable>) selectList);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


    private void getPhotoBatch() {
        JsonObject jo = new JsonObject();
        // Asks for a batch sized to the number of photos selected at this moment.
        jo.addProperty("version", 3);
        jo.addProperty("expected_no_of_photo", selectList.size());
        HttpManager.post("/api/photobatch/", jo, this, new HttpManager.OnResponse<PhotoBatch>() {
            @Override
            public PhotoBatch analyseResult(String s) {
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                return JsonUtils.fromJson(jsonObject, PhotoBatch.class);
            }

            @Override
            public void onSuccess(PhotoBatch batch) {
                // The id and the batch are stored together, so photoBatch is non-null exactly when
                // mBatchId was set here.
                if (batch != null) {
                    mBatchId = batch.getId();
                    photoBatch = batch;
                }
            }
        });
    }

    @Override
    public void onChildChanged() {

    }

    private void uploadPhotos() {
        // Hands every queued record to MedicineUploadService in one intent.
        Intent intent = new Intent(act, MedicineUploadService.class);
        intent.putParcelableArrayListExtra("uploadRecordPhotoList", mUploadPhotoList);
        act.startService(intent);
    }

    private void startUploadPhoto() {
        // Must run only after photoBatch is set, because every record reads its batch number; the
        // tv_send handler ensures this.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread and builds one record per selected photo. Each record
                // gets a fresh random UUID, tag 3, type others, the current child and this batch.
                // A compressed copy is preferred over the original path.
                for (LocalMedia localMedia : selectList) {
                    RecordUploadPhoto recordUploadPhoto = new RecordUploadPhoto();
                    recordUploadPhoto.setBatch_number(photoBatch.getBatch_number());
                    recordUploadPhoto.setCenter_tag_id(3);
                    recordUploadPhoto.setUuid(UUID.randomUUID().toString());
                    recordUploadPhoto.setStudents(GlobalParams.currentChild.getId());
                    recordUploadPhoto.setUpload_type("others");
                    recordUploadPhoto.setBatchId(mBatchId);
                    if (localMedia.isCompressed()) {
                        recordUploadPhoto.setPhotoUri(localMedia.getCompressPath());
                    } else
                        recordUploadPhoto.setPhotoUri(localMedia.getPath());
                    mUploadPhotoList.add(recordUploadPhoto);
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                // The database insert runs off the main thread. The service is started only after
                // it returns, back on the main thread.
                daoManager.insertRecordPhotoUpload(mUploadPhotoList);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                uploadPhotos();
            }
        }.execute(null, null, null);
    }
}
