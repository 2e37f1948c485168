/*
 * Lets the user write a comment on a course, or a reply to another user's comment, and posts it to
 * the server. Intent extras read on entry set the target course. When a reply name is present,
 * they also set the parent comment ids and the input hint. A text watcher keeps the character
 * counter and the send button in step with the input. The send click builds a JSON body, shows a
 * loading dialog and posts it, and on success the screen closes.
 */
package com.zenvetia.diibear.module.newestore;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.TitleBar;

public class EditCommentActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.btn_release)
    Button btnRelease;
    @BindView(R.id.tv_edit_num)
    TextView tvEditNum;
    /**
     * The target ids default to -1 and the reply name defaults to empty when the launching intent
     * does not supply them.
     */
    private int parent_id = -1;
    private int course_id = -1;
    private int root_parent_id = -1;
    private String user_reply = "";

    /**
     * This is added to the current text length for the counter, and it stays 0, so the counter
     * shows the plain length.
     */
    private int num = 0;
    private int mMaxNum = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_comment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Reads the extras first, because the hint it may set is applied to editContent.
        getIntentData();
        titleBar.setTitle(R.string.string_estore_comment);
        // Caps typed or pasted input at 100 characters, the same 100 used by the counter text and
        // the send-button check.
        editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        editContent.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged, which runs before afterTextChanged, so it already holds the
            // new text when it is read there.
            private CharSequence text;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String msg = s.toString();
                // Sending is enabled only for 1 to 100 characters, and clearing the box disables
                // it again.
                if (msg.length() > 0 && msg.length() <= 100) {
                    btnRelease.setEnabled(true);
                } else {
                    btnRelease.setEnabled(false);
                }
                // With num at 0, a text of 37 characters shows as 37/100.
                int count = num + s.length();
                tvEditNum.setText(count + "/100");

                // Cursor positions are read before any deletion so the cursor can be placed back
                // after the text is reset.
                selectionStart = editContent.getSelectionStart();
                selectionEnd = editContent.getSelectionEnd();
                // trim the last typed character once the limit is exceeded
                if (text.length() > mMaxNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    editContent.setText(s);
                    editContent.setSelection(tempSelection);
                }
            }
        });

    }

    /**
     * With no extras, every field keeps its default and the plain hint stays; a non-empty reply
     * name is formatted into the reply hint.
     */
    private void getIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            course_id = extras.getInt("course_id", -1);
            parent_id = extras.getInt("parent_id", -1);
            root_parent_id = extras.getInt("root_parent_id",-1);
            user_reply = extras.getString("user_reply", "");
        }
        if (!StringUtil.isEmpty(user_reply)) {
            String hint= String.format(getResources().getString(R.string.string_reply_comment_format), user_reply);
            editContent.setHint(hint);
        }

    }

    @OnClick(R.id.btn_release)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_release:
                createComment();
                break;
        }
    }

    private void createComment() {
        JsonObject params = new JsonObject();
        params.addProperty("course_id", course_id);
        params.addProperty("comment", editContent.getText().toString().trim());
        // A non-empty reply name, not the ids, decides whether this is a reply. A reply to user X
        // also carries parent_id, root_parent_id and user_reply. A top-level comment sends only
        // course_id and the trimmed text.
        if (!StringUtil.isEmpty(user_reply)) {
            params.addProperty("parent_id", parent_id);
            params.addProperty("root_parent_id", root_parent_id);
            params.addProperty("user_reply", user_reply);
        }

        // The dialog is shown before posting and dismissed in onCompleted.
        showLoadDialog();
        HttpManager.post("/api/courseact/app/submit_comment/", params, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String data) {
                // The response body is not parsed, so a successful response alone drives
                // onSuccess.
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                Toast.makeText(act, R.string.string_reply_success, Toast.LENGTH_SHORT).show();
                // Closes the editor after the toast.
                finish();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });

    }
}
