/*
 * Builds one list row per Invoice, showing its number, due date and total, plus a status badge
 * derived from the unpaid amount and the due date. getView inflates or reuses a row and takes the
 * holder from the view tag. It then calls initResources, which loads the badge backgrounds and
 * text colors once per adapter. A fully paid invoice gets the paid badge and hides the unpaid
 * line. An unpaid invoice is classed as due today, overdue by N days or due in N days by comparing
 * midnight of the due date with midnight of today.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Invoice;
import com.zenvetia.diibear.util.MathUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InvoiceAdapter extends BaseAdapter {

    /**
     * The rows to show; a null list counts as zero rows.
     */
    private ArrayList<Invoice> invoiceList;
    /**
     * 86,400,000 milliseconds, used to turn the difference between two midnights into whole days.
     */
    final private long oneDayTimeLong=1000*60*60*24;
    /**
     * A date-only pattern, used both to parse due dates and to cut the current time down to
     * midnight.
     */
    private SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
    private Drawable dueBackground,overdueBackground;
    private Drawable fullPaidBackground;
    /**
     * -1 marks a color that has not been loaded yet; initResources looks up any color whose value
     * is zero or negative.
     */
    private int colorDue=-1,colorOverdue=-1;


    public InvoiceAdapter(ArrayList<Invoice> invoiceList){
        this.invoiceList=invoiceList;
    }

    @Override
    public int getCount() {
        if(invoiceList==null){
            return 0;
        }
        return invoiceList.size();
    }

    @Override
    public Invoice getItem(int position) {
        return invoiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceHolder holderView;
        // A view is inflated only when there is no recycled view, and the holder travels in the
        // untyped view tag.
        if(convertView==null){
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_invoice,parent,false);
            holderView=new InvoiceHolder(convertView);
            convertView.setTag(holderView);
        }else{
            holderView=(InvoiceHolder)convertView.getTag();
        }
        Context context=parent.getContext();
        initResources(context);
        Invoice info=invoiceList.get(position);
        String dueDate=info.getDateDue();
        String invoiceName=info.getInvoiceNo();
        double totalPayment=info.getTotalAmount();
        // The unpaid amount is clamped at zero, so overpayment counts as fully paid: a total of
        // 100 with 120 paid gives 0.
        double unpaidAmount=Math.max(0,totalPayment-info.getPaidAmount());
        Drawable bgDrawable=null;
        holderView.textInvoiceItemName.setText(invoiceName);
        holderView.textInvoiceItemDate.setText(dueDate);
        holderView.textInvoiceItemAmount.setText(MathUtil.formatNumber(totalPayment));
        // A paid invoice shows the paid badge and hides the unpaid-amount line entirely.
        if(unpaidAmount<=0d){
            //已支付完成
            holderView.textInvoiceItemStatus.setText(R.string.txt_invoice_full_paid);
            bgDrawable=fullPaidBackground;
             holderView.textInvoiceItemUnpaidAmount.setVisibility(View.GONE);
        }else{
            holderView.textInvoiceItemUnpaidAmount.setText(context.getResources().getString(R.string.txt_invoice_item_unpaid)+" "+MathUtil.formatNumber(unpaidAmount));
            holderView.textInvoiceItemUnpaidAmount.setVisibility(View.VISIBLE);
            int color;
            // With no due date, no branch sets bgDrawable, so the status view is hidden further
            // down while the unpaid line stays visible.
            if(!TextUtils.isEmpty(dueDate)){
                long dueTime=0;
                try{
                    // If the due date fails to parse, dueTime stays 0; likewise, a failed parse of
                    // today leaves currentDayTime at 0.
                    Date date=format.parse(dueDate);
                    dueTime=date.getTime();

                }catch (ParseException e){

                }
                long currentDayTime=0;
                try {
                    // Formatting and then parsing today's date drops the time of day, so both
                    // values are midnights and their difference is a whole number of days.
                    Date today = format.parse(format.format(new Date()));
                    currentDayTime=today.getTime();
                }catch (ParseException e){

                }
                // Integer division truncates toward zero: a due date three days back gives -3,
                // today gives 0, and tomorrow gives 1.
                long lnDayInterval=(dueTime-currentDayTime)/oneDayTimeLong;
                // Zero or negative means the invoice is due today or overdue; the sign is then
                // flipped, so -3 becomes 3 days overdue.
                if(lnDayInterval<=0){
                    //今天到期或已逾期
                    lnDayInterval*=-1;
                    String txtStatus;
                    if(lnDayInterval<1){
                        color=colorDue;
                        bgDrawable=dueBackground;
                        txtStatus= context.getResources().getString(R.string.txt_invoice_due_today);

                    }else{
                        // One day uses the singular overdue string and two or more days use the
                        // plural one; both are formatted with the day count as an int.
                        if(lnDayInterval>=1&&lnDayInterval<2){
                            txtStatus=context.getResources().getString(R.string.txt_invoice_overdue,(int)lnDayInterval);
                        }else{
                            txtStatus=context.getResources().getString(R.string.txt_invoice_overdues,(int)lnDayInterval);
                        }
                        color=colorOverdue;
                        bgDrawable=overdueBackground;

                    }
                    holderView.textInvoiceItemUnpaidAmount.setTextColor(color);
                    holderView.textInvoiceItemStatus.setText(txtStatus);


                }else{
                    // A positive interval means the invoice is not yet due; exactly one day picks
                    // the singular due string and more days pick the plural.
                    lnDayInterval=Math.max(1,lnDayInterval);
                    String txtDue;
                    if(lnDayInterval==1){
                        txtDue=context.getResources().getString(R.string.txt_invoice_due,(int)lnDayInterval);
                    }else{
                        txtDue=context.getResources().getString(R.string.txt_invoice_dues,(int)lnDayInterval);
                    }
                    bgDrawable=dueBackground;
                    holderView.textInvoiceItemUnpaidAmount.setTextColor(colorDue);
                    holderView.textInvoiceItemStatus.setText(txtDue);

                }

            }
        }
        // The badge is hidden when no branch chose a background, which happens only for an unpaid
        // invoice with no due date.
        if(bgDrawable==null){
            holderView.textInvoiceItemStatus.setVisibility(View.GONE);

        }else{
            holderView.textInvoiceItemStatus.setVisibility(View.VISIBLE);
            // newDrawable gives this row its own Drawable instance instead of attaching the one
            // cached object to several views; a drawable without a constant state is used as it
            // is.
            Drawable.ConstantState bgState=bgDrawable.getConstantState();
            if(bgState!=null){
                bgDrawable=bgState.newDrawable(context.getResources());
            }
            // Below API 21 the older setBackgroundDrawable call is used; from API 21 setBackground
            // is called.
            if (Build.VERSION.SDK_INT < 21) {
                holderView.textInvoiceItemStatus.setBackgroundDrawable(bgDrawable);
            } else {
                holderView.textInvoiceItemStatus.setBackground(bgDrawable);
            }
        }
        return convertView;
    }

    /**
     * Loads the three backgrounds and two colors lazily. Drawables pass the theme from API 21,
     * colors pass it from API 23, and earlier levels use the theme-less calls.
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
        if(this.colorDue <=0){
            if (Build.VERSION.SDK_INT < 23) {
                this.colorDue=context.getResources().getColor(R.color.color_invoice_due);

            } else {
                this.colorDue=context.getResources().getColor(R.color.color_invoice_due, context.getTheme());
            }
        }
        if(this.colorOverdue <=0){
            if (Build.VERSION.SDK_INT < 23) {
                this.colorOverdue=context.getResources().getColor(R.color.color_invoice_over_due);

            } else {
                this.colorOverdue=context.getResources().getColor(R.color.color_invoice_over_due, context.getTheme());
            }
        }

    }
    /**
     * Row holder whose five fields ButterKnife fills from the annotated ids.
     */
    public final class InvoiceHolder{
        @BindView(R.id.text_invoice_item_name)
        TextView textInvoiceItemName;
        @BindView(R.id.text_invoice_item_date)
        TextView textInvoiceItemDate;
        @BindView(R.id.text_invoice_item_status)
        TextView textInvoiceItemStatus;
        @BindView(R.id.text_invoice_item_amount)
        TextView textInvoiceItemAmount;
        @BindView(R.id.text_invoice_item_unpaid_amount)
        TextView textInvoiceItemUnpaidAmount;

        /**
         * Binds against the given row view, so each of the five annotated ids must be present in
         * recycler_item_invoice.
         */
        public InvoiceHolder(View invioceView){
            ButterKnife.bind(this, invioceView);

        }

    }
}
