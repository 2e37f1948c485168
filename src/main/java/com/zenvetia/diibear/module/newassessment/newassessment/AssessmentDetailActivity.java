/*
 * Shows one subject's assessment result for the current child as a flat list of headers, numbered
 * rating rows and free-text rows. On each resume getData asks the server for the result detail,
 * and its onSuccess callback stores the teacher and guardian words and the submission flag. It
 * then calls transferDataDetai, which rebuilds domainsList in place and notifies
 * AssessmentDetailAdapter, the adapter created over that same list in initView. An expandable note
 * shows the text addressed to the guardian and hides the list and action button while expanded.
 * The action button opens AssessmentParentActivity with a show_type chosen from the submission
 * flag and whether guardian words exist.
 */
package com.zenvetia.diibear.module.newassessment.newassessment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.AssessmentContent;
import com.zenvetia.diibear.model.AssessmentContentRsp;
import com.zenvetia.diibear.model.newassessment.AssessmentDataBean;
import com.zenvetia.diibear.model.newassessment.AssessmentDetail;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newassessment.adapter.AssessmentAdapter;
import com.zenvetia.diibear.module.newassessment.adapter.AssessmentDetailAdapter;
import com.zenvetia.diibear.module.newassessment.dialog.StarInfoDialog;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.DrawLeftCenterButton;
import com.zenvetia.diibear.view.ExpandableTextView;
import com.zenvetia.diibear.view.WrapContentLinearLayoutManager;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The view fields are filled by ButterKnife.bind in onCreate. onBindFinish and initView
 * dereference them, so they rely on binding having happened before they run.
 */
