/*
 * Shows a feedback form with a message field, a contact field and a send button, and posts what
 * was typed to the feedback endpoint. onBindFinish uses the bound views to set up the title bar
 * and hook the send button. Each tap runs validateComment, and only a non-empty message reaches
 * postFeedback. A successful reply changes the button's state and shows a confirmation toast.
 */
package com.zenvetia.diibear.module.home;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.view.SendButton;
import com.zenvetia.diibear.view.TitleBar;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.feedback_content)
    EditText content;

    @BindView(R.id.feedback_tel)
    EditText tel;

    @BindView(R.id.feedback)
    SendButton feedbackBtn;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onBindFinish() {
        titleBar.setCanSelectChild(false);
        // The back action just finishes this activity.
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle(R.string.feedback);
        feedbackBtn.setOnSendClickListener(new SendButton.OnSendClickListener() {
            @Override
            public void onSendClickListener(View v) {
                if (validateComment()) {
                    postFeedback();
                }
            }
        });
    }

    /**
     * Both fields are read when send is tapped. The contact number goes out exactly as typed, even
     * as an empty string, because only the message is checked.
     */
    private void postFeedback() {
        JsonObject params = new JsonObject();
        params.addProperty("app_name", 0);
        params.addProperty("content", content.getText().toString());
        params.addProperty("contact_no", tel.getText().toString());
        HttpManager.post("/api/feedback/", params, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onSuccess(String message) {
                feedbackBtn.setCurrentState(1);
                PromptManager.showToast(R.string.feedback_submitted);
            }

            @Override
            public String analyseResult(String response) {
                return response;
            }
        });
    }

    /**
     * check if content is empty; shakes the send button if it is.
     *
     * @return true when content is not empty
     */
    private boolean validateComment() {
        boolean validation = true;
        // TextUtils.isEmpty only tests for zero length, so a message of three spaces passes and is
        // sent.
        if (TextUtils.isEmpty(content.getText())) {
            feedbackBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_error));
            validation = false;
        }
        return validation;
    }
}
