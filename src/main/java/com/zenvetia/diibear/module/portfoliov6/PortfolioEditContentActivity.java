/*
 * Fills an edit box with the incoming text, cursor at the end, and on confirm returns the box's
 * current text with RESULT_OK. Leaving any other way gives the platform's default RESULT_CANCELED
 * with no data.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.view.TitleBar;

/**
 * Edits the text of one text box of a portfolio page. Started with "text_content"; returns the
 * edited text as "change_text".
 */
public class PortfolioEditContentActivity extends BaseActivity {

    private EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_edit_content;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        etContent = findViewById(R.id.et_content);
        String text = getIntent().getStringExtra("text_content");
        // With no "text_content" extra the box starts empty and setSelection is skipped.
        if (text != null) {
            etContent.setText(text);
            etContent.setSelection(text.length());
        }
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setRightText(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                // Sent even when unchanged or empty, so a RESULT_OK always carries a string.
                bundle.putString("change_text", etContent.getText().toString());
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
