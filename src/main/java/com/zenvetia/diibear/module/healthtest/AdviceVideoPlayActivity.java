/*
 * Shows one intervention-plan course. It reads the plan id, property, cover image URL and type
 * label from the starting Intent, asks the server for the plan detail, and fills the screen from
 * the reply. onBindFinish starts the request and then loads the cover into iv_noVideo. When
 * onSuccess delivers the detail, refreshView chooses between the video player and the cover and
 * shows or hides each text section. The detail is kept in m_detail_Rsp, which refreshView and
 * initPlayVideo read, so both may run only after onSuccess has set it. Pausing the screen releases
 * every JCVideoPlayer.
 */
package com.zenvetia.diibear.module.healthtest;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.healthtest.jcvideoplayerlib.JCVideoPlayer;
import com.zenvetia.diibear.module.healthtest.report.bean.PhysicaltestInterventionplanDetail;
import com.zenvetia.diibear.util.JsonUtils;

/**
 *  意见建议视频播放类
 */
public class AdviceVideoPlayActivity extends BaseActivity {

    Context context ;
    private final static String tag = "AdviceVideoPlayActivity";

    /**
     * Cover image URL, which is null when the extra is absent; initView then loads a placeholder
     * drawable instead.
     */
    String m_image_url = "";
    /**
     * Label shown in tv_type exactly as it arrived in the Intent; it is not sent to the server.
     */
    String m_choose_type = "";
    /**
     * Both ints default to 0 when their extras are missing, and they become the path id and the
     * property query value of the detail request.
     */
    int m_property = 0;
    int m_interventionId = 0;
    /**
     * Null until the detail request succeeds.
     */
    PhysicaltestInterventionplanDetail m_detail_Rsp;

    @BindView(R.id.videoController1)
    JCVideoPlayer videoController1;

