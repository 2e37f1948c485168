/*
 * Rebuilds the list of drawn page images from the intent's image id and page count, and shows each
 * file that exists in a vertical container. The title bar's upload button posts every page as its
 * own multipart request. pages holds the files found on disk, busy the ones sent or in flight, and
 * uploaded counts successes. The screen finishes once uploaded equals the number of pages, and a
 * page whose request did not succeed leaves busy, so tapping upload again resends only the failed
 * ones.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages DrawActivity saved (SCREENSHOT_PATH/Draw_<imageId>p<n>.jpg) and uploads them,
 * one multipart "image" POST each, to PORTFOLIO_V4_UPLOAD_TO_SERVER.
 */
public class UploadPortfolioActivity extends BaseActivity {

    /**
     * Only files that exist, in page order; a missing page number is skipped, so the size can be
     * below the intent's count.
     */
    private final List<File> pages = new ArrayList<>();
    /**
     * Never reset: successes from earlier taps still count toward the total, which is what lets a
     * retry finish the screen.
     */
    private int uploaded;
    // pages in flight or already uploaded
    private final List<File> busy = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_portfolio;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Both extras default to 0; with a count of 0 nothing is added and upload() returns at
        // once.
        long imageId = getIntent().getLongExtra(DrawActivity.BUNDLE_IMAGE_ID, 0);
        int count = getIntent().getIntExtra(DrawActivity.BUNDLE_IMAGE_COUNT, 0);
        LinearLayout container = findViewById(R.id.linear_container);
        for (int i = 0; i < count; i++) {
            File file = new File(ConstantValues.SCREENSHOT_PATH, "Draw_" + imageId + "p" + i + ".jpg");
            if (!file.exists()) {
                continue;
            }
            pages.add(file);
            ImageView imageView = new ImageView(act);
            imageView.setAdjustViewBounds(true);
            container.addView(imageView);
            Glide.with(act).load(file).into(imageView);
        }
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.portfolio_upload);
        titleBar.setRightText(R.string.portfolio_upload, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    private void upload() {
        if (pages.isEmpty()) {
            return;
        }
        showLoadDialog();
        for (final File page : pages) {
            // Skips pages already sent or in flight. Example with three pages where page 1 fails:
            // uploaded is 2 and busy holds pages 0 and 2, so the next tap sends only page 1, and
            // its success brings uploaded to 3 and finishes.
            if (busy.contains(page)) {
                continue;
            }
            busy.add(page);
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("image", page);
            HttpManager.postForm(ApiContainer.PORTFOLIO_V4_UPLOAD_TO_SERVER, params, this, new HttpManager.OnResponse<String>() {
                @Override
                public String analyseResult(String response) {
                    return response;
                }

                @Override
                public void onSuccess(String result) {
                    uploaded++;
                    if (uploaded == pages.size()) {
                        cancelLoadDialog();
                        showToast(R.string.portfolio_upload_done);
                        finish();
                    }
                }

                @Override
                public void onFailed(int code, String msg, String detail) {
                    super.onFailed(code, msg, detail);
                    cancelLoadDialog();
                    showToast(R.string.portfolio_upload_failed);
                }

                @Override
                public void onCompleted() {
                    // The page leaves busy only when the response did not count as success, so a
                    // later tap retries it; successful pages stay in busy for good.
                    if (!isSuccess()) {
                        busy.remove(page);
                    }
                }
            });
        }
    }
}
