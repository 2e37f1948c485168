/*
 * Builds the list for one invoice. Row 0 is a header with the invoice's number, dates, total, paid
 * and remaining balance, a due, overdue or full-paid status, and a nested RecyclerView of its line
 * items. Each later row shows one Receipt as a numbered payment. The constructor takes the
 * receipts, the invoice and an optional click listener, and setItem_list replaces the line items
 * read on every header bind. getView inflates one of two layouts by view type, keeps each row's
 * views in a holder tagged under R.id.tag_holder, and puts the row's Invoice or Receipt on its
 * download label under R.id.tag_obj, so the shared listener can tell which one was tapped.
 */
package com.zenvetia.diibear.module.finance.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Finance;
import com.zenvetia.diibear.model.Invoice;
import com.zenvetia.diibear.model.Receipt;
import com.zenvetia.diibear.util.MathUtil;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReceiptAdapter extends BaseAdapter {
    /**
     * Row types returned by getItemViewType: 0 for the header row, 1 for every receipt row.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_VIEW = 1;
    /**
     * Invoice bound into the header row; when null the header layout is still inflated but nothing
     * is bound into it.
     */
    private Invoice firstInvoice;
    /**
     * Line items for the header's nested list, which is filled only when this list is non-null and
     * non-empty.
     */
    private List<Finance.ItemListBean> item_list = new ArrayList<>();
    private List<Finance.SubsidyListBean> subsidy_list = new ArrayList<>();
    private Drawable dueBackground;
    private Drawable overdueBackground;
    private Drawable fullPaidBackground;
    /**
     * Parses the due date and also truncates "now" to the start of the day: formatting the current
     * time and parsing it back drops the time of day.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * One day in milliseconds (86,400,000), used to turn a millisecond difference into whole days.
     */
    private final long oneDayTimeLong = 1000 * 60 * 60 * 24L;
    /**
     * Shared listener for every download label; when null the labels get no listener.
     */
    private final View.OnClickListener click;
    /**
     * Receipts shown in rows 1..n; row k shows the element at index k-1.
     */
    private ArrayList<Receipt> invoiceList;

    public ReceiptAdapter(ArrayList<Receipt> invoiceList, Invoice firstInvoice, View.OnClickListener click, Context context) {
        this.invoiceList = invoiceList;
        this.firstInvoice = firstInvoice;
        this.click = click;
        this.context = context;
    }

    public void setItem_list(List<Finance.ItemListBean> item_list) {
        this.item_list = item_list;
    }

    public void setSubsidy_list(List<Finance.SubsidyListBean> subsidy_list) {
        this.subsidy_list = subsidy_list;
    }

    /**
     * One header row plus one row per receipt, so 3 receipts give 4 rows and a null list gives
     * only the header.
     */
    @Override
    public int getCount() {
        if (invoiceList == null) {
            return 1;
        }
        return 1 + invoiceList.size();
    }

    /**
     * Indexes the receipt list directly, so it takes a receipt index, not a list row; getView
     * subtracts 1 from the row position before calling it.
     */
    @Override
    public Receipt getItem(int position) {
        return invoiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_VIEW;
    }

    /**
     * With two view types the ListView only hands back a recycled view of the same layout, which
     * keeps the holder casts below valid.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        Context context = parent.getContext();
        View rowView = convertView;
        // Views are looked up once per inflated row and kept in a holder, so recycled rows skip
        // the lookups and are only re-bound.
        if (convertView == null) {
            int layout = viewType == 0 ? R.layout.layout_item_invoice_payment_first_view : R.layout.layout_item_invoice_payment_history;
            rowView = LayoutInflater.from(context).inflate(layout, parent, false);
            if (viewType == 0) {
                FirstInvoiceHolder holder = new FirstInvoiceHolder();
                holder.textPaymentIndex = (TextView) ViewUtils.findView(rowView, R.id.text_invoice_detail_type);
                holder.textInvoiceName = (TextView) ViewUtils.findView(rowView, R.id.text_invoice_detail_name);
                holder.textDownload = (TextView) ViewUtils.findView(rowView, R.id.text_invoice_detail_download);
                holder.textPaymentDate = (TextView) ViewUtils.findView(rowView, R.id.text_invoice_detail_date);
                holder.textInvoiceDueDate = (TextView) ViewUtils.findView(rowView, R.id.text_invoice_detail_due);
                holder.textInvoiceTotalAmount = (TextView) ViewUtils.findView(rowView, R.id.text_invoice_detail_total);
                holder.textInvoicePaid = (TextView) ViewUtils.findView(rowView, R.id.text_invoice_detail_paid);
                holder.textInvoiceBalance = (TextView) ViewUtils.findView(rowView, R.id.text_invoice_detail_balance);
                holder.textInvoiceStatus = (TextView) ViewUtils.findView(rowView, R.id.text_invoice_detail_status);
                holder.rv_pay_list = (RecyclerView) ViewUtils.findView(rowView, R.id.rv_pay_list);
                holder.pay_list_ctv = (CustomerTextView) ViewUtils.findView(rowView, R.id.pay_list_ctv);

                rowView.setTag(R.id.tag_holder, holder);
            } else {
                InvoiceHolder holder = new InvoiceHolder();
                holder.textPaymentIndex = (TextView) ViewUtils.findView(rowView, R.id.text_payment_index);
                holder.textInvoiceName = (TextView) ViewUtils.findView(rowView, R.id.text_payment_name);
                holder.textDownload = (TextView) ViewUtils.findView(rowView, R.id.text_payment_download);
                holder.textPaymentDate = (TextView) ViewUtils.findView(rowView, R.id.text_payment_date);
                holder.textPaymentAmount = (TextView) ViewUtils.findView(rowView, R.id.text_payment_amount);
                rowView.setTag(R.id.tag_holder, holder);
            }
        }
        // Loads the status drawables before binding, because the status branch below picks one of
        // them to decide visibility.
        initResources(context);
        if (viewType == 0) {
            if (null != firstInvoice) {
                FirstInvoiceHolder holder = (FirstInvoiceHolder) rowView.getTag(R.id.tag_holder);
                holder.textPaymentIndex.setText(R.string.account_num);
                holder.textInvoiceName.setText(firstInvoice.getInvoiceNo());

                if (null != click) {
                    holder.textDownload.setTag(R.id.tag_obj, firstInvoice);
                    holder.textDownload.setOnClickListener(click);
                }
                holder.textPaymentDate.setText(firstInvoice.getDateCreated());

                double total = firstInvoice.getTotalAmount();
                double paid = firstInvoice.getPaidAmount();
                // A negative balance is clamped to 0; for example total 100 and paid 120 give 0
                // and the row reads as full paid.
                double balance = total - paid;
                if (balance < 0) {
                    balance = 0;
                }
                holder.textInvoiceDueDate.setText(firstInvoice.getDateDue());
                holder.textInvoiceTotalAmount.setText(MathUtil.formatNumber(total));
                holder.textInvoicePaid.setText(MathUtil.formatNumber(paid));
                holder.textInvoiceBalance.setText(MathUtil.formatNumber(balance));
                Drawable drawable = null;
                String txt = "";
                if (balance <= 0) {
                    holder.textInvoiceStatus.setText(R.string.txt_invoice_full_paid);
                    drawable = fullPaidBackground;
                } else {

                    // An empty due date sets no status text and leaves the drawable null, so the
                    // status label is hidden below.
                    String dueDate = firstInvoice.getDateDue();

                    holder.textInvoiceBalance.setText(MathUtil.formatNumber(balance));
                    holder.textInvoiceBalance.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(dueDate)) {
                        long dueDateTime = 0;
                        try {
                            // If the due date fails to parse, dueDateTime stays 0.
                            dueDateTime = format.parse(dueDate).getTime();
                        } catch (ParseException e) {
                        }

                        long nowDateTime = 0;
                        try {
                            nowDateTime = format.parse(format.format(new Date())).getTime();
                        } catch (ParseException e) {
                        }

                        // Whole days from today to the due date. Integer division truncates toward
                        // zero, so a due date 3 days ahead gives 3, today gives 0 and 2 days ago
                        // gives -2.
                        long diff = (dueDateTime - nowDateTime) / oneDayTimeLong;
                        // Zero or negative counts as overdue. The sign is flipped, then 0 picks
                        // the due-today text, 1 the single-day overdue text and 2 or more the
                        // plural text, so -2 becomes "overdue" with 2.
                        if (diff <= 0) {
                            drawable = overdueBackground;
                            diff = diff * -1;
                            if (diff < 1) {
                                txt = context.getResources().getString(R.string.txt_invoice_due_today);
                            } else if (diff >= 1 && diff < 2) {
                                txt = context.getResources().getString(R.string.txt_invoice_overdue, (int) diff);
                            } else {
                                txt = context.getResources().getString(R.string.txt_invoice_overdues, (int) diff);
                            }
                        } else {
                            // A positive count picks the due background; 1 uses the single-day
                            // text and 2 or more the plural text.
                            drawable = dueBackground;
                            diff = diff < 1 ? 1 : diff;
                            if (diff == 1) {
                                txt = context.getResources().getString(R.string.txt_invoice_due, (int) diff);
                            } else {
                                txt = context.getResources().getString(R.string.txt_invoice_dues, (int) diff);
                            }
                        }
                        holder.textInvoiceStatus.setText(txt);
                    }
                }
                // The chosen drawable only decides whether the status label is shown; it is not
                // applied to any view here.
                if (null == drawable) {
                    holder.textInvoiceStatus.setVisibility(View.GONE);
                } else {
                    holder.textInvoiceStatus.setVisibility(View.VISIBLE);
                }

                //payment_list
                if (null != item_list && !item_list.isEmpty()) {
                    holder.pay_list_ctv.setVisibility(View.VISIBLE);
                    holder.rv_pay_list.setVisibility(View.VISIBLE);
                    ReceiptItemAdapter ia = new ReceiptItemAdapter(R.layout.item_receipt_list, item_list, context);
                    LinearLayoutManager lm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                    holder.rv_pay_list.setLayoutManager(lm);
                    holder.rv_pay_list.setAdapter(ia);
                }

            }
        } else {
            // Converts the list row to a receipt index (row 3 becomes index 2), because row 0 is
            // the header.
            position = position > 0 ? (position - 1) : position;
            Receipt invoice = getItem(position);
            InvoiceHolder holder = (InvoiceHolder) rowView.getTag(R.id.tag_holder);
            if (null != click) {
                holder.textDownload.setTag(R.id.tag_obj, invoice);
                holder.textDownload.setOnClickListener(click);
            }
            // The label number is the 1-based receipt index, so index 2 shows "Payment#3".
            holder.textPaymentIndex.setText("Payment#" + (position + 1));
            holder.textInvoiceName.setText(invoice.getReceiptNo());
            holder.textPaymentAmount.setText(invoice.getPayment());

            holder.textPaymentDate.setText(invoice.getDateCreated());
        }
        return rowView;
    }

    /**
     * Loads each status drawable from resources only while its field is null, so each is loaded at
     * most once per adapter. Below API 21 it uses the getDrawable overload that takes no theme.
     */
    private void initResources(Context context) {
        if (null == dueBackground) {
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                dueBackground = res.getDrawable(R.drawable.bg_invoice_status_due);
            } else {
                dueBackground = res.getDrawable(R.drawable.bg_invoice_status_due, context.getTheme());
            }
        }
        if (null == overdueBackground) {
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                overdueBackground = res.getDrawable(R.drawable.bg_invoice_status_over_due);
            } else {
                overdueBackground = res.getDrawable(R.drawable.bg_invoice_status_over_due, context.getTheme());
            }
        }
        if (null == fullPaidBackground) {
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                fullPaidBackground = res.getDrawable(R.drawable.bg_invoice_status_full_paid);
            } else {
                fullPaidBackground = res.getDrawable(R.drawable.bg_invoice_status_full_paid, context.getTheme());
            }
        }
    }

    /**
     * Views of one receipt row. The header holder extends this and reuses the index, name,
     * download and date fields, but leaves textPaymentAmount unset.
     */
    static class InvoiceHolder {
        TextView textPaymentIndex;
        TextView textInvoiceName;
        TextView textDownload;
        TextView textPaymentDate;
        TextView textPaymentAmount;
    }

    /**
     * Extra header views: status, due date, total, paid and balance texts, plus the nested
     * line-item list and its title.
     */
    static class FirstInvoiceHolder extends InvoiceHolder {
        TextView textInvoiceStatus;
        TextView textInvoiceDueDate;
        TextView textInvoiceTotalAmount;
        TextView textInvoicePaid;
        TextView textInvoiceBalance;
        RecyclerView rv_pay_list;
        CustomerTextView pay_list_ctv;
    }
}
