/*
 * Shows the photos of one portfolio entry in a swipeable gallery, headed by its title, year and
 * term, the current child's name, and the owner's name and avatar. onBindFinish reads the
 * serialized entry from the "portfolio" extra, initViews fills the views and builds the photo
 * adapter, and the title bar's right button is tied to showShare. On each page change the
 * adapter's callback rewrites the title bar as "current/total", onDestroy clears the adapter, and
 * showShare builds a ShareSDK one-key share from the same entry.
 */
package com.zenvetia.diibear.module.portfolio;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.model.Portfolio2;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.base.BasePagerAdapter;
import com.zenvetia.diibear.module.portfolio.adapter.PortfolioGalleryAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.GalleryViewPager;

/**
 * 绘本图片展示页面
 */

public class PortfolioGalleryActivity extends BaseActivity {

    @BindView(R.id.gallery)
    GalleryViewPager galleryViewPager;
    @BindView(R.id.gallery_avatar)
    CircleImageView avatar;
    @BindView(R.id.gallery_title)
    TextView title;
    @BindView(R.id.gallery_child_name)
    TextView childName;
    @BindView(R.id.gallery_teacher_name)
    TextView teacherName;
    @BindView(R.id.gallery_term)
    TextView term;

    /**
     * May be null when the extra is absent; initViews and showShare both check it.
     */
    private Portfolio2.NgportfoliosEntity mPortfolio; //绘本

    /**
     * Created only when mPortfolio is set; otherwise it stays null and the pager is given a null
     * adapter.
     */
    private PortfolioGalleryAdapter mAdapter; //图片适配器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_gallery;
    }

    @Override
    protected void onBindFinish() {
        // getSerializableExtra gives null when the extra is missing.
        mPortfolio = (Portfolio2.NgportfoliosEntity) this.getIntent().getSerializableExtra("portfolio");
        initViews();
        //--分享设置--S
        titleBar.setRightBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare();
            }
        });
        //--分享设置--E
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        // Every header field and the adapter are set up only for a present entry; the animation
        // and pager setup below run either way.
        if (mPortfolio != null) {
            //-设置绘本名称
            title.setText(TextUtils.isEmpty(mPortfolio.getTitle()) ? getString(R.string.title_portfolio) : mPortfolio.getTitle());
            //-设置时间
            term.setText(mPortfolio.getYear() + "-" + mPortfolio.getTerm());
            //-设置孩子名称
            childName.setText(GlobalParams.currentChild.getFullname());
            //-设置老师名称
            teacherName.setText(mPortfolio.getOwnerName());

            //-设置老师头像
            StringBuilder builder = new StringBuilder(mPortfolio.getOwnerUrl());
            // Owner URLs without "http" are treated as relative and prefixed with API_HOST, e.g.
            // "/media/a.png" becomes API_HOST followed by "/media/a.png".
            if (!builder.toString().contains("http")) {
                builder.insert(0, ApiContainer.API_HOST);
            }
            // The child name shown above comes from the shared GlobalParams.currentChild, which
            // must be set before this page opens.
            BitmapUtils.loadBitmap(this, builder.toString(), avatar, R.drawable.default_user_avatar, R.drawable.default_user_avatar);
            //-第一个适配器的设置--S
            mAdapter = new PortfolioGalleryAdapter(this, mPortfolio.getPhotos());
            mAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
                @Override
                public void onItemChange(int currentPostion) { //根据滑动的角标，重绘标题
                    // Reads the pager's current item rather than the callback argument; on the
                    // first of 5 photos the title becomes "1/5".
                    int position = galleryViewPager.getCurrentItem();
                    titleBar.setTitleTxt((position + 1) + "/" + mPortfolio.getPhotos().size());
                }
            });
            //-第一个适配器的设置--E
        }
        //-动画操作--S
        Animation gallery_anim = AnimationUtils.loadAnimation(this, R.anim.backzoomin);
        galleryViewPager.startAnimation(gallery_anim);
        galleryViewPager.setVerticalFadingEdgeEnabled(false);
        galleryViewPager.setHorizontalFadingEdgeEnabled(false);
        // The adapter is attached after the zoom animation has started on the pager.
        galleryViewPager.setAdapter(mAdapter);
        // Always opens on the first photo.
        galleryViewPager.setCurrentItem(0);
        galleryViewPager.setOnItemClickListener(new GalleryViewPager.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Tapping a photo only shows its index in a toast.
                Toast.makeText(PortfolioGalleryActivity.this, String.valueOf(position), Toast.LENGTH_SHORT).show();
            }
        });
        //-动画操作--E

    }

    /**
     * 销毁数据
     */
    @Override
    protected void onDestroy() {
        // Clears adapter resources before the base teardown, if initViews created the adapter.
        if (mAdapter != null) {
            // The adapter is cleared before the base teardown runs.
            mAdapter.clear();
        }
        super.onDestroy();
    }

    /**
     * 分享
     */
    private void showShare() {
        // The SDK is initialised on each share, before the OnekeyShare is built.
        ShareSDK.initSDK(this);
        // Without an entry the title falls back to the app name and the text to the
        // title_portfolio string; with one the text is year-term followed by that string.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(mPortfolio != null ? mPortfolio.getTitle() : getResources().getString(R.string.app_name));

        // text是分享文本
        oks.setText(mPortfolio != null ? mPortfolio.getYear() + "-" + mPortfolio.getTerm() + getString(R.string.title_portfolio) : getString(R.string.title_portfolio));

        if (mPortfolio != null) {
            // The share link is a fixed base path followed by the entry id.
            String shareUrl = "http://v2.school-portal.example/ngportfolio/view/" + mPortfolio.getId();
            LogUtils.d(shareUrl);
            oks.setUrl(shareUrl);
        }
        oks.setSilent(true);
        if (mPortfolio != null) {
            // The entry's first photo is used as the share image.
            oks.setImageUrl(mPortfolio.getPhotos().get(0));
        }
        // 启动分享GUI
        oks.show(this);
    }
}
