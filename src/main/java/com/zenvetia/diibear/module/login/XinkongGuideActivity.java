/*
 * Shows a three-page image guide in a ViewPager and adds one dot per page to a RadioGroup, which
 * is then hidden. The OK button appears only on the last page. Pressing it saves "showGuide" as
 * false, opens LoginActivity and closes the guide. Back presses are ignored, so OK is the only
 * exit handled here. Page-selection callbacks keep the button's visibility and the selected dot in
 * step with the pager.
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
import butterknife.OnPageChange;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.login.adapter.GuideAdapter;
import com.zenvetia.diibear.util.SharePrefUtils;

import java.util.ArrayList;

/**
 * Interactive use guidance page
 */
public class XinkongGuideActivity extends BaseActivity {

    @BindView(R.id.pager_guide)
    ViewPager pagerGuide;
    @BindView(R.id.btn_ok)
    Button btnPageOk;
    @BindView(R.id.radio_point)
    RadioGroup radioPoint;

    private GuideAdapter adapter;
    /**
     * Page count and order come from this array; imgList and the dots get one entry per id, so the
     * last-page test follows its length.
     */
    private static final int[] ids = {R.drawable.bg_guide_1, R.drawable.bg_guide_2, R.drawable.bg_guide_3};
    private ArrayList<ImageView> imgList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_first;
    }

    @Override
    protected void onBindFinish() {
        //Default exhibition 3 pictures
        imgList = new ArrayList<>();
        for (int id : ids) {
            // Each page is a separately inflated ImageView with no parent, handed to the adapter
            // through imgList.
            ImageView img = (ImageView) LayoutInflater.from(this).inflate(R.layout.layout_page_img, null);
            img.setImageResource(id);
            //Add dots
            radioPoint.addView(LayoutInflater.from(this).inflate(R.layout.radio_item_point, radioPoint, false));
            imgList.add(img);
        }
        //instantiation pager
        adapter = new GuideAdapter(imgList);
        pagerGuide.setAdapter(adapter);
        // Clicks the first dot so that it starts selected, matching page 0.
        if (radioPoint.getChildCount() > 0) {
            radioPoint.getChildAt(0).performClick();
        }
        // The dots are hidden but are still clicked on each page change.
        radioPoint.setVisibility(View.GONE);
    }

    /**
     * The empty body swallows the back press.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick({ R.id.btn_ok})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                //You can enter the login page
                SharePrefUtils.saveBoolean("showGuide", false);
                //goto Login Page
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            default: {
            }
        }
    }

    @OnPageChange(R.id.pager_guide)
    void onPageSelected(int pos) {
        // With three images the last index is 2: position 2 shows the button, and positions 0 and
        // 1 hide it.
        if (pos == imgList.size() - 1) {
            //The last page
            btnPageOk.setVisibility(View.VISIBLE);
        } else {
            //Non last page
            btnPageOk.setVisibility(View.GONE);
        }
        // The range check keeps a position beyond the dot count from reaching getChildAt.
        if (pos >= 0 && pos <= radioPoint.getChildCount() - 1) {
            radioPoint.getChildAt(pos).performClick();
        }
    }

}
