/*
 * Loads an on-site lesson's detail for the LessonModel passed as "lesson", renders it, and lets
 * the user sign up. getDetail stores the parsed result in detail, and signUp reads the price, the
 * purchase flag and the course id from it. A successful sign-up calls getDetail again so the
 * button reflects the new state. Without a lesson extra nothing is loaded, and signUp does
 * nothing.
 */
package com.zenvetia.diibear.module.newestore;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.LessonDetailModel;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

/**
 * Detail of a course of the third kind, an on-site course: time, place and sign-ups
 * (GET_COURSE_LESSON_DETAIL), and signing up for it (COURSE_SIGN_UP). A paid course not yet
 * bought cannot be signed up for here.
 */
public class LessonDetailActivity extends BaseActivity {
    private LessonModel lessonModel;
    /**
     * Last detail received from the server; it stays null until the first load succeeds, which
     * keeps signUp inert.
     */
    private LessonDetailModel detail;
    private Button btnSignUp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_detail;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.store_lesson_detail);
        btnSignUp = findViewById(R.id.btn_sign_up);
        btnSignUp.setOnClickListener(v -> signUp());
        lessonModel = getIntent().getParcelableExtra("lesson");
        if (lessonModel != null) {
            getDetail();
        }
    }

    private void getDetail() {
        showLoadDialog();
        // The lesson id is substituted into the URL template with String.format rather than sent
        // as a parameter.
        HttpManager.get(String.format(ApiContainer.GET_COURSE_LESSON_DETAIL, lessonModel.getId()), this,
                new HttpManager.OnResponse<LessonDetailModel>() {
                    @Override
                    public LessonDetailModel analyseResult(String s) {
                        return JsonUtils.fromJson(s, LessonDetailModel.class);
                    }

                    @Override
                    public void onSuccess(LessonDetailModel result) {
                        // A failed parse keeps the previous detail and views.
                        if (result != null) {
                            detail = result;
                            show(result);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Closes the dialog opened at the start of getDetail once the request
                        // completes.
                        cancelLoadDialog();
                    }
                });
    }

    private void show(LessonDetailModel d) {
        Glide.with(this).load(d.getImg()).into((ImageView) findViewById(R.id.iv_cover));
        ((TextView) findViewById(R.id.tv_name)).setText(d.getName());
        ((TextView) findViewById(R.id.tv_time)).setText(d.getStart_time() + " - " + d.getEnd_time());
        ((TextView) findViewById(R.id.tv_addr)).setText(d.getAddr());
        ((TextView) findViewById(R.id.tv_num)).setText(getString(R.string.store_lesson_applicants,
                d.getApplicant_num(), d.getLimit_num()));
        ((TextView) findViewById(R.id.tv_desc)).setText(d.getDesc());
        LessonDetailModel.ApplyInfoBean info = d.getApply_info();
        // Already signed up is checked before expired, so a lesson that is both shows the
        // signed-up text.
        if (info != null && info.getHas_applied() == 1) {
            btnSignUp.setText(R.string.store_lesson_signed_up);
            btnSignUp.setEnabled(false);
        } else if (info != null && info.getIs_expired() == 1) {
            btnSignUp.setText(R.string.store_lesson_closed);
            btnSignUp.setEnabled(false);
        } else {
            btnSignUp.setText(R.string.store_lesson_sign_up);
            btnSignUp.setEnabled(true);
        }
    }

    private void signUp() {
        if (detail == null) {
            return;
        }
        // Blocks only when the price is positive and buy_ornot is 0; e.g. price 0 signs up
        // directly, and price 50 with buy_ornot 1 also proceeds.
        if (detail.getPrice() > 0 && detail.getBuy_ornot() == 0) {
            showToast(R.string.store_lesson_buy_first);
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("course_id", detail.getId());
        HttpManager.post(ApiContainer.COURSE_SIGN_UP, object, this, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String s) {
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                // Reloads so that has_applied and the applicant count come back from the server.
                getDetail();
            }
        });
    }
}
