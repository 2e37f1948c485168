/*
 * Keeps two parallel lists and two adapters, but only one pair is used per launch, chosen once in
 * onBindFinish by isCommonAll; every later method branches on the same flag. A tap on a row sets
 * replyPosition, and sendComment turns it into the id and name of the answered comment. On
 * success, addComment appends the server's comment to the active list. finish packs batchId and
 * the active list into the result, so the caller receives the comments added here.
 */
package com.zenvetia.diibear.module.moments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.MonmentRefreshEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.ClassComments;
import com.zenvetia.diibear.model.MomentComment;
import com.zenvetia.diibear.model.Moments;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.moments.adapter.MomentCommentAdapter;
import com.zenvetia.diibear.module.record.adapter.CommentsListAdapter;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The comments of one moment, with a box to add one; tapping a comment answers it. Started with
 * the moment under "moment_comment": a Moments row of the moments feed (its comments are fetched,
 * shown as MomentComment) or, with "monent_common_all", a diary row (MonentItem, whose
 * ClassComments it already holds). On leaving, "moment_id" and the whole "comments_list" go back
 * to the caller.
 */
public class MomentCommentsActivity extends BaseActivity {

    public static final String EXTRA_MOMENT_COMMENT = "moment_comment";
    public static final String TAG_COMMON_ALL = "monent_common_all";

    private TitleBar mTitleBar;
    private RecyclerView mCommentsRv;
    private EditText mInputEt;
    private TextView mNoDataTv;

