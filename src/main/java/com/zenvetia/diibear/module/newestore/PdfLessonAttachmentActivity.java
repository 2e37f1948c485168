/*
 * Shows a lesson attachment, downloading it first if it is not already in the local download
 * directory. onBindFinish builds the local file path from the intent extras "name", "id" and
 * "type" and checks whether that file exists. If it does, the file opens at once; if not,
 * startDownloadPdf fetches it on a pool thread. The result comes back as a message to mHandler,
 * which then opens the file on the main thread. Files whose path ends in "pdf" load into the
 * embedded PDFView; any other type is handed to FileUtil.openFile and the viewer is hidden. The
 * title bar's right action shares the file and is shown only once the file is on disk.
 */
package com.zenvetia.diibear.module.newestore;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.util.ToastUtil;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.io.IOException;

public class PdfLessonAttachmentActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {
	public static final String PDF_FILE_PATH = "AttachmentUrl";
	private String name;
	private int id;
	private String type;
	private String pdfUrl;
	private String pdfDir = ConstantValues.PDF_DOWNLOAD_PATH;
	private String pdfName;
	private String pdfPath;
	private boolean isDownloadFinish;
	/**
	 * Local copy of the attachment. The share action reads it, and it is only acted on while the
	 * file exists.
	 */
	private File file;
	/**
	 * Message codes posted from the download thread to mHandler.
	 */
	private static final int SEND_MSG_SUCCESS = 1;
	private static final int SEND_MSG_FAILED = 2;
	

	@BindView(R.id.pdfView)
	PDFView pdfView;
	@BindView(R.id.title_bar)
	TitleBar titleBar;



	@Override
	protected void onBindFinish() {
		Intent intent = getIntent();
		titleBar.setTitle(intent.getStringExtra("name"));
		// The share button does nothing until the file exists, so a tap during a download is
		// ignored.
		titleBar.setRightAction(R.drawable.ic_attachment_download, 0, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (file != null && file.exists()) {
					ToastUtil.showToastWithImg(getResources().getString(R.string.has_save));
					showShareMenu1(file);
				}

			}
		});

		name = intent.getStringExtra("name");
		pdfUrl = intent.getStringExtra("url");
		type = intent.getStringExtra("type");
		id = intent.getIntExtra("id",0);

		// getFileName drops the last extension of the display name, then the id and type are
		// appended. For example, name "Unit 2.doc", id 7 and type "pdf" give "Unit 2-7.pdf".
		// Including the id keeps attachments with the same name apart.
		pdfName = getFileName(name) + "-" + id + "." + type;
		// No separator is inserted here, so the directory constant has to end with one.
		pdfPath = pdfDir+pdfName;
		file = new File(pdfPath);
		if (file.exists()) {
			// Any type ending in "pdf" goes to the in-app viewer; every other type is opened
			// externally.
			if (pdfPath.endsWith("pdf")) {
				openPdf(pdfPath);
			} else {
				pdfView.setVisibility(View.GONE);
				ToastUtil.showToastWithImg(getResources().getString(R.string.has_save));
				FileUtil.openFile(act, file);
			}
			titleBar.setRightImageActionVisible(View.VISIBLE);
		}else {
			startDownloadPdf();
			titleBar.setRightImageActionVisible(View.GONE);
		}

	}

	/**
	 * Removes the text after the last dot, so "a.b.pdf" becomes "a.b". A name without a dot is
	 * returned unchanged. A null argument throws NullPointerException at lastIndexOf.
	 */
	public static String getFileName(String filePath){
		int dotIndex = filePath.lastIndexOf(".");
		if (dotIndex != -1) {
			return filePath.substring(0, dotIndex);
		}else {
			return filePath;
		}
	}


	//分享附件
	private void showShareMenu1(final File file) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		Uri uri = FileProvider.getUriForFile(this,
                getPackageName()+".avatar.provider",
				file
		);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.setType("*/*");
		startActivity(Intent.createChooser(intent, getResources().getString(R.string.string_share)));
	}



	/**
	 * Shows a horizontal progress dialog and hands it to the downloader, then runs the download on
	 * ThreadPool so the UI thread is not blocked. Success and failure are reported only through
	 * mHandler, because this Runnable is not on the main thread.
	 */
	private void startDownloadPdf() {
		final ProgressDialog mDownloadPD = new ProgressDialog(act);
		mDownloadPD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mDownloadPD.setCanceledOnTouchOutside(false);
		mDownloadPD.show();

		ThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					FileDownloader.downLoad(pdfUrl, pdfDir, pdfName, mDownloadPD, new FileDownloader.OnDownloadCompleteCallback() {
						@Override
						public void onDownloadComplete(File pdfFilePath) {
							mHandler.sendEmptyMessage(SEND_MSG_SUCCESS);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(SEND_MSG_FAILED);
					e.printStackTrace();
				} catch (Exception e) {
					mHandler.sendEmptyMessage(SEND_MSG_FAILED);
					e.printStackTrace();
				} finally {
					// Runs whether downLoad returns or throws, so the dialog is closed in both
					// cases.
					mDownloadPD.dismiss();
				}
			}
		});
	}


	/**
	 * Created without an explicit Looper, so it binds to the thread that constructs the activity,
	 * which is the main thread. That is why the view calls below are allowed here.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SEND_MSG_SUCCESS:
					isDownloadFinish = true;
					// Uses the same pdf/other split as onBindFinish, so a freshly downloaded file
					// is treated the same way as one found on disk.
					if (pdfPath.endsWith("pdf")) {
						openPdf(pdfPath);
					} else {
						file = new File(pdfPath);
						ToastUtil.showToastWithImg(getResources().getString(R.string.has_save));
						FileUtil.openFile(act, file);
						pdfView.setVisibility(View.GONE);
					}
					titleBar.setRightImageActionVisible(View.VISIBLE);
					break;
				case SEND_MSG_FAILED:
					// Deletes whatever was written. Otherwise the next launch would find the file,
					// skip the download and try to open an incomplete copy.
					File file = new File(pdfPath);
					file.delete();
					showToast("error");
					break;
			}
		}
	};


	/**
	 * Opens the load dialog that loadComplete or onPause later closes. The file loads at page 0
	 * with swiping on, and this activity receives the page, load and draw callbacks.
	 */
	private void openPdf(String pdfPath) {
		ToastUtil.showToastWithImg(getResources().getString(R.string.has_save));
		showLoadDialog();
		File file = new File(pdfPath);
		if (pdfPath != null) {
			file = new File(pdfPath);
			if (file.exists()) {
				pdfView.fromFile(file)
						.defaultPage(0)
						.onPageChange(this)
						.onLoad(this)
						.onDraw(this)
						.enableSwipe(true)
						.load();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pdf_layout_course;
	}
	
	@Override
	public void onPageChanged(int page, int pageCount) {


	}

	/**
	 * Called by PDFView after the document loads; closes the dialog opened in openPdf.
	 */
	@Override
	public void loadComplete(int nbPages) {
		cancelLoadDialog();
	}

	@Override
	public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

	}


	@Override
	protected void onPause() {
		super.onPause();
		// Closes the load dialog so it does not outlive a paused screen.
		cancelLoadDialog();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

}
