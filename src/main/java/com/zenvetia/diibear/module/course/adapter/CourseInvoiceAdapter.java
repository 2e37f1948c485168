/*
 * Shows invoices in a RecyclerView, one row per invoice with its number, due date, formatted total
 * and a status badge. For each row the unpaid amount is derived from the total and paid amounts. A
 * fully paid invoice gets the full-paid badge and hides the unpaid line. Otherwise the unpaid line
 * is shown, and the due date is compared with today in whole days to choose a due-today, due-in or
 * overdue label, badge and text color. initResources caches the badge drawables and colors in
 * fields when rows are bound, and row clicks go to the listener with the layout position.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Invoice;
import com.zenvetia.diibear.util.MathUtil;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CourseInvoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Invoice> invoiceList;

    private int colorDue = -1;
    private int colorOverdue = -1;
    private Drawable dueBackground;
    private Drawable overdueBackground;
    private Drawable fullPaidBackground;


    private final long oneDayTimeLong = 1000 * 60 * 60 * 24;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    // the listener for the item click
    private MyItemClickListener myItemClickListener;

    /**
     * Stores the list reference; a null list makes getItemCount report 0.
     */
    public CourseInvoiceAdapter(ArrayList<Invoice> invoiceList) {
        this.invoiceList = invoiceList;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.recycler_item_invoice, parent, false);
        // The holder takes the listener current at creation time, so a listener set later does not
        // reach holders already created.
        return new InvoiceHolder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceHolder invoiceHolder = (InvoiceHolder) holder;
        Context context = invoiceHolder.itemView.getContext();
        initResources(context);
        Invoice invoice = invoiceList.get(position);

        String dateDue = invoice.getDateDue();
        String invoiceNo = invoice.getInvoiceNo();
        double totalAmount = invoice.getTotalAmount();
        // Overpayment clamps to 0: a total of 100 with 120 paid gives 0, while a total of 100 with
        // 40 paid gives 60.
        double unpaidAmount = Math.max(0, totalAmount - invoice.getPaidAmount());

        invoiceHolder.textInvoiceItemName.setText(invoiceNo);
        invoiceHolder.textInvoiceItemDate.setText(dateDue);
        invoiceHolder.textInvoiceItemAmount.setText(MathUtil.formatNumber(totalAmount));//取服务器的真实数据

        Drawable invoiceStatusBackground = null;
        String invoiceStatus = null;
        int invoiceStatusColor = -1;

        // Zero unpaid counts as fully paid: the unpaid line is hidden and only the full-paid badge
        // is set.
        if (unpaidAmount <= 0) {
            invoiceHolder.textInvoiceItemStatus.setText(R.string.txt_invoice_full_paid);
            invoiceHolder.textInvoiceItemUnpaidAmount.setVisibility(View.GONE);

            invoiceStatusBackground = fullPaidBackground;
        } else {
            long time = 0;
            String dueDate = invoice.getDateDue();
            // Built from the unpaid label, a space and the formatted amount, so 60 unpaid shows
            // the label followed by the formatted 60.
            invoiceHolder.textInvoiceItemUnpaidAmount.setText(
                    context.getResources().getString(R.string.txt_invoice_item_unpaid) + " " + MathUtil.formatNumber(unpaidAmount));
            invoiceHolder.textInvoiceItemUnpaidAmount.setVisibility(View.VISIBLE);

            // With no due date, the status, color and background stay unset, so the status view is
            // hidden below and its text is left as it was.
            if (!TextUtils.isEmpty(dueDate)) {
                try {
                    // If parsing fails, time stays 0, so the gap is counted from the epoch and the
                    // row reads as overdue by many days.
                    time = format.parse(dueDate).getTime();
                } catch (ParseException e) {
                }
                long today = 0;
                try {
                    // Formatting and then reparsing today's date drops the time of day, giving
                    // local midnight, so both values line up on day boundaries.
                    today = format.parse(format.format(new Date())).getTime();
                } catch (ParseException e) {
                }
                // Division truncates toward zero. With 24-hour days, due tomorrow gives 1, due
                // today gives 0 and due two days ago gives -2.
                long timeBetween = (time - today) / oneDayTimeLong;

                // Zero or negative means due today or past due; the sign is flipped so the number
                // of overdue days is positive.
                if (timeBetween <= 0) {
                    timeBetween *= -1;
                    if (timeBetween < 1) {
                        invoiceStatus = context.getResources().getString(R.string.txt_invoice_due_today);
                        invoiceStatusBackground = dueBackground;
                        invoiceStatusColor = colorDue;
                    } else {
                        // Exactly one day overdue uses the singular string and two or more days
                        // the plural one, each filled with the day count.
                        if (timeBetween >= 1 && timeBetween < 2) {
                            invoiceStatus = context.getResources().getString(R.string.txt_invoice_overdue, (int) timeBetween);
                        } else {
                            invoiceStatus = context.getResources().getString(R.string.txt_invoice_overdues, (int) timeBetween);
                        }

                        invoiceStatusBackground = overdueBackground;
                        invoiceStatusColor = colorOverdue;
                    }
                } else {
                    // Here the gap is already at least 1; one day uses the singular due string and
                    // more days the plural one.
                    timeBetween = Math.max(1, timeBetween);
                    if (timeBetween == 1) {
                        invoiceStatus = context.getResources().getString(R.string.txt_invoice_due, (int) timeBetween);
                    } else {
                        invoiceStatus = context.getResources().getString(R.string.txt_invoice_dues, (int) timeBetween);
                    }

                    invoiceStatusBackground = dueBackground;
                    invoiceStatusColor = colorDue;
                }

                // The unpaid amount is tinted with the status color, so due and overdue rows also
                // differ in text color.
                invoiceHolder.textInvoiceItemUnpaidAmount.setTextColor(invoiceStatusColor);
                invoiceHolder.textInvoiceItemStatus.setText(invoiceStatus);
            }
        }

        // Only the unpaid row without a due date leaves the background null, which hides the
        // status view.
        if (invoiceStatusBackground == null) {
            invoiceHolder.textInvoiceItemStatus.setVisibility(View.GONE);

        } else {
            invoiceHolder.textInvoiceItemStatus.setVisibility(View.VISIBLE);

            // Before Lollipop the deprecated setter is used; from Lollipop on, setBackground.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                //noinspection deprecation
                invoiceHolder.textInvoiceItemStatus.setBackgroundDrawable(invoiceStatusBackground);
            } else {
                invoiceHolder.textInvoiceItemStatus.setBackground(invoiceStatusBackground);
            }
        }
    }

    @Override
    public int getItemCount() {
        return invoiceList == null ? 0 : invoiceList.size();
    }

    /**
     * Each drawable is fetched only while its field is null and each color only while its field is
     * zero or negative. The theme-aware overloads are used where the API level allows.
     */
    private void initResources(Context context) {
        if (dueBackground == null) {
            Resources resources = context.getResources();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                dueBackground = resources.getDrawable(R.drawable.bg_invoice_status_due);
            } else {
                dueBackground = resources.getDrawable(R.drawable.bg_invoice_status_due, context.getTheme());
            }
        }

        if (overdueBackground == null) {
            Resources resources = context.getResources();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                overdueBackground = resources.getDrawable(R.drawable.bg_invoice_status_over_due);
            } else {
                overdueBackground = resources.getDrawable(R.drawable.bg_invoice_status_over_due, context.getTheme());
            }
        }

        if (fullPaidBackground == null) {
            Resources resources = context.getResources();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                fullPaidBackground = resources.getDrawable(R.drawable.bg_invoice_status_full_paid);
            } else {
                fullPaidBackground = resources.getDrawable(R.drawable.bg_invoice_status_full_paid, context.getTheme());
            }
        }

        if (colorDue <= 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                colorDue = context.getResources().getColor(R.color.color_invoice_due);
            } else {
                colorDue = context.getResources().getColor(R.color.color_invoice_due, context.getTheme());
            }
        }

        if (colorOverdue <= 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                colorOverdue = context.getResources().getColor(R.color.color_invoice_over_due);
            } else {
                colorOverdue = context.getResources().getColor(R.color.color_invoice_over_due, context.getTheme());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an invoice's id changes whenever earlier rows are inserted or
        // removed.
        return position;
    }

    /**
     * Row holder whose five text views are assigned by the binding class during ButterKnife.bind
     * in the constructor; clicks report the row's layout position.
     */
    public final class InvoiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        private MyItemClickListener myItemClickListener;

        public InvoiceHolder(View view, MyItemClickListener myItemClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.myItemClickListener = myItemClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