    /**
     * Set once from the intent and never changed; it decides which list, adapter and field names
     * every other method uses.
     */
    private boolean isCommonAll;
    /**
     * The moment's batch id, used in the comments URL and the post body and returned as moment_id.
     * It stays 0 when the extra is missing or of neither type.
     */
    private long batchId;
    /** Feed mode: the moment's comments. */
    private final ArrayList<MomentComment> mComments = new ArrayList<>();
    /** Diary mode: the row's comments. */
    private final ArrayList<ClassComments> mClassComments = new ArrayList<>();
    private MomentCommentAdapter mCommentAdapter;
    private CommentsListAdapter mClassCommentsAdapter;
    /** Index of the comment being answered, or -1 for a new comment. */
    private int replyPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moment_comments;
    }

    @Override
    protected void onBindFinish() {
        mTitleBar = findViewById(R.id.title_bar);
        mCommentsRv = findViewById(R.id.rv_comments);
        mInputEt = findViewById(R.id.et_discuss);
        mNoDataTv = findViewById(R.id.text_no_data);
        TextView sendTv = findViewById(R.id.tv_confirm);

        mTitleBar.setTitle(R.string.text_comments);
        mTitleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommentsRv.setLayoutManager(new LinearLayoutManager(this));
        MyItemClickListener replyListener = new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the position is stored; the comment's id and name are read again from the
                // list when sending.
                replyPosition = position;
                String name = isCommonAll ? mClassComments.get(position).getComment_by_name()
                        : mComments.get(position).getByName();
                // The hint becomes the reply text followed by the author's name, or just the reply
                // text when the name is null.
                mInputEt.setHint(getString(R.string.reply) + (name == null ? "" : name));
                mInputEt.requestFocus();
            }
        };

        Bundle bundle = getIntent().getExtras();
        isCommonAll = getIntent().getBooleanExtra(TAG_COMMON_ALL, false);
        Serializable moment = bundle == null ? null : bundle.getSerializable(EXTRA_MOMENT_COMMENT);
        // Diary mode needs both the flag and a MonentItem; its comments come only from the row,
        // with no request.
        if (isCommonAll && moment instanceof MonentItem) {
            MonentItem item = (MonentItem) moment;
            batchId = item.getBanchid();
            if (item.getClassCommentsList() != null) {
                mClassComments.addAll(item.getClassCommentsList());
            }
            mClassCommentsAdapter = new CommentsListAdapter(mClassComments);
            mClassCommentsAdapter.setMyItemClickListener(replyListener);
            mCommentsRv.setAdapter(mClassCommentsAdapter);
        } else if (moment instanceof Moments) {
            Moments moments = (Moments) moment;
            batchId = moments.getBatchId();
            if (moments.getcList() != null) {
                mComments.addAll(moments.getcList());
            }
            mCommentAdapter = new MomentCommentAdapter(this, mComments);
            mCommentAdapter.setOnItemClickListener(replyListener);
            mCommentsRv.setAdapter(mCommentAdapter);
            getComments();
        }
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        // When the extra matches neither type, no adapter is set and the no-data text shows, since
        // both lists are empty.
        showNoData();
    }

    private void showNoData() {
        int count = isCommonAll ? mClassComments.size() : mComments.size();
        mNoDataTv.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    /** Feed mode: the server's comment list replaces what the row carried. */
    private void getComments() {
        // %1$d writes batchId as a decimal into the path; for example, batch 42 gives
        // /api/photobatch/42/comments/.
        HttpManager.get(String.format("/api/photobatch/%1$d/comments/", batchId), this,
                new HttpManager.OnResponse<NetworkBean.MomentComment[]>() {
                    @Override
                    public NetworkBean.MomentComment[] analyseResult(String result) {
                        // Accepts either a bare array or an object holding a comments array.
                        // Anything else yields null, which onSuccess ignores, keeping the row's
                        // comments.
                        JsonElement json = new JsonParser().parse(result);
                        if (json.isJsonObject()) {
                            json = json.getAsJsonObject().get("comments");
                        }
                        return json == null || !json.isJsonArray() ? null
                                : JsonUtils.fromJson(json.getAsJsonArray(), NetworkBean.MomentComment[].class);
                    }

                    @Override
                    public void onSuccess(NetworkBean.MomentComment[] comments) {
                        if (comments == null) {
                            return;
                        }
                        // The answer is stored for the current child before the in-memory list is
                        // rebuilt from it.
                        dbManager.saveMomentComments(comments, batchId, GlobalParams.currentChild.getId());
                        mComments.clear();
                        for (NetworkBean.MomentComment c : comments) {
                            MomentComment comment = new MomentComment();
                            comment.setBatchId(batchId);
                            comment.setCommentId(c.id);
                            comment.setAvatar(c.avatar);
                            comment.setById(c.comment_by_id);
                            comment.setByName(c.comment_by_name);
                            comment.setcDate(c.comment_date);
                            comment.setcText(c.comment_text);
                            comment.setFrom(c.comment_from);
                            comment.setHumanizeEn(c.humanize_en);
                            comment.setHumanizeZh(c.humanize_zh);
                            mComments.add(comment);
                        }
                        // Only feed mode calls getComments, so mCommentAdapter exists here.
                        mCommentAdapter.notifyDataSetChanged();
                        showNoData();
                    }
                });
    }

    /** Posts the typed text; blank text is not sent. */
    private void sendComment() {
        // Trimmed first, so input of only spaces counts as empty and nothing is sent.
        final String text = mInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }
        // replyTo is -1 for a new comment; otherwise it is the answered comment's id, read from
        // the active list. Example: replyPosition 2 in feed mode takes
        // mComments.get(2).getCommentId().
        final long replyTo = replyPosition < 0 ? -1 : (isCommonAll
                ? mClassComments.get(replyPosition).getId() : mComments.get(replyPosition).getCommentId());
        final String replyName = replyPosition < 0 ? "" : (isCommonAll
                ? mClassComments.get(replyPosition).getComment_by_name() : mComments.get(replyPosition).getByName());
        JsonObject params = new JsonObject();
        params.addProperty("batch_number_id", batchId);
        params.addProperty("comment_text", text);
        // be_comment_to is sent only for a positive id, so -1, and likewise an id of 0, posts a
        // plain comment.
        if (replyTo > 0) {
            params.addProperty("be_comment_to", replyTo);
        }
        // The dialog opened here is closed in onCompleted.
        showLoadDialog();
        // The comment is posted under the current child's id; the moment is named only by
        // batch_number_id in the body.
        HttpManager.post(String.format("/api/student/%1$d/postcomment/", GlobalParams.currentChild.getId()), params, this,
                new HttpManager.OnResponse<NetworkBean.PostToSendMomentCommentRsp>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();
                    }

                    @Override
                    public NetworkBean.PostToSendMomentCommentRsp analyseResult(String result) {
                        return JsonUtils.fromJson(result, NetworkBean.PostToSendMomentCommentRsp.class);
                    }

                    @Override
                    public void onSuccess(NetworkBean.PostToSendMomentCommentRsp rsp) {
                        // Only status 1 with a comment counts as sent. Otherwise the text, hint
                        // and reply target stay as they were, so the user can send again.
                        if (rsp == null || rsp.status != 1 || rsp.comment == null) {
                            return;
                        }
                        // Posted before the local append; the list here is updated from the
                        // response, not refetched.
                        postEvent(new MonmentRefreshEvent(true));
                        addComment(rsp.comment, (int) replyTo, replyName);
                        mInputEt.getText().clear();
                        mInputEt.setHint(R.string.text_comments);
                        // Resetting replyPosition makes the next send a new comment again.
                        replyPosition = -1;
                    }
                });
    }

    /**
     * Diary rows keep the answered author's name in reply_to; feed rows keep the answered
     * comment's id in from, or -1 for a new comment. In diary mode the ids are cast to int to fit
     * ClassComments.
     */
    private void addComment(NetworkBean.CommentDetail detail, int replyTo, String replyName) {
        if (isCommonAll) {
            ClassComments comment = new ClassComments();
            comment.setId((int) detail.id);
            comment.setBatch_number((int) batchId);
            comment.setComment_by_id((int) detail.comment_by_id);
            comment.setComment_by_name(detail.comment_by_name);
            comment.setComment_date(detail.comment_date);
            comment.setComment_text(detail.comment_text);
            comment.setComment_from(detail.from);
            comment.setHumanize_en(detail.comment_date_humanize_en);
            comment.setHumanize_zh(detail.comment_date_humanize_zh);
            comment.setReply_to(replyName);
            mClassComments.add(comment);
            mClassCommentsAdapter.notifyDataSetChanged();
        } else {
            MomentComment comment = new MomentComment();
            comment.setBatchId(batchId);
            comment.setCommentId(detail.id);
            comment.setById(detail.comment_by_id);
            comment.setByName(detail.comment_by_name);
            comment.setcDate(detail.comment_date);
            comment.setcText(detail.comment_text);
            comment.setFrom(replyTo > 0 ? replyTo : -1);
            comment.setHumanizeEn(detail.comment_date_humanize_en);
            comment.setHumanizeZh(detail.comment_date_humanize_zh);
            mComments.add(comment);
            mCommentAdapter.notifyDataSetChanged();
        }
        // Scrolls to the new last row; the active list has just gained a row, so the index is at
        // least 0.
        mCommentsRv.scrollToPosition((isCommonAll ? mClassComments.size() : mComments.size()) - 1);
        showNoData();
    }

    @Override
    public void finish() {
        // Set on every finish, the title-bar back included, so the caller always gets RESULT_OK
        // with the current list, even when nothing was added.
        Intent data = new Intent();
        data.putExtra("moment_id", batchId);
        data.putExtra("comments_list", isCommonAll ? mClassComments : mComments);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