    @BindView(R.id.iv_noVideo)
    ImageView iv_noVideo;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.ll_tools)
    LinearLayout ll_tools;

    @BindView(R.id.tv_tools)
    TextView tv_tools;

    @BindView(R.id.ll_course_target)
    LinearLayout ll_course_target;

    @BindView(R.id.tv_course_target)
    TextView tv_course_target;

    @BindView(R.id.ll_course_requirement)
    LinearLayout ll_course_requirement;

    @BindView(R.id.tv_course_requirement)
    TextView tv_course_requirement;

    @BindView(R.id.ll_course_content)
    LinearLayout ll_course_content;

    @BindView(R.id.tv_course_content)
    TextView tv_course_content;

    @BindView(R.id.ll_course_project)
    LinearLayout ll_course_project;

    @BindView(R.id.tv_course_project)
    TextView tv_course_project;

    @BindView(R.id.ll_course_standard)
    LinearLayout ll_course_standard;

    @BindView(R.id.tv_course_standard)
    TextView tv_course_standard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice_video_play;
    }

    @Override
    protected void onBindFinish() {
        context = this ;
        Intent intent = getIntent();
        m_image_url = intent.getStringExtra("image_url") ;
        m_property = intent.getIntExtra("property", 0) ;
        m_interventionId = intent.getIntExtra("interventionId", 0) ;
        m_choose_type = intent.getStringExtra("choose_type") ;

        Log.i(tag, "--->>> m_image_url = " + m_image_url) ;
        Log.i(tag, "--->>> m_property = " + m_property) ;
        Log.i(tag, "--->>> m_interventionId = " + m_interventionId) ;

        // The request is sent before the cover is loaded, but the cover load in initView does not
        // depend on the reply.
        get_api_physicaltest_interventionplan_detail() ;
        initView();
    }

    private void initView() {
        // TextUtils.isEmpty treats null and empty the same, so a missing extra also falls through
        // to the placeholder.
        if (!TextUtils.isEmpty(m_image_url)) {
            // The drawable becomes the background of iv_noVideo rather than its image content, so
            // it is drawn to the view's full bounds.
            Glide.with(this).load(m_image_url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    iv_noVideo.setBackground(resource);
                }
            });
        } else {
            Glide.with(this).load(R.drawable.img_place_holder_moment_thumb).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    iv_noVideo.setBackground(resource);
                }

            });
        }
    }

    private void refreshView() {
        // Both views are hidden first so that exactly one ends up visible: the cover when
        // video_url is null or empty, and the player otherwise.
        videoController1.setVisibility(View.GONE);
        iv_noVideo.setVisibility(View.GONE);
        if (m_detail_Rsp.video_url == null || "".equals(m_detail_Rsp.video_url)) {
            iv_noVideo.setVisibility(View.VISIBLE);
        } else {
            videoController1.setVisibility(View.VISIBLE);
            initPlayVideo();
        }
        // Each section below follows the same rule: a null or empty field hides its whole row,
        // otherwise the row is shown with that text. test_category fills the project row and
        // test_target fills the standard row.
        tv_name.setText(m_detail_Rsp.name);
        tv_type.setText(m_choose_type);
        if (m_detail_Rsp.tools == null || "".equals(m_detail_Rsp.tools)) {
            ll_tools.setVisibility(View.GONE);
        } else {
            ll_tools.setVisibility(View.VISIBLE);
            tv_tools.setText(m_detail_Rsp.tools);
        }
        if (m_detail_Rsp.target == null || "".equals(m_detail_Rsp.target)) {
            ll_course_target.setVisibility(View.GONE);
        } else {
            ll_course_target.setVisibility(View.VISIBLE);
            tv_course_target.setText(m_detail_Rsp.target);
        }
        if (m_detail_Rsp.requirement == null || "".equals(m_detail_Rsp.requirement)) {
            ll_course_requirement.setVisibility(View.GONE);
        } else {
            ll_course_requirement.setVisibility(View.VISIBLE);
            tv_course_requirement.setText(m_detail_Rsp.requirement);
        }
        if (m_detail_Rsp.content == null || "".equals(m_detail_Rsp.content)) {
            ll_course_content.setVisibility(View.GONE);
        } else {
            ll_course_content.setVisibility(View.VISIBLE);
            tv_course_content.setText(m_detail_Rsp.content);
        }
        if (m_detail_Rsp.test_category == null || "".equals(m_detail_Rsp.test_category)) {
            ll_course_project.setVisibility(View.GONE);
        } else {
            ll_course_project.setVisibility(View.VISIBLE);
            tv_course_project.setText(m_detail_Rsp.test_category);
        }
        if (m_detail_Rsp.test_target == null || "".equals(m_detail_Rsp.test_target)) {
            ll_course_standard.setVisibility(View.GONE);
        } else {
            ll_course_standard.setVisibility(View.VISIBLE);
            tv_course_standard.setText(m_detail_Rsp.test_target);
        }
    }

    private void get_api_physicaltest_interventionplan_detail() {
        ArrayMap<String, String> args = new ArrayMap<>() ;
        // All parameters go into the URL and args stays empty; for example, id 12 and property 3
        // give /api/physicaltest/interventionplan/12/detail?property=3.
        String url = String.format("/api/physicaltest/interventionplan/%1$d/detail?property=%2$d", m_interventionId, m_property);
        HttpManager.get(url, args, this, new HttpManager.OnResponse<PhysicaltestInterventionplanDetail>() {
            // onFailed, onCompleted and onStart only run the base behaviour; nothing on screen
            // changes on failure.
            @Override
            public void onFailed(int responseCode, String msg, String url) {
                super.onFailed(responseCode, msg, url);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public PhysicaltestInterventionplanDetail analyseResult(String json) {
                // Only the object under intervention_list is mapped to the detail bean; a reply
                // without that key yields null.
                JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                if (object.has("intervention_list")) {
                    JsonObject interventionPlan = object.get("intervention_list").getAsJsonObject();
                    return JsonUtils.fromJson(interventionPlan, PhysicaltestInterventionplanDetail.class);
                }
                return null;
            }
            @Override
            public void onSuccess(PhysicaltestInterventionplanDetail t) {
                // The detail must be stored before refreshView, which reads every one of its
                // fields.
                m_detail_Rsp = t ;
                refreshView() ;
                initPlayVideo();
            }
        });
    }

    /**
     * Reads m_detail_Rsp, so it works only after a successful reply has been stored.
     */
    private void initPlayVideo() {
        videoController1.setUp(m_detail_Rsp.video_url, m_image_url, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The static release stops any playing video when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
