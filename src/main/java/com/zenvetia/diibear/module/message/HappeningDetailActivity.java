/*
 * Shows one happening: its title, publisher, relative send time, avatar, read state and a vertical
 * list of its images, taken from the Serializable extra "hanppeningvo". onBindFinish reads the
 * extras, including the optional PDF link and caller title, and must run before
 * initWidgetProperty, which fills the views from them. Tapping any list item opens the cached PDF,
 * downloads it on a worker thread, or shows the photo viewer when there is no PDF. Download
 * results come back to the main thread through mHandler. Marking the item read posts to the server
 * and returns HAS_MARK_READ to the caller through setResult.
 */
package com.zenvetia.diibear.module.message;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.Happening;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.SchoolDetailPhotoActivity;
import com.zenvetia.diibear.module.message.adapter.HappeningDetailAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.io.File;
import java.io.IOException;

public class HappeningDetailActivity extends BaseActivity implements MyItemClickListener {

    /**
     * Result extra set to true once the server accepts the read mark, so the calling screen can
     * refresh its own state.
     */
    public static final String HAS_MARK_READ = "hasMarkRead";
    private static final int SEND_MSG_SUCCESS = 1;
    private static final int SEND_MSG_FAILED = 2;

    @BindView(R.id.tv_content_title)
    CustomerTextView mContentTitleTV;
    @BindView(R.id.iv_avatar)
    ImageView mImageView;
    @BindView(R.id.tv_time)
    CustomerTextView mTimeView;
    @BindView(R.id.tv_username)
    CustomerTextView mUserNameView;
    @BindView(R.id.rv_happening)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_happening_detail)
    RelativeLayout mHappeningDetailRL;
    @BindView(R.id.t_service)
    TextView mServiceTitle;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.ib_comment)
    ImageButton ibComment;
    @BindView(R.id.cb_favourite)
    ImageView cbFavourite;
    @BindView(R.id.text_read)
    TextView textRead;


    private RecyclerView.LayoutManager mLayoutManager;
    private HappeningDetailAdapter mAdapter;

    private Happening mHappening;
    private boolean mIsScrollToTop = true;
    private String mTitle;
    private String pdfUrl,pdfPath,pdfName;
    private String pdfDir = ConstantValues.PDF_DOWNLOAD_PATH;


    /**
     * Created on the thread that builds the activity, so messages sent from the download worker
     * are handled here on that thread's looper, where views and startActivity may be used.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND_MSG_SUCCESS:
                    showToast(R.string.pdf_download);
                    Intent intent=new Intent(act,PdfActivity.class);
                    // pdfPath was set in onItemClick before the download started, and the file was
                    // written under pdfDir with pdfName, so this path points to the new file.
                    intent.putExtra("pdf_string_path",pdfPath);
                    LogUtils.d("pdf3:" + pdfPath);
                    startActivity(intent);
                    break;
                case SEND_MSG_FAILED:
                    showToast("error");
                    break;
            }
        }

    };

    @Override
    protected void onBindFinish() {

        MobclickAgentHelper.pageHappeningsInfo();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Assumes the extras always carry a Happening; if the key is missing, the next line
            // dereferences null.
            mHappening = (Happening) bundle.getSerializable("hanppeningvo");
            pdfUrl=mHappening.getPdf();
            if(pdfUrl!=null)
            pdfName=pdfUrl.substring(pdfUrl.lastIndexOf("/"),pdfUrl.length());
            // Optional caller title; when absent, initWidgetProperty falls back to the default
            // happenings title.
            mTitle = bundle.getString("fromPage");
        }

        initWidgetProperty();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_happening_detail;
    }

    protected void initWidgetProperty() {

        if (mTitle == null) {
            mServiceTitle.setText(R.string.title_happenings);
        } else {
            mServiceTitle.setText(mTitle);
        }


        // Share, comment and favourite are hidden on this screen, so the comment click case in
        // onClick is never reached.
        ibShare.setVisibility(View.GONE);

        ibComment.setVisibility(View.GONE);

        cbFavourite.setVisibility(View.GONE);


        if (mHappening != null) {

            if(mHappening.isRead()){
                textRead.setBackgroundResource(R.drawable.ic_has_readed);
                textRead.setText("");

            }else{
                textRead.setBackgroundResource(R.drawable.ic_not_read);
                textRead.setText(R.string.read);
            }

            mContentTitleTV.setText(mHappening.getTitle());

            String userName = mHappening.getPublished_by();
            // The trim check also treats a name of only spaces as missing and shows the default
            // publisher text.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userName.trim())) {
                mUserNameView.setText(userName);
            } else {
                mUserNameView.setText(R.string.default_publish_by);
            }
            String time = mHappening.getSend_date();
            String timeTxt = null;
            if (!TextUtils.isEmpty(time)) {
                timeTxt =  DateUtil.timeDiffWithNow(time);
            } else {
                timeTxt = "";
            }
            mTimeView.setText(timeTxt);
            String icon = mHappening.getPublished_by_url();
            if (!TextUtils.isEmpty(icon)) {
                BitmapUtils.loadBitmap(act, icon, mImageView, R.drawable.diibear_avatar, -1);
            }

        }

        // The adapter lists the happening's image URLs. Item taps come back to onItemClick through
        // this listener.
        mAdapter = new HappeningDetailAdapter(act, mHappening.getImages());
        mAdapter.setOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(act);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Slide the title out of view while scrolling down, back in while scrolling up
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // mIsScrollToTop keeps the last nonzero vertical direction from onScrolled. Each
                // scroll-state change slides the title back to 0 or hides it fully.
                if (mIsScrollToTop) {
                    moveTitleTV(0.0f);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentTitleTV.getLayoutParams();
                    // The title moves up by its height plus its top margin, so no part of it stays
                    // visible. For example, height 60 and margin 10 gives -70.
                    moveTitleTV(-mContentTitleTV.getHeight() - params.topMargin);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy of 0 leaves the previous direction unchanged, so a scroll with no vertical
                // movement does not flip the title.
                if (dy < 0) {
                    mIsScrollToTop = true;
                } else if (dy > 0) {
                    mIsScrollToTop = false;
                }
            }
        });
    }


    /**
     * Animates the title and the list together over 200 ms from the title's current offset to
     * delta, so the list follows the title and fills the space it leaves.
     */
    private void moveTitleTV(float delta) {

        // This early return stops each scroll-state change from restarting an animation toward an
        // offset the title has already reached.
        if (mContentTitleTV.getTranslationY() == delta) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mContentTitleTV.getTranslationY(), delta).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float skew = (Float) animator.getAnimatedValue();
                mContentTitleTV.setTranslationY(skew);
                mRecyclerView.setTranslationY(skew);
                // requestLayout is asked on the container for each frame so its layout follows the
                // translated children.
                mHappeningDetailRL.requestLayout();
            }
        });
        animator.start();
    }

    @OnClick({R.id.b_back, R.id.rl_back,R.id.ib_comment,R.id.text_read})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_back:
            case R.id.rl_back:
                finish();
                break;
            case R.id.text_read:
                // A mark-read request is sent only for a loaded, still-unread item with a positive
                // server id. A second tap after success does nothing because isRead is then true.
                if(mHappening != null && !mHappening.isRead() && mHappening.getId() > 0){
                    markMsgRead();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // When the happening carries a PDF, a tap on any position opens or fetches that single
        // PDF, and position is ignored.
        if(pdfUrl!=null){
            pdfPath=pdfDir+pdfName;

            File file=new File(pdfPath);
            if(file.exists()){
                Intent intent = new Intent(HappeningDetailActivity.this, PdfActivity.class);
                // The intent is started only if the built path contains "pdf". Otherwise the tap
                // on a cached file does nothing.
                if (pdfPath.contains("pdf")) {
                    intent.putExtra("pdf_string_path", pdfPath);
                    startActivity(intent);
                }

            }else{
                // No cached file exists at pdfDir+pdfName yet. The download writes it there and
                // mHandler opens it afterwards.
                startDownloadPdf();
            }


       }else{
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            // The photo viewer gets the whole image array and the tapped index, so it can open at
            // that image.
            bundle.putStringArray("schoolDetailPhotos", mHappening.getImages());

            Intent intent = new Intent(HappeningDetailActivity.this, SchoolDetailPhotoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void markMsgRead() {
        JsonObject param = new JsonObject();
        param.addProperty("id", mHappening.getId());
        // Requires GlobalParams.currentChild to be set. The read mark is recorded for that
        // student.
        param.addProperty("student", GlobalParams.currentChild.getId());
        HttpManager.post("/api/markasread/", param, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String jsonStr) {
                LogUtils.d(jsonStr);
                return jsonStr;
            }

            @Override
            public void onSuccess(String result) {
                textRead.setText("");
                textRead.setBackgroundResource(R.drawable.ic_has_readed);
                // Local state is updated only after the server replies successfully, so later taps
                // skip the request. Failures are ignored and leave the item unread.
                mHappening.setRead(true);
                PromptManager.showToast(R.string.mark_read);
                Intent data = new Intent();
                data.putExtra(HAS_MARK_READ, true);
                setResult(Activity.RESULT_OK, data);
            }

            @Override
            public void onFailed(int code, String err, String result) {

            }
        });
    }
    private void startDownloadPdf(){
        // The dialog is handed to FileDownloader and cannot be dismissed by touching outside it,
        // so it stays up until the worker's finally block closes it.
        final ProgressDialog mDownloadPD=new ProgressDialog(act);
        mDownloadPD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownloadPD.setCanceledOnTouchOutside(false);
        mDownloadPD.show();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the main thread. Success is reported only through the completion
                    // callback, and any thrown exception sends the failed message instead.
                    FileDownloader.downLoad(pdfUrl, pdfDir,pdfName, mDownloadPD, new FileDownloader.OnDownloadCompleteCallback() {
                        @Override
                        public void onDownloadComplete(File file) {
                           mHandler.sendEmptyMessage(SEND_MSG_SUCCESS);
                        }
                    });
                } catch (IOException e) {
                    mHandler.sendEmptyMessage(SEND_MSG_FAILED);
                    e.printStackTrace();
                }catch (Exception e){
                    mHandler.sendEmptyMessage(SEND_MSG_FAILED);
                    e.printStackTrace();
                }
                finally {

                    // Runs whether the download succeeded or failed, so the dialog is always
                    // closed when the worker finishes.
                    mDownloadPD.dismiss();
                }
            }
        });

    }


}
