/*
 * Loads one child's details by GET, sending the intent's "id" and "kind" as student_id and kind,
 * then fills the name, birthday, class, gender and avatar views. analyseResult keeps only the
 * "data" object of a status-1 reply. onSuccess reads its fields through text, so missing or null
 * values show as empty.
 */
package com.zenvetia.diibear.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;

/**
 * One child of the guardian ("id"; "kind" 1 is a binding still under review): name, gender,
 * birthday and class, from STUDENT_DETAIL.
 */
public class ChildDetailActivity extends BaseActivity {

    private TextView tvName;
    private TextView tvGender;
    private TextView tvBirth;
    private TextView tvClass;
    private ImageView ivAvatar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_detail;
    }

    @Override
    protected void onBindFinish() {
        ((TextView) findViewById(R.id.t_service)).setText(R.string.string_child_and_parent);
        findViewById(R.id.b_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvName = findViewById(R.id.tv_name);
        tvGender = findViewById(R.id.tv_gender);
        tvBirth = findViewById(R.id.tv_birth);
        tvClass = findViewById(R.id.tv_class);
        ivAvatar = findViewById(R.id.iv_avatar);
        getDetail();
    }

    private void getDetail() {
        ArrayMap<String, String> query = new ArrayMap<>();
        // Absent extras are sent as "0"; the ints become strings by concatenation.
        query.put("student_id", getIntent().getIntExtra("id", 0) + "");
        query.put("kind", getIntent().getIntExtra("kind", 0) + "");
        HttpManager.get("/api/guardians/student/", query, this, new HttpManager.OnResponse<JsonObject>() {
            @Override
            public JsonObject analyseResult(String body) {
                JsonObject object = new JsonParser().parse(body).getAsJsonObject();
                // Any other reply yields null, and onSuccess then leaves every view as laid out.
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
                tvName.setText(text(data, "fullname"));
                tvBirth.setText(text(data, "birthday"));
                tvClass.setText(text(data, "klass_name"));
                // Gender 0 shows male and any other number shows female; an absent or null gender
                // leaves tvGender unchanged.
                if (data.has("gender") && !data.get("gender").isJsonNull()) {
                    tvGender.setText(data.get("gender").getAsInt() == 0 ? R.string.male : R.string.female);
                }
                // ic_new_invite_child is passed for both extra image arguments, and an empty URL
                // from text still reaches the loader.
                BitmapUtils.loadBitmap(act, text(data, "avatar_thumbnail_url"), ivAvatar,
                        R.drawable.ic_new_invite_child, R.drawable.ic_new_invite_child);
            }
        });
    }

    /**
     * Returns the value as a string, or "" when the key is absent or JSON null; for example, a
     * null klass_name yields "", so setText clears the class field.
     */
    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