public class AssessmentDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.rv_assessment)
    RecyclerView rv_assessment;
    @BindView(R.id.scroll_assessment)
    ScrollView scroll_assessment;
    @BindView(R.id.btn_save_change)
    DrawLeftCenterButton btn_save_change;
    @BindView(R.id.assessment_parent_ask)
    ImageView assessmentParentAsk;
    @BindView(R.id.ll_teatcher_and_parent)
    LinearLayout ll_teatcher_and_parent;

    /**
     * Static handle to the running instance, assigned in onBindFinish so that other code can reach
     * this screen.
     */
    public static AssessmentDetailActivity assessmentContentActivity;
    /**
     * What value mHandler checks for before re-rendering the guardian note; no other message code
     * is handled.
     */
    private static final int REFRESH_TO_PARENT = 1001;
    private AssessmentAdapter assessmentAdapter;
    /**
     * Rows built by praseData for AssessmentAdapter: type 0 for headers, type 1 for numbered
     * structure rows and type 2 for free text.
     */
    private List<AssessmentContent> assessmentContentList = new ArrayList<>();
    /**
     * Backing list of assessmentDetailAdapter. It is cleared and refilled rather than reassigned,
     * so the object handed to the adapter in initView stays the one being shown.
     */
    private List<AssessmentDetail.DomainsBean.StudentStructuresBean> domainsList = new ArrayList<>();
    private String teacher_words;
    private String guardian_words;
    /**
     * Read from the "show_type" extra in initView and passed unchanged to both adapters.
     */
    private int languageShowType = 0;
    private boolean isread = false;
    /**
     * Stays -1 when the launching intent has no "student_subject_id" extra, and that value is then
     * sent as the subject id in requests.
     */
    private int student_subject_id = -1;
    /**
     * Starts true, so the first praseData run with guardian words keeps the existing adapter. It
     * is set false whenever guardian words are absent, which makes the next run that has them
     * build a new read-only AssessmentAdapter.
     */
    private Boolean isReAdapter = true;
    private ExpandableTextView expTv1;
    /**
     * HTML text rendered into expTv1 through Html.fromHtml whenever REFRESH_TO_PARENT is handled.
     */
    private String tellToParent;

    private AssessmentDetailAdapter assessmentDetailAdapter;

    /**
     * Starts from the intent extra (0 when absent) and is overwritten by the server value in
     * getData. A value of 1 enables the teacher-and-parent row logic and the guardian-specific
     * button text.
     */
    private int allow_guardian_submission;

    // Shows the note to the guardian on the main thread
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler is bound to the looper of the thread that creates the
            // activity, so the text update runs there even when the message is sent from a
            // response callback.
            if (msg.what == REFRESH_TO_PARENT) {
                expTv1.setText(Html.fromHtml(tellToParent));
            }
        }
    };

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        Log.i("AssContentAc", "---->>>>> AssessmentContentActivity -------");
        // Intent extras are read before initView, because initView hands allow_guardian_submission
        // to the adapter. The adapter receives the intent value; later server updates to the int
        // field do not reach it.
        student_subject_id = getIntent().getIntExtra("student_subject_id", -1);
        isread = getIntent().getBooleanExtra("isread", false);

        allow_guardian_submission = getIntent().getIntExtra("allow_guardian_submission", 0);

        // The title bar keeps its layout default when no "subject_name" extra is supplied.
        if (getIntent().getStringExtra("subject_name") != null) {
            titleBar.setTitleTxt(getIntent().getStringExtra("subject_name"));
        }


        // The outer lookup finds the view in the activity. Calling findViewById on a view whose
        // own id matches returns that same view, so expTv1 ends up as that view.
        expTv1 = ((ExpandableTextView) findViewById(R.id.expand_text_view)).findViewById(R.id.expand_text_view);
        expTv1.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                // Expanding the note gives it the screen: the list and the action button are
                // hidden, and the teacher-and-parent row as well when guardian submission is
                // allowed.
                if (isExpanded) {
                    btn_save_change.setVisibility(View.GONE);
                    rv_assessment.setVisibility(View.GONE);
                    if (allow_guardian_submission == 1) {
                        ll_teatcher_and_parent.setVisibility(View.GONE);
                    }

                } else {
                    // On collapse the button reappears only when no guardian words are stored.
                    // This uses a null test, so an empty string counts as present here, whereas
                    // transferDataDetai uses TextUtils.isEmpty.
                    if (guardian_words != null) {
                        btn_save_change.setVisibility(View.GONE);
                        if (allow_guardian_submission == 1) {
                            ll_teatcher_and_parent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btn_save_change.setVisibility(View.VISIBLE);
                        if (allow_guardian_submission == 1) {
                            ll_teatcher_and_parent.setVisibility(View.GONE);
                        }
                    }
                    rv_assessment.setVisibility(View.VISIBLE);
                }
            }
        });

        // Published after the listener is attached and before initView, so the static handle is
        // set even though no data has been loaded yet.
        assessmentContentActivity = this;

        initView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the screen picks up changes made in AssessmentParentActivity
        // when the user returns from it.
        getData();
    }

    private void initView() {
        // The vertical WrapContentLinearLayoutManager lets the list size itself inside the
        // surrounding ScrollView. setFocusable(false) keeps the list from taking focus.
        languageShowType = getIntent().getIntExtra("show_type", 0);

        rv_assessment.setFocusable(false);
        rv_assessment.setLayoutManager(new WrapContentLinearLayoutManager(act, LinearLayoutManager.VERTICAL, false));
        rv_assessment.addItemDecoration(new DividerItemDecoration(act, 1, 2, R.color.light_divider_color));

        // Created once over domainsList. Later loads only mutate that list and call
        // notifyDataSetChanged.
        assessmentDetailAdapter = new AssessmentDetailAdapter(domainsList, languageShowType,allow_guardian_submission);
        rv_assessment.setAdapter(assessmentDetailAdapter);
    }

    /**
     * Both help icons open the same star-info dialog; only the save/change button navigates.
     */
    @OnClick({R.id.assessment_page_ask, R.id.assessment_parent_ask, R.id.btn_save_change})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.assessment_page_ask:
                showStarInfoDialog();
                break;
            case R.id.assessment_parent_ask:
                showStarInfoDialog();
                break;
            case R.id.btn_save_change:
                Log.i("assess", "--->>> allow_guardian_submission a = " + allow_guardian_submission);
                Intent intent_tohome = new Intent();
                intent_tohome.setClass(act, AssessmentParentActivity.class);
                intent_tohome.putExtra("student_subject_id", student_subject_id);

                // Sets show_type as follows: with submission allowed, 0 when guardian_words is
                // null or empty and 1 otherwise; with submission not allowed, 2 regardless of the
                // words. For example, flag 1 with words "ok" sends 1, and flag 0 always sends 2.
                if (allow_guardian_submission == 1) {
                    if (TextUtils.isEmpty(guardian_words)) {
                        intent_tohome.putExtra("show_type", 0);
                    } else {
                        intent_tohome.putExtra("show_type", 1);
                    }
                } else {
                    intent_tohome.putExtra("show_type", 2);
                }

                intent_tohome.putExtra("allow_guardian_submission", allow_guardian_submission);
                startActivity(intent_tohome);
                break;
        }
    }


    /**
     * Fetches the subject through a path-style endpoint. With child id 7 and subject 12 the
     * formatted path is "/api/student/7/view_assessment_subject/?student_subject_id=12".
     */
    private void getDataOld() {
        HttpManager.get(String.format("/api/student/%1$d/view_assessment_subject/?student_subject_id=%2$d"
                , GlobalParams.currentChild.getId(), student_subject_id), null, this
                , new HttpManager.OnResponse<List<AssessmentContentRsp.DomainsBean>>() {

                    @Override
                    public List<AssessmentContentRsp.DomainsBean> analyseResult(String result) {
                        JsonArray omainsJsonArray = null;
                        JsonObject jo = new JsonParser().parse(result).getAsJsonObject();
                        // Anything other than status 1 yields null. Teacher and guardian words are
                        // replaced only by non-empty values, so earlier values survive a response
                        // with blank text.
                        if (jo.has("status") && jo.get("status").getAsInt() == 1) {
                            if (jo.has("tell_to_guardian")) {
                                // tellToParent is written here and then rendered through mHandler,
                                // so the TextView is not touched from this parsing callback.
                                tellToParent = jo.get("tell_to_guardian").getAsString();
                                mHandler.sendEmptyMessage(REFRESH_TO_PARENT);
                            }
                            if (jo.has("teacher_words")) {
                                if (!TextUtils.isEmpty(jo.get("teacher_words").getAsString())) {
                                    teacher_words = jo.get("teacher_words").getAsString();
                                }
                            }

                            if (jo.has("guardian_words")) {
                                if (!TextUtils.isEmpty(jo.get("guardian_words").getAsString())) {
                                    guardian_words = jo.get("guardian_words").getAsString();
                                }
                            }
                            if (jo.has("allow_guardian_submission")) {
                                allow_guardian_submission = jo.get("allow_guardian_submission").getAsInt();
                            }
                            // The list is returned only when "domains" is present; a successful
                            // response without it also yields null.
                            if (jo.has("domains")) {
                                omainsJsonArray = jo.get("domains").getAsJsonArray();
                                AssessmentContentRsp.DomainsBean[] rows = JsonUtils.fromJson(omainsJsonArray, AssessmentContentRsp.DomainsBean[].class);
                                return Arrays.asList(rows);
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(List<AssessmentContentRsp.DomainsBean> assessmentContentRspList) {
                        // A null result from analyseResult arrives here and is skipped.
                        if (assessmentContentRspList != null) {
                            int pSize = assessmentContentRspList.size();

                        }
                    }
                });
    }


    /**
     * Requests the result detail by subject_id and student_id. The loading dialog is shown in
     * onStart and closed in both onCompleted and onFailed, so either ending removes it.
     */
    private void getData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("subject_id", String.valueOf(student_subject_id));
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
            public void onFailed(int errCode, String msg, String detail) {
                super.onFailed(errCode, msg, detail);
                cancelLoadDialog();
            }

            @Override
            public AssessmentDataBean analyseResult(String result) {
                Log.i("result", "->> " + result);
                JsonObject jo = new JsonParser().parse(result).getAsJsonObject();
                // Only a status of 1 maps the whole object to AssessmentDataBean; any other status
                // returns null, and onSuccess then leaves every field unchanged.
                if (jo.has("status") && jo.get("status").getAsInt() == 1) {
                    AssessmentDataBean bean = JsonUtils.fromJson(jo, AssessmentDataBean.class);
                    return bean;
                }
                return null;
            }

            @Override
            public void onSuccess(AssessmentDataBean list) {
                // Unlike the older parser, every field is assigned even when the server sends
                // null. A response without guardian words therefore clears any previous
                // guardian_words.
                if (list != null) {
                    tellToParent = list.getTell_to_guardian();
                    mHandler.sendEmptyMessage(REFRESH_TO_PARENT);

                    teacher_words = list.getTeacher_words();
                    guardian_words = list.getGuardian_words();
                    allow_guardian_submission = list.getAllow_guardian_submission();
                    // Without domains the button text and list keep their previous state, although
                    // the note and word fields above have already been updated.
                    if (list.getDomains() != null) {
                        if (allow_guardian_submission == 1) {
                            btn_save_change.setText(R.string.txt_assessment_edit_parent);
                        } else {
                            btn_save_change.setText(R.string.txt_assessment_edit_parent_v2);
                        }
                        transferDataDetai(list);
                    }
                }


            }
        });
    }

    /**
     * Flattens domains into assessmentContentList for AssessmentAdapter. Each named domain adds a
     * type 0 header, followed by its numbered type 1 structure rows and then the teacher and
     * guardian word pairs. A null or empty input returns immediately and leaves the old rows in
     * place.
     */
    private void praseData(List<AssessmentDataBean.DomainsBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        assessmentContentList.clear();
        for (AssessmentDataBean.DomainsBean domainsBean : list) {
            if (domainsBean.getName() != null) {
                AssessmentContent assContent = new AssessmentContent();
                assContent.setType(0);
                assContent.setContent(domainsBean.getName());
                assContent.setHas_sub_domain(domainsBean.getHas_sub_domain());
                // For domains with sub-domains, only the first sub-domain supplies the header's
                // sub-title and the structure rows; later sub-domains are not read here.
                if (domainsBean.getHas_sub_domain() == 1) {
                    if (domainsBean.getSub_domains()!=null && !domainsBean.getSub_domains().isEmpty()) {
                        assContent.setChildSay(domainsBean.getSub_domains().get(0).getNameX());
                    }
                }
                assessmentContentList.add(assContent);
            }
            if ((domainsBean.getHas_sub_domain() == 1) && (domainsBean.getSub_domains() != null) && (domainsBean.getSub_domains().size() > 0)) {
                if ((domainsBean.getSub_domains().get(0).getStructuresX() != null) && (domainsBean.getSub_domains().get(0).getStructuresX().size() > 0)) {
                    int idx = 0;
                    for (AssessmentDataBean.DomainsBean.SubDomainsBean.StructuresBean struct : domainsBean.getSub_domains().get(0).getStructuresX()) {
                        AssessmentContent assContent2 = new AssessmentContent();
                        assContent2.setType(1);
                        // Numbering restarts at 1 for each domain, giving "1、title", "2、title" and
                        // so on. The pre-increment makes the first row 1 rather than 0.
                        assContent2.setContent(++idx + "、" + struct.getTitle());
                        assContent2.setStructure_id(struct.getStructure_id());
                        assContent2.setStudent_structure_id(struct.getStudent_structure_id());
                        assContent2.setPoint(struct.getResult());
                        assContent2.setPoint2(struct.getResult2());
                        assContent2.setId(struct.getStructure_id());
                        assessmentContentList.add(assContent2);
                    }
                }
            }


            // A domain with has_sub_domain 0 takes its rows from its own structures. Any
            // has_sub_domain value other than 0 or 1 adds no rows.
            if ((domainsBean.getHas_sub_domain() == 0) && (domainsBean.getStructures() != null) && (domainsBean.getStructures().size() > 0)) {
                int idx = 0;
                for (AssessmentDataBean.DomainsBean.StructuresBean struct : domainsBean.getStructures()) {
                    AssessmentContent assContent2 = new AssessmentContent();
                    assContent2.setType(1);
                    assContent2.setContent(++idx + "、" + struct.getTitle());
                    assContent2.setStructure_id(struct.getStructure_id());
                    assContent2.setStudent_structure_id(struct.getStudent_structure_id());
                    assContent2.setPoint(struct.getResult());
                    assContent2.setPoint2(struct.getResult2());
                    assContent2.setId(struct.getStructure_id());
                    assessmentContentList.add(assContent2);
                }
            }
        }
        // A teacher pair is a header row flagged as teacher word, then a type 2 text row. It is
        // added only when teacher_words is non-null.
        if (teacher_words != null) {
            AssessmentContent assContentTeacher = new AssessmentContent();
            assContentTeacher.setType(0);
            assContentTeacher.setContent(getResources().getString(R.string.text_assessment_teacherword));
            assContentTeacher.setTeacherWord(true);
            assessmentContentList.add(assContentTeacher);

            AssessmentContent assContentTeacher2 = new AssessmentContent();
            assContentTeacher2.setType(2);
            assContentTeacher2.setContent(teacher_words);
            assessmentContentList.add(assContentTeacher2);


        }
        // Guardian words present: the edit button is hidden, and the teacher-and-parent row is
        // shown only when submission is allowed.
        if (guardian_words != null) {
            btn_save_change.setVisibility(View.GONE);
            if (allow_guardian_submission == 1) {
                ll_teatcher_and_parent.setVisibility(View.VISIBLE);
            }

            AssessmentContent assContentParent = new AssessmentContent();
            assContentParent.setType(0);
            assContentParent.setContent(getResources().getString(R.string.text_assessment_parentword));
            assContentParent.setTeacherWord(true);
            assessmentContentList.add(assContentParent);

            AssessmentContent assContentParent2 = new AssessmentContent();
            assContentParent2.setType(2);
            assContentParent2.setContent(guardian_words);
            assessmentContentList.add(assContentParent2);


            // Rebuilds the adapter in read mode only when the previous run saw no guardian words.
            // After a switch from absent to present, isread becomes true and a fresh
            // AssessmentAdapter replaces the list's adapter.
            if (!isReAdapter) {
                isReAdapter = true;
                isread = true;
                assessmentAdapter = new AssessmentAdapter(assessmentContentList
                        , languageShowType, isread, allow_guardian_submission);
                rv_assessment.setAdapter(assessmentAdapter);
            }
        } else {
            // No guardian words: the row is hidden when submission is allowed, and the flag is
            // cleared so the next run that has words rebuilds the adapter.
            if (allow_guardian_submission == 1) {
                ll_teatcher_and_parent.setVisibility(View.GONE);
            }

            isReAdapter = false;
        }

        assessmentAdapter.notifyDataSetChanged();

    }

    /**
     * Rebuilds domainsList from the server bean as header rows (type true) and numbered rating
     * rows, then appends the teacher pair and, when present, the guardian pair. It finishes by
     * setting the button and row visibility. For example, one domain "A" with two sub-domains of
     * two structures each yields A/s1, 1, 2, A/s2, 1, 2, teacher header and teacher text, eight
     * rows in all.
     */
    private void transferDataDetai(AssessmentDataBean list) {
        // Cleared before refilling, so repeated resumes replace the rows instead of appending
        // duplicates.
        domainsList.clear();
        for (AssessmentDataBean.DomainsBean domainsBean : list.getDomains()) {
            if (domainsBean.getHas_sub_domain() == 1) {
                if (domainsBean.getSub_domains() != null && domainsBean.getSub_domains().size() > 0) {
                    // Unlike praseData, every sub-domain is walked, and each gets its own header
                    // that repeats the domain name with the sub-domain name as childSay.
                    for (AssessmentDataBean.DomainsBean.SubDomainsBean subDomainsBean : domainsBean.getSub_domains()) {
                        // A domain with an empty name gets no header, but its structure rows are
                        // still added.
                        if (!TextUtils.isEmpty(domainsBean.getName())) {
                            AssessmentDetail.DomainsBean.StudentStructuresBean assessmentTitle = new AssessmentDetail.DomainsBean.StudentStructuresBean();
                            assessmentTitle.setType(true);
                            assessmentTitle.setTeacherWord(false);
                            assessmentTitle.setTitle(domainsBean.getName());
                            assessmentTitle.setHas_sub_domain(domainsBean.getHas_sub_domain());
                            assessmentTitle.setChildSay(subDomainsBean.getNameX());
                            domainsList.add(assessmentTitle);
                        }
                        int idx = 0;
                        // idx is reset per sub-domain, so each sub-domain's rows are numbered from
                        // 1.
                        for (AssessmentDataBean.DomainsBean.SubDomainsBean.StructuresBean structuresBean : subDomainsBean.getStructuresX()) {
                            AssessmentDetail.DomainsBean.StudentStructuresBean assessmentContent = new AssessmentDetail.DomainsBean.StudentStructuresBean();
                            assessmentContent.setLastSay(++idx + "、" + structuresBean.getTitle());
                            assessmentContent.setStructure_id(structuresBean.getStructure_id());
                            assessmentContent.setStudent_structure_id(structuresBean.getStudent_structure_id());
                            assessmentContent.setResult(structuresBean.getResult());
                            // Guardian ratings are hidden until the guardian has read the assessment
                            if (list.getIs_guardian_read() == 0) {
                                assessmentContent.setResult2(0);
                            } else {
                                assessmentContent.setResult2(structuresBean.getResult2());
                            }

                            domainsList.add(assessmentContent);
                        }
                    }
                }
            }

            // Flat domains get one header and their structures numbered from 1. A domain whose
            // structures list is null adds nothing, not even the header.
            if (domainsBean.getHas_sub_domain() == 0) {
                if (domainsBean.getStructures() != null) {
                    if (!TextUtils.isEmpty(domainsBean.getName())) {
                        AssessmentDetail.DomainsBean.StudentStructuresBean assessmentTitle = new AssessmentDetail.DomainsBean.StudentStructuresBean();
                        assessmentTitle.setType(true);
                        assessmentTitle.setTeacherWord(false);
                        assessmentTitle.setTitle(domainsBean.getName());
                        assessmentTitle.setHas_sub_domain(domainsBean.getHas_sub_domain());
                        domainsList.add(assessmentTitle);
                    }
                    int idx = 0;
                    for (AssessmentDataBean.DomainsBean.StructuresBean structuresBean : domainsBean.getStructures()) {
                        AssessmentDetail.DomainsBean.StudentStructuresBean assessmentContent = new AssessmentDetail.DomainsBean.StudentStructuresBean();
                        assessmentContent.setLastSay(++idx + "、" + structuresBean.getTitle());
                        assessmentContent.setStructure_id(structuresBean.getStructure_id());
                        assessmentContent.setStudent_structure_id(structuresBean.getStudent_structure_id());
                        assessmentContent.setResult(structuresBean.getResult());

                        if (list.getIs_guardian_read() == 0) {
                            assessmentContent.setResult2(0);
                        } else {
                            assessmentContent.setResult2(structuresBean.getResult2());
                        }

                        domainsList.add(assessmentContent);
                    }
                }
            }

        }
        // The teacher header and body are always appended, even when getTeacher_words is null, so
        // the list always ends with these two rows before any guardian pair.
        AssessmentDetail.DomainsBean.StudentStructuresBean assessmentTitleTeacherWord = new AssessmentDetail.DomainsBean.StudentStructuresBean();
        assessmentTitleTeacherWord.setType(true);
        assessmentTitleTeacherWord.setTitle(getResources().getString(R.string.text_assessment_teacherword));
        assessmentTitleTeacherWord.setTeacherWord(true);
        domainsList.add(assessmentTitleTeacherWord);

        AssessmentDetail.DomainsBean.StudentStructuresBean assessmentContentTeacherWord = new AssessmentDetail.DomainsBean.StudentStructuresBean();
        assessmentContentTeacherWord.setType(false);
        assessmentContentTeacherWord.setTitle(list.getTeacher_words());
        assessmentContentTeacherWord.setTeacherWord(true);
        domainsList.add(assessmentContentTeacherWord);

        // The guardian pair is added only for non-empty words, and it is flagged as teacher word
        // like the teacher pair.
        if (!TextUtils.isEmpty(list.getGuardian_words())) {
            AssessmentDetail.DomainsBean.StudentStructuresBean assessmentTitleGuardianWord = new AssessmentDetail.DomainsBean.StudentStructuresBean();
            assessmentTitleGuardianWord.setType(true);
            assessmentTitleGuardianWord.setTitle(getResources().getString(R.string.text_assessment_parentword));
            assessmentTitleGuardianWord.setTeacherWord(true);
            domainsList.add(assessmentTitleGuardianWord);

            AssessmentDetail.DomainsBean.StudentStructuresBean assessmentContentGuardianWord = new AssessmentDetail.DomainsBean.StudentStructuresBean();
            assessmentContentGuardianWord.setType(false);
            assessmentContentGuardianWord.setTitle(list.getGuardian_words());
            assessmentContentGuardianWord.setTeacherWord(true);
            domainsList.add(assessmentContentGuardianWord);
        }

        // Uses the guardian_words field that onSuccess assigned from the same bean just before
        // this call. With no words the button is shown, and when submission is allowed the row is
        // hidden and the parent help icon is shown.
        if (TextUtils.isEmpty(guardian_words)) {
            btn_save_change.setVisibility(View.VISIBLE);

            if (allow_guardian_submission == 1) {
                ll_teatcher_and_parent.setVisibility(View.GONE);
                assessmentParentAsk.setVisibility(View.VISIBLE);
            }

        } else {
            // With guardian words the row is shown whatever the submission flag, while the expand
            // listener only changes it when the flag is 1.
            ll_teatcher_and_parent.setVisibility(View.VISIBLE);
            // The button stays available until the guardian has read the assessment
            // (is_guardian_read 0) and is hidden after that.
            if (list.getIs_guardian_read() == 0) {
                btn_save_change.setVisibility(View.VISIBLE);
            } else {
                btn_save_change.setVisibility(View.GONE);
            }
        }

        // A full refresh is needed because both the count and the order of rows can change between
        // loads.
        assessmentDetailAdapter.notifyDataSetChanged();

    }

    /**
     * Opens StarInfoDialog for the current subject. The dialog is built with an empty message, no
     * image, a blank title, a cancel-labelled negative button and an empty positive label, in
     * two-button mode.
     */
    private void showStarInfoDialog() {
        StarInfoDialog dialog = new StarInfoDialog(act, student_subject_id);
        // Both button callbacks only dismiss the dialog. The anonymous listener can refer to
        // dialog because that local is never reassigned.
        dialog.setMessage("").setImageResId(-1)
                .setTitle(" ")
                .setNative(act.getResources().getString(R.string.cancel))
                .setPositive("").setSingle(false).setOnClickBottomListener(new StarInfoDialog.OnClickBottomListener() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids the bound fields and click handler refer to; those ids must exist in it
        // for binding to succeed.
        return R.layout.activity_assessment_detail;
    }
}
