/*
 * Shows a portfolio's page cover images as a vertical list and lets the user order a print or open
 * the pages. The portfolio arrives as a Parcelable extra under "portfolio". onBindFinish first
 * loads it into the images list, then sets the title from its name, then builds the adapter over
 * that same list, so initData must run before the other two. Tapping an image opens the PDF viewer
 * when the portfolio has a PDF URL, and otherwise a photo viewer over all covers. The print button
 * hands the portfolio id to the order confirmation screen.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.PortfolioIv;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.SchoolDetailPhotoActivity;
import com.zenvetia.diibear.module.portfolio.adapter.ImageListAdapter;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;

public class Portfolio3DetailActivity extends BaseActivity {

    @BindView(R.id.text_title_child_name)
    CustomerTextView text_page;
    @BindView(R.id.text_time)
    CustomerTextView text_time;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    /**
     * Backing list handed to the adapter; it stays empty when the extra is missing or has no
     * covers, and then the list shows nothing.
     */
    private ArrayList<String> images = new ArrayList<>();
    private PortfolioIv.PortfoliosBean portfolioIv;
    private ImageListAdapter imageListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolioiv_detail_v3;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initData();
        initTitle();
        initView();
        // On this screen the share icon is hidden and the print button is shown instead.
        ivShare.setVisibility(View.GONE);
        tvPrint.setVisibility(View.VISIBLE);
        tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only the numeric id is passed, under the key "portfolioIv", not the whole
                // parcelled portfolio.
                bundle.putInt("portfolioIv", portfolioIv.getId());
                openActivity(Portfolio3ConfirmOrderActivity.class, bundle);
            }
        });
    }

    private void initData() {

        portfolioIv = getIntent().getParcelableExtra("portfolio");
        // Covers are copied only when the portfolio is present and has at least one cover.
        if (portfolioIv != null && portfolioIv.getPage_covers().size() > 0)
            images.addAll(portfolioIv.getPage_covers());
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvImages.setLayoutManager(linearLayoutManager);
        imageListAdapter = new ImageListAdapter(R.layout.item_portfolio3_image, images, act);
        rvImages.setAdapter(imageListAdapter);
        imageListAdapter.notifyDataSetChanged();
        imageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-null PDF URL takes priority over the cover images, and the tapped position
                // is not used in that branch.
                if (portfolioIv.getPdf() != null) {
                    Intent intent = new Intent();
                    intent.setClass(act, PortfolioPdfActivity.class);
                    intent.putExtra("PortfolioUrl", portfolioIv.getPdf());
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.addAll(portfolioIv.getPage_covers());
                    // The covers are copied into a String array because the photo viewer reads
                    // them under "schoolDetailPhotos". For example, with three covers and a tap on
                    // the second, position is 1 and urls holds all three URLs.
                    String[] urls = new String[arrayList.size()];
                    for (int i = 0; i < arrayList.size(); i++) {
                        urls[i] = arrayList.get(i);
                    }
                    bundle.putStringArray("schoolDetailPhotos", urls);
                    Intent intent = new Intent(act, SchoolDetailPhotoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void initTitle() {

        text_time.setText(portfolioIv.getName());
        // The time view is reused to show the portfolio name with its padding removed, and the
        // child-name view is hidden.
        text_time.setPadding(0, 0, 0, 0);
        text_page.setVisibility(View.GONE);

    }
}
