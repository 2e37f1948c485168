/*
 * Shows the full detail of one moment passed in through the intent: its photo or video grid,
 * author and time, theme, tags, the names of those who praised it, its comment thread, and either
 * an album card or an observation section with per-student evaluation results. onBindFinish reads
 * the MonentItem, fills every view and attaches the adapters. Each click handler reads that same
 * monentItem, so onBindFinish must finish first. User actions either open bottom popups (comment,
 * reply, delete) or send HttpManager requests. Their success callbacks change the shared
 * monentItem, classCommentsList and observeStudentsList, then notify the matching adapter. Praise
 * and comment successes also post MonmentRefreshEvent so other screens can reload.
 */
package com.zenvetia.diibear.module.moments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.MonmentRefreshEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.CameryPhoto;
import com.zenvetia.diibear.model.ClassComments;
import com.zenvetia.diibear.model.CommentSucessData;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.model.ObserveEvaluate;
import com.zenvetia.diibear.model.ObserveStudent;
import com.zenvetia.diibear.model.PraiseListData;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.module.moments.adapter.CommentPicAdapter;
import com.zenvetia.diibear.module.moments.adapter.ObserveStudentAdapter;
import com.zenvetia.diibear.module.portfolio.PortfolioPhotosActivity;
import com.zenvetia.diibear.module.record.VideoPlayActivity;
import com.zenvetia.diibear.module.record.adapter.CommentsListAdapter;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentsDetailActivity extends BaseActivity {

    /**
     * Spacing in pixels, handed to SpacesItemDecoration for the three-column photo grid.
     */
    @BindDimen(R.dimen.dp3)
    int itemDecoration;

    @BindView(R.id.b_back)
    ImageButton b_back;

    @BindView(R.id.ib_comment)
    ImageButton ibComment;
    @BindView(R.id.ib_share)
    ImageButton ibShare;

    @BindView(R.id.rv_ability)
    RecyclerView rv_ability;

    @BindView(R.id.t_service)
    CustomerTextView tService;

    @BindView(R.id.rl_album)
    RelativeLayout rl_album;

    @BindView(R.id.img_activity_list_item_avatar)
    ImageView imgActivityListItemAvatar;
    @BindView(R.id.text_activity_list_item_date)
    CustomerTextView textActivityListItemDate;
    @BindView(R.id.text_activity_list_item_food)
    CustomerTextView extActivityListItemfood;
    @BindView(R.id.text_activity_list_item_food_option)
    CustomerTextView extActivityListItemfoodOption;
    @BindView(R.id.text_activity_list_item_time)
    CustomerTextView textActivityListItemTime;
    @BindView(R.id.text_activity_list_item_type)
    CustomerTextView textActivityListItemType;
    @BindView(R.id.text_activity_list_item_desc)
    CustomerTextView textActivityListItemDesc;

    @BindView(R.id.rv_comments)
    RecyclerView rv_comments;

    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.cb_favourite)
    ImageView cb_favourite;

    @BindView(R.id.iv_comment)
    ImageView iv_comment;

    @BindView(R.id.iv_prise)
    ImageView iv_prise;

    @BindView(R.id.tv_album_name)
    CustomerTextView tv_album_name;
    @BindView(R.id.tv_album_count)
    CustomerTextView tv_album_count;
    @BindView(R.id.iv_album_cover)
    ImageView iv_album_cover;

    @BindView(R.id.tv_prise_count)
    TextView tv_prise_count;

    @BindView(R.id.linear_praise)
    LinearLayout linear_praise;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;

    @BindView(R.id.flow_record)
    AutoFlowLayout flow_record;

    @BindView(R.id.tv_class_theme)
    TextView tv_class_theme;

    private Class mCurrentClass;

    /**
     * Backing list of CommentsListAdapter. It is seeded from the moment's comments, grows when a
     * comment is posted and shrinks when one is deleted. Positions reported by adapter clicks
     * index into this list.
     */
    private List<ClassComments> classCommentsList = new ArrayList<>();

    @BindView(R.id.text_record_tag)
    CustomerTextView text_record_tag;

    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;

    /**
     * Rebuilt on every showPopupCommnet call. It is a field so the touch interceptor and the
     * submit handler can dismiss the popup that is currently showing.
     */
    private PopupWindow popupWindow;
    private PopupWindow deletePopupWindow;

    /**
     * Assigned only inside showPopupCommnet and read by showSoft and commentPic, so those two
     * depend on the comment popup having been built first.
     */
    private EditText inputComment;
    private TextView btn_submit;


    @BindView(R.id.tv_theme_name)
    CustomerTextView tv_theme_name;
    @BindView(R.id.tv_moment_comment_count)
    CustomerTextView tv_moment_comment_count;
    @BindView(R.id.linear_class_theme)
    LinearLayout linear_class_theme;
    @BindView(R.id.linear_class_teacher)
    LinearLayout linear_class_teacher;
    @BindView(R.id.text_private)
    CustomerTextView text_private;


    @BindView(R.id.tv_tags)
    TextView tv_tags;
    @BindView(R.id.linear_class_tags)
    LinearLayout linear_class_tags;
    @BindView(R.id.text_owner)
    CustomerTextView text_owner;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.relative_see_more)
    RelativeLayout relative_see_more;

    private CustomerTextView tv_rename;
    private CustomerTextView tv_delete;

    private MyItemClickListener mOnClickListener;

    private int position;

    /**
     * Rows for the ability list, filled only in getObserveEvaluate's success callback. A student
     * is added only when at least one of their chosen options matched the evaluation tree.
     */
    private List<ObserveStudent> observeStudentsList = new ArrayList<>();
    private ObserveStudentAdapter observeStudentAdapter = new ObserveStudentAdapter(observeStudentsList, act);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments_details;
    }


    /**
     * The moment on display. Every handler reads it, and the praise callbacks change its praised
     * flag and praise list in place.
     */
    private MonentItem monentItem;

    /**
     * Fills the whole screen from the moment in a fixed order: the album or observation layout
     * switch, header text, the photo grid with its click routing, the praise line, the comment
     * list, the privacy label and the observation section.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        // The moment arrives as a Serializable extra under "INFANT_PHOTO". The code below
        // dereferences it directly, so the extra is required.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            monentItem = (MonentItem) bundle.getSerializable("INFANT_PHOTO");
        }

        // Guarantees a non-null praise list, because the praise callbacks call size() and add() on
        // it without checking for null.
        if (monentItem.getPraiseLists() == null) {
            ArrayList<PraiseListData> praiseListData = new ArrayList<>();
            monentItem.setPraiseLists(praiseListData);
        }

        // An album with a non-empty name switches to album mode: the album card and owner label
        // are shown, and the theme, tag and teacher rows are hidden. Any other moment gets the
        // reverse visibility.
        if (monentItem.getAlbum_info() != null && !TextUtils.isEmpty(monentItem.getAlbum_info().getName())) {
            rl_album.setVisibility(View.VISIBLE);
            text_owner.setVisibility(View.VISIBLE);
            linear_class_theme.setVisibility(View.GONE);
            linear_class_tags.setVisibility(View.GONE);
            linear_class_teacher.setVisibility(View.GONE);
            text_owner.setText(monentItem.getTeachername());
            tv_album_name.setText(monentItem.getAlbum_info().getName());
            // The album's photo count is substituted into the text_record_pic_total format string.
            tv_album_count.setText(String.format(getResources().getString(R.string.text_record_pic_total), monentItem.getAlbum_info().getCount()));
            // Glide loads the cover as a bitmap and shows the default album drawable while loading
            // or on error. An empty cover URL sets that same drawable directly.
            if (!TextUtils.isEmpty(monentItem.getAlbum_info().getCover())) {
                Glide.with(act)
                        .asBitmap()
                        .load(monentItem.getAlbum_info().getCover())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_time_list_album_default)
                                .error(R.drawable.ic_time_list_album_default))
                        .into(iv_album_cover);
            } else {
                iv_album_cover.setBackground(getResources().getDrawable(R.drawable.ic_time_list_album_default));
            }
        } else {
            rl_album.setVisibility(View.GONE);
            text_owner.setVisibility(View.GONE);
            linear_class_theme.setVisibility(View.VISIBLE);
            linear_class_tags.setVisibility(View.VISIBLE);
            linear_class_teacher.setVisibility(View.VISIBLE);
        }
        // The comment, share, service and favourite controls are hidden on this screen; commenting
        // goes through iv_comment instead.
        ibComment.setVisibility(View.GONE);
        tService.setVisibility(View.GONE);
        ibShare.setVisibility(View.GONE);

        b_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cb_favourite.setVisibility(View.GONE);

        mCurrentClass = (Class) (Object) getIntent().getParcelableExtra("class");


        // addAll copies the comment references into this activity's own ArrayList. Later posts and
        // deletes therefore change only classCommentsList, not the moment's list.
        classCommentsList.addAll(monentItem.getClassCommentsList());

        if (monentItem == null) return;

        // Characters 11 to 15 of the date string. For a value shaped "yyyy-MM-dd HH:mm:ss" this
        // yields "HH:mm". A string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        textActivityListItemDate.setText(monentItem.getDate().substring(11, 16));
        text_record_tag.setText(monentItem.getTeachername());

        extActivityListItemfood.setVisibility(View.VISIBLE);

        extActivityListItemfood.setText(monentItem.getComments_and_observations());
        LogUtils.d("zkf monentItem.getComments_and_observations()():" + monentItem.getComments_and_observations());

        // get(0) requires the moment to carry at least one photo or video.
        LogUtils.d("zkf monentItem.getComments(222):" + monentItem.getMonentPhotos().get(0).getCaption());

        // Three-column grid of the moment's media; clicks are routed by the listener below.
        CommentPicAdapter commentPicAdapter = new CommentPicAdapter(act, monentItem.getMonentPhotos());
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_pic.setLayoutManager(manager);
        rv_pic.addItemDecoration(new SpacesItemDecoration(itemDecoration));
        rv_pic.setAdapter(commentPicAdapter);
        commentPicAdapter.notifyDataSetChanged();
        commentPicAdapter.setmOnClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                List<MomentPhotos> IPhotoAndVideos = new ArrayList<>();
                IPhotoAndVideos.addAll(monentItem.getMonentPhotos());
                if (IPhotoAndVideos.get(0).getPhoto().contains("mp4")) {
                    Intent intent = new Intent(act, VideoPlayActivity.class);
                    intent.putExtra("videoPath", IPhotoAndVideos.get(0).getPhoto());
                    intent.putExtra("thumePath", IPhotoAndVideos.get(0).getThumb());
                    intent.putExtra("theme", monentItem.getTheme_name());
                    intent.putExtra("desc", IPhotoAndVideos.get(0).getComments());
                    act.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(act, view, "sharedView").toBundle());
                } else {
                    Intent intent = new Intent(act, PhotoAndVideoPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", pos);
                    // The raw cast holds because IPhotoAndVideos was created as an ArrayList.
                    // putParcelableArrayList also needs MomentPhotos to be Parcelable.
                    bundle.putParcelableArrayList("photos", (ArrayList) IPhotoAndVideos);
                    bundle.putBoolean("hide_text", true);
                    intent.putExtras(bundle);
                    act.startActivity(intent);
                }

            }
        });
        // 点赞列表

        if (monentItem.isPraised()) {
            iv_prise.setBackground(getResources().getDrawable(R.drawable.btn_good_pre));
        } else {
            iv_prise.setBackground(getResources().getDrawable(R.drawable.btn_good));
        }

        tv_class_theme.setText(monentItem.getTheme_name());

        // Tags are joined with no separator, each prefixed by "#" and using name_other. Tags "A"
        // and "B" render as "#A#B"; an empty tag list leaves the text empty.
        StringBuffer stringBuffer = new StringBuffer();
        for (NetworkBean.TagsArray tagsArray : monentItem.getTagsArrays()) {
            stringBuffer.append("#");
            stringBuffer.append(tagsArray.name_other);
        }

        tv_tags.setText(stringBuffer.toString());

        // Each liker is shown by relationship name plus relation when a relationship exists:
        // joined directly in Chinese, or with "'s " otherwise. Without a relationship, the plain
        // name is used. Example in English: A with relation "X" and B with no relationship give
        // "A's X、B".
        if (monentItem.getPraiseLists() != null) {
            if (monentItem.getPraiseLists().size() > 0) {
                linear_praise.setVisibility(View.VISIBLE);
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < monentItem.getPraiseLists().size(); i++) {
                    String string;
                    if (monentItem.getPraiseLists().get(i).getRelationship() != null) {
                        string = monentItem.getPraiseLists().get(i).getRelationship().getName();
                        if(!TextUtils.isEmpty(monentItem.getPraiseLists().get(i).getRelationship().getRelation())) {
                            if (Utils.isZh(act)) {
                                string += monentItem.getPraiseLists().get(i).getRelationship().getRelation();
                            } else {
                                string += "'s " + monentItem.getPraiseLists().get(i).getRelationship().getRelation();
                            }
                        }
                    } else {
                        string = monentItem.getPraiseLists().get(i).name;
                    }

                    // The separator is skipped after the last entry, so a list of n names gets n-1
                    // separators.
                    int count = i + 1;
                    if (count == monentItem.getPraiseLists().size()) {
                        buffer.append(string);
                    } else {
                        buffer.append(string);
                        buffer.append("、");
                    }

                }
                tv_prise_count.setText(buffer.toString());
            } else {
                linear_praise.setVisibility(View.GONE);
            }
        } else {
            linear_praise.setVisibility(View.GONE);
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act, RecyclerView.VERTICAL, false);
        rv_comments.setLayoutManager(linearLayoutManager);
        commentsListAdapter = new CommentsListAdapter(classCommentsList);
        rv_comments.setAdapter(commentsListAdapter);
        commentsListAdapter.notifyDataSetChanged();
        commentsListAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a comment written by the current user offers deletion of that comment;
                // tapping anyone else's opens a reply popup at that position.
                if (classCommentsList.get(position).getComment_by_id() == GlobalParams.currentUser.getUserId()) {
                    showPopupDeleteCommnet(classCommentsList.get(position).getId(), position);
                } else {
                    showPopupCommnet(position);
                }

            }
        });

        relative_see_more.setVisibility(View.VISIBLE);

        // Set only here, so the count reflects the comments the moment arrived with and is not
        // changed by later posts or deletes.
        tv_comment_count.setText(monentItem.getClassCommentsList().size() + "条评论");


        // additional_status 1 gets the directed-send label; every other value gets the
        // class-circle label.
        if (monentItem.getAdditional_status() == 1) {
            text_private.setText("(定向发送)");
        } else {
            text_private.setText("(班级圈)");
        }

        // A frame_id above zero marks an observation record. Its modules are shown as tags, and
        // the evaluation tree for that frame is fetched to build per-student results.
        if (monentItem.getAnswers() != null && monentItem.getAnswers().getFrame_id() > 0) {
            flow_record.setVisibility(View.VISIBLE);
            getObserveEvaluate(monentItem.getAnswers().getFrame_id());

            final List<String> showTags = new ArrayList<>();
            for (String modules : monentItem.getAnswers().getModules()) {
                showTags.add(modules);
            }
            flow_record.clearViews();
            // The flow layout is cleared first so re-binding does not duplicate tags. Each tag
            // inflates item_record_tags and sets its button text.
            flow_record.setAdapter(new FlowAdapter(showTags) {

                @Override
                public View getView(int position) {
                    View view = LayoutInflater.from(act).inflate(R.layout.item_record_tags, null);
                    TextView btn = view.findViewById(R.id.btn_record);
                    btn.setText(showTags.get(position));
                    return view;
                }
            });

        }else {
            flow_record.setVisibility(View.GONE);
        }


        // The adapter is attached now while still empty; rows appear only after getObserveEvaluate
        // succeeds and notifies it.
        LinearLayoutManager monentLayoutManager = new LinearLayoutManager(act, RecyclerView.VERTICAL, false);
        rv_ability.setLayoutManager(monentLayoutManager);
        rv_ability.setAdapter(observeStudentAdapter);


    }


    /**
     * Fetches the evaluation tree for a frame and turns it into per-student rows. analyseResult
     * returns a list only when status is 1; any other status or a missing status gives null, which
     * onSuccess ignores.
     */
    private void getObserveEvaluate(int frameId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("frame_id", String.valueOf(frameId));
        HttpManager.get("/api/observe_evaluate/evaluate/list/", params, this, new HttpManager.OnResponse<List<ObserveEvaluate.DataBean.EvaluateInfoBean>>() {
            @Override
            public List<ObserveEvaluate.DataBean.EvaluateInfoBean> analyseResult(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("status")) {
                    int status = jsonObject.get("status").getAsInt();
                    if (status == 1) {
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        JsonArray jsonArray = data.get("evaluate_info").getAsJsonArray();
                        // Deserializes data.evaluate_info as an array. Arrays.asList wraps it as a
                        // fixed-size list that is only iterated here.
                        ObserveEvaluate.DataBean.EvaluateInfoBean[] evaluateInfoBeans = JsonUtils.fromJson(jsonArray, ObserveEvaluate.DataBean.EvaluateInfoBean[].class);
                        return Arrays.asList(evaluateInfoBeans);
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }

            }

            @Override
            public void onSuccess(List<ObserveEvaluate.DataBean.EvaluateInfoBean> evaluateInfoBeans) {
                // For each student in the answers, walks the tree module → option group → option.
                // Every option whose id is in the student's options list becomes one row. Example:
                // options [7] against module M > group G > options 7 "Yes" and 8 "No" gives one
                // row (M, G, "Yes").
                if (evaluateInfoBeans != null && evaluateInfoBeans.size() > 0) {

                    for (CameryPhoto.PhotosBean.StudentInfosBean studentInfosBean : monentItem.getAnswers().getStudent_infos()) {
                        ObserveStudent observeStudent = new ObserveStudent();
                        observeStudent.setAvatar(studentInfosBean.getStudent().getAvatar());
                        observeStudent.setStuName(studentInfosBean.getStudent().getName());
                        List<ObserveStudent.ObserveEvaluateBean> observeEvaluateBeanList = new ArrayList<>();
                        for (ObserveEvaluate.DataBean.EvaluateInfoBean evaluateInfoBean : evaluateInfoBeans) {
                            for (ObserveEvaluate.DataBean.EvaluateInfoBean.SubBeanX subBeanX : evaluateInfoBean.getSub()) {
                                for (ObserveEvaluate.DataBean.EvaluateInfoBean.SubBeanX.SubBean subBean : subBeanX.getSub()) {
                                    if (studentInfosBean.getOptions().contains(subBean.getId())) {
                                        LogUtils.d("zkf contain id:" + subBean.getId());
                                        ObserveStudent.ObserveEvaluateBean observeEvaluateBean = new ObserveStudent.ObserveEvaluateBean();
                                        // Field mapping as used here: answers gets the option
                                        // title, options gets the group title, and moudel gets the
                                        // module title.
                                        observeEvaluateBean.setAnswers(subBean.getTitle());
                                        observeEvaluateBean.setOptions(subBeanX.getTitle());
                                        observeEvaluateBean.setMoudel(evaluateInfoBean.getTitle());
                                        observeEvaluateBeanList.add(observeEvaluateBean);
                                    }
                                }

                            }
                        }
                        observeStudent.setObserveEvaluateList(observeEvaluateBeanList);

                        // Students with no matching option are left out entirely rather than shown
                        // with an empty row.
                        if (observeEvaluateBeanList.size() > 0) {
                            observeStudentsList.add(observeStudent);
                        }
                    }

                    // One notify after all students are added, since the list only grows inside
                    // this callback.
                    observeStudentAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Adds no behaviour; the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The comment icon passes -1 to mean a top-level comment rather than a reply. The praise icon
     * toggles praise for the moment's batch id, narrowed to int. The album card opens that album
     * with getAll set.
     */
    @OnClick({R.id.iv_comment, R.id.iv_prise, R.id.rl_album})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_comment:
                showPopupCommnet(-1);
                break;
            case R.id.iv_prise:
                praiseOrUnPraise((int) monentItem.getBanchid());

                break;
            case R.id.rl_album:
                Intent intent = new Intent(act, PortfolioPhotosActivity.class);
                intent.putExtra("albumid", monentItem.getAlbum_info().getId());
                intent.putExtra("albumName", monentItem.getAlbum_info().getName());
                intent.putExtra("getAll", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * position -1 posts a top-level comment; a value of 0 or more replies to that entry of
     * classCommentsList. A new bottom-anchored popup is built on every call. Submitting trimmed
     * text that is empty does nothing and leaves the popup open.
     */
    private void showPopupCommnet(int position) {
        View layout_class = LayoutInflater.from(act).inflate(R.layout.layout_comment_popupwindow, null);
        inputComment = (EditText) layout_class.findViewById(R.id.et_discuss);
        inputComment.getText().clear();

        btn_submit = (TextView) layout_class.findViewById(R.id.tv_confirm);

        popupWindow = new PopupWindow(layout_class,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        // Touches outside the popup dismiss it. Returning false lets the event continue to normal
        // handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });


        // A reply hint prefixes the target commenter's name; with no name, or for a top-level
        // comment, the generic comment hint is used.
        if (position >= 0) {
            if (!TextUtils.isEmpty(classCommentsList.get(position).getComment_by_name())) {
                inputComment.setHint("回复" + classCommentsList.get(position).getComment_by_name());
            } else {
                inputComment.setHint(R.string.text_comments);
            }
        } else {
            inputComment.setHint(R.string.text_comments);
        }


        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // ADJUST_RESIZE lets the window resize for the keyboard so the input row stays visible
        // above it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A colour value of 0 gives a fully transparent background behind the popup's own layout.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.showAtLocation(layout_class, Gravity.BOTTOM, 0, 0);
        popupWindow.update();

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String val = inputComment.getText().toString().trim();
                if (val != null && !"".equals(val)) {

                    // reply_to is filled only when replying to someone other than the current
                    // user. Replying to your own comment, or posting top-level, leaves it empty.
                    String comment_by_name = "";
                    if (position >= 0 && classCommentsList.get(position).getComment_by_name() != null) {
                        if (!classCommentsList.get(position).getComment_by_name().equals(GlobalParams.currentUser.getName())) {
                            comment_by_name = classCommentsList.get(position).getComment_by_name();
                        }
                    }

                    // be_comment_to is the replied comment's id for a reply, and -1 for a
                    // top-level post.
                    if (position >= 0) {
                        if (classCommentsList != null && classCommentsList.size() > 0) {
                            commentPic(position, classCommentsList.get(position).getId(), comment_by_name);
                        } else {
                            commentPic(position, -1, comment_by_name);
                        }
                    } else {
                        commentPic(position, -1, comment_by_name);
                    }
                    popupWindow.dismiss();
                }
            }
        });
        // Called last so the delayed focus request targets the EditText of the popup just shown.
        showSoft();
    }

    /**
     * Waits 600 ms before focusing and requesting the keyboard, giving the popup's EditText time
     * to be attached to its window.
     */
    private void showSoft() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputComment.requestFocus();// 获取焦点
                InputMethodManager imm = (InputMethodManager) inputComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputComment, 0);
            }
        }, 600);

    }


    /**
     * Posts a comment for the current child on the moment's batch. The text is re-checked
     * untrimmed and sent untrimmed. be_comment_to is added only when above zero, so -1 means a
     * top-level comment.
     */
    private void commentPic(int position, int be_comment_to, String comment_by_name) {
        if (TextUtils.isEmpty(inputComment.getText().toString())) {
            return;
        }
        // %1$d requires the child's id to be an integral type, otherwise String.format throws.
        String url = String.format("/api/student/%1$d/postcomment/", GlobalParams.currentChild.getId());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("batch_number_id", monentItem.getBanchid());
        jsonObject.addProperty("comment_text", inputComment.getText().toString());
        if (be_comment_to > 0) {
            jsonObject.addProperty("be_comment_to", be_comment_to);
        }

        LogUtils.d("zkf comment params:" + jsonObject.toString());
        // analyseResult returns the created comment only when status is 1; otherwise null, and
        // nothing is appended.
        HttpManager.post(url, jsonObject, this, new HttpManager.OnResponse<CommentSucessData.CommentBean>() {

            @Override
            public CommentSucessData.CommentBean analyseResult(String json) {

                JsonObject jo = new JsonParser().parse(json).getAsJsonObject();
                if (jo.has("status")) {
                    int status = jo.get("status").getAsInt();
                    if (status == 1) {
                        CommentSucessData.CommentBean commentsData = JsonUtils.fromJson(jo.get("comment").getAsJsonObject(), CommentSucessData.CommentBean.class);
                        return commentsData;

                    } else {
                        return null;
                    }
                } else {
                    return null;
                }


            }

            @Override
            public void onSuccess(CommentSucessData.CommentBean commentsData) {
                // The refresh event is posted on every success callback, even when the parsed
                // comment is null.
                postEvent(new MonmentRefreshEvent(true));
                if (commentsData != null) {
                    // Builds the list entry from the server's copy of the comment, but takes
                    // reply_to from the locally chosen name. The entry is appended at the end and
                    // the whole adapter refreshed.
                    ClassComments classComments = new ClassComments();
                    classComments.setAvatar(commentsData.getAvatar());
                    classComments.setBatch_number(commentsData.getBatch_number());
                    classComments.setComment_by_id(commentsData.getComment_by_id());
                    classComments.setComment_by_name(commentsData.getComment_by_name());
                    classComments.setComment_date(commentsData.getComment_date());
                    classComments.setId(commentsData.getId());
                    classComments.setReply_to(comment_by_name);
                    classComments.setComment_text(commentsData.getComment_text());
                    classComments.setComment_from(commentsData.getComment_from());
                    classComments.setHumanize_en(commentsData.getHumanize_en());
                    classComments.setHumanize_zh(commentsData.getHumanize_zh());
                    classCommentsList.add(classComments);
                    commentsListAdapter.notifyDataSetChanged();
                }

            }
        });
    }


    /**
     * Checks connectivity first; with no network it shows a toast and sends no request. The
     * loading dialog shown next is closed in onCompleted of either request. The current isPraised
     * value chooses between the unpraise and praise endpoints.
     */
    public void praiseOrUnPraise(int batchNumberId) {
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }
        showLoadDialog();


        if (monentItem.isPraised()) {
            String url = String.format("/api/photobatch/%1$d/unpraise/", batchNumberId);
            HttpManager.post(url, this, new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToPraiseRsp analyseResult(String json) {
                    return JsonUtils.fromJson(json, NetworkBean.PostToPraiseRsp.class);
                }

                @Override
                public void onSuccess(NetworkBean.PostToPraiseRsp data) {
                    // Status 1 on unpraise clears the flag and pressed icon. It then removes every
                    // praise entry whose id equals the current user's id and re-renders the
                    // remaining names joined with "、".
                    postEvent(new MonmentRefreshEvent(true));
                    if (data.status == 1) {
                        if (monentItem.isPraised()) {
                            monentItem.setPraised(false);

                            iv_prise.setBackground(getResources().getDrawable(R.drawable.btn_good));
                            if (monentItem.getPraiseLists().size() > 0) {
                                linear_praise.setVisibility(View.VISIBLE);

                                // The code removes from a copy while iterating the original list,
                                // which avoids ConcurrentModificationException. The copy then
                                // replaces the moment's list.
                                List<PraiseListData> praiseListDataList = new ArrayList<>();

                                praiseListDataList.addAll(monentItem.getPraiseLists());

                                for (PraiseListData praiseListData : monentItem.getPraiseLists()) {
                                    if (praiseListData.id == GlobalParams.currentUser.getUserId()) {
                                        praiseListDataList.remove(praiseListData);
                                    }
                                }

                                monentItem.setPraiseLists(praiseListDataList);

                                StringBuffer buffer = new StringBuffer();
                                for (int i = 0; i < monentItem.getPraiseLists().size(); i++) {
                                    int count = i + 1;
                                    if (count == monentItem.getPraiseLists().size()) {
                                        buffer.append(monentItem.getPraiseLists().get(i).name);
                                    } else {
                                        buffer.append(monentItem.getPraiseLists().get(i).name);
                                        buffer.append("、");
                                    }
                                }
                                // If removing the user emptied the list, the whole praise row is
                                // hidden instead of showing empty text.
                                if (monentItem.getPraiseLists().size() > 0) {
                                    tv_prise_count.setText(buffer.toString());
                                } else {
                                    linear_praise.setVisibility(View.GONE);
                                }

                            } else {
                                linear_praise.setVisibility(View.GONE);
                            }

                        } else {
                            monentItem.setPraised(true);
                            iv_prise.setBackground(getResources().getDrawable(R.drawable.btn_good_pre));
                            monentItem.getPraiseLists().add(new PraiseListData((int) GlobalParams.currentUser.getUserId(), GlobalParams.currentUser.getFullName()));
                            if (monentItem.getPraiseLists().size() > 0) {
                                linear_praise.setVisibility(View.VISIBLE);

                                List<PraiseListData> praiseListDataList = new ArrayList<>();

                                praiseListDataList.addAll(monentItem.getPraiseLists());

                                for (PraiseListData praiseListData : monentItem.getPraiseLists()) {
                                    if (praiseListData.id == GlobalParams.currentUser.getUserId()) {
                                        praiseListDataList.remove(praiseListData);
                                    }
                                }

                                monentItem.setPraiseLists(praiseListDataList);

                                StringBuffer buffer = new StringBuffer();
                                for (int i = 0; i < monentItem.getPraiseLists().size(); i++) {
                                    int count = i + 1;
                                    if (count == monentItem.getPraiseLists().size()) {
                                        buffer.append(monentItem.getPraiseLists().get(i).name);
                                    } else {
                                        buffer.append(monentItem.getPraiseLists().get(i).name);
                                        buffer.append("、");
                                    }
                                }
                                if (monentItem.getPraiseLists().size() > 0) {
                                    tv_prise_count.setText(buffer.toString());
                                } else {
                                    linear_praise.setVisibility(View.GONE);
                                }
                            } else {
                                linear_praise.setVisibility(View.GONE);
                            }


                        }
                    }
                }

            });
        } else {
            // Praising records an analytics event, then posts a form with the current child's id
            // as "student".
            MobclickAgentHelper.postLikeMoments();
            String url = String.format("/api/photobatch/%1$d/praise/", batchNumberId);
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("student", GlobalParams.currentChild.getId() + "");
            HttpManager.postForm(url, params, this, new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToPraiseRsp analyseResult(String json) {
                    return JsonUtils.fromJson(json, NetworkBean.PostToPraiseRsp.class);
                }

                @Override
                public void onSuccess(NetworkBean.PostToPraiseRsp data) {
                    postEvent(new MonmentRefreshEvent(true));
                    if (data.status == 1) {
                        if (monentItem.isPraised()) {
                            monentItem.setPraised(false);
                            iv_prise.setBackground(getResources().getDrawable(R.drawable.btn_good));
                            if (monentItem.getPraiseLists().size() > 0) {
                                linear_praise.setVisibility(View.VISIBLE);

                                StringBuffer buffer = new StringBuffer();
                                for (int i = 0; i < monentItem.getPraiseLists().size(); i++) {
                                    int count = i + 1;
                                    if (count == monentItem.getPraiseLists().size()) {
                                        buffer.append(monentItem.getPraiseLists().get(i).name);
                                    } else {
                                        buffer.append(monentItem.getPraiseLists().get(i).name);
                                        buffer.append("、");
                                    }
                                }
                                tv_prise_count.setText(buffer.toString());


                            } else {
                                linear_praise.setVisibility(View.GONE);
                            }

                        } else {
                            monentItem.setPraised(true);
                            iv_prise.setBackground(getResources().getDrawable(R.drawable.btn_good_pre));
                            // Builds a new list of the existing likers plus the current user. The
                            // user's name comes from the response's relationship when present
                            // (name plus relation, with "'s " outside Chinese), else from the
                            // user's full name.
                            List<PraiseListData> praiseListDataList = new ArrayList<>(monentItem.getPraiseLists());
                            String name = "";
                            if (data.getRelationship() != null) {
                                name = data.getRelationship().getName();
                                if (Utils.isZh(act)) {
                                    name += data.getRelationship().getRelation();
                                } else {
                                    name +="'s "+data.getRelationship().getRelation();
                                }
                            } else {
                                name = GlobalParams.currentUser.getFullName();
                            }
                            praiseListDataList.add(new PraiseListData((int) GlobalParams.currentUser.getUserId(), name));
                            if (praiseListDataList.size() > 0) {
                                linear_praise.setVisibility(View.VISIBLE);

                                StringBuffer buffer = new StringBuffer();
                                for (int i = 0; i < praiseListDataList.size(); i++) {
                                    String string;
                                    // Entries with a relationship are rendered as name plus
                                    // relation; entries without one fall back to their name field,
                                    // matching the initial rendering in onBindFinish.
                                    if (praiseListDataList.get(i).getRelationship() != null) {
                                        string = praiseListDataList.get(i).getRelationship().getName();
                                        if (!TextUtils.isEmpty(praiseListDataList.get(i).getRelationship().getRelation())) {
                                            if (Utils.isZh(act)) {
                                                string += praiseListDataList.get(i).getRelationship().getRelation();
                                            } else {
                                                string += "'s " + praiseListDataList.get(i).getRelationship().getRelation();
                                            }
                                        }

                                    } else {
                                        string = praiseListDataList.get(i).name;
                                    }

                                    int count = i + 1;
                                    if (count == praiseListDataList.size()) {
                                        buffer.append(string);
                                    } else {
                                        buffer.append(string);
                                        buffer.append("、");
                                    }
                                }
                                tv_prise_count.setText(buffer.toString());
                            } else {
                                linear_praise.setVisibility(View.GONE);
                            }


                        }
                    }
                }

            });
        }
    }

    /**
     * Created in onBindFinish. It is then notified by the post-comment and delete-comment
     * callbacks after they change classCommentsList.
     */
    private CommentsListAdapter commentsListAdapter;

    /**
     * Confirmation popup for deleting one of the user's own comments. Delete sends the request and
     * closes the popup immediately, without waiting for the response; cancel only closes it.
     * item_position is the list index captured at tap time.
     */
    private void showPopupDeleteCommnet(long id, long item_position) {

        View layout_class = LayoutInflater.from(act).inflate(R.layout.layout_delete_comments, null);
        TextView tv_delete = (TextView) layout_class.findViewById(R.id.tv_delete);
        TextView tv_cancel = (TextView) layout_class.findViewById(R.id.tv_cancel);

        deletePopupWindow = new PopupWindow(layout_class,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);

        deletePopupWindow.setTouchable(true);
        // Same outside-touch handling as the comment popup: ACTION_OUTSIDE dismisses, and
        // returning false leaves the event unconsumed.
        deletePopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    deletePopupWindow.dismiss();
                }

                return false;
            }
        });
        deletePopupWindow.setFocusable(true);
        deletePopupWindow.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(0);
        deletePopupWindow.setBackgroundDrawable(dw);

        deletePopupWindow.showAtLocation(layout_class, Gravity.BOTTOM, 0, 0);
        deletePopupWindow.update();

        deletePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePopupWindow.dismiss();
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComments(id, item_position);
                deletePopupWindow.dismiss();
            }
        });
    }

    /**
     * Sends a DELETE for the comment id. analyseResult yields true only when status is 1. On true,
     * the entry at item_position is removed and the adapter animates the removal. That index must
     * still match the list at response time.
     */
    private void deleteComments(long commentsId, long item_position) {
        String url = String.format("/api/photocomment/%1$d/", commentsId);

        HttpManager.delete(url, this, new HttpManager.OnResponse<Boolean>() {

            @Override
            public Boolean analyseResult(String json) {
                JsonObject jo = new JsonParser().parse(json).getAsJsonObject();
                if (jo.has("status")) {
                    int status = jo.get("status").getAsInt();
                    if (status == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    LogUtils.d("zkf remove position:" + item_position);
                    // The cast to int selects List.remove(int index). A long argument would
                    // autobox to Long and call remove(Object), which would find no matching
                    // element.
                    classCommentsList.remove((int) item_position);
                    commentsListAdapter.notifyItemRemoved((int) item_position);
                }

            }
        });
    }
}
