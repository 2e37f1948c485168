/*
 * Lets a guardian review a child's assessment for one subject: rate each item, type or dictate a
 * guardian comment, and send both back to the server. After binding, it sets up the speech
 * recognizer and the list. Unless show_type is 3 or 4, it then runs a chain of requests: getStar
 * fetches the star scale, its success calls getData, and getData's result goes to transferData,
 * which flattens the domains into the row list matching the chosen adapter. Adapter callbacks
 * write ratings into those rows by position and set is_changed. completeAssessment later reads the
 * same rows and teacher_word, the latest edt_speak text, to build the save request, and it closes
 * the screen only when the server answers status 1.
 */
package com.zenvetia.diibear.module.newassessment.newassessment;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.newassessment.AssessmentDataBean;
import com.zenvetia.diibear.model.newassessment.AssessmentDetail;
import com.zenvetia.diibear.model.newassessment.AssessmentStarNum;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newassessment.adapter.AssessmentDetailAdapter;
import com.zenvetia.diibear.module.newassessment.adapter.AssessmentParentAdapter;
import com.zenvetia.diibear.module.newassessment.adapter.AssessmentParentUpdateAdapter;
import com.zenvetia.diibear.module.newassessment.dialog.StarInfoDialog;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.SoftKeyBoardListener;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.Dialog.SendToTeacherDialog;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.SpeechJsonParser;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.VoiceLevelView;
import com.zenvetia.diibear.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives rating changes and click notices from the two list adapters through the listener
 * interfaces it implements, and acts as the touch listener of edt_speak so its text can scroll
 * inside the page.
 */
