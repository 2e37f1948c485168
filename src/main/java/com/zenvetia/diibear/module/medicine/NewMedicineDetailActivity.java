/*
 * Shows one medication request for the current child: the dose count, the dosage, the schedule,
 * the parent's note and photos, the teacher's records and photos, the signature and the disposal
 * choice. onBindFinish reads the intent extras, decides whether to offer a "request again" action,
 * and then calls getMedicalDetail. The server reply fills the views and the lists that back
 * several RecyclerView adapters. initView wires those adapters and their click handlers. It runs
 * either at once, when a positive "times" extra arrives, or from the reply once the total dose
 * count is known. Tapping a dose swaps the teacher section to that dose's record, and tapping a
 * photo opens a full-screen preview of the matching list.
 */
package com.zenvetia.diibear.module.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.MedicationDetail;
import com.zenvetia.diibear.model.MedicineTime;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.NewMedicineRecord;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.module.medicine.adapter.MedicineImageAdapter;
import com.zenvetia.diibear.module.medicine.adapter.MedicinePagerAdapter;
import com.zenvetia.diibear.module.medicine.adapter.MedicineParentsPicAdapter;
import com.zenvetia.diibear.module.medicine.adapter.MedicineTimeAdapter;
import com.zenvetia.diibear.module.medicine.adapter.MedicineTimeShowAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.FullyGridLayoutManager;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

public class NewMedicineDetailActivity extends BaseActivity {
    /**
     * The fields from here down to tvBackRemarks are filled by ButterKnife.bind in onCreate, which
     * matches each one to the view id in its annotation.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_medicine_name)
    AlignTextView tv_medicine_name;
    @BindView(R.id.tv_dosage)
    TextView tv_dosage;
    @BindView(R.id.rv_times)
    RecyclerView rv_times;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_parents_note)
    TextView tv_parents_note;
    @BindView(R.id.recycler_parent_pic)
    RecyclerView recycler_parent_pic;
    @BindView(R.id.tv_administered)
    TextView tv_administered;
    @BindView(R.id.tv_verified)
    TextView tv_verified;
    @BindView(R.id.tv_record_time)
    TextView tv_record_time;
    @BindView(R.id.tv_teacher_note)
    TextView tv_teacher_note;
    @BindView(R.id.recycler_teacher_pic)
    RecyclerView recycler_teacher_pic;
    @BindView(R.id.iv_signture)
    ImageView ivSignture;
    @BindView(R.id.tv_wait)
    TextView tv_wait;
    @BindView(R.id.linear_teacher_notes)
    LinearLayout linear_teacher_notes;
    @BindView(R.id.tv_medicine_deal)
    TextView tv_medicine_deal;
    @BindView(R.id.tv_date_new)
    TextView tv_date_new;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.rl_1)
    RelativeLayout rl_1;
    @BindView(R.id.rl_2)
    RelativeLayout rl_2;
    @BindView(R.id.rv_all_times)
    RecyclerView rv_all_times;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_back_remarks)
    TextView tvBackRemarks;

    /**
     * Lists the time strings from the reply's time_json, one row each in rv_all_times.
     */
    private MedicineTimeShowAdapter medicineTimeShowAdapter;
    /**
     * Holds the number of doses. initView uses it as the column count for rv_times and caps it at
     * 3. If the intent passes 0, it is taken from the server's total_times instead.
     */
    private int times;
    /**
     * Record id from the intent, with a default of 0. It is put into the detail request URL.
     */
    private int id;
    /**
     * One entry per dose. The adapter below is built on this same list, so the reply handler fills
     * it in place and then calls notifyDataSetChanged.
     */
    private List<MedicineTime> medicineTimes = new ArrayList<>();
    private MedicineTimeAdapter medicineTimeAdapter = new MedicineTimeAdapter(medicineTimes);
    /**
     * Parent photos. Local picks from the intent are added first, then the server's request
     * images. The adapter below shares this list.
     */
    private List<MedicationDetail.DataDictBean.RequestImageListBean> request_image_list = new ArrayList<>();
    private MedicineParentsPicAdapter medicineParentsPicAdapter = new MedicineParentsPicAdapter(request_image_list);
    private MedicinePagerAdapter viewAdapter;
    private List<View> viewList = new ArrayList<>();
    /**
     * Teacher photos for the dose that is selected now. MedicineImageAdapter gets this list
     * through setList, and the code refills it on each dose tap.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * The last reply. The dose click handler reads its record_list, so a tap that lands before the
     * reply arrives finds it still null.
     */
    private MedicationDetail.DataDictBean mDictResult;
    /**
     * Created only inside initView, so it exists only after initView has run.
     */
    private MedicineImageAdapter adapter;
    /**
     * Backs medicineTimeShowAdapter. It is cleared before it is refilled from time_json.
     */
    private List<String> all_times = new ArrayList<>();

