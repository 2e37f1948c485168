/*
 * Shows one weekly update passed in through the launching Intent: a header with its title, author,
 * relative share time and avatar, and its images in a vertical RecyclerView. Scrolling toward the
 * list's end slides the header title up out of view, and scrolling back restores it, animating the
 * title, the list and the container height together. Tapping an item opens the attached PDF when
 * there is one, either from the local download directory or after downloading it on a pool thread,
 * and otherwise opens a photo viewer at the tapped position. The download thread reports back
 * through mHandler, which opens the PDF viewer or shows an error.
 */
package com.zenvetia.diibear.module.message;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.WeeklyUpdate;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.SchoolDetailPhotoActivity;
import com.zenvetia.diibear.module.message.adapter.WeeklyUpdateDetailAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.io.File;
import java.io.IOException;

/**
 * 周报详情页
 */
public class WeeklyUpdateDetailActivity extends BaseActivity implements MyItemClickListener {
	
	/**
	 * Message codes posted from the download thread to mHandler; only these two values are handled
	 * there.
	 */
	private static final int SEND_MSG_SUCCESS = 1;
	private static final int SEND_MSG_FAILED=2;
	
	public static final String EXTRA_SHOW_DOWNLOAD = "showDownload";
	private WeeklyUpdate mWeeklyUpdate;

	/**
	 * Records the direction of the last nonzero scroll: true after the list moved back toward its
	 * top (dy < 0), false after it moved toward its end. It is read on each scroll-state change to
	 * pick the title's target position.
	 */
	private boolean mIsScrollToTop = true;
	@BindView(R.id.rl_weeklyupdate_detail)
	RelativeLayout mWeeklyUpdateDetailRL;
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
	private WeeklyUpdateDetailAdapter mAdater;
	private RecyclerView.LayoutManager mLayoutManager;
	
	@BindView(R.id.t_service)
	TextView mServiceTitle;
	private String mTitle;
	
	@BindView(R.id.ib_share)
	ImageButton ibShare;
	@BindView(R.id.ib_comment)
	ImageButton ibComment;
	@BindView(R.id.cb_favourite)
	ImageView cbFavourite;
	
