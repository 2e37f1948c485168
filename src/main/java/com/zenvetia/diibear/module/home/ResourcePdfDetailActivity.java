/*
 * Shows a vertical list of page images for a resource, opens the resource's PDF when any image is
 * tapped, and lets the user mark the resource as read. The intent extras read in onBindFinish
 * drive everything: the image URLs feed the adapter, file_url decides the local file name, and id
 * is sent to the read-confirmation endpoint. A tap opens the cached PDF if it exists. Otherwise
 * startDownloadPdf fetches it on a pool thread, and mHandler, running on the thread that created
 * the activity, opens PdfActivity once the download completes. pdfPath is shared between the tap
 * handler, mHandler and onDestroy, which deletes the downloaded file.
 */
package com.zenvetia.diibear.module.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.adapter.ResourcePdfDetailAdapter;
import com.zenvetia.diibear.module.home.event.ResourceReadEvent;
import com.zenvetia.diibear.module.message.PdfActivity;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ResourcePdfDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_portfolio)
    RecyclerView rvPortfolio;
    @BindView(R.id.text_read)
    TextView textRead;
    private ArrayList<String> studentsBeans = new ArrayList<>();
    private ResourcePdfDetailAdapter portfoliov6DisplayAdapter;
    /**
     * True once the resource is confirmed read, either from the intent or after a successful
     * confirm request.
     */
    private boolean read_ornot = false;
    /**
     * -1 means no id extra was passed, which makes readResource do nothing.
     */
    private int id = -1;

    /**
     * Message codes sent from the download thread to mHandler.
     */
    private static final int SEND_MSG_SUCCESS = 1;
    private static final int SEND_MSG_FAILED = 2;

    private String pdfDir = ConstantValues.PDF_DOWNLOAD_PATH;
    private String pdfName;
    /**
     * Set only when an image is tapped and pdfUrl is non-empty. Otherwise it stays null, and
     * onDestroy has nothing to delete.
     */
    private String pdfPath;
    private String pdfUrl;
    private boolean isCanDownload = false;
    /**
     * Created on the main thread, so messages sent from the download worker are handled there,
     * where toasts and startActivity may be called.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {
                case SEND_MSG_SUCCESS:
                    showToast(R.string.pdf_download);
                    Intent intent = new Intent(act, PdfActivity.class);
                    // Relies on pdfPath having been set by the tap that started the download.
                    intent.putExtra("pdf_string_path", pdfPath);
                    intent.putExtra("can_download",isCanDownload);
                    intent.putExtra("fromResource", true);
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
        return R.layout.activity_resources_pdf_list;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        titleBar.setTitle(getIntent().getStringExtra("title"));
        // May be null if the extra is missing; the adapter receives it as is.
        studentsBeans = getIntent().getStringArrayListExtra("images");
        read_ornot = getIntent().getBooleanExtra("read_ornot", false);
        id = getIntent().getIntExtra("id", -1);
        pdfUrl = getIntent().getStringExtra("file_url");
        isCanDownload = getIntent().getBooleanExtra("can_download",false);
        if(!TextUtils.isEmpty(pdfUrl)){
            // The name keeps the leading slash: for a URL ending in ".../docs/guide.pdf", pdfName
            // is "/guide.pdf", which is then appended directly to pdfDir. A non-empty URL without
            // any slash makes lastIndexOf return -1, and substring then throws.
            pdfName = pdfUrl.substring(pdfUrl.lastIndexOf("/"),pdfUrl.length());
        }
        initRv();

    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false);
        rvPortfolio.setLayoutManager(linearLayoutManager);
        rvPortfolio.setNestedScrollingEnabled(false);
        portfoliov6DisplayAdapter = new ResourcePdfDetailAdapter(R.layout.item_resource_pdf_image, studentsBeans, act);
        rvPortfolio.setAdapter(portfoliov6DisplayAdapter);
        // Every item opens the same PDF; the clicked position is not used.
        portfoliov6DisplayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!TextUtils.isEmpty(pdfUrl)){
                    pdfPath = pdfDir+pdfName;
                    File file = new File(pdfPath);
                    if(file.exists()){
                        Intent intent = new Intent(ResourcePdfDetailActivity.this,PdfActivity.class);
                        // If the cached path does not contain "pdf", the tap does nothing: it
                        // neither opens nor downloads the file.
                        if(pdfPath.contains("pdf")){
                            intent.putExtra("pdf_string_path",pdfPath);
                            intent.putExtra("can_download",isCanDownload);
                            intent.putExtra("fromResource", true);
                            startActivity(intent);
                        }
                    }else{
                        startDownloadPdf();
                    }
                }
            }
        });
        // The empty view is shown only for a non-null, empty list; a null list gets no empty view.
        if (studentsBeans != null && studentsBeans.isEmpty()) {
            portfoliov6DisplayAdapter.setEmptyView(getEmptyView());
            portfoliov6DisplayAdapter.notifyDataSetChanged();
        }
        if (read_ornot) {
            textRead.setBackgroundResource(R.drawable.ic_has_readed);
            textRead.setText("");
        } else {
            textRead.setBackgroundResource(R.drawable.ic_not_read);
            textRead.setText(R.string.read_annoncement);
        }
        // The click listener is attached only when the resource starts out unread.
        if (read_ornot == false) {
            textRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readResource();
                }
            });
        }
    }

    private void readResource() {
        // Without an id there is nothing to confirm, so no request is sent.
        if (id == -1) {
            return;
        }
        String url = ApiContainer.API_HOST + "/api/resources/hqresource/" +
                "confirm_resource_read/";
        JsonObject body = new JsonObject();
        body.addProperty("id", id);

        // On success the badge switches to the read drawable and a ResourceReadEvent is posted.
        // Failures are ignored, leaving the unread badge as it was.
        HttpManager.post(url, body, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {

                return result;
            }

            @Override
            public void onSuccess(String result) {
                textRead.setText("");
                textRead.setBackgroundResource(R.drawable.ic_has_readed);
                read_ornot = true;
                postEvent(new ResourceReadEvent());
            }

            @Override
            public void onFailed(int errorNo, String strMsg, String data) {

            }
        });
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty_resource, null);
        TextView dirName = view.findViewById(R.id.name);
        dirName.setVisibility(View.VISIBLE);
        return view;

    }

    private void startDownloadPdf(){
        final ProgressDialog mDownloadPD = new ProgressDialog(act);
        // The dialog is handed to FileDownloader together with the URL, directory and name.
        // Touches outside it do not cancel it.
        mDownloadPD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownloadPD.setCanceledOnTouchOutside(false);
        mDownloadPD.show();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Because pdfName includes its leading slash, the file lands at pdfDir +
                    // pdfName, the same path the tap handler checked.
                    FileDownloader.downLoad(pdfUrl,pdfDir,pdfName,mDownloadPD, new FileDownloader.OnDownloadCompleteCallback() {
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
                }finally {
                    // Runs whether the download succeeded or failed, so the dialog does not stay
                    // open after the worker finishes.
                    mDownloadPD.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Deleting here keeps the downloaded PDF only for the lifetime of this screen, so a later
        // visit downloads it again.
        if(pdfPath!=null){
            File file = new File(pdfPath);
            if(file.exists()){
                file.delete();
            }
        }
        super.onDestroy();
    }
}
