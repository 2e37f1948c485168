/*
 * Inflates an order product row into this layout and fills its name, quantity and price fields
 * through setText.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvetia.diibear.china.R;

public class ProductItemView extends RelativeLayout {
    private CustomerTextView mPdtNameTv;
    private CustomerTextView mAmountTv;
    private CustomerTextView mPriceTv;

    public ProductItemView(Context context) {
        this(context, null);
    }

    public ProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the children, which the lookups in init need.
        View.inflate(context, R.layout.item_order_product, this);
        init();
    }

    private void init() {
        mPdtNameTv = findViewById(R.id.tv_pdt_name);
        mAmountTv = findViewById(R.id.tv_amount);
        mPriceTv = findViewById(R.id.tv_price);
    }

    public void setText(String pdtName, int amount, String price) {
        mPdtNameTv.setText(pdtName);
        // A quantity of 3 shows as "X3".
        mAmountTv.setText("X" + amount);
        // Prefixes the fullwidth yen sign, so "12.50" shows as "￥12.50".
        mPriceTv.setText("\uffe5" + price);
    }
}