	// Weekly有PDF显示
	private String pdfName;
	/**
	 * A null pdfUrl means the update has no PDF, and item taps then go to the photo viewer.
	 * pdfName keeps the leading slash of the URL's last segment, so pdfDir + pdfName forms the
	 * local file path.
	 */
	private String pdfUrl;
    private String pdfPath;
	private String pdfDir = ConstantValues.PDF_DOWNLOAD_PATH;
	/**
	 * A Handler built without a Looper binds to the thread that creates the activity, so these
	 * cases run on the UI thread even though the download posts from a pool thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SEND_MSG_SUCCESS:
					//下载完成，跳转PDF
					showToast(R.string.pdf_download);
					// Uses the same extra key as the direct-open branch in onItemClick; pdfPath
					// was set there just before the download started.
					Intent intent = new Intent(act, PdfActivity.class);
					intent.putExtra("pdf_string_path",pdfPath);
					LogUtils.d("pdf3:"+pdfPath);
					startActivity(intent);
					break;
				case SEND_MSG_FAILED:
					showToast("error");
					break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_weekly_update_detail;
	}

	@Override
	protected void onBindFinish() {
		MobclickAgentHelper.pageWeeklyUpdateInfo();
		// If the Intent has no extras, mWeeklyUpdate and mTitle stay null.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			mWeeklyUpdate = (WeeklyUpdate) bundle.getSerializable("weeklyUpdate");
			LogUtils.d("pdf0000:"+mWeeklyUpdate.getPdf());
			pdfUrl = mWeeklyUpdate.getPdf();
            //获取PDF名字
            if ( pdfUrl != null ){
                // Example: "a/b/week3.pdf" gives pdfName "/week3.pdf".
                pdfName = pdfUrl.substring(pdfUrl.lastIndexOf("/"), pdfUrl.length());
            }
			mTitle = bundle.getString("fromPage");
		}
		// This call must come after the extras are read, because it fills the views from
		// mWeeklyUpdate and mTitle.
		initWidgetProperty();
	}

	private void initWidgetProperty() {
		// Without a "fromPage" extra, the default weekly-update title is shown.
		if (mTitle == null) {
			mServiceTitle.setText(R.string.title_weekly_update);
		} else {
			mServiceTitle.setText(mTitle);
		}
		ibComment.setVisibility(View.GONE);
		ibShare.setVisibility(View.GONE);
		cbFavourite.setVisibility(View.GONE);
		if (mWeeklyUpdate != null) {
			mContentTitleTV.setText((mWeeklyUpdate.getTitle()));
			String name = mWeeklyUpdate.getSubmit_by();
			// A null, empty or whitespace-only submitter name falls back to the default publisher
			// string.
			if (name != null && !"".equals(name.trim())) {
				mUserNameView.setText(name);
			} else {
				mUserNameView.setText(R.string.default_publish_by);
			}
			String time = mWeeklyUpdate.getShare_date();
			// A missing or empty share date shows a blank time instead of a relative one.
			if (!TextUtils.isEmpty(time)) {
				time = DateUtil.timeDiffWithNow(time);
			} else {
				time = "";
			}
			mTimeView.setText(time);
			String avatarUrl = mWeeklyUpdate.getSubmit_by_url();
			// The avatar loads only for a non-empty URL, with diibear_avatar passed for both
			// drawable arguments.
			if(!TextUtils.isEmpty(avatarUrl)){
				BitmapUtils.loadBitmap(act,
						avatarUrl, mImageView, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
			}
		}
		mAdater = new WeeklyUpdateDetailAdapter(act,mWeeklyUpdate.getImage_urls());
		mAdater.setOnItemClickListener(this);
		mLayoutManager = new LinearLayoutManager(act);
		mRecyclerView.addItemDecoration(new DividerItemDecoration(act, LinearLayoutManager.VERTICAL));
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setAdapter(mAdater);

		// onScrolled only records the direction. The movement happens on every scroll-state
		// change, and repeated calls with the same target return early in moveTitleTV.
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (mIsScrollToTop) {
					moveTitleTV(0);
				} else {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentTitleTV.getLayoutParams();
					// Example: a title 60 px tall with a 12 px top margin gives a target of -72,
					// lifting it fully above its slot.
					moveTitleTV(-mContentTitleTV.getHeight() - params.topMargin);
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if (dy < 0) {
					//向上滑动
					mIsScrollToTop = true;
				} else if (dy > 0) {
					//向下滑动
					mIsScrollToTop = false;
				}
			}
		});
	}

	@OnClick({R.id.b_back, R.id.rl_back})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.b_back:
			case R.id.rl_back:
				finish();
				break;
		}
	}

	/**
	 * Animates the title's translationY from its current value to top over 200 ms. It returns at
	 * once when the title is already there, so repeated state changes start no new animation.
	 */
	private void moveTitleTV(float top) {
		if (mContentTitleTV.getTranslationY() == top) {
			return;
		}
		ValueAnimator animator = ValueAnimator.ofFloat(mContentTitleTV.getTranslationY(), top).setDuration(200);
		animator.addUpdateListener(animation -> {
			float translationY = (float) animator.getAnimatedValue();
			mContentTitleTV.setTranslationY(translationY);
			// The list moves by the same offset, so it stays directly under the title.
			mRecyclerView.setTranslationY(translationY);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mWeeklyUpdateDetailRL.getLayoutParams();
			// The container grows by the amount shifted up: at translationY -72 its height is
			// devicePixelsHeight + 72.
			params.height = (int) (GlobalParams.devicePixelsHeight - translationY);
			mWeeklyUpdateDetailRL.requestLayout();
		});
		animator.start();
	}

	@Override
	public void onItemClick(View view, int position) {
		//PDF
		if ( pdfUrl != null ){
            //获取文件路径
            pdfPath = pdfDir + pdfName;
            //判断文档是否存在
            if ( new File(pdfPath).exists() ){
                Intent intent = new Intent(this, PdfActivity.class);
                intent.putExtra("pdf_string_path", pdfPath);
                startActivity(intent);
            } else {
                //下载文件
                startDownloadPdf();
            }
		}
		//图片
		else {
			// The viewer gets the full URL array plus the tapped index, with downloading enabled.
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			bundle.putStringArray("schoolDetailPhotos", mWeeklyUpdate.getImage_urls());
			bundle.putBoolean(EXTRA_SHOW_DOWNLOAD, true);
			Intent intent = new Intent(act, SchoolDetailPhotoActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	//开始下载
	private void startDownloadPdf() {
		//显示进度条进行下载
		final ProgressDialog mDownloadPD = new ProgressDialog(act);
		// The dialog is shown on the UI thread before the pool thread starts. It is handed to
		// FileDownloader and dismissed in the finally block, whether the download returns or
		// throws.
		mDownloadPD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mDownloadPD.setCanceledOnTouchOutside(false);
		mDownloadPD.show();
		//下载线程
		ThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Success is reported only through the completion callback. Any exception
					// thrown here posts SEND_MSG_FAILED instead.
					FileDownloader.downLoad(pdfUrl, pdfDir, pdfName, mDownloadPD, new FileDownloader.OnDownloadCompleteCallback() {
						@Override
						public void onDownloadComplete(File file) {
							mHandler.sendEmptyMessage(SEND_MSG_SUCCESS);
						}
					});
				} catch (IOException e) {
					mHandler.sendEmptyMessage(SEND_MSG_FAILED);
					e.printStackTrace();
				} catch (Exception e) {
					mHandler.sendEmptyMessage(SEND_MSG_FAILED);
					e.printStackTrace();
				} finally {
					mDownloadPD.dismiss();
				}
			}
		});
	}
}
