/*
 * Shows one survey for answering or for review. On start it reads the survey's id, title,
 * description and filled flag from the launching intent. It then fetches the questions and adds
 * one single-choice, multi-choice or free-text item view per question to a vertical container.
 * Each item is also kept in a per-type list, so validation walks the container in page order while
 * the submit payload is built from the three lists in type order. Submitting checks the answers,
 * posts them as JSON, and on success closes the screen after setting RESULT_OK for the caller.
 */
package com.zenvetia.diibear.module.survey;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.SurveyDetail;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.SurveyMultiChoiceItem;
import com.zenvetia.diibear.view.SurveyQuestionItem;
import com.zenvetia.diibear.view.SurveySingleChoiceItem;
import com.zenvetia.diibear.view.TitleBar;

import java.io.IOException;
import java.util.ArrayList;

public class SurveyDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.text_survey_title)
    CustomerTextView textSurveyTitle;
    @BindView(R.id.text_survey_description)
    CustomerTextView textSurveyDescription;
    @BindView(R.id.ll_survey_detail)
    LinearLayout llSurveyDetail;
    @BindView(R.id.check_anonymity)
    CheckBox checkAnonymity;
    @BindView(R.id.text_survey_submit)
    CustomerTextView textSurveySubmit;
    @BindView(R.id.rl_survey_submit)
    RelativeLayout rlSurveySubmit;
    @BindView(R.id.activity_survey_detail)
    RelativeLayout rlSurveyDetail;
    @BindView(R.id.scroll_question)
    ScrollView scrollQuestion;

    /**
     * Missing extras leave -1 here, and obtainDetail is only called for a positive id.
     */
    private long surveyId = -1;
    /**
     * A positive value sends both the view and the save request to that student's endpoints;
     * otherwise the current child's id from GlobalParams is used.
     */
    private long Survey_studentId = -1;
    /**
     * True when the survey was already answered: items are bound in that mode, the submit bar is
     * hidden, and the layout listener is neither added nor removed.
     */
    private boolean fill;
    /**
     * One list per item type, filled in the same order as the items are added to llSurveyDetail;
     * the submit payload is built from these lists.
     */
    private ArrayList<SurveySingleChoiceItem> singleChoiceItemList = new ArrayList<>();
    private ArrayList<SurveyMultiChoiceItem> multiChoiceItemList = new ArrayList<>();
    private ArrayList<SurveyQuestionItem> questionItemList = new ArrayList<>();
    private boolean is_mandatory; // 是否是必填的

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_detail;
    }

    @Override
    protected void onBindFinish() {
        titleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        surveyId = getIntent().getIntExtra(SurveyListActivity.EXTRA_SURVEY_ID, -1);
        Survey_studentId = getIntent().getLongExtra(SurveyListActivity.EXTRA_SURVEY_STUDENT_ID, -1);
        is_mandatory = getIntent().getBooleanExtra(SurveyListActivity.EXTRA_SURVEY_IS_MANDATORY, false);
        String surveyTitle = getIntent().getStringExtra(SurveyListActivity.EXTRA_SURVEY_TITLE);
        String surveyDescription = getIntent().getStringExtra(SurveyListActivity.EXTRA_SURVEY_DESCRIPTION);
        textSurveyTitle.setText(surveyTitle);
        textSurveyDescription.setText(surveyDescription);

        fill = getIntent().getBooleanExtra(SurveyListActivity.EXTRA_SURVEY_FILL, false);
        // This registration is mirrored in onDestroy, which removes the listener under the same
        // !fill condition.
        if (fill) {
            rlSurveySubmit.setVisibility(View.GONE);
        } else {
            rlSurveyDetail.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
        if (surveyId > 0) {
            obtainDetail();
        }
    }

    /**
     * Loads the questions for surveyId and builds the page from them; without a network connection
     * it returns at once, leaving only the title and description on screen.
     */
    private void obtainDetail() {

        if (!CommonUtils.isNetworkConnected()) {
            return;
        }
            String url = "";
            if (Survey_studentId > 0 ) {
                // 走关联学生的家长端接口
                url = String.format("/api/student/%1$s/view_survey/", Survey_studentId);
            } else {
                // 走当前学生的家长端接口
                url = String.format("/api/student/%1$s/view_survey/", GlobalParams.currentChild.getId());
            }
        // The survey id goes as the query parameter "survey", while the student is encoded in the
        // path.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("survey", String.valueOf(surveyId));
        HttpManager.get(url, params, this, new HttpManager.OnResponse<ArrayList<SurveyDetail>>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public ArrayList<SurveyDetail> analyseResult(String response) {

                LogUtils.d("survey list=" + response);
                // The body is parsed as a JSON array of SurveyDetail, and the resulting list is
                // what onSuccess receives.
                ArrayList<SurveyDetail> surveyDetailList = JsonUtils.fromJson(response, new TypeToken<ArrayList<SurveyDetail>>() {
                }.getType());
                return surveyDetailList;
            }

            @Override
            public void onSuccess(ArrayList<SurveyDetail> surveyDetails) {

                if (surveyDetails == null) {
                    return;
                }
                // index is the question's position in the response and is handed to each item's
                // bindDetail.
                for (int index = 0; index < surveyDetails.size(); index++) {
                    SurveyDetail surveyDetail = surveyDetails.get(index);
                    // One real-name question is enough to hide the anonymity checkbox for the
                    // whole survey, and nothing here shows it again. is_anonymous is still sent,
                    // read from the checkbox's checked state.
                    if (surveyDetail.isIs_realname()) {
                        checkAnonymity.setVisibility(View.GONE);
                    }

                    // Type 0 is single choice, 1 is multi choice and 2 is free text; any other
                    // type adds no item, so it is neither validated nor submitted.
                    switch (surveyDetail.getType()) {
                        case 0:
                            addSingleChoiceItemToPage(index,surveyDetail);
                            break;
                        case 1:
                            addMultiChoiceItemToPage(index,surveyDetail);
                            break;
                        case 2:
                            addQuestionItemToPage(index,surveyDetail);
                    }
                }
            }

            @Override
            public void onError(IOException e, String msg) {
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
            }
        });
    }

    /**
     * Each add method binds the item with its position and the fill flag, records it in the
     * matching type list, and appends it to the container, which keeps the container and the lists
     * in step.
     */
    private void addQuestionItemToPage(int position,SurveyDetail surveyDetail) {
        SurveyQuestionItem questionItem = new SurveyQuestionItem(this);
        questionItem.bindDetail(position,fill,surveyDetail);
        questionItemList.add(questionItem);
        llSurveyDetail.addView(questionItem);
    }

    private void addMultiChoiceItemToPage(int position,SurveyDetail surveyDetail) {
        SurveyMultiChoiceItem multiChoiceItem = new SurveyMultiChoiceItem(this);
        multiChoiceItem.bindDetail(position,fill,surveyDetail);
        multiChoiceItemList.add(multiChoiceItem);
        llSurveyDetail.addView(multiChoiceItem);
    }

    private void addSingleChoiceItemToPage(int position,SurveyDetail surveyDetail) {
        SurveySingleChoiceItem singleChoiceItem = new SurveySingleChoiceItem(this);
        singleChoiceItem.bindDetail(position,fill,surveyDetail);
        singleChoiceItemList.add(singleChoiceItem);
        llSurveyDetail.addView(singleChoiceItem);
    }

    @OnClick(R.id.text_survey_submit)
    void click(View view){
        // Only the submit text is bound to this handler.
        switch (view.getId()){
            case R.id.text_survey_submit:
                submitSurveyAnswer();
                break;
        }

    }


    // 提交survey
    private void submitSurveyAnswer() {
        // 至少回答一个问题
        if (!hasFillSurvey()) {
            showToast(R.string.you_not_fill_survey);
            return;
        }

        // 强制填写的问题是否填写，未填则提示
        int childCount = llSurveyDetail.getChildCount();
        // Walks the items in on-screen order, so the first one that fails its own checkCanSubmit
        // is scrolled to and warned, and submission stops there.
        for (int index = 0; index < childCount; index++) {
            View child = llSurveyDetail.getChildAt(index);
            if (child instanceof SurveySingleChoiceItem) {
                SurveySingleChoiceItem singleChoiceItem = (SurveySingleChoiceItem) child;
                if (!singleChoiceItem.checkCanSubmit()) {
                    scrollToView(singleChoiceItem);
                    singleChoiceItem.warn();
                    return;
                }
            } else if (child instanceof SurveyMultiChoiceItem) {
                SurveyMultiChoiceItem multiChoiceItem = (SurveyMultiChoiceItem) child;
                if (!multiChoiceItem.checkCanSubmit()) {
                    scrollToView(multiChoiceItem);
                    multiChoiceItem.warn();
                    return;
                }
            } else if (child instanceof SurveyQuestionItem) {
                SurveyQuestionItem questionItem = (SurveyQuestionItem) child;
                if (!questionItem.checkCanSubmit()) {
                    scrollToView(questionItem);
                    questionItem.warn();
                    return;
                }
            }
        }

        // Payload shape: {survey, is_anonymous, questions: [{id, type, is_required, answer,
        // ...}]}, with the question entries added below.
        JsonObject params = new JsonObject();
        params.addProperty("survey", surveyId);
        params.addProperty("is_anonymous", checkAnonymity.isChecked());
        JsonArray answerArray = new JsonArray();
        // 选择题选中的答案数组
        for (SurveySingleChoiceItem singleChoiceItem : singleChoiceItemList) {
            JsonObject answerJson = new JsonObject();
            SurveyDetail detail = singleChoiceItem.getDetail();
            // A negative checked id means no option was chosen, so the question is left out of the
            // payload.
            if (singleChoiceItem.getCheckedOptionId() < 0) {
                continue;
            }
            answerJson.addProperty("answer", singleChoiceItem.getCheckedOptionId());
            answerJson.addProperty("id", detail.getId());
            answerJson.addProperty("type", detail.getType());
            answerJson.addProperty("is_required", detail.isRequired());
            // The remark is trimmed and sent only when the item shows its remark field.
            if (singleChoiceItem.isShowRemark()) {
                answerJson.addProperty("option_answer_remark", singleChoiceItem.getEditAnswer().getText().toString().trim());
            }
            answerArray.add(answerJson);
        }
        // 多选题选中答案数组
        for (SurveyMultiChoiceItem multiChoiceItem : multiChoiceItemList) {
            JsonObject answerJson = new JsonObject();
            SurveyDetail detail = multiChoiceItem.getDetail();
            ArrayList<Integer> checkOptionArray = multiChoiceItem.getCheckedOptionIdList();
            if (checkOptionArray.size() <= 0) {
                continue;
            }
            // Checked option ids are joined with commas, so [3, 7, 9] becomes "3,7,9".
            StringBuilder answer = new StringBuilder();
            for (Integer optionId : checkOptionArray) {
                if (answer.length() > 0) {
                    answer.append(",");
                }
                answer.append(optionId);
            }
            answerJson.addProperty("answer", answer.toString());
            answerJson.addProperty("id", detail.getId());
            answerJson.addProperty("type", detail.getType());
            answerJson.addProperty("is_required", detail.isRequired());
            answerArray.add(answerJson);
        }
        // 问答题
        for (SurveyQuestionItem questionItem : questionItemList) {
            if (!questionItem.checkCanSubmit()) {
                scrollToView(questionItem);
                questionItem.warn();
                return;
            }

            JsonObject answerJson = new JsonObject();
            SurveyDetail detail = questionItem.getDetail();

            // Blank answers are skipped, but a non-blank answer is sent as typed, without
            // trimming.
            if (TextUtils.isEmpty(questionItem.getAnswer().trim())) {
                continue;
            }
            answerJson.addProperty("id", detail.getId());
            answerJson.addProperty("type", detail.getType());
            answerJson.addProperty("is_required", detail.isRequired());
            answerJson.addProperty("answer", questionItem.getAnswer());
            answerArray.add(answerJson);
        }
        params.add("questions", answerArray);

        // http request
        String url = "";
        if (Survey_studentId > 0) {
            // 走关联学生的家长端接口
            url = String.format("/api/student/%1$s/save_survey/", Survey_studentId);
        } else {
            // 走当前学生的家长端接口
            url = String.format("/api/student/%1$s/save_survey/", GlobalParams.currentChild.getId());
        }
        LogUtils.d(url + ">>" + params.toString());

        // analyseResult passes the body through unchanged, and onSuccess parses it as a JSON
        // object.
        HttpManager.post(url, params, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public String analyseResult(String response) {
                LogUtils.d("zkf submitSurveyAnswer>>" + response);
                LogUtils.d("submitSurveyAnswer>>" + response);
                return response;
            }
            @Override
            public void onSuccess(String response) {
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(response).getAsJsonObject();
                if (json.has("status")) {
                    int status = json.get("status").getAsInt();
                    // Status 1 sets RESULT_OK and leaves the success flag as it is, so onCompleted
                    // closes the screen.
                    if (status == 1) {
                        setResult(RESULT_OK);
                    } else if (status == 2) {
                        setSuccess(false);
                        setResult(RESULT_OK);
                        showToast(R.string.survey_has_filled);
                    } else {
                        // Any other status, or a body without a status, clears the success flag
                        // and keeps the screen open with a failure toast.
                        setSuccess(false);
                        showToast(R.string.survey_save_failed);
                    }
                } else {
                    setSuccess(false);
                    showToast(R.string.survey_save_failed);
                }
            }
            @Override
            public void onCompleted() {
                cancelLoadDialog();
                // This runs after onSuccess, so the flag set there decides whether the screen
                // closes.
                if (isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onError(IOException e, String msg) {
                super.onError(e, msg);
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
            }
        });

    }

    /**
     * Returns true as soon as one item has an answer: a single choice with a positive option id, a
     * multi choice with at least one id, or a free-text item with non-empty text, where spaces
     * alone count.
     */
    private boolean hasFillSurvey() {
        for (SurveySingleChoiceItem singleChoiceItem : singleChoiceItemList) {
            if (singleChoiceItem.getCheckedOptionId() > 0) {
                return true;
            }
        }
        for (SurveyMultiChoiceItem multiChoiceItem : multiChoiceItemList) {
            if (multiChoiceItem.getCheckedOptionIdList().size() > 0) {
                return true;
            }
        }
        for (SurveyQuestionItem questionItem : questionItemList) {
            if (!TextUtils.isEmpty(questionItem.getAnswer())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scrolls so the view's top lands just below the title bar: the view's window y is added to
     * the current scroll, minus 1.1 title-bar heights. For example, scrollY 300, window y 900 and
     * bar height 100 give smoothScrollTo(0, 1090).
     */
    private void scrollToView(final View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);

        float y = scrollQuestion.getScrollY();

        scrollQuestion.smoothScrollTo(0, (int) (y + location[1] - titleBar.getHeight() * 1.1f));
    }

    /**
     * On every layout pass this compares the root layout's height with 80% of the display height.
     * With a 2000-pixel display the threshold is 1600, so a root of 1800 shows the submit bar and
     * a root shrunk to 1100 hides it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // 布局变化时，根据根布局高度判断键盘状态并切换提交栏的显示
            int heightDiff = rlSurveyDetail.getHeight();
            int keyboardHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            if (heightDiff > keyboardHeight * 0.8f) { // 键盘未弹出
                rlSurveySubmit.setVisibility(View.VISIBLE);
            } else {
                rlSurveySubmit.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (!fill) {
            // removeGlobalOnLayoutListener is the older name of removeOnGlobalLayoutListener, and
            // the listener is only removed when onBindFinish added it.
            rlSurveyDetail.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
        }
        super.onDestroy();
    }

}
