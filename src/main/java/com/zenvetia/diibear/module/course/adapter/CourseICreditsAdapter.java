/*
 * Shows credit records in a RecyclerView, one row per record with its number, due date,
 * server-given total and a status label picked from the record's status code. Rows are grouped
 * under sticky headers by the record's type: both the header id and the header text come from the
 * type. Type 0 shows the deposit total and every other type shows the credits total, both passed
 * in through setTotal. A row click goes to the listener with the row's layout position. The
 * constructor keeps the caller's list, so changes to it need the usual adapter notify calls.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.CreditRsp;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CourseICreditsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<CourseICreditsAdapter.CreditsListHeaderHolder> {

    private List<CreditRsp.ResultsBean> mCreditsList = new ArrayList<>();

    private int colorDue = -1;
    private int colorOverdue = -1;
    private Drawable dueBackground;
    private Drawable overdueBackground;
    private Drawable fullPaidBackground;


    private final long oneDayTimeLong = 1000 * 60 * 60 * 24;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    // the listener for the item click
    private MyItemClickListener myItemClickListener;

    private int mCreditsTotal = 0;
    private int mDepositTotal = 0;

    /**
     * Keeps the given list reference; getItemCount treats a null list as empty.
     */
    public CourseICreditsAdapter(List<CreditRsp.ResultsBean> mCreditsList) {
        this.mCreditsList = mCreditsList;
    }

    /**
     * Only holders created after this call get the listener, because each holder copies it in its
     * constructor.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    /**
     * The deposit total comes first and the credits total second. Nothing is redrawn here, so
     * headers already bound keep their old numbers until they are bound again.
     */
    public void setTotal(int dTotal, int cTotal) {
        this.mDepositTotal = dTotal;
        this.mCreditsTotal = cTotal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.recycler_item_credits, parent, false);
        return new InvoiceHolder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceHolder invoiceHolder = (InvoiceHolder) holder;
        // Drawables load on the first bind and stay in fields for later rows.
        initResources(invoiceHolder.itemView.getContext());
        CreditRsp.ResultsBean bean = mCreditsList.get(position);

        String dateDue = bean.getDate_due();
        String key = bean.getCredit_no();

        invoiceHolder.textInvoiceItemName.setText(key);
        invoiceHolder.textInvoiceItemDate.setText(dateDue);
        //取服务器的真实数据
        invoiceHolder.textInvoiceItemAmount.setText(bean.getTotal_amount());
        // Codes 0 to 6 each pick their own label; any other code falls back to the same label as
        // code 0.
        switch (bean.getStatus()) {
            case 0:
                invoiceHolder.textInvoiceItemStatus.setText(R.string.txt_credits_fully_offset);
                break;
            case 1:
                invoiceHolder.textInvoiceItemStatus.setText(R.string.txt_credits_fully_refund);//全额退款
                break;
            case 2:
                invoiceHolder.textInvoiceItemStatus.setText(R.string.txt_credits_fully_offset_refund);//全部核销（含部分退款）
                break;
            case 3:
                invoiceHolder.textInvoiceItemStatus.setText(R.string.txt_credits_partially_paid_offset);
                break;
            case 4:
                invoiceHolder.textInvoiceItemStatus.setText(R.string.txt_credits_partially_offset);//部分核销
                break;
            case 5:
                invoiceHolder.textInvoiceItemStatus.setText(R.string.txt_credits_partially_paid);
                break;
            case 6:
                invoiceHolder.textInvoiceItemStatus.setText(R.string.txt_credits_unpaid);//未收款
                break;
            default:
                invoiceHolder.textInvoiceItemStatus.setText(R.string.txt_credits_fully_offset);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mCreditsList == null ? 0 : mCreditsList.size();
    }

    /**
     * Each drawable is fetched only while its field is null, and each color only while its field
     * is zero or negative. Below the API level of the theme-aware overloads, the older
     * single-argument calls are used.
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
        // The id is just the position, so an item's id shifts whenever rows before it are added or
        // removed.
        return position;
    }

    /**
     * Row holder whose four text views are filled in by the binding class when ButterKnife.bind
     * runs in the constructor.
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
                // The layout position is the row as currently laid out, which can differ from the
                // adapter position while updates are pending.
                myItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent rows with the same header id share one sticky header, so the record type
        // decides the grouping; an empty list gives id 0.
        if (mCreditsList.size() > 0)
            return mCreditsList.get(position).getType();

        return 0;
    }

    @Override
    public CreditsListHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Header views are inflated from their own layout, separate from the row layout.
        return new CreditsListHeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_credits_finance, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(CreditsListHeaderHolder viewholder, int position) {
        // On an empty list nothing is written, so the header keeps its previous text.
        if (mCreditsList.size() <= 0) return;
        Context context = viewholder.itemView.getContext();
        // Type 0 fills the deposit template with mDepositTotal, so a total of 350 inserts "350".
        // Every other type fills the payment template with mCreditsTotal.
        if (mCreditsList.get(position).getType() == 0) {// 支出还是收入
            viewholder.text_head.setText(
                    String.format(context.getResources().getString(R.string.finance_all_desposit), String.valueOf(mDepositTotal)));
        } else {
            viewholder.text_head.setText(
                    String.format(context.getResources().getString(R.string.finance_all_payment), String.valueOf(mCreditsTotal)));
        }
    }

    /**
     * Sticky header holder whose one text view shows the group's total.
     */
    static class CreditsListHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_head)
        CustomerTextView text_head;

        public CreditsListHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
