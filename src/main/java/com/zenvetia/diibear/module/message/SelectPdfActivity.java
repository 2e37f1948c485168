/*
 * Lists the PDF files on the device so the user can open one or pick one to send. After binding,
 * initViews shows a loading dialog and starts a worker thread. That thread queries MediaStore's
 * external files for paths ending in .pdf and fills pdfData, newest first. It then posts message 1
 * to the handler, whose main-thread callback builds the RecyclerView over the same list and closes
 * the dialog. Row taps open PdfActivity on that file, child-view taps toggle a single selection,
 * and the title bar's right action posts the selected path as a SendPdfEvent.
 */
package com.zenvetia.diibear.module.message;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.PDFFileInfo;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.message.adapter.PDFAdapter;
import com.zenvetia.diibear.module.message.event.SendPdfEvent;
import com.zenvetia.diibear.util.PDFUtil;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SelectPdfActivity extends BaseActivity {
    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private PDFAdapter pdfAdapter;

    /**
     * Filled on the worker thread, then handed as the same list instance to the adapter; each item
     * carries its own selection flag.
     */
    private ArrayList<PDFFileInfo> pdfData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pdf;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        initViews();
    }

    private void initViews() {
        // The child-click handler leaves at most one item selected, so this posts a SendPdfEvent
        // with that item's path and finishes the screen. With nothing selected the tap does
        // nothing.
        titleBar.setRightAction(R.string.send_pdf, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < pdfData.size(); i++) {
                    if (pdfData.get(i).isSelect()) {
                        SendPdfEvent sendPdfEvent = new SendPdfEvent();
                        sendPdfEvent.setFilePath(pdfData.get(i).getFilePath());
                        postEvent(sendPdfEvent);
                        finish();
                    }
                }
            }
        });
        // Cancelled in initRecyclerView once the worker thread's message reaches the handler,
        // including when no PDFs were found.
        showLoadDialog();
        // The MediaStore query and file scan run off the UI thread; the result comes back through
        // the handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                getFolderData();
            }
        }.start();
    }

    private void initRecyclerView() {
        pdfAdapter = new PDFAdapter(pdfData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(pdfAdapter);
        pdfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped file for viewing, passing its path under the key
                // pdf_string_path; selection is left untouched.
                Intent intent = new Intent(act, PdfActivity.class);
                intent.putExtra("pdf_string_path", pdfData.get(position).getFilePath());
                startActivity(intent);
            }
        });
        pdfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-choice toggle: every other item is cleared and the tapped one flips. With
                // item 0 selected, tapping 2 selects only 2; tapping 2 again leaves nothing
                // selected.
                for (int i = 0; i < pdfData.size(); i++) {
                    if (i == position) {
                        if (pdfData.get(i).isSelect()) {
                            pdfData.get(i).setSelect(false);
                        } else {
                            pdfData.get(i).setSelect(true);
                        }
                    } else {
                        pdfData.get(i).setSelect(false);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });

        // Clearing every flag before display means the list always starts with nothing selected.
        if (pdfData != null && pdfData.size() > 0) {
            for (int i = 0; i < pdfData.size(); i++) {
                pdfData.get(i).setSelect(false);
            }
            pdfAdapter.setNewData(pdfData);
        }
        cancelLoadDialog();
    }

    public void getFolderData() {
        getDocumentData();

        // Message 1 is the only signal the handler acts on; it moves the adapter setup back to the
        // main thread.
        handler.sendEmptyMessage(1);
    }

    private void getDocumentData() {
        final String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DATA
        };
        // Filters rows whose DATA path ends in .pdf, with no sort order; ordering is done
        // afterwards in Java.
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                projection,
                "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf'" + ")",
                null,
                null);

        // The column index is looked up once per query. getColumnIndexOrThrow throws if DATA is
        // absent, and a null cursor leaves pdfData empty.
        int dataIndex = 0;
        if (cursor != null) {
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String currentFilePath = cursor.getString(dataIndex);
                // Each matching path is turned into a PDFFileInfo through PDFUtil, which supplies
                // the time used for sorting.
                PDFFileInfo data = PDFUtil.getFileInfoFromFile(new File(currentFilePath));
                pdfData.add(data);
            }
            cursor.close();
        }

        // Descending by time, because o2 is compared against o1. Items with times 5 and 9 come out
        // as 9, then 5.
        Collections.sort(pdfData, new Comparator<PDFFileInfo>() {
            @Override
            public int compare(PDFFileInfo o1, PDFFileInfo o2) {
                return o2.getTime().compareTo(o1.getTime());
            }
        });
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and
     * initRecyclerView can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1)
                initRecyclerView();
        }
    };

}
