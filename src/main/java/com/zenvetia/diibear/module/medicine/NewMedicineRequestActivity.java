/*
 * Builds a medication request for the current child from a list of MedicineSendModel rows,
 * validates it, and posts it with the parent's note, the signature path and an optional photo
 * batch id. onBindFinish wires the title bar, fills the rows (from a previous request when
 * repeating), sets up the medicine and photo lists and one shared click handler, and fetches the
 * notice text. Picking photos creates a server photo batch, and send() will not post until that
 * batch exists. After a successful post the photos are stored locally and handed to
 * MedicineUploadService. Results from the photo picker, the preview screen and the signature
 * screen come back through onActivityResult and update selectList, signPath and isSign.
 */
package com.zenvetia.diibear.module.medicine;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.king.signature.PaintActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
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
import com.zenvetia.diibear.model.MedicineSendModel;
import com.zenvetia.diibear.model.NewMedicineRecord;
import com.zenvetia.diibear.model.PhotoBatch;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.medicine.adapter.MedicineImageAdapter;
import com.zenvetia.diibear.module.medicine.adapter.MedicineSendAdapter;
import com.zenvetia.diibear.module.medicine.service.MedicineUploadService;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.Dialog.MedicineNoticeDialog;
import com.zenvetia.diibear.view.FullyGridLayoutManager;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.rule.RuleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

/**
 * Asks the school to give the child medication: one form row per medicine (name, dosage and unit,
 * oral or applied, doses a day with their times, date, what to do with what is left), the parents'
 * note, photos of the medicine, the parent's signature and agreement. Opened with
 * "is_try_again" and a request under "data", the form starts as a copy of that request. The
 * photos go up through MedicineUploadService into a photo batch made when they are picked.
 */
