/*
 * Shows a paged list of resource entries fetched from the server, with pull-to-refresh going back
 * to the first page and load-more moving to the next one. getDataList sends the current page and
 * page size, and showData either replaces or extends resultsBeans, which backs the adapter.
 * Tapping an entry that has images records its position and opens ResourcePdfDetailActivity with
 * that entry's fields. A later ResourceReadEvent marks that entry as read. The class can also scan
 * device storage for PDF files through MediaStore, and it can download a file on a thread pool
 * while a progress dialog is shown.
 */
package com.zenvetia.diibear.module.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.PDFFileInfo;
import com.zenvetia.diibear.model.model.ResourceBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.adapter.ResourcesPDFAdapter;
import com.zenvetia.diibear.module.home.event.ResourceReadEvent;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PDFUtil;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResourcesPdfActivity extends BaseActivity {
    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Handed to FileDownloader to show download progress. It is dismissed on the main thread if
     * the download throws an IOException.
     */
    private ProgressDialog mDownloadPD;

    private ResourcesPDFAdapter pdfAdapter;

    /**
     * PDF entries found on device storage by getDocumentData, ordered newest first after each
     * scan.
     */
    private ArrayList<PDFFileInfo> pdfData = new ArrayList<>();
    /**
     * 1-based page number sent with each request. A refresh sets it back to 1 and load-more raises
     * it. A load-more that brings no data lowers it again, so it keeps pointing at the last page
     * actually shown.
     */
    private int page = 1;
    private int page_size = 10;

    /**
     * Backing list for the adapter, shared across pages: page 1 clears it and later pages append
     * to it.
     */
    private ArrayList<ResourceBean.ResultsBean> resultsBeans = new ArrayList<>();

    /**
     * Adapter position of the last tapped entry, or -1 when no tap is waiting for a read event.
     * onResourceChanged uses it and then resets it.
     */
    private int currentPosition = -1;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs once the views are bound. It sets the title, requests the first page, and then attaches
     * the refresh and load-more listeners.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        titleBar.setTitle(getResources().getString(R.string.home_menu_center_text));
        initViews();
        getDataList();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always starts over from page 1, so showData clears the old entries
                // before adding the new ones.
                page = 1;
                getDataList();
            }


            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request is sent. If the page brings nothing, the response
                // callbacks lower it again; for example, page 3 returning no data puts it back to
                // 2.
                page++;
                getDataList();
            }
        });
    }

    private void initViews() {


    }

    /**
     * When there is no network, this only shows a toast. Otherwise it runs the download off the
     * main thread, passing the URL through CommonUtils.encodeUrl first. The callback reports
     * completion, and an IOException becomes a dismissed dialog plus a failure toast.
     */
    private void downloadFile(final String fileUrl, final String fileDir, final String filePath, final FileDownloader.OnDownloadCompleteCallback callback) {
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
        } else {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.d("commbook fileurl:" + fileUrl);
                        FileDownloader.downLoad(CommonUtils.encodeUrl(fileUrl), fileDir, filePath, mDownloadPD,
                                callback);
                    } catch (IOException e) {
                        // The dialog and toast must be touched on the main thread, so the failure
                        // handling is posted through a view instead of running on the pool thread.
                        titleBar.post(new Runnable() {
                            @Override
                            public void run() {
                                mDownloadPD.dismiss();
                                PromptManager.showToast(R.string.toast_download_fail);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Scans for PDFs synchronously on the calling thread and then sends message 1 to the handler.
     */
    public void getFolderData() {
        getDocumentData();
        handler.sendEmptyMessage(1);
    }

    /**
     * Queries the external MediaStore files table for rows whose path ends in .pdf. It builds a
     * PDFFileInfo from each path and appends it to pdfData.
     */
    private void getDocumentData() {
        String[] proj = new String[]{MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DATA,};
        Cursor cursor = getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                proj,
                // selection statement
                "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf')",
                // selection args (none)
                null,
                // sort order (none)
                null);
        // The path column index is looked up once, before iterating. getColumnIndexOrThrow throws
        // if the column is absent from the result.
        int pathColumn = 0;
        if (cursor != null) {
            pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathColumn);
                PDFFileInfo pdfFileInfo = PDFUtil.getFileInfoFromFile(new File(path));
                pdfData.add(pdfFileInfo);
            }
            cursor.close();
        }
        // Sorts by getTime in descending order: the comparator compares the second argument with
        // the first. For example, if b's time is later than a's, compare returns a positive value
        // and b goes first.
        Collections.sort(pdfData, new Comparator<PDFFileInfo>() {
            @Override
            public int compare(PDFFileInfo pdfFileInfo, PDFFileInfo pdfFileInfo1) {
                return pdfFileInfo1.getTime().compareTo(pdfFileInfo.getTime());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_pdf;
    }

    /**
     * Binds the annotated fields so that mRecyclerView, titleBar and refreshLayout refer to views
     * in this activity's content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Requests one page, sending page and page_size as string parameters. Callers set page before
     * calling, and the callbacks below may correct it afterwards.
     */
    private void getDataList() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", "" + page);
        params.put("page_size", "" + page_size);
        // A response counts as data only when it has "status" equal to 1; any other body parses to
        // null, which shows nothing. A load-more page that brings no data (null body, HTTP or I/O
        // error) is given back. Dialog and refresh indicators are always cleared in onCompleted,
        // whether the request succeeded or failed.
        HttpManager.get("/api/resources/app/resource/", params, act, new HttpManager.OnResponse<ResourceBean>(){
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public ResourceBean analyseResult(String result) {
                // Parses the raw body as JSON. A body that is not a JSON object makes
                // getAsJsonObject throw instead of returning null.
                JsonElement root = new JsonParser().parse(result);
                JsonObject object = root.getAsJsonObject();
                if (object.has("status")) {
                    int status = object.get("status").getAsInt();
                    if (status == 1) {
                        // Only the data member is mapped to ResourceBean; the status wrapper is
                        // dropped.
                        return JsonUtils.fromJson(object.get("data"), ResourceBean.class);
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(ResourceBean obj) {
                if (obj != null) {
                    showData(obj);
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                super.onFailed(code, msg, result);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!isSuccess() && page > 1) {
                    page--;
                }
                cancelLoadDialog();
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Page 1 replaces the list and later pages append to it. The adapter, layout manager and click
     * listener are created once, on the first response. Later responses hand the same list to
     * setNewData and refresh the view.
     */
    private void showData(ResourceBean obj) {
        if (page == 1) {
            resultsBeans.clear();
        }
        List<ResourceBean.ResultsBean> results = obj.getResults();
        if (results != null) {
            resultsBeans.addAll(results);
        }
        if (pdfAdapter == null) {
            pdfAdapter = new ResourcesPDFAdapter(resultsBeans);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
            pdfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Stored before the images check, so a tap on an entry without images still
                    // sets it.
                    currentPosition = position;
                    ResourceBean.ResultsBean resultsBean = (ResourceBean.ResultsBean) adapter.getItem(position);
                    // Only entries with an image list open the detail screen. The extras carry the
                    // entry's images, title, read flag, id, file URL and download flag.
                    if (resultsBean.getImages() != null) {
                        Intent intent = new Intent(ResourcesPdfActivity.this, ResourcePdfDetailActivity.class);
                        intent.putStringArrayListExtra("images",
                                resultsBean.getImages());
                        intent.putExtra("title", resultsBean.getTitle());
                        intent.putExtra("read_ornot", resultsBean.isRead_ornot());
                        intent.putExtra("id", resultsBean.getId());
                        intent.putExtra("file_url", resultsBean.getFile_url());
                        intent.putExtra("can_download", resultsBean.isCan_download());
                        startActivity(intent);
                    }
                }
            });
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setFocusable(false);
            mRecyclerView.setAdapter(pdfAdapter);
        } else {
            pdfAdapter.setNewData(resultsBeans);
            pdfAdapter.notifyDataSetChanged();
        }

        // The empty view is set only when page 1 comes back with no entries, such as a refresh
        // whose results list is empty or null. An empty load-more page leaves the current list as
        // it is.
        if (page == 1) {
            if ((resultsBeans != null) && (resultsBeans.isEmpty())) {
                pdfAdapter.setEmptyView(getEmptyView());
                pdfAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Inflates the empty-state layout with no parent and makes its name text visible.
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty_resource, null);
        TextView text = (TextView) view.findViewById(R.id.name);
        text.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Delivered on the main thread. It marks the entry at currentPosition as read and then clears
     * currentPosition, so a later event without a new tap changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResourceChanged(ResourceReadEvent event) {
        if (currentPosition != -1) {
            resultsBeans.get(currentPosition).setRead_ornot(true);
            currentPosition = -1;
            pdfAdapter.notifyDataSetChanged();
        }
    }
}
