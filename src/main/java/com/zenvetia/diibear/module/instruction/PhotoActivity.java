/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the "photos" extra, opening at
 * the "index" extra and titling each page as position over total. initView inflates one page view
 * per photo up front and hands them to MyPagerAdapter, which reuses those same views as pages. The
 * back icon closes the screen. The download label opens a bottom popup built on first use; its
 * save button checks external storage and its cancel button dismisses it.
 */
package com.zenvetia.diibear.module.instruction;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SdCardUtils;
import com.zenvetia.diibear.view.ResizeImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {

    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.tv_photoTitle) TextView photoTitle;
    @BindView(R.id.ll_photo_main) LinearLayout ll_photo_main;

    /**
     * One inflated page per photo, in the same order as photoList; the adapter reads this list
     * directly.
     */
    private List<View> views = new ArrayList<>();
    private List<String> photoList = new ArrayList<>();
    private int index = 0;

    @OnClick({R.id.iv_photoBack,R.id.text_download})
    void onClick(View v){
        switch (v.getId()){
            case R.id.iv_photoBack:
                finish();
                break;

            case R.id.text_download:
                showSaveImagePopupWindow();
                break;
        }
    }

    /**
     * Created lazily by initSaveImagePopupWindow and reused for every later show.
     */
    private PopupWindow mSaveImagePopup;
    public void showSaveImagePopupWindow()
    {
        if (mSaveImagePopup == null)
        {
            initSaveImagePopupWindow();
        }
        // Anchored to the root layout's window at the bottom center; the popup spans the full
        // width.
        mSaveImagePopup.showAtLocation(ll_photo_main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initSaveImagePopupWindow()
    {
        View v = getLayoutInflater().inflate(R.layout.popup_save_image, null);
        Button b_save_image = (Button) v.findViewById(R.id.b_save_image);
        Button b_close_save = (Button) v.findViewById(R.id.b_cancel);

        b_save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without external storage a toast is shown and the popup stays open; otherwise a
                // name of "Diibear", the current millisecond time and ".jpg" is built and the
                // popup closes.
                if (!SdCardUtils.externalStorageAvailable()) {
                    PromptManager.showToast(R.string.no_sd_card);
                }else{
                    String fileName = "Diibear"+ System.currentTimeMillis() +".jpg";

                    dismissSaveImagePopupWindow();

                }
            }
        });

        b_close_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSaveImagePopupWindow();
            }
        });

        mSaveImagePopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mSaveImagePopup.setAnimationStyle(R.style.AnimationSlide);
        // Focus plus outside touch lets a tap elsewhere or the back key close the popup; the empty
        // bitmap background is set because PopupWindow relies on a non-null background for
        // outside-touch dismissal on older platform versions.
        mSaveImagePopup.setOutsideTouchable(true);
        mSaveImagePopup.setFocusable(true);
        mSaveImagePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    private void dismissSaveImagePopupWindow()
    {
        // Does nothing when the popup was never built or is already hidden.
        if (mSaveImagePopup != null && mSaveImagePopup.isShowing())
        {
            mSaveImagePopup.dismiss();
        }
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();

    }

    private void initView() {
        // The "photos" extra must be present, since addAll rejects a null list.
        photoList.addAll(getIntent().getStringArrayListExtra("photos"));
        index = getIntent().getIntExtra("index",0);

        // Every page is inflated and its URL passed to BitmapUtils.loadBitmap now, and all page
        // views are kept in views for the life of the screen.
        for(String photo:photoList){
            View view = getLayoutInflater().inflate(R.layout.layout_image_select, null);
            ResizeImageView iv_pic = (ResizeImageView) view.findViewById(R.id.iv_pic);
            BitmapUtils.loadBitmap(act,photo, iv_pic);
            views.add(view);
        }

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views);

        viewPager.setAdapter(myPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based, so page 2 of 5 shows "3/5".
                photoTitle.setText((position+1)+"/"+ photoList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Set explicitly because selecting page 0 on a fresh pager does not trigger
        // onPageSelected.
        photoTitle.setText((index+1)+"/"+photoList.size());

        viewPager.setCurrentItem(index);

        myPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_lists;
    }

    /**
     * Serves the prebuilt views without creating any; the view itself is the page key, so
     * isViewFromObject compares by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {

        private List<View> views;

        public MyPagerAdapter(List<View> views){
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);

            // The same View instance is added again each time the page comes back after
            // destroyItem removed it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container,int position,Object object){
            container.removeView(views.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
