/*
 * Fetches one course application by its id and fills the name, creation time, description and
 * cover views. The screen stays as laid out when the intent carries no id or when the response
 * does not parse.
 */
package com.zenvetia.diibear.module.newestore;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.ApplyCourseData;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

/**
 * Preview of one of the user's course applications not yet published, started with its apply
 * "id" (GET_APPLY_COURSE_DETAIL).
 */
public class LectureApplyPreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecture_apply_preview;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.store_lecture_apply);
        // 0 is the default for a missing extra, so the method stops here without sending a
        // request.
        int id = getIntent().getIntExtra("id", 0);
        if (id == 0) {
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        // The intent's "id" is sent under the query key "apply_id".
        params.put("apply_id", id + "");
        HttpManager.get(ApiContainer.GET_APPLY_COURSE_DETAIL, params, this, new HttpManager.OnResponse<ApplyCourseData>() {
            @Override
            public ApplyCourseData analyseResult(String s) {
                JsonObject object = new JsonParser().parse(s).getAsJsonObject();
                // Accepts either a body wrapped in "data" or a bare object: a wrapped body is
                // unwrapped, otherwise the whole string is parsed.
                return JsonUtils.fromJson(object.has("data") ? object.get("data").toString() : s, ApplyCourseData.class);
            }

            @Override
            public void onSuccess(ApplyCourseData data) {
                // A null parse result leaves every view unchanged.
                if (data == null) {
                    return;
                }
                ((TextView) findViewById(R.id.tv_name)).setText(data.getCourse_name());
                ((TextView) findViewById(R.id.tv_time)).setText(data.getCreate_time());
                ((TextView) findViewById(R.id.tv_desc)).setText(data.getDesc());
                // The cover URL goes to Glide, which loads it into the cover image asynchronously.
                Glide.with(act).load(data.getCourse_cover()).into((ImageView) findViewById(R.id.iv_cover));
            }
        });
    }
}
