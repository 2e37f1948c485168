/*
 * Shows the details of one order that arrives in the launching intent's extras: invoice number,
 * paid status, original balance, one row per product line, payer name, creation date, product
 * count and paid date. The base class inflates the layout named by getLayoutId and calls
 * onBindFinish once the views are bound. onBindFinish stores the Order in mOrder and then calls
 * initWidgetProperty, which reads mOrder to fill every view, so the order must be set first. The
 * back button closes the screen.
 */
package com.zenvetia.diibear.module.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Order;
import com.zenvetia.diibear.model.OrderDetail;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.ProductItemView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Paid Detail
 */
public class PaidDetailActivity extends BaseActivity {

    /**
     * Extras key under which callers put the Serializable Order; PaymentSuccessActivity reads the
     * same key.
     */
    public static final String BUNDLE_PAIDORDERVO = "paidOrderVo";

    @BindView(R.id.tv_title)
    CustomerTextView mTitleTv;
    @BindView(R.id.tv_code)
    CustomerTextView mCodeTv;
    @BindView(R.id.tv_status)
    CustomerTextView mStatusTv;
    @BindView(R.id.tv_balance)
    CustomerTextView mBalanceTv;
    @BindView(R.id.tv_product_amount)
    CustomerTextView mProductAmount;
    @BindView(R.id.tv_pay_name)
    CustomerTextView mPayNameTv;
    @BindView(R.id.tv_order_date)
    CustomerTextView mOrderDateTv;
    @BindView(R.id.tv_pay_date)
    CustomerTextView mPayDateTv;
    @BindView(R.id.ll_product)
    LinearLayout mProductLl;

    private Order mOrder;
    /**
     * Always shows two decimal places, e.g. the string "12.5" parses to 12.5 and displays as
     * "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public PaidDetailActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paid_detail;
    }

    @Override
    protected void onBindFinish() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // mOrder stays null when the intent carries no extras.
            mOrder = (Order) arguments.getSerializable(BUNDLE_PAIDORDERVO);
        }
        initWidgetProperty();
    }

    @OnClick({R.id.ib_back})
    void onClick(View v) {
        if (v.getId() == R.id.ib_back) finish();
    }

    protected void initWidgetProperty() {
        mTitleTv.setText(getResources().getString(R.string.title_order_detail));
        mCodeTv.setText(" " + mOrder.getInvoiceNo());
        mStatusTv.setText(" " + (mOrder.isPaid() ? getResources().getString(R.string.status_paid) : getResources().getString(R.string.status_unpaid)));
        // The balance is a string, parsed to float and then formatted, so a non-numeric value
        // throws NumberFormatException.
        mBalanceTv.setText("￥" + df.format(Float.parseFloat(mOrder.getOriginBalance())));

        ArrayList<OrderDetail> productList = mOrder.getProductList();
        int size = productList.size();
        for (int i = 0; i < size; i++) {
            OrderDetail product = productList.get(i);
            String quantity = product.getQuantity();
            String oneBalance = product.getUnitPrice();
            String proName = product.getDescription();

            // Each product line gets its own row view, appended to the container in list order.
            ProductItemView pvi = new ProductItemView(act);
            mProductLl.addView(pvi);
            // Quantity is a decimal string cut down to an int, so "2.0" gives 2 and "2.9" also
            // gives 2.
            int qty = (int) Float.parseFloat(quantity);
            pvi.setText(proName, qty, df.format(Float.parseFloat(oneBalance)));
        }
        mPayNameTv.setText(mOrder.getStudentName());
        mOrderDateTv.setText(mOrder.getDateCreated());
        // Picks the singular or plural string resource; the count goes in as a String, so the
        // resource placeholder must accept a string.
        if (size == 1) {
            mProductAmount.setText(" " + String.format(getResources().getString(R.string.text_product_amount_one), String.valueOf(size)));
        } else {
            mProductAmount.setText(" " + String.format(getResources().getString(R.string.text_product_amount), String.valueOf(size)));
        }
        // The paid date is converted through DateUtil and shown as year-month-day only, with any
        // time of day dropped.
        mPayDateTv.setText(DateUtil.formatDate(DateUtil.getGMTDate(mOrder.getPaidDate()), "yyyy-MM-dd"));
    }
}
