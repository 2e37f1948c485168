/*
 * Shows the payment records behind one credit and lets the user fetch and open their PDF files.
 * The credit arrives as a parcelable intent extra under "invoiceVo". onBindFinish builds the
 * adapter over an empty receiptList and then requests the record list, whose results are appended
 * to that same list. A tapped row carries either a CreditsDetails or a CreditRsp.ResultsBean in
 * its view tag, and the tag's type picks one of two PDF link lookups. Both lookups pass a valid
 * link to downloadPdf, which saves the file and offers to open it, with one loading dialog
 * covering the lookup and the download.
 */
package com.zenvetia.diibear.module.finance;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.CreditRsp;
import com.zenvetia.diibear.model.CreditsDetails;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.finance.adapter.CreditsDetailAdapter;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.util.ArrayList;

public class CreditsDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.lv_payment_history)
    ListView lvInvoice;

    private CreditsDetailAdapter creditsAdapter;
    /**
     * Backing list shared by reference with the adapter, so new rows are added to it and the
     * adapter is then notified.
     */
    private ArrayList<CreditsDetails> receiptList;
    /**
     * Stays null when the intent has no "invoiceVo" extra; its id builds the record-list URL.
     */
    private CreditRsp.ResultsBean credits;

    @Override
    protected void onBindFinish() {
        // The title keeps its layout default unless there is a current child with a non-empty full
        // name.
        if (GlobalParams.currentChild != null) {
            String name = GlobalParams.currentChild.getFullname();
            if (!TextUtils.isEmpty(name)) {
                titleBar.setTitle(name);
            }
        }

        Intent intent = getIntent();
        if (intent.hasExtra("invoiceVo")) {
            credits = intent.getParcelableExtra("invoiceVo");
        }
        receiptList = new ArrayList<>();
        creditsAdapter = new CreditsDetailAdapter(receiptList, credits, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter stores the clicked item under R.id.tag_obj, and the tag's runtime
                // type decides which endpoint supplies the PDF link; a missing or other-typed tag
                // does nothing.
                Object tag = view.getTag(R.id.tag_obj);
                if (tag != null) {
                    if (tag instanceof CreditsDetails) {
                        CreditsDetails voucher = (CreditsDetails) tag;
                        obtainInvoicePdfUrl(voucher.getId(), voucher.getType());
                    } else if (tag instanceof CreditRsp.ResultsBean) {
                        CreditRsp.ResultsBean voucher = (CreditRsp.ResultsBean) tag;
                        obtainCreditPdfUrl(voucher.getId(), voucher.getType());
                    }
                }
            }
        });
        lvInvoice.setAdapter(creditsAdapter);
        obtainInvoicePaymentHistory();
    }

    /**
     * Type 0 selects the deposit path and any other value selects the credit path, so id 42 with
     * type 0 gives "/api/deposit/42/pdf/" and with type 3 gives "/api/credit/42/pdf/".
     */
    private void obtainCreditPdfUrl(long id, final int type) {
        String url;
        if (type == 0) {
            url = String.format("/api/deposit/%1$d/pdf/", id);
        } else {
            url = String.format("/api/credit/%1$d/pdf/", id);
        }
        HttpManager.get(url, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                // On success the dialog stays open because downloadPdf continues the operation and
                // closes it when the download ends.
                if (!isSuccess()) {
                    cancelLoadDialog();
                }
            }

            @Override
            public String analyseResult(String response) {
                LogUtils.d("receipt>" + response);
                // The response must be a JSON object; a missing "pdf" key yields null, which
                // onSuccess treats as a failed download.
                JsonObject objJson = new JsonParser().parse(response)
                        .getAsJsonObject();
                if (objJson.has("pdf")) {
                    return objJson.get("pdf").getAsString();
                }
                return null;
            }

            @Override
            public void onSuccess(String s) {
                // Only a non-empty link that starts with "http" and ends with ".pdf" is
                // downloaded. Anything else shows the failure toast and marks the request
                // unsuccessful, so the isSuccess check in onCompleted closes the dialog.
                if (!TextUtils.isEmpty(s) && s.endsWith(".pdf") && s.startsWith("http")) {
                    String fileName = FileUtil.getFileName(s);
                    downloadPdf(s, fileName);
                } else {
                    showToast(R.string.toast_download_fail);
                    setSuccess(false);
                }
            }
        });
    }

    /**
     * Same flow as obtainCreditPdfUrl but for a payment record, sending both id and type; id 7
     * with type 2 gives "/api/record/7/pdf/?type=2".
     */
    private void obtainInvoicePdfUrl(long id, int type) {
        String url = String.format("/api/record/%1$d/pdf/?type=%2$d", id, type);
        HttpManager.get(url, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                if (!isSuccess()) {
                    cancelLoadDialog();
                }
            }

            @Override
            public String analyseResult(String response) {
                LogUtils.d(response);
                JsonObject objJson = new JsonParser().parse(response)
                        .getAsJsonObject();
                if (objJson.has("pdf")) {
                    return objJson.get("pdf").getAsString();
                }
                return null;
            }

            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s) && s.endsWith(".pdf") && s.startsWith("http")) {
                    String fileName = FileUtil.getFileName(s);
                    downloadPdf(s, fileName);
                } else {
                    showToast(R.string.toast_download_fail);
                    setSuccess(false);
                }
            }
        });
    }

    /**
     * Requests the records of the credit received in the intent; the response must be a JSON array
     * whose elements are mapped one by one.
     */
    private void obtainInvoicePaymentHistory() {
        String url = String.format("/api/record/%1$d/record_list/", credits.getId());
        HttpManager.get(url, this, new HttpManager.OnResponse<ArrayList<CreditsDetails>>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                // Unlike the PDF lookups, this request closes the dialog whatever the outcome,
                // since nothing follows it.
                cancelLoadDialog();
            }

            @Override
            public ArrayList<CreditsDetails> analyseResult(String response) {
                LogUtils.d("Receipt detail:" + response);
                JsonArray objJson = new JsonParser().parse(response)
                        .getAsJsonArray();
                ArrayList<CreditsDetails> tempList = new ArrayList<>();
                for (JsonElement element : objJson) {
                    CreditsDetails receipt = JsonUtils.fromJson(element, CreditsDetails.class);
                    // An element that JsonUtils.fromJson cannot map comes back null and is
                    // skipped, so the list may hold fewer items than the array.
                    if (receipt != null) {
                        tempList.add(receipt);
                    }
                }
                return tempList;
            }

            @Override
            public void onSuccess(ArrayList<CreditsDetails> result) {
                // A null or empty result leaves the list untouched and does not notify the
                // adapter.
                if (result != null && result.size() > 0) {
                    receiptList.addAll(result);
                    creditsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Saves the file under ConstantValues.PDF_DOWNLOAD_PATH with the name taken from the URL. It
     * then closes the dialog opened by the link lookup, whether or not the download worked.
     */
    private void downloadPdf(String fileUrl, final String fileName) {
        HttpManager.download(fileUrl, ConstantValues.PDF_DOWNLOAD_PATH, fileName, new HttpManager.DownloadHandler() {
            @Override
            public void onComplete(boolean isSuccess, final File localFile) {
                cancelLoadDialog();
                if (isSuccess) {
                    askUserWhetherOpenFile(localFile);
                } else {
                    showToast(R.string.toast_download_fail);
                }
            }
        });
    }

    /**
     * The positive button dismisses the dialog and hands the file to FileUtil.openFile, catching
     * ActivityNotFoundException so that a device with no matching viewer gets a toast instead of a
     * crash.
     */
    private void askUserWhetherOpenFile(final File file) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.download_success)
                .setPositiveButton(R.string.open_file, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        try {
                            FileUtil.openFile(act, file);
                        } catch (ActivityNotFoundException e) {
                            showToast(R.string.open_file);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }
}
