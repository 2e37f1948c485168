/*
 * Shows a portfolio PDF and lets the user share it. onBindFinish reads a request URL from the
 * intent, and getData asks that URL for a V6DownPdfBean whose url points to the PDF. The local
 * path is pdfDir plus the last segment of that URL. If the file already exists it is opened at
 * once. Otherwise startDownloadPdf fetches it on ThreadPool, and mHandler then either opens it on
 * SEND_MSG_SUCCESS or deletes it on SEND_MSG_FAILED. The share button does nothing until that file
 * exists.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.portfoliov6.V6DownPdfBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.io.IOException;

public class V6PdfShareActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {
  @BindView(R.id.pdfView)
  PDFView pdfView;
  private boolean isDownloadFinish;
  private static final int SEND_MSG_SUCCESS = 1;
  private static final int SEND_MSG_FAILED = 2;
  public static final String PDF_FILE_PATH = "PortfolioUrl";
  private String pdfPath;//本地Pdf文件路径
  private String pdfName;//pdf文件名称
  private String pdfUrl;//pdf文件url
  private String pdfDir = ConstantValues.PDF_DOWNLOAD_PATH;//pdf保存目录
  private File file;
  /**
   * This Handler is created on the main thread during field initialization, so it runs its
   * messages on the main looper; the download thread uses it to hand openPdf and toasts back to UI
   * work.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case SEND_MSG_SUCCESS:
          isDownloadFinish = true;
          // This is a substring test on the whole path, not an extension check; a path without
          // "pdf" is marked finished but never opened.
          if(pdfPath.contains("pdf")){
            openPdf(pdfPath);
          }

          break;
        case SEND_MSG_FAILED:
          // Removes whatever was written at pdfPath, so the existence check in getData does not
          // later open a partial file.
          File downloadFile = new File(pdfPath);
          downloadFile.delete();
          showToast("error");
          break;
      }
    }
  };

  @BindView(R.id.title_bar)
  TitleBar titleBar;
  @Override
  protected int getLayoutId() {
    return R.layout.activity_pdf_layout_course;
  }

  @Override
  protected void onBindFinish() {
 
    pdfUrl = getIntent().getStringExtra(PDF_FILE_PATH);
    titleBar.setTitle("");
    getData();
    titleBar.setRightAction(
        R.drawable.ic_photo_detail_share, 0, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // file is assigned as soon as the URL arrives, so exists() is what keeps the share
            // action inert until the download has written the file.
            if (file != null && file.exists()) {
              showShareMenu1(file);
            }
          }
        });

  }

  private void getData() {
    
    HttpManager.get(pdfUrl, act, new HttpManager.OnResponse<V6DownPdfBean>() {

      @Override
      public V6DownPdfBean analyseResult(String responseStr) {
        return JsonUtils.fromJson(responseStr, V6DownPdfBean.class);
      }

      @Override
      public void onStart() {
        super.onStart();
        showLoadDialog();
      }

      @Override
      public void onSuccess(V6DownPdfBean result) {
        cancelLoadDialog();
        if (result != null && !TextUtils.isEmpty(result.getUrl())) {
          // The leading slash is kept: for ".../docs/report.pdf" lastIndexOf finds the final
          // slash, so the name is "/report.pdf" and pdfPath becomes pdfDir + "/report.pdf". The
          // URL must contain a slash, because an index of -1 makes substring throw.
          pdfName = result.getUrl()
              .substring(result.getUrl().lastIndexOf("/"), result.getUrl().length());
          pdfPath = pdfDir +pdfName;
          file= new File(pdfPath);
          // A file already on disk is opened directly; if it cannot be loaded it is deleted, so the
          // next visit downloads it again.
          if (file.exists() && pdfPath.contains("pdf")) {
            openPdf(pdfPath);
          } else {
            startDownloadPdf(result.getUrl());
          }

        }
      }

      @Override
      public void onCompleted() {
        super.onCompleted();
        cancelLoadDialog();
      }
    });
  }

  /**
   * 打开系统所有应用分享菜单
   * 注：无法检测用户是否分享成功
   */
  private void showShareMenu1(File file) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    // The authority must match a FileProvider declared for this package with the
    // ".avatar.provider" suffix, and that provider's paths must cover pdfDir; otherwise
    // getUriForFile throws IllegalArgumentException.
    Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".avatar.provider", file);
    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
    intent.setType("*/*");
    startActivity(Intent.createChooser(intent, getResources().getString(R.string.string_share)));
  }

  /**
   * 下载pdf
   */
  private void startDownloadPdf(String loadPdf) {
    final ProgressDialog mDownloadPD = new ProgressDialog(act);
    mDownloadPD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    mDownloadPD.setCanceledOnTouchOutside(false);
    mDownloadPD.show();
    ThreadPool.execute(new Runnable() {
      @Override public void run() {
        try {
          // FileDownloader writes pdfName into pdfDir and reports progress to the dialog. Only the
          // completion callback posts success, and any exception posts failure.
          FileDownloader.downLoad(loadPdf, pdfDir, pdfName, mDownloadPD, new FileDownloader.OnDownloadCompleteCallback() {
            @Override
            public void onDownloadComplete(File file) {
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
          // The progress dialog is closed once the download attempt ends, whichever way it ended.
          mDownloadPD.dismiss();
        }
      }
    });
  }




  private void openPdf(String path) {
    // The load dialog opened here is closed by loadComplete when the PDF renders, or by the error
    // listener when it fails.
    showLoadDialog();
    File file = new File(path);
    if (path != null) {
      file = new File(path);
      if (file.exists()) {
        pdfView.fromFile(file).defaultPage(0).onPageChange(this).onLoad(this).onDraw(this).onError(
            new OnErrorListener() {
              @Override public void onError(Throwable t) {
                new File(path).delete();
                cancelLoadDialog();
                showToast("error");
              }
            }).enableSwipe(
            true).load();
      }
    }
  }

  @Override public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight,
      int displayedPage) {

  }

  @Override public void onPageChanged(int i, int i1) {

  }

  /**
   * PDFView calls this with the page count once the document has loaded, which ends the loading
   * state started in openPdf.
   */
  @Override public void loadComplete(int i) {
    cancelLoadDialog();
  }



  @Override
  protected void onPause() {
    super.onPause();
  }


  @Override
  protected void onResume() {
    super.onResume();
  }


  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
}
