/*
 * Full-screen image browser: it reads a URL list under "images" and a start index under
 * "position", builds one page per URL, and shows an "n/total" counter that follows swipes. Tapping
 * any page closes the screen. When the list is missing or empty, no adapter is set and the counter
 * keeps whatever text the layout gives it.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.CustomerViewPager;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailImageActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    CustomerViewPager viewPager;
    @BindView(R.id.tv_num_tags)
    CustomerTextView tvNumTags;

    private View view;
    private List<View> viewList;//存放切换的页面
    /**
     * Comes from the intent; onPageSelected reads its size for the counter.
     */
    private ArrayList<String> images;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
    }

    private void initView() {
        images = getIntent().getStringArrayListExtra("images");
        if (images != null && images.size() > 0) {
            // Built only when there are URLs, so getCount never runs on a null list.
            viewList = new ArrayList<View>();
            for (int i = 0; i < images.size(); i++) {
                view = LayoutInflater.from(act).inflate(R.layout.item_img_goods, null);
                ImageView iv_red_envelope_details = view.findViewById(R.id.iv_goods_details);
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.bear)
                        .placeholder(R.drawable.bear);
                // Same Glide settings as the detail pager, so images cached there can be reused
                // here.
                Glide.with(act).load(images.get(i)).apply(options).into(iv_red_envelope_details);
                viewList.add(view);
            }
            viewPager.setAdapter(new ImagePagerAdapter());
            viewPager.addOnPageChangeListener(onPageChangeListener);
            // The int addition happens before the string joins, so position 2 of 4 images reads
            // "3/4".
            tvNumTags.setText(getIntent().getIntExtra("position",0)+1 + "/" + String.valueOf(images.size()));
            // Jumps only after the adapter is set so the index is valid; ViewPager clamps an
            // out-of-range position to the last page.
            viewPager.setCurrentItem(getIntent().getIntExtra("position",0));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_detail_image;
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            tvNumTags.setText(String.valueOf(i + 1) + "/" + String.valueOf(images.size()));
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Serves the prebuilt views in viewList; destroyItem only detaches a view, so it can be
     * attached again later.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewList.get(position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any tap on an image closes the viewer and returns to the detail screen.
                    finish();
                }
            });
            container.addView(view);
            return view;
        }
    }
}
