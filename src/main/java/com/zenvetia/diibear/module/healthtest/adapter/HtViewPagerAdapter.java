/*
 * Pages through zoomable photos, one page per IdAndName whose id field holds the image URL.
 * instantiateItem inflates a page, loads its image and adds it to the container, and destroyItem
 * removes it again. Each page's layout serves as its own key, which isViewFromObject compares by
 * identity. Because getItemPosition always returns POSITION_NONE, notifyDataSetChanged rebuilds
 * every page.
 */
package com.zenvetia.diibear.module.healthtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.IdAndName;
import com.zenvetia.diibear.util.BitmapUtils;

import java.util.List;

public class HtViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<IdAndName> mShapeList;

    public HtViewPagerAdapter(Context context, List<IdAndName> mShapeList) {
        this.context = context;
        this.mShapeList = mShapeList;
    }

    @Override
    public int getCount() {
        // There is no null guard, so mShapeList must be non-null.
        return mShapeList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String picUrlStr = mShapeList.get(position).getId();
        // Inflated with no parent and added to the container below, so it is attached exactly once
        // per instantiateItem call.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_ht_viewpage_photo, null);
        PhotoView imageView = (PhotoView) linearLayout.findViewById(R.id.pv_ht_photo);
        // CENTER_CROP fills the page and crops any overflow.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BitmapUtils.loadBitmap(context, picUrlStr, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ((ViewPager) container).addView(linearLayout);
        // Returning the layout makes it the page key that destroyItem removes and isViewFromObject
        // compares.
        return linearLayout;
    }

    @Override
    public int getItemPosition(Object object) {
        //强制页面刷新
        return POSITION_NONE ;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