    /**
     * The list row passed in as the "data" extra. It can be null. Its status and deny reason
     * control the "request again" action and the returned-remarks row.
     */
    private NewMedicineRecord.DataListBean dataListBean;
    /**
     * Per-request dose counts copied from dataListBean. onBindFinish uses them to tell whether
     * every dose is done.
     */
    private ArrayList<NewMedicineRecord.DataListBean.RequestsBean> requests = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_detail_new;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // All three extras fall back to 0 or null when missing. An id of 0 is still sent to the
        // server.
        id = getIntent().getIntExtra("id", 0);
        times = getIntent().getIntExtra("times", 0);
        dataListBean = getIntent().getParcelableExtra("data");
        if (dataListBean != null) {
            requests.clear();
            requests.addAll(dataListBean.getRequests());
            // Status 1 also makes the reply handler show the deny reason in rlBack. So a returned
            // request gets an action that reopens the request form prefilled with this row.
            if (dataListBean.getStatus() == 1) {
                titleBar.setRightAction(R.string.txt_medicine_request_again, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(act, NewMedicineRequestActivity.class);
                        intent.putExtra("data", dataListBean);
                        intent.putExtra("is_try_again", true);
                        startActivity(intent);
                        // This screen is closed, so going back from the new request form does not
                        // land on the old details.
                        finish();
                    }
                });
            }
        }
        // Set up before any data arrives. It starts with the empty all_times list and is refreshed
        // when the reply fills that list.
        medicineTimeShowAdapter = new MedicineTimeShowAdapter(R.layout.item_medicine_time_new_show, all_times, act);
        rv_all_times.setLayoutManager(new LinearLayoutManager(act));
        rv_all_times.setAdapter(medicineTimeShowAdapter);
        // With a known dose count the lists are wired now. Otherwise initView waits until
        // onSuccess reads total_times from the server.
        if (times > 0) {
            initView();
        }

        // Sums done and total doses over all requests. For example, requests at 2/3 and 1/1 give
        // 3/4, so no action is added, while 3/3 and 1/1 give 4/4 and it is. This can set the same
        // right action that the status check above already set.
        if (requests != null && requests.size() > 0) {
            int total_times = 0;
            int complete_times = 0;
            for (NewMedicineRecord.DataListBean.RequestsBean requestsBean : requests) {
                total_times += requestsBean.getTotal_times();
                complete_times += requestsBean.getComplete_times();
            }
            if (total_times == complete_times) {
                titleBar.setRightAction(R.string.txt_medicine_request_again, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(act, NewMedicineRequestActivity.class);
                        intent.putExtra("data", dataListBean);
                        intent.putExtra("is_try_again", true);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }
        // Runs last, so the adapters and the list are ready before the reply handler writes into
        // them.
        getMedicalDetail();
    }


    private void getMedicalDetail() {
        // %1$d puts the record id into the path, so id 42 requests
        // /api/medication/medication_record/42/show_records/.
        HttpManager.get(String.format("/api/medication/medication_record/%1$d/show_records/", id), this, new HttpManager.OnResponse<MedicationDetail.DataDictBean>() {
            @Override
            public MedicationDetail.DataDictBean analyseResult(String content) {
                JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    return JsonUtils.fromJson(jsonObject.get("data_dict").getAsJsonObject(), MedicationDetail.DataDictBean.class);
                }
                return null;
            }

            @Override
            public void onSuccess(MedicationDetail.DataDictBean dataDictBean) {
                if (dataDictBean != null) {
                    // When the intent gave no dose count, initView runs here, before the
                    // teacher-photo adapter is used further down this handler.
                    if (times == 0) {
                        times = dataDictBean.getTotal_times();
                        initView();
                    }
                    mDictResult = dataDictBean;
                    tv_name.setText(dataDictBean.getChild_name());
                    tv_date_new.setText(dataDictBean.getMedication_batch_date());
                    // Turns the ISO form into a space-separated one without the trailing Z before
                    // converting from UTC. substring(5, 16) then keeps characters 5 to 15 of the
                    // local string, which must be at least 16 characters long.
                    String date = dataDictBean.getRequest_time().replace("T", " ").replace("Z", "");
                    String local_time = Utils.utc2Local(date);
                    tv_date.setText(local_time.substring(5, 16));
                    // Green when every dose is done, for example 3/3, and red otherwise, for
                    // example 1/3.
                    if (dataDictBean.getComplete_times() == dataDictBean.getTotal_times()) {
                        tv_count.setTextColor(getResources().getColor(R.color.main_green_color));
                    } else {
                        tv_count.setTextColor(getResources().getColor(R.color.profile_text_red));
                    }
                    tv_count.setText(dataDictBean.getComplete_times() + "/" + dataDictBean.getTotal_times());
                    LogUtils.d("dev result.getMedicine_name() :" + dataDictBean.getMedicine_name());
                    // The name is shown exactly as the server sent it.
                    tv_medicine_name.setText(dataDictBean.getMedicine_name());
                    // Trims the dosage text. Trailing zeros go first, then a dot left at the end.
                    // So "2.50" becomes "2.5", and "2.0" becomes "2." and then "2".
                    String dosage = String.valueOf(dataDictBean.getDosage()).replaceAll("0+?$", "").replaceAll("[.]$", "");
                    // Measure types 0 to 5 choose the unit suffix. Any other value leaves
                    // tv_dosage as it was.
                    if (dataDictBean.getMeasure_type() == 0) {
                        tv_dosage.setText(dosage + getResources().getString(R.string.txt_medicine_ml));
                    } else if (dataDictBean.getMeasure_type() == 1) {
                        tv_dosage.setText(dosage + getResources().getString(R.string.txt_medicine_oz));
                    } else if (dataDictBean.getMeasure_type() == 2) {
                        tv_dosage.setText(dosage + getResources().getString(R.string.txt_medicine_tablet));
                    } else if (dataDictBean.getMeasure_type() == 3) {
                        tv_dosage.setText(dosage + getResources().getString(R.string.txt_medicine_sachet));
                    } else if (dataDictBean.getMeasure_type() == 4) {
                        tv_dosage.setText(dosage + getResources().getString(R.string.txt_medicine_drop));
                    } else if (dataDictBean.getMeasure_type() == 5) {
                        tv_dosage.setText(dosage + getResources().getString(R.string.txt_medicine_piece));
                    }
                    tv_time.setText(String.valueOf(dataDictBean.getTotal_times()));
                    // Type 0 shows the oral label. Any other value shows the applied label.
                    if (dataDictBean.getMedicine_type() == 0) {
                        tv_type.setText(getResources().getString(R.string.txt_medicine_oral));
                    } else {
                        tv_type.setText(getResources().getString(R.string.txt_medicine_applied));
                    }
                    tv_parents_note.setText(dataDictBean.getParent_note());
                    // Builds one chip per dose, numbered from 1, and checks only the first. With
                    // total_times 3 this gives 1 checked, then 2 and 3 unchecked, which matches
                    // the first record shown below.
                    for (int k = 0; k < dataDictBean.getTotal_times(); k++) {
                        if (k == 0) {
                            medicineTimes.add(new MedicineTime(k + 1, true));
                        } else {
                            medicineTimes.add(new MedicineTime(k + 1, false));
                        }
                    }
                    medicineTimeAdapter.notifyDataSetChanged();
                    // By default the teacher section shows record 0. With no records, the waiting
                    // text replaces it.
                    if (dataDictBean.getRecord_list() != null && dataDictBean.getRecord_list().size() > 0) {
                        tv_wait.setVisibility(View.GONE);
                        linear_teacher_notes.setVisibility(View.VISIBLE);
                        // Each field is written only when the record has a value, so a null leaves
                        // the layout's text in place.
                        if (dataDictBean.getRecord_list().get(0).getAdministered_teacher() != null) {
                            tv_administered.setText(dataDictBean.getRecord_list().get(0).getAdministered_teacher());
                        }
                        if (dataDictBean.getRecord_list().get(0).getVerified_medication_record() != null) {
                            tv_verified.setText(dataDictBean.getRecord_list().get(0).getVerified_medication_record());
                        }
                        if (dataDictBean.getRecord_list().get(0).getRecord_time() != null) {
                            String date1 = dataDictBean.getRecord_list().get(0).getRecord_time().replace("T", " ").replace("Z", "");
                            String local_time1 = Utils.utc2Local(date1);
                            tv_record_time.setText(local_time1.substring(5, 16));
                        }
                        if (dataDictBean.getRecord_list().get(0).getTeacher_note() != null) {
                            tv_teacher_note.setText(dataDictBean.getRecord_list().get(0).getTeacher_note());
                        }
                        if (dataDictBean.getRecord_list().get(0).getRecord_image_list() != null && dataDictBean.getRecord_list().get(0).getRecord_image_list().size() > 0) {
                            for (MedicationDetail.DataDictBean.RecordListBean.RecordImageListBean data : dataDictBean.getRecord_list().get(0).getRecord_image_list()) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(data.getImage_url());
                                selectList.add(localMedia);
                            }
                            // Here adapter was already created by initView, either from
                            // onBindFinish or from the times == 0 branch above.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        tv_wait.setVisibility(View.VISIBLE);
                        linear_teacher_notes.setVisibility(View.GONE);
                    }
                    // Server images are added after any local images that initView took from the
                    // intent, so both show in one grid.
                    request_image_list.addAll(dataDictBean.getRequest_image_list());
                    medicineParentsPicAdapter.notifyDataSetChanged();
                    // The signature image is shown only for a non-empty URL. Otherwise the view
                    // keeps its layout visibility.
                    if (!TextUtils.isEmpty(dataDictBean.getSignature())) {
                        ivSignture.setVisibility(View.VISIBLE);
                        Glide.with(act)
                                .asBitmap()
                                .load(dataDictBean.getSignature())
                                .apply(new RequestOptions()
                                        .fitCenter()
                                        .dontAnimate()
                                ).into(ivSignture);
                    }
                    // 0 hides the disposal row, 1 and 2 pick the two disposal labels, and other
                    // values leave the row unchanged.
                    switch (dataDictBean.getRemaining_medicine_disposal()) {
                        case 0:
                            rl_1.setVisibility(View.GONE);
                            view1.setVisibility(View.GONE);
                            break;
                        case 1:
                            rl_1.setVisibility(View.VISIBLE);
                            view1.setVisibility(View.VISIBLE);
                            tv_medicine_deal.setText(R.string.string_medicine_deal_back);
                            break;
                        case 2:
                            rl_1.setVisibility(View.VISIBLE);
                            view1.setVisibility(View.VISIBLE);
                            tv_medicine_deal.setText(R.string.string_medicine_deal_out);
                            break;
                    }
                    // The schedule row appears only when time_json has entries. Otherwise the row
                    // and its divider are hidden.
                    if (dataDictBean.getTime_json() != null && dataDictBean.getTime_json().size() > 0) {
                        view2.setVisibility(View.VISIBLE);
                        rl_2.setVisibility(View.VISIBLE);
                        all_times.clear();
                        all_times.addAll(dataDictBean.getTime_json());
                        medicineTimeShowAdapter.notifyDataSetChanged();
                    } else {
                        view2.setVisibility(View.GONE);
                        rl_2.setVisibility(View.GONE);
                    }

                    // Only a passed-in row with status 1 shows its deny reason. Without a row,
                    // rlBack keeps its layout visibility.
                    if (dataListBean != null) {
                        if (dataListBean.getStatus() == 1) {
                            rlBack.setVisibility(View.VISIBLE);
                            tvBackRemarks.setText(dataListBean.getDeny_reason());
                        } else {
                            rlBack.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Wires the parent-photo grid, the dose chips and the teacher-photo grid with their click
     * handlers, and sets the avatar and the title. It must run before code that calls
     * adapter.notifyDataSetChanged.
     */
    private void initView() {
        // Parent photos are shown four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 4);
        recycler_parent_pic.setLayoutManager(gridLayoutManager);
        recycler_parent_pic.setAdapter(medicineParentsPicAdapter);
        // Builds the preview list from every parent image in order and passes the tapped index as
        // "position", so the preview opens on that photo.
        medicineParentsPicAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(act, PhotoAndVideoPreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                List<MomentPhotos> momentPhotos = new ArrayList<>();
                for (MedicationDetail.DataDictBean.RequestImageListBean requestImageListBean : request_image_list) {
                    MomentPhotos photos = new MomentPhotos();
                    photos.setPhoto(requestImageListBean.getImage_url());
                    momentPhotos.add(photos);
                }
                bundle.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) momentPhotos);
                intent.putExtras(bundle);
                act.startActivity(intent);
            }
        });


        // When "upload" is set, the images in the "pics" extra are shown at once, using the
        // compressed path when a compressed copy exists. The server images added later follow
        // them.
        boolean upload = getIntent().getBooleanExtra("upload", false);
        if (upload) {
            List<LocalMedia> selectList = getIntent().getParcelableArrayListExtra("pics");
            for (LocalMedia media : selectList) {
                MedicationDetail.DataDictBean.RequestImageListBean requestImageListBean = new MedicationDetail.DataDictBean.RequestImageListBean();
                if (media.isCompressed()) {
                    requestImageListBean.setImage_url(media.getCompressPath());
                    requestImageListBean.setWeb_image_url(media.getCompressPath());
                } else {
                    requestImageListBean.setImage_url(media.getPath());
                    requestImageListBean.setWeb_image_url(media.getPath());
                }
                request_image_list.add(requestImageListBean);
            }
            medicineParentsPicAdapter.notifyDataSetChanged();
        }

        // The avatar comes from the globally selected child, not from the reply. It loads only
        // when that URL is non-empty.
        if (!TextUtils.isEmpty(GlobalParams.currentChild.getAvatar())) {
            BitmapUtils.loadAvatar(act, GlobalParams.currentChild.getAvatar(), iv_avatar);
        }
        // The column count is capped at 3, so with 5 doses the chips wrap onto a second row of the
        // grid.
        if (times > 3) {
            times = 3;
        }
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(act, times);
        rv_times.setLayoutManager(gridLayoutManager1);
        rv_times.setAdapter(medicineTimeAdapter);
        // Keeps a single selection. Every chip is unchecked first, so the check that follows
        // always finds the tapped chip unchecked and checks it.
        medicineTimeAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                for (MedicineTime medicineTime : medicineTimes) {
                    medicineTime.setChecked(false);
                }
                medicineTimeAdapter.notifyDataSetChanged();
                if (medicineTimes.get(position).isChecked()) {
                    medicineTimes.get(position).setChecked(false);
                } else {
                    medicineTimes.get(position).setChecked(true);
                }
                medicineTimeAdapter.notifyDataSetChanged();
                // A dose with no record yet shows the waiting text. For example, with 3 doses and
                // 1 record, tapping dose 2 (position 1) fails this test.
                if (mDictResult.getRecord_list() != null && mDictResult.getRecord_list().size() > 0 && position < mDictResult.getRecord_list().size()) {
                    tv_wait.setVisibility(View.GONE);
                    linear_teacher_notes.setVisibility(View.VISIBLE);
                    MedicationDetail.DataDictBean.RecordListBean recordListBean = mDictResult.getRecord_list().get(position);
                    // The fields are blanked and the photos cleared first, so values from the
                    // previously tapped record don't stay when this record has nulls.
                    tv_administered.setText("");
                    tv_verified.setText("");
                    tv_record_time.setText("");
                    tv_teacher_note.setText("");
                    selectList.clear();
                    adapter.notifyDataSetChanged();
                    if (recordListBean.getAdministered_teacher() != null) {
                        tv_administered.setText(recordListBean.getAdministered_teacher());
                    }
                    if (recordListBean.getVerified_medication_record() != null) {
                        tv_verified.setText(recordListBean.getVerified_medication_record());
                    }
                    if (recordListBean.getRecord_time() != null) {
                        String date1 = recordListBean.getRecord_time().replace("T", " ").replace("Z", "");
                        String local_time1 = Utils.utc2Local(date1);
                        tv_record_time.setText(local_time1.substring(5, 16));
                    }
                    if (recordListBean.getTeacher_note() != null) {
                        tv_teacher_note.setText(recordListBean.getTeacher_note());
                    }
                    if (recordListBean.getRecord_image_list() != null && recordListBean.getRecord_image_list().size() > 0) {
                        // The previous record's images were cleared above, so only the selected
                        // record's own images are listed.
                        if (selectList.size() > 0) {
                            selectList.clear();
                        }
                        for (MedicationDetail.DataDictBean.RecordListBean.RecordImageListBean data : recordListBean.getRecord_image_list()) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(data.getImage_url());
                            LogUtils.d("dev data.getImage_url():" + data.getImage_url());
                            selectList.add(localMedia);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    tv_wait.setVisibility(View.VISIBLE);
                    linear_teacher_notes.setVisibility(View.GONE);
                }
            }
        });
        titleBar.setTitle(R.string.txt_medicine_details);
        // Teacher photos are shown four per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(NewMedicineDetailActivity.this, 4, GridLayoutManager.VERTICAL, false);
        recycler_teacher_pic.setLayoutManager(manager);

        adapter = new MedicineImageAdapter(NewMedicineDetailActivity.this);
        // Caps the adapter at 40 items.
        adapter.setSelectMax(40);
        // The adapter keeps this same list, so later clear and add calls followed by
        // notifyDataSetChanged change what it shows.
        adapter.setList(selectList);
        recycler_teacher_pic.setAdapter(adapter);

        // Builds the preview from selectList and prefers the compressed path. Server images only
        // have a path set, so their image URL is used.
        adapter.setOnItemClickListener(new MedicineImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                Intent intent = new Intent(act, PhotoAndVideoPreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                List<MomentPhotos> momentPhotos = new ArrayList<>();
                for (LocalMedia requestImageListBean : selectList) {
                    MomentPhotos photos = new MomentPhotos();
                    LogUtils.d("dev requestImageListBean.getPath():" + requestImageListBean.getPath());
                    if (requestImageListBean.isCompressed()) {
                        photos.setPhoto(requestImageListBean.getCompressPath());
                    } else {
                        photos.setPhoto(requestImageListBean.getPath());
                    }
                    momentPhotos.add(photos);
                }
                bundle.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) momentPhotos);
                intent.putExtras(bundle);
                act.startActivity(intent);
            }
        });
    }

}
