/*
 * Shows one invoice's detail screen: the invoice passed in the launching intent, its payment
 * receipts in a list, an optional subsidy footer and a pay button. Each resume clears the pay
 * state, rebuilds the receipt list and adapter, then requests the invoice totals and the payment
 * history. Once the totals arrive, a second request fetches a redirect URL, and the pay button is
 * shown only for an unpaid invoice with a non-empty URL. Tapping a row tagged with an Invoice or a
 * Receipt asks the server for a PDF link, downloads the file and offers to open it. A loading
 * dialog covers each request; for PDFs it stays open until the download ends.
 */
package com.zenvetia.diibear.module.finance;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.Finance;
import com.zenvetia.diibear.model.Invoice;
import com.zenvetia.diibear.model.InvoiceInfo;
import com.zenvetia.diibear.model.Receipt;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.finance.adapter.ReceiptAdapter;
import com.zenvetia.diibear.module.finance.adapter.ReceiptEndAdapter;
import com.zenvetia.diibear.module.home.MainWebActivity;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.StringUtil;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OutstandingDetailActivity extends BaseActivity {

    /**
     * Set to this activity in onBindFinish; tByThread casts it back to Activity to post work to
     * the UI thread.
     */
    private Context mContext;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.lv_payment_history)
    ListView lvInvoice;

    @BindView(R.id.tv_pay)
    TextView tv_pay;

    /**
     * Read from the "invoiceVo" extra and stays null when the extra is absent, in which case
     * onResume skips getInvoice; tByThread overwrites its paid and total amounts.
     */
    private Invoice invoice;

    /**
     * Paid flag and amounts parsed by getInvoice; it is cleared on each resume and read by
     * getPayInfo to decide whether the pay button is shown.
     */
    private InvoiceInfo invoiceInfo;
    private boolean paied;

    private ReceiptAdapter receiptAdapter;
    /**
     * Adapter for the subsidy footer; while it is null no footer has been attached, so the footer
     * is inflated and added only once.
     */
    private ReceiptEndAdapter homeworkListAdapter;
    /**
     * Backing list of ReceiptAdapter; it is replaced with an empty list on each resume and filled
     * by obtainInvoicePaymentHistory.
     */
    private ArrayList<Receipt> receiptList;

    /**
     * Redirect URL from getPayInfo that the pay button opens in MainWebActivity; it is reset on
     * resume so a stale link is not reused before the new one arrives.
     */
    private String zhUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void onBindFinish() {
        mContext = this;

        titleBar.setTitle(getResources().getString(R.string.order_detail));
        Intent intent = getIntent();
        // Without this extra, invoice keeps its previous value, which is null on a fresh activity.
        if(intent.hasExtra("invoiceVo")){
            invoice = intent.getParcelableExtra("invoiceVo");
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Hidden until getPayInfo confirms an unpaid invoice that has a URL.
        tv_pay.setVisibility(View.GONE);
        invoiceInfo = null;
        zhUrl = null;
        if(invoice != null) {
            getInvoice();
        }
        // A new list and adapter on every resume drop the rows of an earlier load, so returning to
        // the screen does not append the history twice.
        receiptList = new ArrayList<>();
        receiptAdapter = new ReceiptAdapter(receiptList, invoice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows carry their model under tag_obj: an Invoice tag opens the invoice PDF, a
                // Receipt tag opens the receipt PDF, and a missing or other tag does nothing.
                Object obj = v.getTag(R.id.tag_obj);
                if(obj != null){
                    if(obj instanceof Invoice){
                        Invoice invoiceVo = (Invoice) obj;
                        obtainInvoicePdfUrl(invoiceVo.getId());
                    }
                    else if(obj instanceof Receipt){
                        Receipt receiptVo = (Receipt) obj;
                        obtainReceiptPdfUrl(receiptVo.getId());
                    }
                }

            }
        },this);
        lvInvoice.setAdapter(receiptAdapter);
        // The history request runs alongside getInvoice; both end by refreshing the same
        // receiptAdapter.
        obtainInvoicePaymentHistory();

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, MainWebActivity.class);
                // zhUrl can only be non-empty here once getPayInfo has stored a URL, because that
                // is the only path that makes the button visible.
                intent.putExtra("url", zhUrl);
                act.startActivity(intent);
            }
        });
    }

    /**
     * Called only from getInvoice's onSuccess, so invoiceInfo has been filled by that response
     * before onSuccess here reads its paid flag.
     */
    private void getPayInfo(){
        long invoiceId = invoice.getId();
        // An id of zero or below counts as no invoice, and no request is sent.
        if(invoiceId <= 0)
            return;
        ArrayMap<String, String> map = new ArrayMap<>();
        // For example, an id of 42 becomes the query value "42".
        map.put("invoice_id", invoiceId + "");
        HttpManager.get("/api/finance/get_redirect_url_from_cmb/", map, act, new HttpManager.OnResponse<String>(){

            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public String analyseResult(String data) {
                String url = null;
                JsonParser parser = new JsonParser();
                JsonObject object = parser.parse(data).getAsJsonObject();
                // A response without "redirect" yields null, which leaves zhUrl unchanged.
                if(object.has("redirect")) {
                    url = object.get("redirect").getAsString();
                }
                return url;
            }

            @Override
            public void onSuccess(String data) {
                if(data != null){
                    zhUrl = data ;
                }
                // The button shows only when the invoice is unpaid and a URL exists: paid=false
                // with a URL makes it visible, while paid=true hides it whatever the URL.
                if(!invoiceInfo.isPaid()){
                    if(!StringUtil.isEmpty(zhUrl)){
                        tv_pay.setVisibility(View.VISIBLE);
                    }else {
                        tv_pay.setVisibility(View.GONE);
                    }
                }else {
                    tv_pay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });

    }

    private void getInvoice(){
        long invoiceId = invoice.getId();
        if(invoiceId <= 0)
            return;
        // %1$d formats the long id, so 42 gives /api/invoice/42/.
        HttpManager.get(String.format("/api/invoice/%1$d/", invoiceId),this,
                new HttpManager.OnResponse<InvoiceInfo>(){
                    @Override
                    public void onStart() {
                        showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();
                    }

                    @Override
                    public InvoiceInfo analyseResult(String data) {
                        cancelLoadDialog();
                        invoiceInfo = new InvoiceInfo();
                        try {
                            // The object must hold paid, paid_amount and total_amount; a missing
                            // key throws JSONException, which leaves invoiceInfo holding only the
                            // fields set before the failure and skips tByThread.
                            JSONObject jsonArray = new JSONObject(data);//结果
                            invoiceInfo.setPaid(jsonArray.getBoolean("paid"));
                            invoiceInfo.setPaid_amount(jsonArray.getString("paid_amount"));
                            invoiceInfo.setTotal_amount(jsonArray.getString("total_amount"));
                            tByThread(invoiceInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The parsed values live in the invoiceInfo field, not in this return
                        // value.
                        return null;
                    }

                    @Override
                    public void onSuccess(InvoiceInfo data) {
                        // The pay-URL request is chained after the invoice fetch so that
                        // getPayInfo sees the paid flag.
                        getPayInfo();
                    }
                });
    }

    /**
     * Copies the server's string amounts into the shown invoice as doubles on the UI thread, then
     * refreshes the list so the rows show the new totals.
     */
    private void tByThread(InvoiceInfo invoiceInfo)    //子线程切回UI线程方法
    {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A non-numeric amount throws NumberFormatException, which is logged; the list is
                // still refreshed, and a paid amount copied before the failure stays set. For
                // example, "12.50" becomes 12.5.
                try {
                    if(invoiceInfo != null && invoiceInfo.getPaid_amount() != null){
                        invoice.setPaidAmount(Double.parseDouble(invoiceInfo.getPaid_amount()));
                    }

                    if(invoiceInfo != null && invoiceInfo.getTotal_amount() != null){
                        invoice.setTotalAmount(Double.parseDouble(invoiceInfo.getTotal_amount()));
                    }
                }catch (Exception e){
                    Log.e("xzw","pay error "+e.getMessage());
                }
                receiptAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 查看receipt详情
     * @param receiptId
     */
    private void obtainReceiptPdfUrl(final long receiptId){
        // Receipt lookups are scoped to the current child; if there is no child, or its id is zero
        // or less, nothing is requested.
        if(GlobalParams.currentChild == null)
            return;
        long studentId = GlobalParams.currentChild.getId();
        if(studentId <= 0)
            return;
        // Student 7 and receipt 99 give /api/student/7/receipt_detail/?id=99.
        HttpManager.get(String.format("/api/student/%1$d/receipt_detail/?id=%2$d",
                studentId,receiptId),this, new HttpManager.OnResponse<String>(){

            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                // On success the dialog stays up through the download, and downloadPdf closes it
                // when the file finishes.
                if(!isSuccess()){
                    cancelLoadDialog();
                }
            }

            @Override
            public String analyseResult(String data) {
                LogUtils.d("receipt>"+data);
                String url = null;
                JsonParser parser = new JsonParser();
                JsonObject object = parser.parse(data).getAsJsonObject();
                if(object.has("pdf")){
                    url = object.get("pdf").getAsString();
                }
                return url;
            }

            @Override
            public void onSuccess(String data) {
                // Only a link that starts with http and ends in .pdf is downloaded. Anything else
                // shows the failure toast and marks the request failed, so the isSuccess check in
                // onCompleted closes the dialog.
                if(TextUtils.isEmpty(data) || (!data.endsWith(".pdf")) || !(data.startsWith("http"))){
                    showToast(R.string.toast_download_fail);
                    setSuccess(false);
                    return;
                }
                String fileName = FileUtil.getFileName(data);
                downloadPdf(data, fileName);
            }
        });
    }

    /**
     * Same flow as obtainReceiptPdfUrl, but keyed only by the invoice id, with no current-child
     * check.
     */
    private void obtainInvoicePdfUrl(long invoiceId){
        HttpManager.get(String.format("/api/invoice/%1$d/pdf/", invoiceId),this, new HttpManager.OnResponse<String>(){

            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                if(!isSuccess()){
                    cancelLoadDialog();
                }
            }

            @Override
            public String analyseResult(String data) {
                LogUtils.d(data);
                String url = null;
                JsonParser parser = new JsonParser();
                JsonObject object = parser.parse(data).getAsJsonObject();
                if(object.has("pdf")){
                    url = object.get("pdf").getAsString();
                }
                return url;
            }

            @Override
            public void onSuccess(String data) {
                if(TextUtils.isEmpty(data) || (!data.endsWith(".pdf")) || !(data.startsWith("http"))){
                    showToast(R.string.toast_download_fail);
                    setSuccess(false);
                    return;
                }
                String fileName = FileUtil.getFileName(data);
                downloadPdf(data, fileName);
            }
        });
    }

    /**
     * 获取账单支付记录
     */
    private void obtainInvoicePaymentHistory(){
        HttpManager.get(String.format("/api/invoice/%1$d/detail/",invoice.getId()),this,
                new HttpManager.OnResponse<Finance>(){

                    @Override
                    public void onStart() {
                        showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();
                    }

                    @Override
                    public Finance analyseResult(String data) {
                        LogUtils.d("Receipt detail:"+data);
                        JsonParser parser = new JsonParser();
                        JsonObject object = parser.parse(data).getAsJsonObject();
                        // Without a results key the response is treated as empty and null is
                        // returned, so onSuccess adds nothing.
                        if(object.has("results")) {
                            Finance financeVo = JsonUtils.fromJson(data, Finance.class);
                            if(financeVo != null){
                                return financeVo;
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Finance financeVo) {
                        // Everything below runs only when at least one receipt came back; item and
                        // subsidy lists in a response with empty results are ignored.
                        if(financeVo != null && financeVo.getResults() != null && financeVo.getResults().size() > 0){
                            receiptList.addAll(financeVo.getResults());
                            if(financeVo.getItem_list()!=null){
                                receiptAdapter.setItem_list(financeVo.getItem_list());
                            }
                            // The footer is built once, gated on homeworkListAdapter being null,
                            // because a ListView footer stays attached until it is removed.
                            if(financeVo.getSubsidy_list() != null && !financeVo.getSubsidy_list().isEmpty() && homeworkListAdapter==null) {
                                View footerView_recyclerView = LayoutInflater.from(act).inflate(R.layout.layout_item_invoice_payment_end_view, null);
                                RecyclerView  rv_pay_list= (RecyclerView) footerView_recyclerView.findViewById(R.id.rv_pay_list);
                                homeworkListAdapter = new ReceiptEndAdapter(R.layout.item_receipt_list,  financeVo.getSubsidy_list(),act);
                                rv_pay_list.setLayoutManager(new LinearLayoutManager(act, RecyclerView .VERTICAL, false));
                                rv_pay_list.setAdapter(homeworkListAdapter);
                                lvInvoice.addFooterView(footerView_recyclerView);
                            }
                            // Later loads reuse the existing footer adapter and swap in the new
                            // subsidy list.
                            if(financeVo.getSubsidy_list()!=null &&  homeworkListAdapter!=null){
                                homeworkListAdapter.setNewData(financeVo.getSubsidy_list());
                                homeworkListAdapter.notifyDataSetChanged();
                            }
                            receiptAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void downloadPdf(String url, String fileName){
        // Saves under PDF_DOWNLOAD_PATH; the loading dialog left open by the PDF request is closed
        // here whether the download succeeds or fails.
        HttpManager.download(url, ConstantValues.PDF_DOWNLOAD_PATH, fileName, new HttpManager.DownloadHandler() {
            @Override
            public void onComplete(boolean isSucceeded, final File file) {
                cancelLoadDialog();
                if (isSucceeded) {
                    askUserWhetherOpenFile(file);
                }
                else{
                    showToast(R.string.toast_download_fail);
                }
            }
        });
    }

    private void askUserWhetherOpenFile(final File file){
        new AlertDialog.Builder(this)
                .setMessage(R.string.download_success)
                .setPositiveButton(R.string.open_file, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        try{
                            // If no app can open the file, ActivityNotFoundException is caught and
                            // a toast is shown instead of crashing.
                            FileUtil.openFile(act, file);
                        }
                        catch(ActivityNotFoundException e){
                            showToast(R.string.open_file);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }


}
