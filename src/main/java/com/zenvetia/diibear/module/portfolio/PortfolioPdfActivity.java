/*
 * Renders a portfolio PDF from a local file named after the URL's last path segment, so the same
 * URL always maps to the same file. A loading dialog is shown while the file downloads. Both
 * download outcomes are moved onto the UI thread, where they close the dialog and then either
 * render the PDF or show an error toast.
 */
package com.zenvetia.diibear.module.portfolio;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;

/**
 * Shows a portfolio's PDF ("PortfolioUrl"): downloaded once into PDF_DOWNLOAD_PATH, then opened
 * from there.
 */
public class PortfolioPdfActivity extends BaseActivity {

    private PDFView pdfView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_pdf;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        pdfView = findViewById(R.id.pdfView);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.portfolio_pdf);
        String url = getIntent().getStringExtra("PortfolioUrl");
        // Without the extra, the screen shows only its title and an empty viewer.
        if (url == null) {
            return;
        }
        // Example: a URL ending in /files/a.pdf gives a.pdf, while a URL with no slash is used
        // whole because lastIndexOf returns -1.
        final File file = new File(ConstantValues.PDF_DOWNLOAD_PATH, url.substring(url.lastIndexOf("/") + 1));
        if (file.exists()) {
            pdfView.fromFile(file).defaultPage(0).enableSwipe(true).load();
            return;
        }
        showLoadDialog();
        file.getParentFile().mkdirs();
        HttpManager.download(url, this, file.getParent(), file.getName(), new HttpManager.DownloaderListener() {
            @Override
            public void update(long bytesRead, long contentLength, double speed, boolean done) {
                // update may be called many times with progress; only the final call loads the
                // file.
                if (done) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelLoadDialog();
                            pdfView.fromFile(file).defaultPage(0).enableSwipe(true).load();
                        }
                    });
                }
            }

            @Override
            public void onFail(Exception e) {
                // Deleting the partial file stops a failed download from being taken as a stored
                // copy next time.
                file.delete();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoadDialog();
                        showToast("error");
                    }
                });
            }
        });
    }
}
