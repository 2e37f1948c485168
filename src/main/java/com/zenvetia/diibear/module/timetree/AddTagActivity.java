/*
 * Shows a title bar with back and save actions above a tag text box; save trims the text and, if
 * anything is left, returns it as an OK result and closes.
 */
package com.zenvetia.diibear.module.timetree;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.view.TitleBar;

/**
 * Asks for the name of a new photo tag and hands it back as "result_tag". A blank name is not
 * accepted; leaving without saving returns nothing.
 */
public class AddTagActivity extends BaseActivity {

    private EditText mTagEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_tag;
    }

    @Override
    protected void onBindFinish() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        mTagEt = findViewById(R.id.edit_tag);
        titleBar.setTitle(R.string.text_add_tag);
        titleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightText(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a name made only of spaces trims to nothing and is refused
                // like an empty box.
                String tag = mTagEt.getText().toString().trim();
                if (TextUtils.isEmpty(tag)) {
                    showToast(R.string.toast_tag_empty);
                    return;
                }
                // The caller reads the name from the "result_tag" extra; the left action finishes
                // without setResult, so the caller gets a cancelled result with no data.
                Intent data = new Intent();
                data.putExtra("result_tag", tag);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
