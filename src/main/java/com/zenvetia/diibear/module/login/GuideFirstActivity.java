/*
 * Shows an onboarding pager, one page per image, with a radio-dot indicator and a finish button
 * that appears only on the last page. onBindFinish builds an ImageView page and an indicator dot
 * for each drawable, hands the pages to a GuideAdapter and selects the first dot. onPageSelected,
 * reached through the binding's page listener, toggles the button and moves the dot. Pressing the
 * button records showGuide as false and replaces this screen with LoginActivity.
 */
package com.zenvetia.diibear.module.login;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.login.adapter.GuideAdapter;
import com.zenvetia.diibear.util.SharePrefUtils;

import java.util.ArrayList;

public class GuideFirstActivity extends BaseActivity {
    /**
     * The order of this array sets the page order, and its length sets both the page count and the
     * dot count.
     */
    private static final int[] ids = {R.drawable.bg_guide_1, R.drawable.bg_guide_2};
    private GuideAdapter adapter;
    private ArrayList<ImageView> imgList;
    @BindView(R.id.pager_guide)
    ViewPager pagerGuide;
    @BindView(R.id.btn_ok)
    Button btnPageOk;
    @BindView(R.id.radio_point)
    RadioGroup radioPoint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_first;
    }

    @Override
    protected void onBindFinish() {
        imgList = new ArrayList<>();
        for (int id : ids) {
            // Each page is inflated without a parent, so it is handed to the adapter unattached.
            ImageView img = (ImageView) LayoutInflater.from(this).inflate(R.layout.layout_page_img, null);
            img.setImageResource(id);
            // Dots are added in the same loop as the pages, so dot i always matches page i.
            radioPoint.addView(LayoutInflater.from(this).inflate(R.layout.radio_item_point, radioPoint, false));
            imgList.add(img);
        }
        adapter = new GuideAdapter(imgList);
        pagerGuide.setAdapter(adapter);
        // ViewPager does not report its first page through onPageSelected, so the first dot is
        // clicked by hand; the guard covers an empty ids array.
        if (radioPoint.getChildCount() > 0)
            radioPoint.getChildAt(0).performClick();
    }

    @OnClick(R.id.btn_ok)
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Stores showGuide as false before leaving, and finish() keeps this screen out of
                // the back stack.
                SharePrefUtils.saveBoolean("showGuide", false);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    void onPageSelected(int i) {
        // With two images, page 1 shows the button and page 0 hides it again if the user swipes
        // back.
        if (i == imgList.size() - 1) {
            btnPageOk.setVisibility(View.VISIBLE);
        } else {
            btnPageOk.setVisibility(View.GONE);
        }
        // The range check keeps getChildAt from returning null when the page index has no matching
        // dot.
        if (i >= 0 && i <= radioPoint.getChildCount() - 1) {
            radioPoint.getChildAt(i).performClick();
        }
    }

    // Back navigation is disabled on the guide screen.
    @Override
    public void onBackPressed() {
    }
}
