/*
 * Lets a guardian type or dictate comments and sends them on in one of three modes picked from
 * intent extras. In report mode it posts a suggestion for a physical test. In web-view mode it
 * returns the edited text to the caller as an activity result. Otherwise it saves or submits an
 * assessment along with per-item scores. Voice input uses the iFlytek SpeechRecognizer: holding a
 * button in a bottom dialog starts and stops listening, and one shared RecognizerListener merges
 * result segments into the text box. The is_changed flag, set by text edits and score callbacks,
 * decides whether leaving first asks to save a draft.
 */
package com.zenvetia.diibear.module.newassessment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.AssessmentContent;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newassessment.adapter.AssessmentUpdateAdapter;
import com.zenvetia.diibear.module.newassessment.newassessment.AssessmentDetailActivity;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PermissionUtils;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.SendToTeacherDialog;
import com.zenvetia.diibear.view.Dialog.SendToTeacherSuccessDialog;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.SpeechJsonParser;
import com.zenvetia.diibear.view.WrapContentLinearLayoutManager;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Implements both score callbacks of AssessmentUpdateAdapter, so a score edit updates
 * assessmentContentList and marks the screen as changed.
 */
public class ParentLanguageActivity extends BaseActivity implements AssessmentUpdateAdapter.UpdateEditPointListener, AssessmentUpdateAdapter.UpdateEditPointClickListener {

    @BindView(R.id.edt_speak)
    EditText edt_speak;
    @BindView(R.id.iv_speech)
    ImageView iv_speech;
    @BindView(R.id.btn_save_change)
    CustomerButton btn_save_change;
    @BindView(R.id.relative_all)
    RelativeLayout relative_all;
    @BindView(R.id.title_bar_v2)
    CommonTitleBar title_bar;
    /**
     * Not bound by Butter Knife: initView looks it up only when allow_guardian_submission is 1, so
     * it stays null with the plain layout.
     */
    RecyclerView rv_assessment;
    /**
     * Read from the intent's parcelable extra. Its point2 values are edited in place by
     * UpdatePointEdit and read by saveOrUpdateAssessment.
     */
    ArrayList<AssessmentContent> assessmentContentList;
    private AssessmentUpdateAdapter assessmentUpdateAdapter;
    private Boolean isFromReport;

    /**
     * Requested when the speech icon is tapped on API 23 and above, if any of them is missing.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Stays -1 in web-view mode, and any other mode sends it unchanged in the request body.
     */
    private int student_subject_id = -1;
    private CustomerTextView mOffTextView;
    int countdown = 5;
    private Timer timer = new Timer();
    /**
     * Result segments keyed by their sn field. showSpeechAlert clears it on each new press, so it
     * only holds the current recording.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private String mEngineType = "cloud";// 识别引擎类型
    private SpeechRecognizer mIat;
    /**
     * True from finger down to finger up on the speak button. It keeps onEndOfSpeech restarting
     * the recognizer and stops a second speech dialog from opening.
     */
    private boolean isRecording = false;                    //是否正在录音
    /**
     * Return code of the latest startListening call.
     */
    int ret = 0;// 函数调用返回值
    /**
     * Starts false and is set true by any text change or by a score callback reporting a change.
     * It controls the save prompt on back and on the title bar's left button.
     */
    private Boolean is_changed = false;
    private int allow_guardian_submission;
    private int physical_test_id = 0;