public class AssessmentParentActivity extends BaseActivity implements
        AssessmentParentAdapter.CheckEditPointListener, AssessmentParentUpdateAdapter.UpdateEditPointListener, AssessmentParentUpdateAdapter.UpdateEditPointClickListener,View.OnTouchListener,AssessmentParentAdapter.AssessmentUpdateEditPointClickListener {
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.rv_assessment)
    RecyclerView rv_assessment;
    @BindView(R.id.layout_edit)
    RelativeLayout layout_edit;
    @BindView(R.id.edt_speak)
    EditText edt_speak;
    @BindView(R.id.iv_speech)
    ImageView iv_speech;
    @BindView(R.id.btn_save_change)
    CustomerButton btn_save_change;

    @BindView(R.id.star_01)
    LinearLayout star01;
    @BindView(R.id.star_02)
    LinearLayout star02;
    @BindView(R.id.star_03)
    LinearLayout star03;
    @BindView(R.id.star_04)
    LinearLayout star04;
    @BindView(R.id.star_05)
    LinearLayout star05;
    @BindView(R.id.star_rl)
    RelativeLayout starRl;

    @BindView(R.id.vlv_record)
    VoiceLevelView vlvRecord;
    @BindView(R.id.rl_record_hint)
    RelativeLayout rlRecordHint;

    /**
     * Rows for show_type 0, in display order: a domain header row (type true), then its numbered
     * item rows, and one final guardian-comment row (teacherWord true). SavePointEdit indexes this
     * list by adapter position, so row order must match what the adapter shows.
     */
    private  List<AssessmentDataBean.DomainsBean.StructuresBean> assessmentContentList = new ArrayList<>();;
    /**
     * Same row layout as assessmentContentList, used for show_type 1 and 2; here a guardian rating
     * is kept in result instead of point.
     */
    private  List<AssessmentDataBean.DomainsBean.StudentStructuresBean> assessmentUpdateContentList = new ArrayList<>();
    private  List<AssessmentDetail.DomainsBean.StudentStructuresBean> domainsList = new ArrayList<>();;
    private  AssessmentParentAdapter assessmentAdapter;
    private  AssessmentParentUpdateAdapter assessmentUpdateAdapter;

    /**
     * Read from the "show_type" extra, 0 if absent. 0 uses AssessmentParentAdapter, 1 and 2 use
     * AssessmentParentUpdateAdapter, 3 and 4 load nothing, and 2 also demands a non-empty comment
     * on final submit.
     */
    private  int languageShowType = 0;
    /**
     * Filled from the "student_subject_id" extra (-1 if absent) and sent as subject_id in all
     * three requests.
     */
    private int subject_id = -1;
    private int student_id = -1;
    /**
     * From the "allow_guardian_submission" extra, -1 if absent. Only the value 1 builds rating
     * rows, shows the stars and asks before leaving with unsaved changes.
     */
    private int m_Allow_guardian_submission = -1;

    private int student_subject_id = -1;
    /**
     * Sent as is_guardian_read: the save button sets 1, the leave dialog sets 0 when submissions
     * are allowed.
     */
    private int is_complete=1;
    /**
     * Set by comment edits after the first load and by the adapter click callbacks; nothing resets
     * it. Decides whether leaving asks to save.
     */
    private boolean is_changed = false;
    private AssessmentDetailAdapter assessmentDetailAdapter;
    private String parent_word;
    /**
     * Mirrors the current edt_speak text through the TextWatcher and is what gets sent as
     * guardian_words.
     */
    private String teacher_word;
    private InputMethodManager inputMethodManager;

    /**
     * Keyed by the sn of each recognition fragment. A LinkedHashMap keeps insertion order, so
     * joining its values gives fragments in arrival order, and a repeated sn replaces its earlier
     * text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();//用HashMap存储听写结果
    /**
     * Snapshot of edt_speak taken whenever listening starts; printResult puts each session's
     * recognized text after it.
     */
    private String textBeforeSpeech = "";

    //语音识别
    private SpeechRecognizer mIat;
    /**
     * Passed as engine_type in setParam.
     */
    private String mEngineType = "cloud";

    /**
     * Number of entries in the fetched score_list, -1 until getStar succeeds. Copied into every
     * item row and decides how many star views are shown.
     */
    private int starNum = -1;
    @Override
    protected int getLayoutId() {
        // The extra defaults to 0 when absent, which selects the AssessmentParentAdapter path.
        languageShowType = getIntent().getIntExtra("show_type",0);
        return R.layout.activity_assessment_parent;

    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // init must run before any touch on iv_speech, because touch calls mIat.startListening.
        init();
        initView();
        // The save button is hidden while the soft keyboard is up and shown again once it closes.
        SoftKeyBoardListener.setListener(act,new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                btn_save_change.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                // On hide, a background thread waits 50 ms and then posts the visibility change to
                // the UI thread, since views may only be changed there.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btn_save_change.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }.start();
            }
        });
    }

    private void initView() {
        // Nested scrolling is turned off, and the list is sized by its content through
        // WrapContentLinearLayoutManager.
        rv_assessment.setNestedScrollingEnabled(false);
        rv_assessment.setLayoutManager(new WrapContentLinearLayoutManager(act,LinearLayoutManager.VERTICAL,false));
        rv_assessment.addItemDecoration(new DividerItemDecoration(act,1,2
                , R.color.light_divider_color));
        // Routes touches on edt_speak to onTouch below, which lets long comments scroll inside the
        // field.
        edt_speak.setOnTouchListener(this);

        // Cast to int because it is sent as an int student_id in the save request; getData reads
        // the child id directly instead.
        student_id = (int)GlobalParams.currentChild.getId();
        subject_id =getIntent().getIntExtra("student_subject_id",-1);
        m_Allow_guardian_submission = getIntent().getIntExtra("allow_guardian_submission",-1);
        title_bar.setTitle(getResources().getString(R.string.txt_assessment_edit));

        // Only show_type 4 with submissions explicitly off (0) hides the teacher/parent block; an
        // absent extra (-1) leaves it visible.
        if(languageShowType == 4){
            if(m_Allow_guardian_submission == 0){
                LinearLayout layout = findViewById(R.id.ll_teatcher_and_parent);
                if (layout != null){
                    layout.setVisibility(View.GONE);
                }
            }
        }

        /*装载数据*/
        if(languageShowType == 0){
            assessmentAdapter = new AssessmentParentAdapter(assessmentContentList,languageShowType);
            rv_assessment.setAdapter(assessmentAdapter);
            assessmentAdapter.notifyDataSetChanged();
        }else if(languageShowType == 1 || languageShowType == 2){
            assessmentUpdateAdapter = new AssessmentParentUpdateAdapter(assessmentUpdateContentList,languageShowType);
            rv_assessment.setAdapter(assessmentUpdateAdapter);
            assessmentUpdateAdapter.notifyDataSetChanged();
        }

        /*返回*/
        title_bar.setLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(m_Allow_guardian_submission == 1) {
                    if (is_changed) {
                        showDialog(getResources().getString(R.string.text_assessment_save),
                                getResources().getString(R.string.cancel),
                                getResources().getString(R.string.txt_ok));
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });

        // Starts the load chain getStar, then getData, then transferData.
        if(languageShowType != 3 && languageShowType != 4){
            getStar();
        }

        // Marks a change only when teacher_word was already set and the text differs. For example,
        // the first setText from the load moves teacher_word from null to "Good" without marking;
        // a later edit to "Good!" sets is_changed. When show types 1 and 2 load no words,
        // teacher_word stays null and the first keystroke only seeds it.
        edt_speak.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(teacher_word != null){
                    if(!teacher_word.equals(s.toString())){
                        is_changed = true;
                    }
                }
                teacher_word = s.toString();
            }
        });

    }


    /**
     * Leave-confirmation dialog. The negative button closes without saving. The positive button
     * saves, and the screen then closes only if the server returns status 1. Callers show it only
     * when submissions are allowed, so that save goes out with is_guardian_read 0.
     */
    private void showDialog(String title1,String button2,String button3){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(title1);
        builder.setNegativeButton(button2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                finish();
            }
        });
        builder.setPositiveButton(button3, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {

                if(m_Allow_guardian_submission == 1){
                    is_complete = 0;
                }else{
                    is_complete = 1;
                }

                completeAssessment();

            }
        });
        builder.create().show();
    }

    /**
     * One-button notice that only dismisses itself and leaves the screen open.
     */
    private void showNoTeacherLanguageDialog(String title1,String button) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(title1);
        builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Fetches the star scale for subject_id. analyseResult returns a bean only when the body's
     * success flag is 1; this endpoint reads success, while the other two read status. getData
     * runs only after a non-null score list arrives, so every item row carries the fetched
     * starNum.
     */
    private void getStar() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("subject_id", String.valueOf(subject_id));
        HttpManager.get("/api/assessmentsv2/scores/get_score_for_assessment/", params, this, new HttpManager.OnResponse<AssessmentStarNum>() {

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
            public void onFailed(int failedCode, String msg, String corsMsg) {
                super.onFailed(failedCode, msg, corsMsg);
                cancelLoadDialog();
            }

            @Override
            public AssessmentStarNum analyseResult(String result) {
                Log.i("result","->> " + result);
                JsonObject starResult = new JsonParser().parse(result).getAsJsonObject();
                if(starResult.has("success")){
                    if(starResult.get("success").getAsInt() == 1 ){
                        AssessmentStarNum starObject = JsonUtils.fromJson(starResult,AssessmentStarNum.class);
                        return  starObject;
                    }else{
                        return null;
                    }
                }else{
                    return null;
                }
            }

            @Override
            public void onSuccess(AssessmentStarNum starObject) {
                if(starObject != null){
                    if(starObject.getScore_list() != null){
                            starNum = starObject.getScore_list().size();

                        // Stars show only when submissions are allowed. A count from 1 to 5
                        // reveals star01 up to that number, so 3 shows star01 to star03. Any other
                        // count shows the container and leaves all five star views as the layout
                        // set them.
                        if (m_Allow_guardian_submission == 1) {
                            starRl.setVisibility(View.VISIBLE);
                            if(starNum == 1){
                                star01.setVisibility(View.VISIBLE);
                            }else if (starNum == 2){
                                star01.setVisibility(View.VISIBLE);
                                star02.setVisibility(View.VISIBLE);
                            }else if (starNum == 3){
                                star01.setVisibility(View.VISIBLE);
                                star02.setVisibility(View.VISIBLE);
                                star03.setVisibility(View.VISIBLE);
                            }else if (starNum == 4){
                                star01.setVisibility(View.VISIBLE);
                                star02.setVisibility(View.VISIBLE);
                                star03.setVisibility(View.VISIBLE);
                                star04.setVisibility(View.VISIBLE);
                            }else if (starNum == 5){
                                star01.setVisibility(View.VISIBLE);
                                star02.setVisibility(View.VISIBLE);
                                star03.setVisibility(View.VISIBLE);
                                star04.setVisibility(View.VISIBLE);
                                star05.setVisibility(View.VISIBLE);
                            }
                        }

                        getData();
                    }
                }
            }
        });
    }

    /**
     * Loads the assessment detail for subject_id and the current child. A body whose status is not
     * 1, or has no status, gives null, which onSuccess ignores, and the list stays empty.
     */
    private void getData() {
        ArrayMap<String, String> params = new ArrayMap<>();

        params.put("subject_id", String.valueOf(subject_id));
        params.put("student_id", String.valueOf(GlobalParams.currentChild.getId()));
        HttpManager.get("/api/assessmentsv2/student_assessments/result_detail/", params, this, new HttpManager.OnResponse<AssessmentDataBean>() {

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
            public void onFailed(int failedCode, String msg, String corsMsg) {
                super.onFailed(failedCode, msg, corsMsg);
                cancelLoadDialog();
            }

            @Override
            public AssessmentDataBean analyseResult(String result) {
                Log.i("result","->> " + result);
                JsonObject temp = new JsonParser().parse(result).getAsJsonObject();
                if(temp.has("status")){
                    if(temp.get("status").getAsInt() == 1 ){
                        AssessmentDataBean  assessmentDetail = JsonUtils.fromJson(temp,AssessmentDataBean.class);
                        return  assessmentDetail;
                    }else{
                        return null;
                    }
                }else{
                    return null;
                }
            }

            @Override
            public void onSuccess(AssessmentDataBean assessmentDetail) {
                if(assessmentDetail != null) {
                    transferData(assessmentDetail);
                 }
            }
        });
    }

    /**
     * Flattens the domains into rows and appends them without clearing, so it expects to run once
     * per load. Rows are built only when submissions are allowed; otherwise only the comment text
     * is filled in and layout_edit is shown.
     */
    private void transferData(AssessmentDataBean assessmentDetail) {
        Log.i("tag","--->>> transferData ");
        if(languageShowType == 0){
            Log.i("tag","--->>> transferData 0");
            if(m_Allow_guardian_submission == 1) {
                for (AssessmentDataBean.DomainsBean domains : assessmentDetail.getDomains()) {
                    // A domain with sub-domains adds, for each sub-domain, a header (title =
                    // domain name, childSay = sub-domain name) and then that sub-domain's items,
                    // numbered from 1 again. For example, domain A with sub-domains of 2 and 1
                    // items gives: header A/sub1, "1、x", "2、y", header A/sub2, "1、z". A domain
                    // flagged 1 with no sub-domains adds nothing.
                    if (domains.getHas_sub_domain() == 1 && domains.getSub_domains() != null && domains.getSub_domains().size() > 0) {
                        for (AssessmentDataBean.DomainsBean.SubDomainsBean sub : domains.getSub_domains()) {
                            if (!TextUtils.isEmpty(domains.getName())) {
                                AssessmentDataBean.DomainsBean.StructuresBean structures = new AssessmentDataBean.DomainsBean.StructuresBean();
                                structures.setType(true);
                                structures.setTeacherWord(false);
                                structures.setTitle(domains.getName());
                                structures.setHas_sub_domain(domains.getHas_sub_domain());
                                structures.setChildSay(sub.getNameX());
                                assessmentContentList.add(structures);
                            }
                            int i = 0;
                            for (AssessmentDataBean.DomainsBean.SubDomainsBean.StructuresBean structures : sub.getStructuresX()) {
                                AssessmentDataBean.DomainsBean.StructuresBean detail = new AssessmentDataBean.DomainsBean.StructuresBean();
                                i = i + 1;
                                detail.setLastSay((i) + "、" + structures.getTitle());
                                // Each item row keeps the server ids and the loaded rating
                                // (result2) as result; point stays unset until the guardian rates
                                // the item.
                                detail.setStarNum(starNum);
                                detail.setStructure_id(structures.getStructure_id());
                                detail.setStudent_structure_id(structures.getStudent_structure_id());
                                detail.setResult(structures.getResult2());
                                assessmentContentList.add(detail);
                            }
                        }
                    }

                    // A flat domain adds one header, without childSay, and its items numbered from
                    // 1. The header is left out when the domain name is empty, but the items are
                    // still added.
                    if (domains.getHas_sub_domain() == 0 && domains.getStructures() != null ) {
                        if (!TextUtils.isEmpty(domains.getName())) {
                            AssessmentDataBean.DomainsBean.StructuresBean structures = new AssessmentDataBean.DomainsBean.StructuresBean();
                            structures.setType(true);
                            structures.setTeacherWord(false);
                            structures.setTitle(domains.getName());
                            structures.setHas_sub_domain(domains.getHas_sub_domain());
                            assessmentContentList.add(structures);
                        }
                        int i = 0;
                        for (AssessmentDataBean.DomainsBean.StructuresBean structures : domains.getStructures()) {
                            AssessmentDataBean.DomainsBean.StructuresBean detail = new AssessmentDataBean.DomainsBean.StructuresBean();
                            i = i + 1;
                            detail.setLastSay((i) + "、" + structures.getTitle());
                            detail.setStarNum(starNum);
                            detail.setStructure_id(structures.getStructure_id());
                            detail.setStudent_structure_id(structures.getStudent_structure_id());
                            detail.setResult(structures.getResult2());
                            assessmentContentList.add(detail);
                        }
                    }
                }
                // The guardian-comment row always goes last, so completeAssessment can skip it by
                // its teacherWord flag.
                AssessmentDataBean.DomainsBean.StructuresBean parentEdit = new AssessmentDataBean.DomainsBean.StructuresBean();
                parentEdit.setType(true);
                parentEdit.setTitle(getResources().getString(R.string.text_assessment_parentword));
                parentEdit.setTeacherWord(true);
                assessmentContentList.add(parentEdit);
            }
            // Setting the text fires the TextWatcher, which seeds teacher_word with the loaded
            // words.
            edt_speak.setText(assessmentDetail.getGuardian_words());
            assessmentAdapter.notifyDataSetChanged();
        }else if(languageShowType == 1 || languageShowType == 2){
            Log.i("tag","--->>> transferData 1");
            if(m_Allow_guardian_submission == 1) {
                for (AssessmentDataBean.DomainsBean domains : assessmentDetail.getDomains()) {
                    if (domains.getHas_sub_domain() == 1 && domains.getSub_domains() != null && domains.getSub_domains().size() > 0) {
                        for (AssessmentDataBean.DomainsBean.SubDomainsBean sub : domains.getSub_domains()) {
                            if (!TextUtils.isEmpty(domains.getName())) {
                                AssessmentDataBean.DomainsBean.StudentStructuresBean structures = new AssessmentDataBean.DomainsBean.StudentStructuresBean();
                                structures.setType(true);
                                structures.setTeacherWord(false);
                                structures.setTitle(domains.getName());
                                structures.setHas_sub_domain(domains.getHas_sub_domain());
                                structures.setChildSay(sub.getNameX());
                                assessmentUpdateContentList.add(structures);
                            }
                            int i = 0;
                            for (AssessmentDataBean.DomainsBean.SubDomainsBean.StructuresBean structures : sub.getStructuresX()) {
                                AssessmentDataBean.DomainsBean.StudentStructuresBean detail = new AssessmentDataBean.DomainsBean.StudentStructuresBean();
                                i = i + 1;
                                detail.setLastSay((i) + "、" + structures.getTitle());
                                detail.setStarNum(starNum);
                                detail.setStructure_id(structures.getStructure_id());
                                detail.setStudent_structure_id(structures.getStudent_structure_id());
                                detail.setResult(structures.getResult2());
                                assessmentUpdateContentList.add(detail);
                            }
                        }
                    }

                    if (domains.getHas_sub_domain() == 0 && domains.getStructures() != null) {
                        if (!TextUtils.isEmpty(domains.getName())) {
                            AssessmentDataBean.DomainsBean.StudentStructuresBean structures = new AssessmentDataBean.DomainsBean.StudentStructuresBean();
                            structures.setType(true);
                            structures.setTeacherWord(false);
                            structures.setTitle(domains.getName());
                            structures.setHas_sub_domain(domains.getHas_sub_domain());
                            assessmentUpdateContentList.add(structures);
                        }
                        int i = 0;
                        for (AssessmentDataBean.DomainsBean.StructuresBean structures : domains.getStructures()) {
                            AssessmentDataBean.DomainsBean.StudentStructuresBean detail = new AssessmentDataBean.DomainsBean.StudentStructuresBean();
                            i = i + 1;
                            detail.setLastSay((i) + "、" + structures.getTitle());
                            detail.setStarNum(starNum);
                            detail.setStructure_id(structures.getStructure_id());
                            detail.setStudent_structure_id(structures.getStudent_structure_id());
                            detail.setResult(structures.getResult2());
                            assessmentUpdateContentList.add(detail);
                        }
                    }

                    // Logs every row accumulated so far after each domain is processed.
                    for (AssessmentDataBean.DomainsBean.StudentStructuresBean structures : assessmentUpdateContentList) {
                        Log.i("ass","--->>> 333 student_structure_id = " + structures.getId() + "--->>> point = "+ structures.getPoint());
                    }
                }
                AssessmentDataBean.DomainsBean.StudentStructuresBean parentEdit = new AssessmentDataBean.DomainsBean.StudentStructuresBean();
                parentEdit.setType(true);
                parentEdit.setTitle(getResources().getString(R.string.text_assessment_parentword));
                parentEdit.setTeacherWord(true);
                assessmentUpdateContentList.add(parentEdit);
            }
            // Unlike show_type 0, an empty loaded comment leaves the field untouched here.
            if(!TextUtils.isEmpty(assessmentDetail.getGuardian_words())){
                edt_speak.setText(assessmentDetail.getGuardian_words());
            }
            assessmentUpdateAdapter.notifyDataSetChanged();
        }
        // The comment editor appears only after a detail has been loaded.
        layout_edit.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_record_hint, R.id.assessment_page_ask, R.id.btn_save_change})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.assessment_page_ask:
                 showStarInfoDialog();
                break;
            // Clearing isRecording stops the restart in onEndOfSpeech, so dictation ends after the
            // current utterance; the recognizer itself is not cancelled here.
            case R.id.rl_record_hint:
                if (isRecording){
                    isRecording = false;
                    rlRecordHint.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_save_change:
                    // Marks the save as final before the blank check, so a later
                    // completeAssessment sends is_guardian_read 1.
                    is_complete = 1;
                    // ASCII spaces are removed and the remaining text is trimmed, so input such as
                    // "  " or a lone newline counts as blank and triggers the alert instead of the
                    // confirm dialog.
                    if(TextUtils.isEmpty((String.valueOf(edt_speak.getText())).replace(" ","").trim())){
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(act).setMessage(R.string.text_assment_cannot_null)
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder2.create().show();
                    }else{
                        SendToTeacherDialog.Builder builder = new SendToTeacherDialog.Builder(act);
                        builder.setContent(getResources().getString(R.string.text_assessment_submit_confirm_2));
                        builder.setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                completeAssessment();
                            }
                        });
                        builder.create().show();
                    }
                break;
        }
    }


    /*完成评估*/
    private void completeAssessment() {
        // Builds the save body from student_id, subject_id, teacher_word and is_complete plus one
        // entry per item row, then posts it. A null teacher_word is sent as JSON null by Gson's
        // addProperty.
        JsonObject  params = new JsonObject();
        // The empty-comment check applies only to final submits (is_complete 1) in show_type 2;
        // drafts from the leave dialog with is_complete 0 pass.
        if (languageShowType == 2 && is_complete == 1 && TextUtils.isEmpty(teacher_word)){
            showNoTeacherLanguageDialog(getResources().getString(R.string.text_assment_cannot_null),
                    getResources().getString(R.string.txt_ok));
            return;
        }
        if(languageShowType == 0) {
            params.addProperty("student_id", student_id);
            params.addProperty("subject_id", subject_id);
            params.addProperty("guardian_words", teacher_word);
            params.addProperty("is_guardian_read", is_complete);
            JsonArray jsonArray = new JsonArray();
            for (AssessmentDataBean.DomainsBean.StructuresBean s : assessmentContentList
            ) {
                // Header rows (type) and the guardian-comment row (teacherWord) are skipped; only
                // item rows become structures.
                if (!s.isType() && !s.isTeacherWord()) {
                    JsonObject object = new JsonObject();
                    object.addProperty("structure_id", s.getStructure_id());
                    object.addProperty("student_structure_id", s.getStudent_structure_id());
                    // A structure the parent never rated has point 0 or less and is submitted with
                    // its loaded result, or 5 if none; this also writes that value back into the list item.
                    if(s.getPoint() <= 0){
                        s.setPoint(s.getResult() > 0 ? s.getResult() : 5);
                    }
                    object.addProperty("result2", s.getPoint());
                    jsonArray.add(object);
                }
            }
            params.add("structures", jsonArray);
        }else{
            params.addProperty("student_id", student_id);
            params.addProperty("subject_id", subject_id);
            params.addProperty("guardian_words", teacher_word);
            params.addProperty("is_guardian_read", is_complete);
            JsonArray jsonArray = new JsonArray();
            for (AssessmentDataBean.DomainsBean.StudentStructuresBean s : assessmentUpdateContentList
            ) {
                Log.i("ass","--->>> student_structure_id = " + s.getId() + "--->>> point = "+ s.getPoint());
                if (!s.isType() && !s.isTeacherWord()) {
                    JsonObject object = new JsonObject();
                    object.addProperty("structure_id", s.getStructure_id());
                    object.addProperty("student_structure_id", s.getStudent_structure_id());
                    // The rating lives in result here: an unrated item (0 or less) is sent and
                    // stored as 5, so 0 becomes 5 and 3 stays 3.
                    if(s.getResult() <= 0){
                        s.setResult(5);
                    }
                    object.addProperty("result2", s.getResult());
                    jsonArray.add(object);
                }
            }
            params.add("structures", jsonArray);
        }

        // The screen closes only on status 1; a failure or any other status leaves it open with
        // the edits intact.
        HttpManager.post("/api/assessmentsv2/student_assessments/save_result/", params, this, new HttpManager.OnResponse<Integer>() {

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
            public void onFailed(int failedCode, String msg, String corsMsg) {
                super.onFailed(failedCode, msg, corsMsg);
                cancelLoadDialog();
            }

            @Override
            public Integer analyseResult(String result) {
                JsonObject temp = new JsonParser().parse(result).getAsJsonObject();
                if(temp.has("status")){
                       return temp.get("status").getAsInt();
                }else{
                    return null;
                }
            }

            @Override
            public void onSuccess(Integer assessment) {
                // A null status from analyseResult is not treated as success.
                if(assessment != null && assessment == 1 ){
                    finish();
                }
            }
        });
    }


    @Override
    public void SavePointEdit(Integer position ,Integer result) {
        // position must index assessmentContentList directly, so the adapter has to report
        // positions in the same order as the list. The new rating goes into point, which
        // completeAssessment prefers over the loaded result.
        AssessmentDataBean.DomainsBean.StructuresBean structuresBean = assessmentContentList.get(position);
        structuresBean.setPoint(result);
        assessmentContentList.set(position,structuresBean);
    }

    @Override
    public void UpdatePointEdit(Integer position, Integer result) {
        // Writes the rating into result, which the show_type 1/2 save path sends as result2, and
        // then logs every row.
        AssessmentDataBean.DomainsBean.StudentStructuresBean structuresBean = assessmentUpdateContentList.get(position);
        structuresBean.setResult(result);
        assessmentUpdateContentList.set(position,structuresBean);
        for (AssessmentDataBean.DomainsBean.StudentStructuresBean studentStructuresBean : assessmentUpdateContentList) {
            Log.i("ass","--->>> 222 student_structure_id = " + studentStructuresBean.getId() + "--->>> result = "+ studentStructuresBean.getResult());
        }
    }



    private void init() {

        // Registers the speech SDK for this app, creates the recognizer without an init listener,
        // and applies the dictation settings. All three must happen before startListening.
        SpeechUtility.createUtility(act, "appid=YOUR_IFLYTEK_APP_ID");
        //1.创建SpeechRecognizer对象，第二个参数：本地识别时传InitListener
        mIat = SpeechRecognizer.createRecognizer(act, null);
        //2.设置听写参数
        setParam();
    }

    /**
     *  语音转文字 参数设置
     */
    private void setParam() {
        // Mandarin cloud dictation with punctuation. vad_bos allows up to 4000 ms of silence
        // before speech begins, and audio and text formats are fixed to wav and UTF-8.
        mIat.setParameter("domain", "iat");  // 设置识别模式（听写）
        mIat.setParameter("language", "zh_cn");  // 设置语言（中文）
        mIat.setParameter("accent", "mandarin"); // 设置语言区域（中文）
        mIat.setParameter("engine_type", mEngineType);
        mIat.setParameter("vad_bos", "4000");
        mIat.setParameter("vad_eos", "1000");  // 设置语句间的停顿时间
        mIat.setParameter("asr_ptt", "1"); // 设置是否保存标点符号，设为"0"返回结果无标点,设为"1"返回结果有标点
        mIat.setParameter("audio_format","wav");
        mIat.setParameter("text_encoding", "utf-8");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the flag first so a late end-of-speech callback does not restart listening. It
        // then removes queued volume messages to stop the self-rescheduling handler, and cancels
        // and destroys the recognizer before the activity is torn down.
        isRecording = false;
        volumeHandler.removeCallbacksAndMessages(null);
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }

    private boolean hideKeyboard() {
        // Acts only while edt_speak holds the input method. Focus moves to layout_edit first, then
        // the window token of the focused view is used to hide the keyboard; returns whether
        // anything was done.
        if (inputMethodManager.isActive(edt_speak)) {
            layout_edit.requestFocus();
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    /**
     * True from a press on iv_speech until the hint is tapped or the activity is destroyed; while
     * true, each end of speech starts a new listening session.
     */
    private boolean isRecording = false;
    /**
     * Built during field initialization on the thread that creates the activity, so handleMessage
     * runs on the UI thread, where vlvRecord may be changed.
     */
    private Handler volumeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            vlvRecord.setLevel(0);
            // Reschedules itself every 400 ms once started, so after the first message the level
            // is reset to 0 repeatedly; the pending messages are removed in onDestroy.
            sendEmptyMessageDelayed(0, 400);
        }
    };


    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        //听写结果回调接口(返回Json格式结果)；
        //一般情况下会通过onResults接口多次返回结果，完整的识别内容是多次结果的累加；
        //isLast等于true时会话结束。
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each partial or final result is merged into the field at once, so the text grows
            // while the user speaks.
            printResult(results);
        }

        @Override
        public void onBeginOfSpeech() {
            //此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
        }

        @Override
        public void onError(SpeechError error) {
            // An error is only logged; a new session starts solely from onEndOfSpeech.
            LogUtils.d("error:" + error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            //此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            if (isRecording) {
                // Continuous dictation: the current text becomes the new snapshot and the fragment
                // map is cleared before listening again. For example, "Hi" plus session one's
                // "there" gives "Hithere", and the next session appends after "Hithere".
                textBeforeSpeech = edt_speak.getText().toString();
                mIatResults.clear();
                ret = mIat.startListening(mRecognizerListener);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onVolumeChanged(int i ,byte[] data) {
        }
    };


    int ret = 0;// 函数调用返回值

    private void printResult(RecognizerResult results) {
        // If the result JSON can't be parsed, sn stays null and the fragment is stored under the
        // null key, which LinkedHashMap permits.
        String text = SpeechJsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);  // 更新文字

        StringBuilder resultBuffer = new StringBuilder();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // The text from before the dictation is kept, followed by this session's joined fragments.
        String str = textBeforeSpeech + resultBuffer.toString();
        // setText fires the TextWatcher, so dictated text updates teacher_word and marks the
        // comment changed like typing. The cursor is then moved to the end.
        edt_speak.setText(str);
        edt_speak.setSelection(edt_speak.length());
    }

    @OnTouch(R.id.iv_speech)
    boolean touch(View view, MotionEvent event) {
        // Returning true for every other event consumes the whole gesture on iv_speech. Lifting
        // the finger does not stop recording; only a tap on the hint does.
        if (event == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                hideKeyboard();
                // A second press while already recording only hides the keyboard. A first press
                // snapshots the text, clears old fragments, starts listening, shows the hint and
                // starts the volume handler.
                if (!isRecording){
                    event.getY();
                    getRectF();
                    isRecording = true;
                    mIatResults.clear();
                    textBeforeSpeech = edt_speak.getText().toString();
                    ret = mIat.startListening(mRecognizerListener);
                    rlRecordHint.setVisibility(View.VISIBLE);
                    volumeHandler.sendEmptyMessage(0);
                }
                LogUtils.d("zkf ACTION_DOWN");
                break;
            }
            case MotionEvent.ACTION_MOVE:
                getRectF();
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.d("zkf ACTION_UP");
                break;
        }
        return true;
    }

    /**
     * Builds a rectangle around iv_speech, stretched above and below by a tenth of the screen
     * height. The division is done in integers, so a 2005 px screen gives 200 px each way.
     */
    private RectF getRectF() {
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        float verticalRange = screenHeight / 10;

        RectF rectF = new RectF(iv_speech.getX(),
                                iv_speech.getY() - verticalRange,
                                iv_speech.getX() + iv_speech.getWidth(),
                                iv_speech.getY() + iv_speech.getHeight() + verticalRange);
        return rectF;
    }

    @Override
    public void onBackPressed() {
         // With submissions allowed and unsaved changes, asks through showDialog; otherwise closes
         // at once.
         if(m_Allow_guardian_submission == 1){
            if(is_changed) {
                showDialog(getResources().getString(R.string.text_assessment_save),
                        getResources().getString(R.string.cancel),
                        getResources().getString(R.string.txt_ok));
            }else{
                finish();
            }
        }else{
             finish();
         }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the comment can scroll, the parent is asked not to intercept, so a drag scrolls
        // the text instead of the page; the request is lifted on ACTION_UP. Returning false keeps
        // the EditText's own touch handling.
        if ((v.getId() ==R.id.edt_speak)){
                if(canVerticalScroll(edt_speak)){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()){
                        // 手指离开后恢复
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
        }
        return false;
    }

    // 判断EditText是否可以滚动
    private  boolean canVerticalScroll(EditText editText) {

        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText
                .getCompoundPaddingBottom();

        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // scrollDifference is the content height minus the visible height; when they are equal,
        // there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // For content of 500 px in a 300 px field, the difference is 200: scrollY 0 gives 0 < 199,
        // which is true, and scrollY 199 gives true through scrollY > 0. For content shorter than
        // the field, the difference is negative, and scrollY 0 gives false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    @Override
    public void UpdatePointClick(Boolean is_click) {
        // Only a true value marks a change; false never clears is_changed.
        if(is_click){
            is_changed = true;
        }
    }


    @Override
    public void UpdatePointEdit(Boolean is_click) {
        // Same rule as UpdatePointClick: true marks the assessment as changed, and false leaves
        // the flag as it is.
        LogUtils.d("zkf click:" + is_click);
        if(is_click){
            is_changed = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this class's @BindView fields and its @OnClick and @OnTouch handlers once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }


    private void showStarInfoDialog() {
        // Info dialog for the star scale of subject_id; both of its buttons only dismiss it.
        final StarInfoDialog dialog = new StarInfoDialog(act,subject_id);
        dialog.setMessage("")
                .setImageResId(-1)
                .setTitle(" ")
                .setNative(act.getResources().getString(R.string.cancel))
                .setPositive("")
                .setSingle(false).setOnClickBottomListener(new StarInfoDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

}
