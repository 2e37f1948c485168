/*
 * Full-screen pager over a list of photo paths passed in through the intent, starting at a given
 * index, with an optional delete button. `photoList`, `views` and `index` are kept in step: each
 * path has one inflated page view, and `index` follows the selected page. Deleting a photo
 * rebuilds every page, moves to a neighbour page and posts a `PhotoDeleteEvent` with the removed
 * index. The screen closes when no photos remain.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.event.PhotoDeleteEvent;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.ResizeImageView;

import java.util.ArrayList;
import java.util.List;

public class RecordPhotoActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_photoTitle)
    TextView photoTitle;
    @BindView(R.id.text_delete)
    TextView tvDelete;

    private MyPagerAdapter myPagerAdapter;
    /**
     * One inflated page per entry in `photoList`, in the same order; the adapter shows these views
     * directly.
     */
    private List<View> views = new ArrayList<>();
    private List<String> photoList = new ArrayList<>();
    /**
     * Position of the photo on screen, kept current by the page listener and used as the index to
     * delete.
     */
    private int  index = 0;
    private boolean isShowDelete = true;
    @OnClick({R.id.iv_photoBack, R.id.text_delete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photoBack:
                finish();
                break;
            case R.id.text_delete:
                // The event carries the index before it is changed below, so receivers learn which
                // position was removed.
                PhotoDeleteEvent event = new PhotoDeleteEvent();
                event.setIndex(index);
                photoList.remove(index);
                // All pages are inflated again from the remaining paths rather than removing one
                // view, so views and paths stay in the same order.
                views.clear();
                for(String s:photoList){
                    View v = getLayoutInflater().inflate(R.layout.layout_image_select, null);
                    ResizeImageView pic = (ResizeImageView) v.findViewById(R.id.iv_pic);
                    BitmapUtils.loadBitmap(act, s, pic);
                    views.add(v);
                }
                myPagerAdapter.setViews(views);
                // The previous page is shown unless the first was deleted. With 3 photos and index
                // 2 deleted, index becomes 1 and the title reads "2/2"; with index 0 deleted,
                // index stays 0, the former second photo is shown and the title reads "1/2".
                if (index==0) {
                    index = 0;
                }else {
                    index = index-1;
                }
                myPagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(index);
                photoTitle.setText(index+1 +"/"+photoList.size());
                postEvent(event);
                // Deleting the last photo leaves the list empty and closes the screen, after the
                // event has been posted.
                if(photoList==null||photoList.size()==0){
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_list_record;
    }
    private void initView() {
        // The "photos" extra must be present, because `addAll` throws on a null list; "index"
        // defaults to 0 and "isShowDelete" defaults to true.
        photoList.addAll(getIntent().getStringArrayListExtra("photos"));
        index = getIntent().getIntExtra("index",0);
        isShowDelete = getIntent().getBooleanExtra("isShowDelete",true);
        if(isShowDelete){
            tvDelete.setVisibility(View.VISIBLE);
        }else {
            tvDelete.setVisibility(View.GONE);
        }
        for(String s:photoList){
            View v = getLayoutInflater().inflate(R.layout.layout_image_select, null);
            ResizeImageView pic = (ResizeImageView) v.findViewById(R.id.iv_pic);
            BitmapUtils.loadBitmap(act, s, pic);
            views.add(v);
        }
        myPagerAdapter = new MyPagerAdapter(views);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps `index` equal to the shown page, so a delete removes the photo the user is
                // looking at.
                index = position;
                photoTitle.setText(index+1+"/"+photoList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The title is 1-based: index 0 of 4 photos reads "1/4".
        photoTitle.setText(index+1+"/"+photoList.size());
        viewPager.setCurrentItem(index);
        myPagerAdapter.notifyDataSetChanged();
    }
    /**
     * Pages are the prepared views themselves, not fragments; `instantiateItem` adds the view at
     * that position to the container and returns it as the page object.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<View> views;

        public MyPagerAdapter(List<View> views) {
            super();
            this.views = views;
        }
        /**
         * Swaps in a new view list and refreshes the count; used after a delete has rebuilt the
         * pages.
         */
        private void setViews(List<View> views) {
            this.views = views;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity check works because the page object returned by `instantiateItem` is the
            // view itself.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marking every page as moved makes the pager destroy and re-create all pages on each
            // refresh, so views rebuilt after a delete replace the old ones.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view itself, so it is removed directly rather than looked up
            // by position in a list that may have shifted.
            container.removeView((View) object);
        }


    }
}
