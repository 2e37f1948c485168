/*
 * Shows one portfolio passed in through the launching intent: a title, its publish time shown
 * relative to now, the publisher name or a default, the publisher avatar, and a vertical list of
 * its images. onBindFinish logs a page event, reads the intent extras into fields in
 * analyseIntent, then fills the widgets from those fields in initWidgetProperty, so that order
 * must be kept. Tapping an image opens SchoolDetailPhotoActivity on that index with every image
 * URL. The share button sends a plain-text link built from the portfolio id through the system
 * chooser, and both back controls close the page.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Portfolio;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.SchoolDetailPhotoActivity;
import com.zenvetia.diibear.module.portfolio.adapter.PortfolioDetailAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;

/**
 * 描述：展示绘本细节的页面
 */
public class PortfolioDetailActivity extends BaseActivity implements MyItemClickListener {

    @BindView(R.id.iv_portfolio_avatar)
    ImageView mAvatarIV;
    @BindView(R.id.t_service)
    CustomerTextView tService; //标题
    @BindView(R.id.ib_share)
    ImageButton ibShare; //右侧分享按钮
    @BindView(R.id.ib_comment)
    ImageButton ibComment; //右侧评论按钮
    @BindView(R.id.cb_favourite)
    ImageView cbFavourite; //右侧收藏按钮
    @BindView(R.id.tv_term)
    CustomerTextView mTermTv;
    @BindView(R.id.tv_publish_by)
    CustomerTextView mPublishByTv;
    @BindView(R.id.rv_portfolio)
    RecyclerView mRecyclerView;

    private RecyclerView.LayoutManager mLayoutManager;
    private PortfolioDetailAdapter mAdater;
    /**
     * Read later by initWidgetProperty and both click handlers without a null check, so callers
     * must put a Portfolio under the "portfolio" extra.
     */
    private Portfolio mPortfolio; //选择的绘本
    /**
     * Comes from the "fromPage" extra; when it is absent the title falls back to the
     * title_portfolio string resource.
     */
    private String mTitle; //标题

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_detail;
    }

    @Override
    protected void onBindFinish() {
        // The page event is recorded before any intent data is read, so it fires even when the
        // extras are missing.
        MobclickAgentHelper.pagePortfolioInfo();
        analyseIntent();
        initWidgetProperty();
    }

    /**
     * 分析携带来的数据
     */
    private void analyseIntent() {
        Bundle bundle = this.getIntent().getExtras();
        // getExtras gives null when the intent has no extras, and then both fields stay null.
        if (bundle != null) {
            mPortfolio = (Portfolio) bundle.getSerializable("portfolio");
            mTitle = bundle.getString("fromPage");
        }
    }

    /**
     * 设置小部件的属性
     */
    private void initWidgetProperty() {
        //--title初始化--S
        if (mTitle == null) {
            tService.setText(R.string.title_portfolio); //标题是绘本内容
        } else {
            tService.setText(mTitle);
        }
        //-评论和收藏设置为不显示
        ibComment.setVisibility(View.GONE);
        ibShare.setVisibility(View.VISIBLE);
        cbFavourite.setVisibility(View.GONE);
        //--title初始化--E
        //--获取绘本时间--S
        String act_term = mPortfolio.getPublishTime();
        // Starts empty so the term view is cleared when there is no publish time; timeDiffWithNow
        // is only called with a non-empty value.
        String actTime_term = "";
        if (!TextUtils.isEmpty(act_term)) {
            actTime_term = DateUtil.timeDiffWithNow(act_term);
        }
        mTermTv.setText(actTime_term);
        //--获取绘本时间--E
        //--设置绘本发布者--S
        String publishby = mPortfolio.getPublishedBy();
        // Trimming makes a whitespace-only name count as missing, so "  " shows the default text
        // instead.
        if (publishby == null || "".equals(publishby.trim())) {
            mPublishByTv.setText(R.string.default_publish_by); //设置默认
        } else {
            mPublishByTv.setText(publishby);
        }
        //--设置绘本发布者--E
        //--设置发送人头像--S
        if (!TextUtils.isEmpty(mPortfolio.getAvatarUrl())) {
            // The avatar is only loaded for a non-empty URL; diibear_avatar is passed for both
            // fallback drawables.
            BitmapUtils.loadBitmap(act, mPortfolio.getAvatarUrl(), mAvatarIV, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
        }
        //--设置发送人头像--E
        //--设置绘本适配器--S
        mAdater = new PortfolioDetailAdapter(act, mPortfolio.getImages());
        // The activity itself is the listener, so row taps arrive in onItemClick below.
        mAdater.setOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(act);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act, 1)); //通过自定义线的形式实现间距
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdater);
        //--设置绘本适配器--E
    }

    /**
     * 通过设置的布局点击事件，实现相对相应的操作
     *
     * @param view
     */
    @OnClick({R.id.b_back, R.id.rl_back, R.id.ib_share})
    void onClick(View view) {
        switch (view.getId()) {
            // Both back controls fall through to the same finish call.
            case R.id.b_back:
            case R.id.rl_back:
                finish();
                break;
            case R.id.ib_share: //分享设置
                //-分享绘本
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_portfolio));
                // The link is a fixed base path followed by the portfolio id and a trailing slash.
                intent.putExtra(Intent.EXTRA_TEXT, "http://v2.school-portal.example/ngportfolio/view/" + mPortfolio.getId() + "/");
                // Wrapping in a chooser makes the user pick the target app on each share.
                startActivity(Intent.createChooser(intent, "Share Portfolio"));
                break;
            default:
                break;
        }
    }

    /**
     * 点击监听时间模块
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // The keys must match what SchoolDetailPhotoActivity reads; the clicked position is sent
        // with the whole image array so the viewer can open on that image, e.g. tapping the third
        // row sends position 2.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position); //点击的位置
        bundle.putStringArray("schoolDetailPhotos", mPortfolio.getImages()); //校园图片地址，以String数组的形式传递
        bundle.putBoolean("showDownload", true); //显示保存

        Intent intent = new Intent(this, SchoolDetailPhotoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
