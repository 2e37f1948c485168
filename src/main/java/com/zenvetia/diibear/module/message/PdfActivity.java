/*
 * Shows a local PDF whose path comes in the PDF_FILE_PATH extra, and lets the user share a copy
 * through the system chooser. onBindFinish hides the comment and share buttons and uses the
 * can_download and fromResource extras to decide whether the favourite icon becomes a download
 * button. It then loads the file into PDFView from page 0 if the file exists. Tapping that button
 * copies the PDF, wraps the copy in a FileProvider Uri and starts an ACTION_SEND chooser. Back and
 * the title both close the screen.
 */
package com.zenvetia.diibear.module.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

//PdfActivity显示读取pdf文件内容
public class PdfActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {
    public static final String PDF_FILE_PATH = "pdf_string_path";
    private String filePath;

    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.b_back)
    ImageButton back;
    @BindView(R.id.t_service)
    TextView mServiceTitle;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.ib_comment)
    ImageButton ibComment;
    @BindView(R.id.cb_favourite)
    ImageView cbFavourite;

    /**
     * Only set when the path extra is present, so the click handlers check it for null and
     * existence.
     */
    private File file;
    private boolean isCanDownload = false;
    private boolean isFromResource = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_layout;
    }

    @Override
    protected void onBindFinish() {

        mServiceTitle.setText(R.string.txt_infant_return);
        ibComment.setVisibility(View.GONE);
        cbFavourite.setVisibility(View.VISIBLE);
        ibShare.setVisibility(View.GONE);

        filePath = getIntent().getStringExtra(PDF_FILE_PATH);

        // Cases: fromResource false always shows the download button; fromResource true shows it
        // only when can_download is true and hides it otherwise.
        isCanDownload = getIntent().getBooleanExtra("can_download", false);
        isFromResource = getIntent().getBooleanExtra("fromResource", false);
        if(isFromResource){
            if(isCanDownload){
                cbFavourite.setImageResource(R.drawable.ic_attachment_download);
                cbFavourite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nothing happens if the file is missing; otherwise the saved toast shows
                        // and then the share chooser opens.
                        if(file != null && file.exists()){
                            ToastUtil.showToastWithImg(getResources().getString(R.string.has_save));
                            showShareMenu1(file);
                        }
                    }
                });
            }else{
                cbFavourite.setVisibility(View.GONE);
            }
        }else{
            cbFavourite.setImageResource(R.drawable.ic_attachment_download);
            cbFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(file != null && file.exists()){
                        ToastUtil.showToastWithImg(getResources().getString(R.string.has_save));
                        showShareMenu1(file);
                    }
                }
            });
        }
        if (filePath != null) {
            file = new File(filePath);
            // A missing file leaves the viewer empty with no message.
            if (file.exists()) {
                pdfView.fromFile(file).defaultPage(0).onPageChange(this).onLoad(this).onDraw(this).enableSwipe(true).load();
            }
        }

    }

    /**
     * Registered through onPageChange(this) in the load chain; it does nothing.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    /**
     * Registered through onLoad(this); it does nothing.
     */
    @Override
    public void loadComplete(int nbPages) {

    }

    /**
     * Registered through onDraw(this); it does nothing.
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    private void showShareMenu1(File file) {
        //转发方法
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // No path separator is added, so the directory path and "shareData", the current
        // milliseconds and ".pdf" are joined as one string.
        String f = getExternalFilesDir(null) + "shareData" + System.currentTimeMillis() + ".pdf";
        // EXTRA_STREAM gets null when the source is missing or the copy fails.
        shareIntent.putExtra(Intent.EXTRA_STREAM, dealAndroid11File(file.getAbsolutePath(),f));
        shareIntent.setType("*/*");
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.string_share)));
    }

    /**
     * 复制文件并返回可分享的 Uri
     */
    public Uri dealAndroid11File(String oldPathStr, String createPathStr) {
        // Copies the file in 1024-byte chunks and returns a FileProvider Uri for the copy; returns
        // null if the source does not exist or an IOException occurs.
        try {
            if (!fileExists(oldPathStr)) {
                return null;
            }

            FileInputStream fis = new FileInputStream(new File(oldPathStr));
            byte[] buffer = new byte[1024];

            FileOutputStream fos = new FileOutputStream(new File(createPathStr));
            int len;
            // read returns -1 at end of file, and only len bytes are written because the last
            // chunk can be short; a 2500-byte file is written as 1024, 1024 and 452.
            while ((len = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fis.close();
            fos.close();
            return this.getFileUri(act, new File(createPathStr));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean fileExists(String strFile) {
        File f = new File(strFile);
        return f.exists();
    }

    public Uri getFileUri(Context context, File file) {
        if (file != null && file.exists()) {
            // The authority is the package name plus ".avatar.provider" and must match a provider
            // declared for this app; FileProvider throws IllegalArgumentException for a file
            // outside its configured paths.
            Uri imageUri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".avatar.provider",
                    file);
            // The read grant is given to this app's own package name.
            context.grantUriPermission(this.getPackageName(), imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return imageUri;
        } else {
            return null;
        }
    }
    //响应点击事件
    @OnClick({R.id.b_back, R.id.t_service, R.id.ib_share})
    void click(View v) {
        // b_back and t_service share the finish branch; ib_share does nothing.
        switch (v.getId()) {
            case R.id.b_back:
            case R.id.t_service:
                finish();
                break;
            case R.id.ib_share:
                break;
        }
    }
}
