/*
 * Shows the payment-success screen. After binding it sets the title text, and the back button
 * closes the screen. Tapping either the code image or the save label saves the bundled company
 * QR-code image to the system gallery, then shows a confirmation toast.
 */
package com.zenvetia.diibear.module.portfolio;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.CustomerTextView;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_save_code)
    TextView tvSaveCode;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
    }

    private void initView() {
        tService.setText(getResources().getString(R.string.pay_portfolio));
    }

    /**
     * The code image and the save label both run saveImage. Any other id matches no case and does
     * nothing.
     */
    @OnClick({R.id.b_back, R.id.iv_code, R.id.tv_save_code})
    void onClick(View v) {
        switch (v.getId()){
            case R.id.b_back:
                finish();
                break;
            case R.id.tv_save_code:
                saveImage();
                break;
            case R.id.iv_code:
                saveImage();
                break;
        }
    }

    private void saveImage() {
        // The cast requires ic_qrcode_company to resolve to a bitmap drawable; another drawable
        // type would throw ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_qrcode_company)).getBitmap();
        BitmapUtils.saveToSystemGallery(PaySuccessActivity.this,bitmap);
        showToast(getResources().getString(R.string.pay_success_code_hint));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }
}
