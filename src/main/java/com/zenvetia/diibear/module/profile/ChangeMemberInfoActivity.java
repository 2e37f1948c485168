/*
 * Lets the user edit a text description and save it to the server. The current text arrives in the
 * intent's "content" extra and fills the edit box. Tapping the button posts the trimmed text as
 * "desc"; on success it sends a MemberInfoChangeEvent so other screens can refresh, then closes,
 * and on failure it only hides the loading dialog and stays open.
 */
package com.zenvetia.diibear.module.profile;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.KeyBoardUtils;
import com.zenvetia.diibear.view.TitleBar;

public class ChangeMemberInfoActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_user_info)
    EditText tvUserInfo;
    @BindView(R.id.tv_button)
    TextView tvButton;
    /**
     * Starts empty, but becomes null when the intent has no "content" extra, which is why the null
     * check guards setText.
     */
    String content = "";


    @Override
    protected void onBindFinish() {
        titleBar.setTitle(R.string.string_introduction_hint);
        // Closes the keyboard tied to the edit box before finishing, so it doesn't stay on screen
        // over the previous activity.
        titleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeyboard(act,tvUserInfo);
                finish();
            }
        });
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        if (content != null) {
            tvUserInfo.setText(content);
        }

    }


    @OnClick(R.id.tv_button)
    public void onViewClicked() {
        // Trimmed, so text made only of spaces is sent as an empty string; no length or empty
        // check happens before the post.
        String result = tvUserInfo.getText().toString().trim();
        saveContent(result);
    }

    private void saveContent(String result) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("desc", result);
        showLoadDialog();

        // The response body is ignored: analyseResult returns null, and onSuccess doesn't use the
        // value it gets.
        HttpManager.post("/api/courseact/diibear_act/update_committee_member_info/", jsonObject, act, new HttpManager.OnResponse<Object>() {
            @Override
            public void onSuccess(Object object) {
                // The event is sent before finish, so listeners hear of the change while this
                // activity is still closing.
                postEvent(new MemberInfoChangeEvent());
                cancelLoadDialog();
                finish();
            }

            @Override
            public void onFailed(int errCode, String errMsg, String path) {
                super.onFailed(errCode, errMsg, path);
                // The loading dialog is hidden in both outcomes, and on failure the activity stays
                // open so the user can retry.
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public Object analyseResult(String result) {
                return null;
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_memberinfo;
    }
}