    @Override
    protected int getLayoutId() {
        // Runs before the views are bound, so the flag is read here and kept for initView. A value
        // of 1 picks the v2 layout that holds the score list; any other value, including a missing
        // extra (0), picks the plain layout.
        allow_guardian_submission = getIntent().getIntExtra("allow_guardian_submission", 0);
        if (allow_guardian_submission == 1) {
            return R.layout.activity_parent_language_v2;
        } else {
            return R.layout.activity_parent_language;
        }
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        // Report mode changes the title and makes the save button post a suggestion instead of an
        // assessment.
        isFromReport = getIntent().getBooleanExtra("isFromReport", false);

        if (isFromReport) {
            title_bar.setTitleTxt(getResources().getString(R.string.txt_report_suggesstion));
            // Left at 0 when the extra is missing, and sendSuggesstion then returns without
            // sending anything.
            physical_test_id = getIntent().getIntExtra("physical_test_id", 0);
        }

        initListener();
        Intent intent = getIntent();

        if (intent != null) {
            // May be null if the extra is absent. It is handed to the adapter in initView and
            // iterated when saving.
            assessmentContentList = intent.getParcelableArrayListExtra("assessmentContentList");
        }

        // Web-view mode hides the save button and instead uses the title bar's right button, which
        // returns the text without calling the server.
        if (getIntent().getBooleanExtra("isFromWebView", false)) {
            btn_save_change.setVisibility(View.GONE);
            title_bar.setTitleTxt(getResources().getString(R.string.portfolio_iv_pic_desc));
            title_bar.setRightTxtBtn(getResources().getString(R.string.yes));
            if (!TextUtils.isEmpty(getIntent().getStringExtra("text_content"))) {
                edt_speak.setText(getIntent().getStringExtra("text_content"));
            }
            // Returns the current text under "change_text" with RESULT_OK; the caller does the
            // saving.
            title_bar.setRightBtnOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("change_text", edt_speak.getText().toString());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            student_subject_id = getIntent().getIntExtra("student_subject_id", -1);
        }

        // Called last because it needs both allow_guardian_submission and assessmentContentList to
        // be set.
        initView();
    }