public class NewMedicineRequestActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell the signature screen and the photo preview
     * apart from the picker's PictureConfig.CHOOSE_REQUEST.
     */
    private static final int REQUEST_SIGN = 100;
    private static final int CHANGE_PICS = 1012;

    private TitleBar titleBar;
    private EditText edi_parents_note;
    private ImageView ivShow;
    private CheckBox check_agree;
    private TextView tv_send;

    /**
     * The rows shown by MedicineSendAdapter; the adapter and the listeners below edit these same
     * models, so their contents are what send() serialises.
     */
    private final ArrayList<MedicineSendModel> medicines = new ArrayList<>();
    private MedicineSendAdapter medicineAdapter;
    /**
     * Picked photos, shared with the image adapter, with the picker (to keep the current selection
     * ticked) and with the preview; each result replaces the contents in place.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    private MedicineImageAdapter imageAdapter;
    /**
     * Filled by startUploadPhoto(); a copy of it is what gets stored and uploaded.
     */
    private final ArrayList<RecordUploadPhoto> mUploadPhotoList = new ArrayList<>();
    /**
     * -1 until the server returns a photo batch; send() adds "photobatch" only when this is
     * positive, and getPhotoBatch() returns early once it is.
     */
    private long mBatchId = -1;
    private PhotoBatch photoBatch;
    /**
     * Set from the signature screen's result; isSign turns true only once that file decodes to a
     * bitmap.
     */
    private String signPath = "";
    private boolean isSign = false;
    /**
     * Null until the notice request succeeds with a non-empty text; the notice dialog shows
     * whatever this holds when it is opened.
     */
    private String noticeMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_medicine_request;
    }

    @Override
    protected void onBindFinish() {
        titleBar = findViewById(R.id.title_bar);
        edi_parents_note = findViewById(R.id.edi_parents_note);
        ivShow = findViewById(R.id.iv_show);
        check_agree = findViewById(R.id.check_agree);
        tv_send = findViewById(R.id.tv_send);
        titleBar.setTitle(R.string.home_menu_medicine);
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightAction(R.string.txt_medicine_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(act, MedicineRecordActivity.class));
            }
        });

        // fillForm must run before initMedicineList, so that the adapter starts with the copied
        // rows and only an empty form gets a blank first row.
        fillForm();
        initMedicineList();
        initPhotoList();

        // One handler serves all five views and dispatches on the clicked id; only the ids in the
        // loop below are attached to it.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_add_medicine:
                        medicineAdapter.addData(medicines.size());
                        break;
                    case R.id.iv_take_photo:
                        showPhotoPickMenu();
                        break;
                    case R.id.sign_rl:
                        // The signature screen is asked for an uncropped PNG; its file path comes
                        // back under "path" with REQUEST_SIGN.
                        Intent sign = new Intent(act, PaintActivity.class);
                        sign.putExtra("crop", false);
                        sign.putExtra("format", "PNG");
                        startActivityForResult(sign, REQUEST_SIGN);
                        break;
                    case R.id.iv_notice:
                        new MedicineNoticeDialog.Builder(act).setContent(noticeMsg)
                                .setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                        break;
                    case R.id.tv_send:
                        send();
                        break;
                }
            }
        };
        for (int id : new int[]{R.id.tv_add_medicine, R.id.iv_take_photo, R.id.sign_rl, R.id.iv_notice, R.id.tv_send}) {
            findViewById(id).setOnClickListener(clicks);
        }
        getNoticeMsg();
    }

    /** A fresh form has one empty medicine; a repeated request copies the old one. */
    private void fillForm() {
        // A repeat is taken only when "is_try_again" is true and both the record and its request
        // list are present; otherwise medicines stays empty here.
        NewMedicineRecord.DataListBean data = getIntent().getParcelableExtra("data");
        if (getIntent().getBooleanExtra("is_try_again", false) && data != null && data.getRequests() != null) {
            edi_parents_note.setText(data.getParent_note());
            for (NewMedicineRecord.DataListBean.RequestsBean request : data.getRequests()) {
                MedicineSendModel model = new MedicineSendModel();
                model.setMedicine_name(request.getMedicine_name());
                model.setDosage(request.getDosage());
                model.setMeasure_type(request.getMeasure_type());
                // The display string is rebuilt from the stored number and unit; for example,
                // dosage 2.5 with measure type 0 gives "2.5" followed by the ml unit text.
                model.setDosage_value(dosageText(request.getDosage(), request.getMeasure_type()));
                model.setMedicine_type(request.getMedicine_type());
                // Times is at least 1, so a stored total of 0 becomes one dose, and the padding
                // below then adds one empty time.
                model.setTimes(Math.max(1, request.getTotal_times()));
                model.setTime_json(new ArrayList<>(request.getTime_json()));
                model.setRemaining_medicine_disposal(request.getRemaining_medicine_disposal());
                // The old date is not copied; the repeated request is dated today.
                model.setMedication_batch_date(DateUtil.getCurrentDate());
                // Empty strings stand for unset dose times, and padding gives each dose a slot;
                // for example, times 3 with ["08:00"] becomes ["08:00", "", ""].
                while (model.getTime_json().size() < model.getTimes()) {
                    model.getTime_json().add("");
                }
                medicines.add(model);
            }
        }
    }

    private void initMedicineList() {
        RecyclerView rv = findViewById(R.id.rv_medicine);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setNestedScrollingEnabled(false);
        medicineAdapter = new MedicineSendAdapter(R.layout.item_medicine_send, medicines, this);
        rv.setAdapter(medicineAdapter);
        // A new form gets one blank row from the adapter; a repeated one keeps only the copied
        // rows.
        if (medicines.isEmpty()) {
            medicineAdapter.addData(0);
        }
        medicineAdapter.setOnNameChangedListener(new MedicineSendAdapter.OnNameChangedListener() {
            @Override
            public void onNameChanged(int position, String name, boolean isRemove) {
                // Removal callbacks and positions outside the list are ignored.
                if (!isRemove && position >= 0 && position < medicines.size()) {
                    medicines.get(position).setMedicine_name(name);
                }
            }
        });
        medicineAdapter.setOnTimeSelectListener(new MedicineSendAdapter.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final int position, final int idx) {
                // The picker opens at 09:00 in 24-hour mode; the chosen time is written
                // zero-padded into slot idx of that row, so 8:05 is stored as "08:05".
                new TimePickerDialog(act, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        medicines.get(position).getTime_json().set(idx, String.format("%02d:%02d", hourOfDay, minute));
                        medicineAdapter.notifyDataSetChanged();
                    }
                }, 9, 0, true).show();
            }
        });
        medicineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MedicineSendModel model = medicines.get(position);
                int id = view.getId();
                if (id == com.yalantis.ucrop.R.id.iv_delete) {
                    medicineAdapter.removeData(position);
                } else if (id == R.id.iv_reduce) {
                    // A row keeps at least one dose: reducing drops the last time slot only while
                    // times is above 1, so times and the slot count stay equal.
                    if (model.getTimes() > 1) {
                        model.setTimes(model.getTimes() - 1);
                        model.getTime_json().remove(model.getTime_json().size() - 1);
                        medicineAdapter.notifyDataSetChanged();
                    }
                } else if (id == R.id.iv_add) {
                    // Each added dose gets an empty slot, which send() rejects until a time is
                    // picked.
                    model.setTimes(model.getTimes() + 1);
                    model.getTime_json().add("");
                    medicineAdapter.notifyDataSetChanged();
                } else if (id == R.id.relative_dosage) {
                    showDosagePick(model);
                } else if (id == R.id.relative_date) {
                    showDatePick(model);
                }
            }
        });
    }

    private void initPhotoList() {
        RecyclerView recyclerView = findViewById(R.id.recycler);
        // Photos show four to a row.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        imageAdapter = new MedicineImageAdapter(this, new MedicineImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                showPhotoPickMenu();
            }
        });
        // The limit of 40 matches maxSelectNum in the picker.
        imageAdapter.setSelectMax(40);
        imageAdapter.setList(selectList);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new MedicineImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview gets the whole selection and the tapped index; its edited list
                // returns under "previewSelectList" with CHANGE_PICS.
                Intent intent = new Intent(act, PreviewPicActivity.class);
                intent.putParcelableArrayListExtra("previewSelectList", selectList);
                intent.putExtra("position", position);
                startActivityForResult(intent, CHANGE_PICS);
            }
        });
    }

    /** "2.50" ml shows as "2.5ml", "3.0" tablets as "3" and the unit. */
    private String dosageText(float value, int measureType) {
        // String.valueOf(float) always has a decimal point, so the first replace strips trailing
        // zeros and the second a bare point: 2.5f gives "2.5", 3.0f gives "3." and then "3", and
        // 100.0f gives "100".
        String str = String.valueOf(value).replaceAll("0+?$", "").replaceAll("[.]$", "");
        int[] units = {R.string.txt_medicine_ml, R.string.txt_medicine_oz, R.string.txt_medicine_tablet,
                R.string.txt_medicine_sachet, R.string.txt_medicine_drop, R.string.txt_medicine_piece};
        // measureType is clamped into 0 to 5, so a negative value uses the first unit and anything
        // above 5 uses the last.
        return str + getString(units[Math.max(0, Math.min(measureType, units.length - 1))]);
    }

    /** The dosage ruler: a unit tab, then a value; confirm writes both into the medicine. */
    private void showDosagePick(final MedicineSendModel model) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_select_dosage, null);
        final Dialog dialog = new Dialog(act, R.style.Theme_Light_Dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(popView);
        final RuleView ruleview = popView.findViewById(R.id.ruleview);
        final TextView tvNum = popView.findViewById(R.id.tv_num);
        final TextView tvUnit = popView.findViewById(R.id.tv_unit);
        final TextView[] unitTabs = {popView.findViewById(R.id.tv_ml), popView.findViewById(R.id.tv_oz),
                popView.findViewById(R.id.tv_tablet), popView.findViewById(R.id.tv_sachet)};
        // The dialog has four unit tabs, so a stored unit above 3 opens on the last tab; unit and
        // value are one-element arrays so the listeners below can change them.
        final int[] unit = {Math.min(model.getMeasure_type(), 3)};
        // A row with no dosage yet starts the ruler at 1.
        final float[] value = {model.getDosage() > 0 ? model.getDosage() : 1};
        final Runnable showUnit = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < unitTabs.length; i++) {
                    unitTabs[i].setSelected(i == unit[0]);
                    unitTabs[i].setTextColor(getResources().getColor(i == unit[0] ? R.color.main_green_color : R.color.color_999999));
                }
                tvUnit.setText(unitTabs[unit[0]].getText());
                // The number shown is dosageText's trimmed value with the selected tab's label
                // text removed.
                tvNum.setText(dosageText(value[0], unit[0]).replace(unitTabs[unit[0]].getText(), ""));
            }
        };
        // The ruler's third setting follows the unit: 0.1 for oz (index 1), 0.5 for tablet or
        // sachet (2 and 3), and 1 for ml.
        ruleview.setValue(0, 200, unit[0] == 1 ? 0.1f : unit[0] >= 2 ? 0.5f : 1f, 0.1f, 10, 10f);
        ruleview.setCurrentValue(value[0]);
        ruleview.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float v) {
                value[0] = v;
                showUnit.run();
            }
        });
        for (int i = 0; i < unitTabs.length; i++) {
            final int index = i;
            unitTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching unit resets the value to that unit's step and rebuilds the ruler,
                    // so moving from 12 ml to oz shows 0.1.
                    unit[0] = index;
                    float step = index == 1 ? 0.1f : index >= 2 ? 0.5f : 1f;
                    value[0] = step;
                    ruleview.setValue(0, 200, step, 0.1f, 10, 10f);
                    ruleview.setCurrentValue(step);
                    showUnit.run();
                }
            });
        }
        popView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        popView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirm writes back; cancel leaves the row as it was.
                model.setMeasure_type(unit[0]);
                model.setDosage(value[0]);
                model.setDosage_value(dosageText(value[0], unit[0]));
                medicineAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        // Paints the initial tab selection and number before the dialog shows.
        showUnit.run();
        dialog.show();
    }

    private void showDatePick(final MedicineSendModel model) {
        Calendar c = Calendar.getInstance();
        // Opens on today's date; DatePicker months start at 0, so month index 2 on day 9 is stored
        // ending in "-03-09".
        new DatePickerDialog(act, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                model.setMedication_batch_date(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
                medicineAdapter.notifyDataSetChanged();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showPhotoPickMenu() {
        // Passing selectList keeps earlier picks ticked, and onActivityResult replaces the whole
        // selection with what comes back.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(40)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void getNoticeMsg() {
        HttpManager.get("/api/medication/show_medication_notice/", this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                // Only a status of 1 yields the notice; any other status gives null, which
                // onSuccess ignores.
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
     * Every medicine needs a name, a dosage and the times of its doses; the form needs the
     * signature and the agreement. The first thing missing is named and nothing is sent.
     */
    private void send() {
        // Each row is checked for name, dosage and times before the next row is checked, and the
        // first failure shows a toast and stops; so row 1's missing dosage is reported before row
        // 2's missing name.
        for (MedicineSendModel model : medicines) {
            // A name of only spaces counts as missing.
            if (TextUtils.isEmpty(model.getMedicine_name()) || TextUtils.isEmpty(model.getMedicine_name().trim())) {
                showToast(R.string.text_medicine_input_name);
                return;
            }
            if (model.getDosage() <= 0) {
                showToast(R.string.text_medicine_input_count);
                return;
            }
            if (model.getTime_json().contains("")) {
                showToast(R.string.string_medicine_time_hint);
                return;
            }
        }
        // An empty list passes the loop above, so it is caught here with the missing-name message.
        if (medicines.isEmpty()) {
            showToast(R.string.text_medicine_input_name);
            return;
        }
        if (!isSign) {
            showToast(R.string.please_sign);
            return;
        }
        // An unchecked agreement box stops the send without a message.
        if (!check_agree.isChecked()) {
            return;
        }
        // Photos without a batch start the batch request and stop here; the user has to press send
        // again after the batch has arrived.
        if (selectList.size() > 0 && photoBatch == null) {
            getPhotoBatch();
            return;
        }
        String note = edi_parents_note.getText().toString();
        // The note and the signature path go into each row as well as into the top level of the
        // body.
        for (MedicineSendModel model : medicines) {
            model.setParent_note(note);
            model.setSignature(signPath);
        }
        JsonObject body = new JsonObject();
        // Gson serialises the MedicineSendModel rows as they stand, including their padded time
        // lists.
        body.add("requests", new Gson().toJsonTree(medicines));
        body.addProperty("parent_note", note);
        body.addProperty("signature", signPath);
        if (mBatchId > 0) {
            body.addProperty("photobatch", mBatchId);
        }
        // The send button stays disabled until onCompleted, so a second post cannot start while
        // this one runs.
        tv_send.setEnabled(false);
        showLoadDialog();
        HttpManager.post(String.format("/api/medication/medication_request/%1$d/parent_add_requests/",
                GlobalParams.currentChild.getId()), body, this, new HttpManager.OnResponse<Integer>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
                tv_send.setEnabled(true);
            }

            @Override
            public Integer analyseResult(String response) {
                // The result is -1 for any status other than 1; otherwise it is the returned id
                // when present, or 0.
                JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    return jsonObject.has("id") ? jsonObject.get("id").getAsInt() : 0;
                }
                return -1;
            }

            @Override
            public void onSuccess(Integer id) {
                // On a rejected status the form stays open with its data.
                if (id < 0) {
                    return;
                }
                // Photos are stored and queued only after the request is accepted, into the batch
                // made earlier.
                if (selectList.size() > 0 && photoBatch != null) {
                    startUploadPhoto();
                }
                if (id > 0) {
                    // With an id, the detail screen opens for the new request with the first row's
                    // dose count, the upload flag and the picked photos; without one, the record
                    // list opens instead.
                    Intent intent = new Intent(act, NewMedicineDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("times", medicines.get(0).getTimes());
                    intent.putExtra("upload", true);
                    intent.putParcelableArrayListExtra("pics", selectList);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(act, MedicineRecordActivity.class));
                }
                finish();
            }
        });
    }

    /** The photo batch is made once, when photos are first picked. */
    private void getPhotoBatch() {
        // Returns once a batch id is held, so repeated picks reuse the first batch.
        if (mBatchId > 0) {
            return;
        }
        JsonObject jo = new JsonObject();
        jo.addProperty("version", 3);
        // The expected photo count is the selection size at the time of this call.
        jo.addProperty("expected_no_of_photo", selectList.size());
        HttpManager.post("/api/photobatch/", jo, this, new HttpManager.OnResponse<PhotoBatch>() {
            @Override
            public PhotoBatch analyseResult(String s) {
                return JsonUtils.fromJson(s, PhotoBatch.class);
            }

            @Override
            public void onSuccess(PhotoBatch batch) {
                // A null parse leaves mBatchId at -1, so the next send asks for a batch again.
                if (batch != null) {
                    mBatchId = batch.getId();
                    photoBatch = batch;
                }
            }
        });
    }

    /**
     * Builds one upload record per picked photo, each with a fresh UUID, the batch number and id,
     * and the current child.
     */
    private void startUploadPhoto() {
        mUploadPhotoList.clear();
        for (LocalMedia localMedia : selectList) {
            RecordUploadPhoto photo = new RecordUploadPhoto();
            photo.setBatch_number(photoBatch.getBatch_number());
            photo.setCenter_tag_id(3);
            photo.setUuid(UUID.randomUUID().toString());
            photo.setStudents(GlobalParams.currentChild.getId());
            photo.setUpload_type("others");
            photo.setBatchId(mBatchId);
            // The compressed file is uploaded when the picker made one; otherwise the original is
            // used.
            photo.setPhotoUri(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
            mUploadPhotoList.add(photo);
        }
        // The background task and the service get a copy, so clearing mUploadPhotoList later does
        // not change them.
        final ArrayList<RecordUploadPhoto> photos = new ArrayList<>(mUploadPhotoList);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The records are written to the database before onPostExecute starts the service,
                // so the service starts only after the insert.
                DAOManager.getInstance(act).insertRecordPhotoUpload(photos);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                Intent intent = new Intent(act, MedicineUploadService.class);
                intent.putParcelableArrayListExtra("uploadRecordPhotoList", photos);
                startService(intent);
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker returns the full selection, so the list is replaced rather than appended
            // to, and then a batch is requested.
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            imageAdapter.notifyDataSetChanged();
            getPhotoBatch();
        } else if (requestCode == CHANGE_PICS) {
            // A null list from the preview clears all photos.
            ArrayList<LocalMedia> pics = data.getParcelableArrayListExtra("previewSelectList");
            selectList.clear();
            if (pics != null) {
                selectList.addAll(pics);
            }
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_SIGN) {
            signPath = data.getStringExtra("path");
            // signPath is kept even when the file does not decode, but only a decoded bitmap marks
            // the form as signed.
            Bitmap bitmap = signPath == null ? null : BitmapFactory.decodeFile(signPath);
            if (bitmap != null) {
                ivShow.setImageBitmap(bitmap);
                isSign = true;
            }
        }
    }
}
