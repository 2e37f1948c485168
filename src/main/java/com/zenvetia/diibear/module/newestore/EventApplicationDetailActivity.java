/*
 * Shows the details of one event and lets the current child sign up for it. The event id comes
 * from the launching intent's "id" extra: onBindFinish reads it in initView, then
 * getActivityDetail fetches the event. setViewContent fills the fields, the optional video or text
 * section and, through initButton, up to two action buttons. initButton copies the server's
 * message list into listBeans, which onViewClicked indexes by button, so that list must be filled
 * before a tap is handled. A tap runs applyActivity, which sends the sign-up request and then
 * fetches the details again so the buttons follow the server's new state.
 */
package com.zenvetia.diibear.module.newestore;

import android.app.ActivityOptions;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.ActivityDetailBean;
import com.zenvetia.diibear.model.model.ResponseBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.record.VideoPlayActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;
import com.tencent.liteav.demo.play.utils.DensityUtil;

import java.util.ArrayList;

public class EventApplicationDetailActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.view_4)
    View view4;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;

    /**
     * Copy of the message list from the latest detail response. Entry 0 drives btn1 and entry 1
     * drives btn2, and onViewClicked relies on that same order.
     */
    private ArrayList<ActivityDetailBean.MsgListBean> listBeans = new ArrayList<>();

    /**
     * Event id from the intent. -1 means none was supplied, and getActivityDetail then sends no
     * request at all.
     */
    private int id = -1;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // initView must run first because it loads id, which getActivityDetail checks and sends.
        initView();
        getActivityDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_application_detail;
    }


    private void initView() {
        titleBar.setTitle(getResources().getString(R.string.event_application_detail));
        Intent intent = getIntent();
        id = intent.getIntExtra("id", -1);
    }

    private void getActivityDetail() {
        if (id == -1)
            return;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("activity_id", "" + id);
        // The loading dialog shown here is dismissed in onCompleted, so it also closes when no
        // bean is delivered to onSuccess.
        showLoadDialog();
        HttpManager.get("/api/courseact/diibear_act/activity/", map, act, new HttpManager.OnResponse<ActivityDetailBean>() {

            @Override
            public ActivityDetailBean analyseResult(String response) {
                ActivityDetailBean bean = JsonUtils.fromJson(response, ActivityDetailBean.class);
                return bean;
            }

            @Override
            public void onSuccess(ActivityDetailBean activityDetailBean) {
                // A null parse result leaves the screen unchanged.
                if (activityDetailBean != null) {
                    setViewContent(activityDetailBean);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    private void setViewContent(final ActivityDetailBean bean) {
        // Without a data object nothing is filled, including the buttons, because initButton is
        // reached only at the end of this method.
        if (bean.getData() == null) {
            return;
        }
        final ActivityDetailBean.DataBean dataBean = bean.getData();
        if (bean.getData().getKlasses().size() > 0) {
            llArea.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder("");
            // Each class name is followed by the "、" separator, and the last character is cut
            // after trimming. For ["A", "B"] the builder holds "A、B、" and the text becomes "A、B".
            for (String s : bean.getData().getKlasses()) {
                sb.append(s + "、");
            }
            tvArea.setText(sb.toString().trim().substring(0, sb.toString().trim().length() - 1));
        } else {
            llArea.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
        tvTheme.setText(dataBean.getTitle());
        tvEndTime.setText(dataBean.getDeline_time());
        // Each period is written as start date, the hint_append string and end date, one per line
        // with no newline after the last. For two periods this gives s1 + hint + e1, a newline,
        // then s2 + hint + e2. An empty list leaves the text view as it was.
        if (dataBean.getAct_time().size() > 0) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < dataBean.getAct_time().size(); i++) {
                ActivityDetailBean.DataBean.ActTimeBean temp = dataBean.getAct_time().get(i);
                if (i == dataBean.getAct_time().size() - 1) {
                    sb.append(temp.getStart_date() + getResources().getString(R.string.hint_append)
                            + temp.getEnd_date());
                } else {
                    sb.append(temp.getStart_date() + getResources().getString(R.string.hint_append)
                            + temp.getEnd_date() + "\n");
                }
            }
            tvActivityTime.setText(sb.toString().trim());
        }
        tvLocation.setText(dataBean.getAddr());
        // LinkMovementMethod makes links inside the HTML description respond to taps.
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // 58 dp converted to pixels is the width value handed to UrlImageGetter2, which
        // Html.fromHtml calls for img tags in the description.
        float width_params = DensityUtil.dip2px(act, 58);
        UrlImageGetter2 urlImageGetter = new UrlImageGetter2(act, tvDescription, width_params);
        String str = dataBean.getDesc_detail();
        // Html.fromHtml treats plain newlines as whitespace, so they become br tags to keep the
        // server's line breaks.
        str = str.replace("\n", "<br>");
        tvDescription.setText(Html.fromHtml(str, urlImageGetter, null));
        // A missing content object or type 0 hides the content section and its divider view4. Type
        // 1 shows the video block, and every other type is rendered as HTML text.
        if (dataBean.getContent() == null
                || dataBean.getContent().getType() == 0) {
            view4.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
        } else {
            view4.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);
            if (dataBean.getContent().getType() == 1) {
                //视频
                tvContent.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
                // Glide loads the video path into the preview image, shows the school icon on
                // error and caches both source and transformed data on disk.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.icon_default_school)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(act)
                        .load(dataBean.getContent().getVideo())
                        .apply(options)
                        .into(ivVideo);
                rlVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(act, VideoPlayActivity.class);
                        intent.putExtra("videoPath", dataBean.getContent().getVideo());
                        intent.putExtra("thumePath", "");
                        intent.putExtra("theme", "");
                        intent.putExtra("desc", "");
                        // The tapped video block is the shared element named "sharedView" in the
                        // scene transition to the player.
                        act.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(act, v, "sharedView").toBundle());
                    }
                });
            } else {
                //文本
                tvContent.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                float width_params1 = DensityUtil.dip2px(act, 58);
                UrlImageGetter2 urlImageGetter1 = new UrlImageGetter2(act, tvContent, width_params1);
                String str1 = dataBean.getContent().getText();
                str1 = str1.replace("\n", "<br>");
                tvContent.setText(Html.fromHtml(str1, urlImageGetter1, null));
            }
        }
        // Buttons are set last, and only when data is present.
        initButton(bean);
    }

    private void initButton(ActivityDetailBean bean) {
        // A null or empty list hides the whole button bar. listBeans then keeps its previous
        // contents.
        if (bean.getMsg_list() == null || bean.getMsg_list().size() <= 0) {
            llBtn.setVisibility(View.GONE);
        } else {
            llBtn.setVisibility(View.VISIBLE);
            listBeans.clear();
            listBeans.addAll(bean.getMsg_list());
            // With one message only btn1 is shown, without the divider view3. Colour code 0, 1 or
            // 2 picks color_B3B3B3, color_F7C204 or title_bg_color, and any other code leaves the
            // background as it was. A click flag of 0 disables the button.
            if (listBeans.size() == 1) {
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                btn1.setText(listBeans.get(0).getMsg());
                switch (listBeans.get(0).getColor()) {
                    case 0:
                        btn1.setBackgroundColor(getResources().getColor(R.color.color_B3B3B3));
                        break;
                    case 1:
                        btn1.setBackgroundColor(getResources().getColor(R.color.color_F7C204));
                        break;
                    case 2:
                        btn1.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
                        break;
                }
                if (listBeans.get(0).getClick() == 0) {
                    btn1.setEnabled(false);
                } else {
                    btn1.setEnabled(true);
                }
            } else {
                // With two or more messages both buttons show, and only the first two entries are
                // used. view3 takes btn1's colour so that the divider matches the first button.
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                btn1.setText(listBeans.get(0).getMsg());
                switch (listBeans.get(0).getColor()) {
                    case 0:
                        btn1.setBackgroundColor(getResources().getColor(R.color.color_B3B3B3));
                        view3.setBackgroundColor(getResources().getColor(R.color.color_B3B3B3));
                        break;
                    case 1:
                        btn1.setBackgroundColor(getResources().getColor(R.color.color_F7C204));
                        view3.setBackgroundColor(getResources().getColor(R.color.color_F7C204));
                        break;
                    case 2:
                        btn1.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
                        view3.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
                        break;
                }
                if (listBeans.get(0).getClick() == 0) {
                    btn1.setEnabled(false);
                } else {
                    btn1.setEnabled(true);
                }
                btn2.setText(listBeans.get(1).getMsg());
                switch (listBeans.get(1).getColor()) {
                    case 0:
                        btn2.setBackgroundColor(getResources().getColor(R.color.color_B3B3B3));
                        break;
                    case 1:
                        btn2.setBackgroundColor(getResources().getColor(R.color.color_F7C204));
                        break;
                    case 2:
                        btn2.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
                        break;
                }
                if (listBeans.get(1).getClick() == 0) {
                    btn2.setEnabled(false);
                } else {
                    btn2.setEnabled(true);
                }
            }
        }
    }

    @OnClick({R.id.btn_1, R.id.btn_2})
    public void onViewClicked(View view) {
        // Button ids map to listBeans indexes 0 and 1, matching the order initButton used to label
        // them.
        switch (view.getId()) {
            case R.id.btn_1:
                applyActivity(listBeans.get(0));
                break;
            case R.id.btn_2:
                applyActivity(listBeans.get(1));
                break;
        }
    }

    /**
     * Sends a sign-up request with the message's sign_type, this event's id and the id of
     * GlobalParams.currentChild.
     */
    private void applyActivity(ActivityDetailBean.MsgListBean bean) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("sign_type", "" + bean.getSign_type());
        map.put("activity_id", "" + id);
        map.put("student_id", "" + GlobalParams.currentChild.getId());
        // Both buttons are disabled while the request runs so that a second tap cannot send
        // another sign-up.
        btn1.setEnabled(false);
        btn2.setEnabled(false);
        showLoadDialog();
        HttpManager.get("/api/courseact/diibear_act/sign_up/", map, act, new HttpManager.OnResponse<ResponseBean>() {

            @Override
            public ResponseBean analyseResult(String response) {
                ResponseBean responseBean = JsonUtils.fromJson(response, ResponseBean.class);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The details are fetched again before the response is checked, so the buttons are
                // relabelled from the server's state. Status 1 shows the success hint, any other
                // status shows the server's error text, and a null bean shows nothing.
                getActivityDetail();
                if (responseBean != null) {
                    if (responseBean.getStatus() == 1) {
                        showToast(R.string.hint_apply_success);
                    } else {
                        showToast(responseBean.getError());
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                // Once the request finishes, the dialog closes and both buttons are enabled again.
                btn1.setEnabled(true);
                btn2.setEnabled(true);
            }
        });
    }
}