    private void initView() {
        if (allow_guardian_submission == 1) {
            rv_assessment = findViewById(R.id.rv_assessment);
            // The list is only built with the v2 layout, because rv_assessment exists only there.
            rv_assessment.setLayoutManager(new WrapContentLinearLayoutManager(act, LinearLayoutManager.VERTICAL, false));
            rv_assessment.addItemDecoration(new DividerItemDecoration(act, LinearLayoutManager.VERTICAL, 2, R.color.light_divider_color));
            assessmentUpdateAdapter = new AssessmentUpdateAdapter(assessmentContentList);
            rv_assessment.setAdapter(assessmentUpdateAdapter);
            assessmentUpdateAdapter.notifyDataSetChanged();
        }

        //讯飞语音部分
        SpeechUtility.createUtility(act, "appid=YOUR_IFLYTEK_APP_ID");
        // 创建SpeechRecognizer对象，第二个参数：本地听写时传InitListener
        mIat = SpeechRecognizer.createRecognizer(act, null);
        // createRecognizer can return null. setParam is skipped then, and so is listening in the
        // touch handler in showSpeechAlert.
        if (mIat != null) {
            setParam();
        }

        // The watcher is attached after the web-view prefill, so the prefilled text alone does not
        // count as a change. Text appended by speech results later does count.
        edt_speak.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                is_changed = true;
            }
        });
    }

    private void initListener() {
        title_bar.setLeftBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unsaved changes ask first. Cancel discards and finishes, and OK saves as a draft
                // through the update endpoint, or returns the text in web-view mode.
                if (is_changed) {
                    showDialog(getResources().getString(R.string.text_assessment_save),
                            getResources().getString(R.string.cancel), getResources().getString(R.string.txt_ok));
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Butter Knife sends clicks on both the save button and the speech icon here.
     */
    @OnClick({R.id.btn_save_change, R.id.iv_speech})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_change:
                // Report mode posts the suggestion directly, without the empty-text check or a
                // confirmation.
                if (isFromReport)
                {
                    sendSuggesstion();
                }
                else {
                    // Spaces are removed first and then other leading and trailing whitespace is
                    // trimmed. For example, "\n \n" becomes "\n\n", then "", and the empty-text
                    // alert appears.
                    if (TextUtils.isEmpty(String.valueOf(edt_speak.getText()).replace(" ", "").trim())) {
                        new AlertDialog.Builder(act)
                                .setMessage(R.string.text_assment_cannot_null)
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        // After confirmation, the save endpoint is called with isSubmit true.
                        // Dismissing the dialog sends nothing.
                        final SendToTeacherDialog.Builder dialog = new SendToTeacherDialog.Builder(act);
                        dialog.setContent(getResources().getString(R.string.text_assessment_submit_confirm_2));
                        dialog.setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                saveOrUpdateAssessment(true);
                            }
                        });
                        dialog.create().show();
                    }
                }
                break;
            case R.id.iv_speech:
                // The permission request does not block: the speech dialog still opens right after
                // it.
                if (Build.VERSION.SDK_INT >= 23 && !PermissionUtils.hasPermission(perms, this)) {
                    PermissionUtils.requestRxPermissions(perms, this);
                }
                // Hides the soft keyboard so it does not cover the speech dialog anchored at the
                // bottom of the screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Prevents opening a second speech dialog while a recording is still active.
                if (!isRecording) {
                    showSpeechAlert();
                }
                break;
            default:
                break;
        }
    }

    private void sendSuggesstion()
    {
        if (physical_test_id == 0)
        {
            return;
        }

        JsonObject body = new JsonObject();

        // Requires GlobalParams.currentChild to be set. The suggestion is the raw text, and unlike
        // the assessment save it is not checked for being empty.
        body.addProperty("student_id", GlobalParams.currentChild.getId());
        body.addProperty("physical_test_id", physical_test_id);
        body.addProperty("suggestion", edt_speak.getText().toString());

        HttpManager.post("/api/physicaltest/guardiansuggest/createphysicaltest/", body, this, new HttpManager.OnResponse<Integer>() {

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
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelLoadDialog();
            }

            @Override
            public Integer analyseResult(String res) {
                // Only status_code is read. onSuccess finishes with RESULT_OK when it is 1; any
                // other value leaves the screen open, with the loading dialog closed by
                // onCompleted.
                JsonObject object = new JsonParser().parse(res).getAsJsonObject();
                int status_code = object.get("status_code").getAsInt();
                return status_code;

            }

            @Override
            public void onSuccess(Integer ret) {
                if (ret == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

        });
    }

    private void showSendSuccess() {
        SendToTeacherSuccessDialog.Builder alert = new SendToTeacherSuccessDialog.Builder(act);
        mOffTextView = new CustomerTextView(this);
        alert.setContentView(mOffTextView);
        mOffTextView.setText(String.format(getResources().getString(R.string.text_assessment_release_timer), 5));

        alert.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AssessmentDetailActivity.assessmentContentActivity.finish();
                finish();
            }
        });
        alert.create().show();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        countdown--;
                        mHandler.sendEmptyMessage(countdown);
                    }
                });
            }
        };

        timer.schedule(task, 1000, 1000);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int time = msg.what;
            if (time < 0) {
                AssessmentDetailActivity.assessmentContentActivity.finish();
                AssessmentListActivity.assessmentListActivity.finish();
                timer.cancel();
                finish();
                return;
            } else {
                mOffTextView.setText(String.format(getResources().getString(R.string.text_assessment_release_timer), time));
            }
        }
    };

    private void sendToTeacher() {
        String guardian_words = String.valueOf(edt_speak.getText());
        String url = String.format("/api/student/%1$d/save_assessment_subject/", GlobalParams.currentChild.getId());

        JsonObject jsonReq = new JsonObject();

        jsonReq.addProperty("student_subject_id", student_subject_id);
        jsonReq.addProperty("guardian_words", guardian_words);

        HttpManager.post(url,
                jsonReq, this, new HttpManager.OnResponse<Integer>() {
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
                    public void onError(IOException e, String message) {
                        super.onError(e, message);
                        cancelLoadDialog();
                    }

                    @Override
                    public void onFailed(int code, String msg, String detail) {
                        super.onFailed(code, msg, detail);
                        cancelLoadDialog();
                    }

                    @Override
                    public Integer analyseResult(String res) {
                        JsonObject object = new JsonParser().parse(res).getAsJsonObject();
                        Integer status = null;
                        if (object.has("status"))
                            status = object.get("status").getAsInt();
                        return status;
                    }

                    @Override
                    public void onSuccess(Integer res) {
                        if (res == 1) {
                            showSendSuccess();
                        }
                    }
                });
    }

    /**
     * Sets up cloud dictation for Mandarin Chinese with punctuation. Listening stops after 4000 ms
     * of silence before speech or 1000 ms after it. Called only when createRecognizer returned an
     * object.
     */
    private void setParam() {
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        // 设置识别结果语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置识别结果口音
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置识别的引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);

        // 设置前端点静音时长，单位：毫秒
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");

        // 设置后端点静音时长，单位：毫秒
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");

        // 设置标点，设置为"0"返回结果无标点，设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");

        // 设置音频格式
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mIat.setParameter(SpeechConstant.TEXT_ENCODING,"utf-8");
    }

    /**
     * 听写监听器
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        // The merged text already written into the box during this recording. Later results are
        // compared against it so text is not appended twice.
        private String speakStr;

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            LogUtils.d("dbg 当前正在说话，音量大小：" + i);
        }

        @Override
        public void onBeginOfSpeech() {
            LogUtils.d("dbg 开始说话");
        }

        @Override
        public void onEndOfSpeech() {
            LogUtils.d("dbg 结束说话");
            // The 1000 ms trailing-silence limit ends a session on a short pause. Restarting here
            // keeps dictation running for as long as the button is held.
            if (isRecording)
                ret = mIat.startListening(mRecognizerListener);
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // isLast is ignored, so every partial result goes through the same merge.
            printResult(recognizerResult);
        }

        // 按sn合并各段识别结果，与上次追加的内容不同时才追加到输入框
        private void printResult(RecognizerResult results) {
            // The text and the sn are parsed separately. If the JSON cannot be parsed, sn stays
            // null and the segment is stored under a null key, which LinkedHashMap accepts.
            String text = SpeechJsonParser.parseIatResult(results.getResultString());
            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                // optString returns "" when there is no sn, so all such segments share one key and
                // replace each other.
                sn = resultJson.optString("sn");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // LinkedHashMap keeps segments in arrival order, and a repeated sn replaces its
            // earlier text rather than duplicating it. It is empty at the first result of a
            // recording.
            boolean fresh = mIatResults.isEmpty();
            mIatResults.put(sn, text);
            StringBuilder resultBuffer = new StringBuilder();
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }

            // An empty merged buffer changes neither the box nor speakStr.
            if (TextUtils.isEmpty(resultBuffer.toString())) {
                return;
            }

            // speakStr lives in the listener and starts again at the first result of each
            // recording, so a later result appends only what follows it.
            if (speakStr == null || fresh){
                // The first result is appended after any existing text rather than replacing it.
                // For example, a box holding "Hi " with a result of "Good" becomes "Hi Good".
                speakStr = resultBuffer.toString();
                edt_speak.setText(edt_speak.getText() + speakStr);
                edt_speak.setSelection(edt_speak.length());
            }else if (speakStr != null && !speakStr.equals(resultBuffer.toString().substring(0, resultBuffer.toString().length() - 1))) {

                String full = resultBuffer.toString();
                // If an earlier segment was replaced and the buffer no longer starts with
                // speakStr, the whole buffer is appended again.
                edt_speak.setText(edt_speak.getText() + (full.startsWith(speakStr) ? full.substring(speakStr.length()) : full));
                edt_speak.setSelection(edt_speak.length());
                speakStr = resultBuffer.toString();
            }
        }

        @Override
        public void onError(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    @Override
    public void UpdatePointEdit(Integer pos, Integer point) {
        // pos indexes assessmentContentList. The same object is edited and set back at that index,
        // so the value saveOrUpdateAssessment sends is updated.
        AssessmentContent item = assessmentContentList.get(pos);
        item.setPoint2(point);
        assessmentContentList.set(pos, item);
    }

    @Override
    public void UpdatePointEdit(Boolean changed) {
        if (changed) {
            is_changed = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves like the title bar's left button, so the system back key also asks before
        // unsaved changes are lost.
        if (is_changed) {
            showDialog(getResources().getString(R.string.text_assessment_save),
                    getResources().getString(R.string.cancel), getResources().getString(R.string.txt_ok));
        } else {
            super.onBackPressed();
        }
    }

    private void showDialog(String title, String btnNegative, String btnPosi) {
        // The dialog can also be cancelled by back or an outside touch, which keeps the screen
        // open with the changes still there.
        new AlertDialog.Builder(ParentLanguageActivity.this)
                .setMessage(title)
                .setNegativeButton(btnNegative, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        finish();
                    }
                })
                .setPositiveButton(btnPosi, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // In web-view mode the text returns under the same "change_text" key as
                        // the title bar's right button, so the caller reads both paths the same
                        // way.
                        if (getIntent().getBooleanExtra("isFromWebView", false)) {
                            Intent intent = new Intent();
                            intent.putExtra("change_text", edt_speak.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                        saveOrUpdateAssessment(false);
                    }
                })
                .create()
                .show();
    }

    /**
     * isSubmit true uses the save endpoint (final submission); false uses the update endpoint
     * (draft). Both send the same body: subject id, the guardian's text and the item scores.
     */
    private void saveOrUpdateAssessment(final boolean isSubmit) {
        JsonObject jsonReq = new JsonObject();
        String url = isSubmit
                ? String.format("/api/student/%1$d/save_assessment_subject/", GlobalParams.currentChild.getId())
                : String.format("/api/student/%1$d/update_assessment_subject/", GlobalParams.currentChild.getId());
        String guardianWords = String.valueOf(edt_speak.getText());
        jsonReq.addProperty("student_subject_id", student_subject_id);
        jsonReq.addProperty("guardian_words", guardianWords);
        JsonArray studentStructures = new JsonArray();
        // assessmentContentList must be non-null here. This holds when the extra was supplied.
        for (AssessmentContent item : assessmentContentList) {
            // Items with id 0 are left out of student_structures.
            if (item.getId() != 0) {
                JsonObject st = new JsonObject();
                st.addProperty("student_structure_id", item.getId());
                // Unset or non-positive scores default to 3 and are written back to the item. For
                // example, point2 0 is sent as result 3 and stays 3 afterwards.
                if (item.getPoint2() <= 0) {
                    item.setPoint2(3);
                }
                st.addProperty("result", item.getPoint2());
                studentStructures.add(st);
            }
        }
        jsonReq.add("student_structures", studentStructures);
        HttpManager.post(url,
                jsonReq, this, new HttpManager.OnResponse<Integer>() {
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
                    public void onFailed(int code, String msg, String detail) {
                        super.onFailed(code, msg, detail);
                        cancelLoadDialog();
                    }

                    @Override
                    public Integer analyseResult(String res) {
                        JsonObject object = new JsonParser().parse(res).getAsJsonObject();
                        Integer status = null;
                        if (object.has("status"))
                            status = object.get("status").getAsInt();
                        return status;
                    }

                    @Override
                    public void onSuccess(Integer res) {
                        // The screen closes only when the response has status 1. If status is
                        // missing (null) or has any other value, the screen stays open.
                        if (res != null && res == 1) {
                            finish();
                        }
                    }
                });

    }

    private void showSpeechAlert() {
        // A new dialog is built on each tap of the speech icon.
        final Dialog dialog = new Dialog(act, R.style.AlertPopDialog);
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.layout_show_speech, null);
        final ImageView iv_speak = (ImageView) rootView.findViewById(R.id.iv_speak);
        iv_speak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // ACTION_DOWN starts a fresh session by clearing the earlier segments.
                        // ACTION_UP and ACTION_CANCEL always stop.
                        iv_speak.setBackground(getResources().getDrawable(R.drawable.ic_speak_press));
                        if (!isRecording && mIat != null) {
                            isRecording = true;
                            // Clearing the segments makes the first result of this recording count
                            // as fresh in printResult, so speakStr restarts.
                            mIatResults.clear();
                            // 开始听写 监听麦克风事件
                            ret = mIat.startListening(mRecognizerListener);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        iv_speak.setBackground(getResources().getDrawable(R.drawable.ic_speak));
                        // Clearing isRecording before stopping keeps onEndOfSpeech from starting
                        // the recognizer again.
                        isRecording = false;
                        if (mIat != null)
                            mIat.stopListening();
                        break;

                }
                // Consuming every event ensures that ACTION_UP and ACTION_CANCEL arrive after
                // ACTION_DOWN.
                return true;
            }
        });
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();//获取窗口属性
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) measures with no limits, so the dialog window becomes full screen width
        // and as tall as the layout's own content.
        rootView.measure(0, 0);
        lp.height = rootView.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        window.setAttributes(lp);
        dialog.show();
    }
}
