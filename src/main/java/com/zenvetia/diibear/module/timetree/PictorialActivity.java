/*
 * Displays one image file, whose path arrives in the intent extra keyed by
 * PhotoListActivity.PICTORIAL_PATH, scaled to fit; the title bar's left action closes the screen.
 */
package com.zenvetia.diibear.module.timetree;

import android.view.View;
import android.widget.ImageView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;

/**
 * Shows the share picture the time tree has drawn (file under PhotoListActivity.PICTORIAL_PATH)
 * before it is shared.
 */
public class PictorialActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pictorial;
    }

    @Override
    protected void onBindFinish() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView pictorial = findViewById(R.id.img_pictorial);
        String path = getIntent().getStringExtra(PhotoListActivity.PICTORIAL_PATH);
        // A missing extra, or a path with no file behind it, leaves the image view empty instead
        // of starting a load that cannot succeed.
        if (path != null && new File(path).exists()) {
            BitmapUtils.loadFullyBitmap(act, new File(path), pictorial);
        }
    }
}
