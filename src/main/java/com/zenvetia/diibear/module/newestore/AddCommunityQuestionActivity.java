/*
 * Lets the user enter a question title and an optional description and submit them. After binding,
 * a text watcher on the title enables the input button only when the trimmed title is non-empty. A
 * click posts both trimmed strings as a JSON body to the submit_question endpoint while a loading
 * dialog shows. On success it posts a CreateQuestionEvent, hides the dialog and closes the screen;
 * on failure it hides the dialog and stays open.
 */
package com.zenvetia.diibear.module.newestore;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.CreateQuestionEvent;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.TitleBar;

public class AddCommunityQuestionActivity extends BaseActivity {



    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_desc)
    EditText editDesc;
    @BindView(R.id.btn_input)
    Button btnInput;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_community_question;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Must run after binding, because editTitle is still null before then.
        initView();

    }

    /**
     * Only title changes are watched, so the button's state before the first edit comes from the
     * layout, and the description never affects it.
     */
    private void initView() {
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every title edit, so the button tracks the current text.
                judgeCanCreate();
            }
        });
    }

    private void judgeCanCreate() {
        // trim makes a whitespace-only title count as empty; for example, "  " disables the
        // button.
        if (StringUtil.isEmpty(editTitle.getText().toString().trim())) {
            btnInput.setEnabled(false);
        } else {
            btnInput.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_input)
    public void onViewClicked() {
        // Both values are trimmed before sending, and the description may be empty.
        createCourse(editTitle.getText().toString().trim(), editDesc.getText().toString().trim());
    }

    private void createCourse(String title, String desc) {
        JsonObject obj = new JsonObject();
        obj.addProperty("question_title", title);
        obj.addProperty("question_desc", desc);
        showLoadDialog();
        // The response body is ignored: analyseResult returns null, so onSuccess receives null.
        HttpManager.post("/api/courseact/app/submit_question/", obj, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String sourceDataStr) {
                return null;
            }

            @Override
            public void onSuccess(Object data) {
                // The event is posted before the dialog closes and the activity finishes.
                postEvent(new CreateQuestionEvent());
                cancelLoadDialog();
                finish();
            }

            @Override
            public void onFailed(int code, String title, String content) {
                super.onFailed(code, title, content);
                // Only the dialog is hidden; the screen and its input stay, so the user can tap
                // again.
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }
}
