/*
 * Feeds a ListView with one header row that describes a credit note, followed by one row for each
 * entry of a refund or receipt list. Row 0 always uses the header layout and a FirstInvoiceHolder
 * filled from firstInvoice. Every later row uses the payment layout and a plain InvoiceHolder
 * filled from the list entry at that row minus one. Each row view carries its holder under
 * R.id.tag_holder, so a recycled view skips inflation and lookups. When a click listener is given,
 * it receives the bound model through R.id.tag_obj on the download view.
 */
package com.zenvetia.diibear.module.finance.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.CreditRsp;
import com.zenvetia.diibear.model.CreditsDetails;
import com.zenvetia.diibear.util.MathUtil;
import com.zenvetia.diibear.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CreditsDetailAdapter extends BaseAdapter {



    /**
     * These are the values returned by getItemViewType. Because getViewTypeCount returns 2, the
     * list only hands back a recycled view of the same type, which keeps the FirstInvoiceHolder
     * cast in getView valid.
     */
    public static final int VIEW_TYPE_HEADER=0;
    public static final int VIEW_TYPE_VIEW=1;
    /**
     * Entries shown after the header row; if this is null, the header row is still shown on its
     * own.
     */
    private ArrayList<CreditsDetails> invoiceList;
    /**
     * Data for the header row; when it is null, the header layout is inflated but its views are
     * left unfilled.
     */
    private CreditRsp.ResultsBean firstInvoice;
    /**
     * 1000*60*60*24 is 86,400,000 milliseconds, which fits in an int before being widened to long.
     */
    private final long oneDayTimeLong=1000*60*60*24;
    private SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
    private Drawable dueBackground,overdueBackground;
    private Drawable fullPaidBackground;
    /**
     * The same listener is shared by every download view, and getView attaches it only when it is
     * non-null.
     */
    final private View.OnClickListener click;
    public CreditsDetailAdapter(ArrayList<CreditsDetails> invoiceList,
                                CreditRsp.ResultsBean firstInvoice, View.OnClickListener click){
        this.invoiceList=invoiceList;
        this.firstInvoice=firstInvoice;
        this.click=click;

    }

    @Override
    public int getCount() {
        // The count is the list size plus one for the header: three entries give four rows, and a
        // null list gives one row.
        if(invoiceList==null){
            return 1;
        }
        return invoiceList.size()+1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 is the header; every other row is a list entry.
        if(position==0){
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_VIEW;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View pay_item;
        InvoiceHolder holder;
        int type=getItemViewType(position);
        Context context=parent.getContext();
            // A recycled view already carries its holder, so the findView lookups run once per
            // inflated view rather than once per bind.
            if (convertView != null )  {
                pay_item = convertView;
                holder = (InvoiceHolder)convertView.getTag(R.id.tag_holder);
            } else {
                int layoutId;
                if(type==VIEW_TYPE_HEADER){
                    layoutId= R.layout.layout_item_credits_first_view;
                }else{
                    layoutId= R.layout.layout_item_invoice_payment_history;
                }
                pay_item = LayoutInflater.from(context).inflate(layoutId, parent, false);
                // The header gets the subclass holder, so its total, status and
                // offset/refund/balance views are reachable through the same tag key as the base
                // views.
                if(type==VIEW_TYPE_HEADER){

                    FirstInvoiceHolder firstHolder = new FirstInvoiceHolder();
                    firstHolder.textPaymentIndex=(TextView)ViewUtils.findView(pay_item,R.id.text_invoice_detail_type);
                    firstHolder.textInvoiceName=(TextView)ViewUtils.findView(pay_item,R.id.text_invoice_detail_name);
                    firstHolder.textDownload=(TextView)ViewUtils.findView(pay_item,R.id.text_invoice_detail_download);
                    firstHolder.textPaymentDate=(TextView)ViewUtils.findView(pay_item,R.id.text_invoice_detail_date);
                    firstHolder.textInvoiceTotalAmount=(TextView)ViewUtils.findView(pay_item,R.id.text_invoice_detail_total);
                    firstHolder.tv_offset_tag=(TextView)ViewUtils.findView(pay_item,R.id.tv_offset_tag);
                    firstHolder.tv_refund_tag=(TextView)ViewUtils.findView(pay_item,R.id.tv_refund_tag);
                    firstHolder.tv_balance_tag=(TextView)ViewUtils.findView(pay_item,R.id.tv_balance_tag);
                    firstHolder.tv_offset_value=(TextView)ViewUtils.findView(pay_item,R.id.tv_offset_value);
                    firstHolder.tv_refund_value=(TextView)ViewUtils.findView(pay_item,R.id.tv_refund_value);
                    firstHolder.tv_balance_value=(TextView)ViewUtils.findView(pay_item,R.id.tv_balance_value);
                    firstHolder.textInvoiceStatus=(TextView)ViewUtils.findView(pay_item,R.id.text_invoice_detail_status);
                    holder=firstHolder;
                }else{
                    holder = new InvoiceHolder();
                    holder.textPaymentIndex=(TextView)ViewUtils.findView(pay_item,R.id.text_payment_index);
                    holder.textInvoiceName=(TextView)ViewUtils.findView(pay_item,R.id.text_payment_name);
                    holder.textDownload=(TextView)ViewUtils.findView(pay_item,R.id.text_payment_download);
                    holder.textPaymentDate=(TextView)ViewUtils.findView(pay_item,R.id.text_payment_date);
                    holder.textPaymentAmount=(TextView)ViewUtils.findView(pay_item,R.id.text_payment_amount);

                }
                // Stored under R.id.tag_holder so that a later getView, given this view as
                // convertView, can read the holder back.
                pay_item.setTag(R.id.tag_holder, holder);

            }


        // Loads the status backgrounds on the first call; later calls find the fields already set
        // and do nothing.
        initResources(context);
        // Compares the row against VIEW_TYPE_HEADER, whose value 0 is also the index of the header
        // row.
        if(position== VIEW_TYPE_HEADER){
            if(firstInvoice!=null) {
                FirstInvoiceHolder firstHolder = (FirstInvoiceHolder) holder;
                // Type 0 is labelled with the deposit note string; any other type is labelled with
                // the credit note string.
                if(firstInvoice.getType()==0){
                    firstHolder.textPaymentIndex.setText(R.string.txt_despoit_note);
                }else{
                    firstHolder.textPaymentIndex.setText(R.string.txt_credit_note);
                }
                firstHolder.textInvoiceName.setText(firstInvoice.getCredit_no());
                if(click!=null){
                    // The download view carries the header model, so the shared listener can tell
                    // which record was tapped.
                    firstHolder.textDownload.setTag(R.id.tag_obj,firstInvoice);
                    firstHolder.textDownload.setOnClickListener(click);
                }
                firstHolder.textPaymentDate.setText(firstInvoice.getDate_created());
                // The total arrives as a string and is parsed before formatting;
                // Double.parseDouble throws on a null or non-numeric value.
                double total_amount=Double.parseDouble(firstInvoice.getTotal_amount());
                firstHolder.textInvoiceTotalAmount.setText(MathUtil.formatNumber(Double.valueOf(total_amount)));
                // Statuses 0 to 6 each map to their own label, and any value outside that range
                // shows the same text as status 0.
                switch (firstInvoice.getStatus()){
                    case 4:
                        firstHolder.textInvoiceStatus.setText(R.string.txt_credits_partially_offset);
                        break;
                    case 3:
                        firstHolder.textInvoiceStatus.setText(R.string.txt_credits_partially_paid_offset);
                        break;
                    case 6:
                        firstHolder.textInvoiceStatus.setText(R.string.txt_credits_unpaid);
                        break;
                    case 5:
                        firstHolder.textInvoiceStatus.setText(R.string.txt_credits_partially_paid);
                        break;
                    case 2:
                        firstHolder.textInvoiceStatus.setText(R.string.txt_credits_fully_offset_refund);
                        break;
                    case 0:
                        firstHolder.textInvoiceStatus.setText(R.string.txt_credits_fully_offset);
                        break;
                    case 1:
                        firstHolder.textInvoiceStatus.setText(R.string.txt_credits_fully_refund);
                        break;
                    default:
                        firstHolder.textInvoiceStatus.setText(R.string.txt_credits_fully_offset);
                        break;
                }
                //display offset and refund
                double offset=Double.parseDouble(firstInvoice.getOffset());
                // Offset and refund values are written only when they parse as positive. Otherwise
                // the label view is made INVISIBLE, which keeps its space in the layout.
                if(offset>0){
                    firstHolder.tv_offset_value.setText(firstInvoice.getOffset());
                }else{
                    firstHolder.tv_offset_tag.setVisibility(View.INVISIBLE);
                }
                double refund=Double.parseDouble(firstInvoice.getRefund());
                if(refund>0){
                    firstHolder.tv_refund_value.setText(firstInvoice.getRefund());
                }else{
                    firstHolder.tv_refund_tag.setVisibility(View.INVISIBLE);
                }
                // The balance is shown as the raw string, with no parsing or formatting.
                firstHolder.tv_balance_value.setText(firstInvoice.getBalance());

            }



        }else{
            // skip the header row
            if(position>0)
                position=position-1;
            // After the shift, adapter row 1 reads list index 0 and row 2 reads index 1, because
            // getItem expects a list index rather than an adapter row.
            CreditsDetails item = getItem(position);
            InvoiceHolder simpleHolder = holder;
            if(click!=null) {
                // As in the header, the bound entry is attached to the download view so the
                // listener receives it.
                simpleHolder.textDownload.setTag(R.id.tag_obj, item);
                simpleHolder.textDownload.setOnClickListener(click);

            }
            // Type 0 entries show the refund label and refund_no; any other type shows the receipt
            // label and receipt_no. The label is the resource text plus "#" and the list index
            // plus one, so index 0 shows #1.
            if(item.getType()==0){
                simpleHolder.textPaymentIndex.setText(context.getResources().getString(R.string.txt_refund)+"#"+(position+1));
                simpleHolder.textInvoiceName.setText(item.getRefund_no());

            }else{
                simpleHolder.textPaymentIndex.setText(context.getResources().getString(R.string.txt_receipt)+"#"+(position+1));
                simpleHolder.textInvoiceName.setText(item.getReceipt_no());

            }

            // The amount and date are shown as received, whereas the header total goes through
            // MathUtil.formatNumber.
            simpleHolder.textPaymentAmount.setText(item.getTotal_amount());
            simpleHolder.textPaymentDate.setText(item.getDate_created());


        }
        return pay_item;
    }

    /**
     * Each background is loaded at most once per adapter. Below API 21 the theme-less getDrawable
     * is used; from API 21 the context theme is passed.
     */
    private void initResources(Context context) {
        if(this.dueBackground == null) {
            Resources resources = context.getResources();
            if(Build.VERSION.SDK_INT < 21) {
                this.dueBackground = resources.getDrawable(R.drawable.bg_invoice_status_due);
            } else {
                this.dueBackground = resources.getDrawable(R.drawable.bg_invoice_status_due, context.getTheme());
            }
        }

        if(this.overdueBackground == null) {
            Resources resources = context.getResources();
            if(Build.VERSION.SDK_INT < 21) {
                this.overdueBackground = resources.getDrawable(R.drawable.bg_invoice_status_over_due);
            } else {
                this.overdueBackground = resources.getDrawable(R.drawable.bg_invoice_status_over_due, context.getTheme());
            }
        }
        if(this.fullPaidBackground==null){
            Resources fp=context.getResources();
            if(Build.VERSION.SDK_INT < 21){
                this.fullPaidBackground=fp.getDrawable(R.drawable.bg_invoice_status_full_paid);
            }else{
                this.fullPaidBackground=fp.getDrawable(R.drawable.bg_invoice_status_full_paid,context.getTheme());

            }

        }
    }



    @Override
    public CreditsDetails getItem(int position) {
        // Takes a list index, not an adapter row: adapter row r corresponds to getItem(r - 1)
        // because of the header.
        return invoiceList.get(position);
    }

    /**
     * Holds the views of one payment row; getView stores and reads both row kinds through this
     * base type.
     */
    static class InvoiceHolder {
        TextView textPaymentIndex;
        TextView textInvoiceName;
        TextView textDownload;
        TextView textPaymentDate;
        TextView textPaymentAmount;

        public InvoiceHolder(){

        }


    }


    /**
     * Holder for the header row. It inherits the base views and adds the total, the status, and
     * the tag and value views for offset, refund and balance.
     */
    static  class  FirstInvoiceHolder extends InvoiceHolder{
        TextView textInvoiceTotalAmount;

        TextView textInvoiceStatus;
        TextView tv_offset_tag,tv_refund_tag,tv_balance_tag,tv_offset_value,tv_refund_value,tv_balance_value;
        public FirstInvoiceHolder(){

        }


    }



}
