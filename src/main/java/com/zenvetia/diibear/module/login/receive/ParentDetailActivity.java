/*
 * Detail screen for one guardian. onBindFinish shows the name and avatar passed in the extras
 * right away. getDetail then fetches the guardian by the "id" extra and overwrites name, phone and
 * relation, but only when the reply has status 1 and a data object.
 */
package com.zenvetia.diibear.module.login.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;

/**
 * One relative of the child: shows the list's extras at once, then the guardian's details from
 * PARENT_DETAIL.
 */
public class ParentDetailActivity extends BaseActivity {

    private TextView tvName;
    private TextView tvPhone;
    private TextView tvRelation;
    private ImageView ivAvatar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_detail;
    }

    @Override
    protected void onBindFinish() {
        ((TextView) findViewById(R.id.t_service)).setText(R.string.parent_infomation);
        findViewById(R.id.b_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvRelation = findViewById(R.id.tv_relation);
        ivAvatar = findViewById(R.id.iv_avatar);
        // The name from the list is shown first, so the screen is not blank while the request
        // runs.
        tvName.setText(getIntent().getStringExtra("name"));
        BitmapUtils.loadBitmap(act, getIntent().getStringExtra("image"), ivAvatar,
                R.drawable.ic_new_invite_parent, R.drawable.ic_new_invite_parent);
        getDetail();
    }

    private void getDetail() {
        // The id is formatted into the path; for example, id 42 gives
        // "/api/guardians/detail/42/guardian/", and a missing extra gives 0.
        String path = String.format("/api/guardians/detail/%1$d/guardian/", getIntent().getIntExtra("id", 0));
        HttpManager.get(path, this, new HttpManager.OnResponse<JsonObject>() {
            @Override
            public JsonObject analyseResult(String body) {
                JsonObject object = new JsonParser().parse(body).getAsJsonObject();
                // Any other reply becomes null, and onSuccess then leaves the screen as it is.
                if (object.has("status") && object.get("status").getAsInt() == 1 && object.has("data")) {
                    return object.getAsJsonObject("data");
                }
                return null;
            }

            @Override
            public void onSuccess(JsonObject data) {
                if (data == null) {
                    return;
                }
                // The name from the server replaces the one from the extras; if the field is
                // absent, the name is blanked.
                tvName.setText(text(data, "guardian_name"));
                tvPhone.setText(text(data, "phone"));
                tvRelation.setText(text(data, "relation"));
            }
        });
    }

    private static String text(JsonObject o, String key) {
        // Returns "" when the key is missing or holds JSON null, so setText never receives null.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
