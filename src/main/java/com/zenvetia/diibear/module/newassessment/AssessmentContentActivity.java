/*
 * Shows one assessment subject for the current child. The Intent supplies the subject id, the
 * title and the guardian-submission flag. Every onResume fetches the subject from the server and
 * flattens it into rows for AssessmentAdapter. While parsing the response, the code stores the
 * teacher text, the guardian text and the "tell to guardian" text in fields. praseData and the
 * expandable-text listener both read those fields to decide whether the edit button or the
 * teacher-and-parent panel is visible. The edit button opens ParentLanguageActivity with the
 * current rows, and coming back triggers onResume, which fetches the data and rebuilds the rows.
 */
package com.zenvetia.diibear.module.newassessment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.AssessmentContent;
import com.zenvetia.diibear.model.AssessmentContentRsp;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newassessment.adapter.AssessmentAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.DrawLeftCenterButton;
import com.zenvetia.diibear.view.ExpandableTextView;
import com.zenvetia.diibear.view.WrapContentLinearLayoutManager;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssessmentContentActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.btn_save_change)
    DrawLeftCenterButton btn_save_change;
    @BindView(R.id.rv_assessment)
    RecyclerView rv_assessment;
    @BindView(R.id.scroll_assessment)
    ScrollView scroll_assessment;
    @BindView(R.id.ll_teatcher_and_parent)
    LinearLayout ll_teatcher_and_parent;

    /**
     * Display mode read from the "show_type" extra in initView and handed to every adapter this
     * activity builds.
     */
    private int languageShowType = 0;

    /**
     * Holds the most recently bound instance; it is assigned in onBindFinish and never cleared in
     * this class.
     */
    public static AssessmentContentActivity assessmentContentActivity;
    /**
     * Backing list shared with the adapter. praseData clears and refills this same object, so the
     * adapter sees new rows after notifyDataSetChanged, and this object is what gets sent to
     * ParentLanguageActivity.
     */
    private List<AssessmentContent> assessmentContentList = new ArrayList<>();
    private AssessmentAdapter assessmentAdapter;
    /**
     * Starts from the "isread" extra; praseData forces it to true when it rebuilds the adapter
     * after guardian words appear.
     */
    private boolean isread = false;
    /**
     * Stays -1 when the Intent has no "student_subject_id" extra, and that -1 then goes into the
     * request URL unchanged.
     */
    private int student_subject_id = -1;
    private ExpandableTextView expTv1;
    private String tellToParent;
    private String teacher_words;
    /**
     * Null until a response carries non-empty guardian_words. Once set, a later response without
     * them leaves the old value in place.
     */
    private String guardian_words;
    /**
     * Only the value 1 enables toggling of the teacher-and-parent panel. It is first read from the
     * Intent and then overwritten by the server response whenever the response includes the field.
     */
    private int allow_guardian_submission;
    /**
     * Set to false whenever a load has no guardian words. The next load that does have them sees
     * false, builds a fresh adapter once and sets it back to true.
     */
    private Boolean isReAdapter = true;

    private static final int REFRESH_TO_PARENT = 1001;
    // Shows the "tell to guardian" text on the main thread once it has been parsed
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_TO_PARENT:
                    // Renders tellToParent as HTML, so markup in the server text is formatted
                    // rather than shown literally; the field is assigned just before the message
                    // is sent.
                    expTv1.setText(Html.fromHtml(tellToParent));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assessment_content;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        Log.i("AssContentAc", "---->>>>> AssessmentContentActivity -------");

        student_subject_id = getIntent().getIntExtra("student_subject_id", -1);
        isread = getIntent().getBooleanExtra("isread", false);
        allow_guardian_submission = getIntent().getIntExtra("allow_guardian_submission", 0);
        if (getIntent().getStringExtra("subject_name") != null) {
            titleBar.setTitleTxt(getIntent().getStringExtra("subject_name"));
        }
        // The button label depends on whether guardians may submit; only the value 1 selects the
        // first label.
        if (allow_guardian_submission == 1) {
            btn_save_change.setText(R.string.txt_assessment_edit_parent);
        } else {
            btn_save_change.setText(R.string.txt_assessment_edit_parent_v2);
        }
        expTv1 = findViewById(R.id.expand_text_view).findViewById(R.id.expand_text_view);
        // Expanding the text hides the button and the row list, and also the panel when submission
        // is allowed. Collapsing restores the list, then shows the panel if guardian words exist
        // and the button if they don't.
        expTv1.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {

            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (isExpanded) {
                    btn_save_change.setVisibility(View.GONE);
                    rv_assessment.setVisibility(View.GONE);
                    if (allow_guardian_submission == 1) {
                        ll_teatcher_and_parent.setVisibility(View.GONE);
                    }
                } else {
                    if (guardian_words != null) {
                        btn_save_change.setVisibility(View.GONE);
                        if (allow_guardian_submission == 1) {
                            ll_teatcher_and_parent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btn_save_change.setVisibility(View.VISIBLE);
                        if (allow_guardian_submission == 1) {
                            ll_teatcher_and_parent.setVisibility(android.view.View.GONE);
                        }
                    }
                    rv_assessment.setVisibility(View.VISIBLE);
                }
            }
        });

        assessmentContentActivity = this;
        // initView must run after isread and allow_guardian_submission are read, because the first
        // adapter is built with those values.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onBindFinish means the data reloads on every return to this
        // screen, including from ParentLanguageActivity.
        getData();
    }

    private void initView() {
        languageShowType = getIntent().getIntExtra("show_type", 0);
        rv_assessment.setFocusable(false);
        rv_assessment.setLayoutManager(new WrapContentLinearLayoutManager(act, LinearLayoutManager.VERTICAL, false));
        rv_assessment.addItemDecoration(new DividerItemDecoration(act, LinearLayoutManager.VERTICAL, 2, R.color.light_divider_color));
        assessmentAdapter = new AssessmentAdapter(assessmentContentList, languageShowType, isread, allow_guardian_submission);
        rv_assessment.setAdapter(assessmentAdapter);
    }

    @OnClick(R.id.btn_save_change)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_change:
                Log.i("assess", "--->>> allow_guardian_submission a = " + allow_guardian_submission);
                Intent intent = new Intent();
                intent.setClass(AssessmentContentActivity.this.act, ParentLanguageActivity.class);
                intent.putExtra("student_subject_id", student_subject_id);
                intent.putExtra("allow_guardian_submission", allow_guardian_submission);
                // The field is declared as List but holds the ArrayList created at its
                // declaration, so the cast succeeds.
                intent.putParcelableArrayListExtra("assessmentContentList", (ArrayList<? extends Parcelable>) assessmentContentList);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void getData() {
        // Requests the subject for GlobalParams.currentChild. analyseResult stores the text fields
        // as side effects and then returns only the domains.
        HttpManager.get(String.format("/api/student/%1$d/view_assessment_subject/?student_subject_id=%2$d", GlobalParams.currentChild.getId(), student_subject_id), null, this, new HttpManager.OnResponse<List<AssessmentContentRsp.DomainsBean>>() {
            @Override
            public List<AssessmentContentRsp.DomainsBean> analyseResult(String s) {
                JsonObject dataObj = new JsonParser().parse(s).getAsJsonObject();
                // Any status other than 1 returns null, which onSuccess ignores, so the rows from
                // the previous load stay on screen.
                if (dataObj.has("status") && dataObj.get("status").getAsInt() == 1) {
                    if (dataObj.has("tell_to_guardian")) {
                        tellToParent = dataObj.get("tell_to_guardian").getAsString();
                        // The text is posted even when the response has no "domains", so it can
                        // update while the rows stay unchanged.
                        mHandler.sendEmptyMessage(REFRESH_TO_PARENT);
                    }
                    // An empty string is skipped just like a missing key, so teacher_words keeps
                    // null or its earlier value and no teacher section is added for it.
                    if (dataObj.has("teacher_words") && !TextUtils.isEmpty(dataObj.get("teacher_words").getAsString())) {
                        teacher_words = dataObj.get("teacher_words").getAsString();
                    }
                    if (dataObj.has("guardian_words") && !TextUtils.isEmpty(dataObj.get("guardian_words").getAsString())) {
                        guardian_words = dataObj.get("guardian_words").getAsString();
                    }
                    if (dataObj.has("allow_guardian_submission")) {
                        allow_guardian_submission = dataObj.get("allow_guardian_submission").getAsInt();
                    }
                    if (dataObj.has("domains")) {
                        JsonArray statusArray = dataObj.get("domains").getAsJsonArray();
                        AssessmentContentRsp.DomainsBean[] domainsBeans = JsonUtils.fromJson(statusArray, AssessmentContentRsp.DomainsBean[].class);
                        return Arrays.asList(domainsBeans);
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(List<AssessmentContentRsp.DomainsBean> domainsBeans) {
                // A null or empty domain list keeps the current rows and visibility as they were.
                if (domainsBeans != null && domainsBeans.size() > 0) {
                    praseData(domainsBeans);
                }
            }
        });
    }

    /**
     * Rebuilds all rows. Each domain adds a type 0 header with its name, then type 1 items
     * numbered within that domain. After the domains come the optional teacher and guardian
     * sections, each a type 0 header flagged with setTeacherWord(true) followed by a type 2 text
     * row.
     */
    private void praseData(List<AssessmentContentRsp.DomainsBean> domainsBeans) {
        if (domainsBeans == null || domainsBeans.size() == 0) {
            return;
        }
        assessmentContentList.clear();
        for (AssessmentContentRsp.DomainsBean domainsBean : domainsBeans) {
            List<AssessmentContentRsp.DomainsBean.StudentStructuresBean> studentStructuresBeanList = domainsBean.getStudent_structures();
            // A domain with no structures adds nothing, not even its header. A domain with a null
            // name still adds its items, just without a header.
            if (studentStructuresBeanList.size() > 0) {
                if (domainsBean.getName() != null) {
                    AssessmentContent assessmentContent = new AssessmentContent();
                    assessmentContent.setType(0);
                    assessmentContent.setContent(domainsBean.getName());
                    assessmentContentList.add(assessmentContent);
                }
                // Example: domain "Maths" with items "Counting" and "Shapes" gives the rows
                // "Maths", "1.Counting" and "2.Shapes"; the next domain starts again at 1.
                int i = 1;
                for (AssessmentContentRsp.DomainsBean.StudentStructuresBean studentStructuresBean : studentStructuresBeanList) {
                    AssessmentContent assessmentContent = new AssessmentContent();
                    assessmentContent.setType(1);
                    assessmentContent.setContent(i + "." + studentStructuresBean.getTitle());
                    // Both result values and the structure id are copied into the row, so the row
                    // can be tied back to its structure.
                    assessmentContent.setPoint(studentStructuresBean.getResult());
                    assessmentContent.setPoint2(studentStructuresBean.getResult2());
                    assessmentContent.setId(studentStructuresBean.getId());
                    assessmentContentList.add(assessmentContent);
                    i++;
                }
            }
        }
        if (teacher_words != null) {
            AssessmentContent assessmentContent = new AssessmentContent();
            assessmentContent.setType(0);
            assessmentContent.setContent(getResources().getString(R.string.text_assessment_teacherword));
            assessmentContent.setTeacherWord(true);
            assessmentContentList.add(assessmentContent);

            assessmentContent = new AssessmentContent();
            assessmentContent.setType(2);
            assessmentContent.setContent(teacher_words);
            assessmentContentList.add(assessmentContent);

        }
        if (guardian_words != null) {
            // Once guardian words exist the edit button is hidden here, and the panel is shown
            // only when submission is allowed.
            btn_save_change.setVisibility(android.view.View.GONE);
            if (allow_guardian_submission == 1) {
                ll_teatcher_and_parent.setVisibility(android.view.View.VISIBLE);
            }
            AssessmentContent assessmentContent = new AssessmentContent();
            assessmentContent.setType(0);
            assessmentContent.setContent(getResources().getString(R.string.text_assessment_parentword));
            assessmentContent.setTeacherWord(true);
            assessmentContentList.add(assessmentContent);

            assessmentContent = new AssessmentContent();
            assessmentContent.setType(2);
            assessmentContent.setContent(guardian_words);
            assessmentContentList.add(assessmentContent);

            // The adapter receives isread and the flag only through its constructor, so a new
            // adapter is the way to pass read mode. This runs only when the previous load had no
            // guardian words, and it also picks up any server-updated allow_guardian_submission.
            if (!isReAdapter) {
                isReAdapter = true;
                isread = true;
                assessmentAdapter = new AssessmentAdapter(assessmentContentList, languageShowType, isread, allow_guardian_submission);
                rv_assessment.setAdapter(assessmentAdapter);
            }
        } else {

            if (allow_guardian_submission == 1) {
                ll_teatcher_and_parent.setVisibility(android.view.View.GONE);
            }
            isReAdapter = false;
        }

        // Runs on whichever adapter is current, including one just built above.
        assessmentAdapter.notifyDataSetChanged();
    }


}
