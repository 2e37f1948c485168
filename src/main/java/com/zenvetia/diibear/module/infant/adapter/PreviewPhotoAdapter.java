/*
 * Pages through images in a ViewPager; each page is a zoomable PhotoView that Glide fills from the
 * string at that position. instantiateItem builds a new view for each page requested, adds it to
 * the container at full size and returns the view itself as the page key. isViewFromObject then
 * matches pages by identity.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class PreviewPhotoAdapter extends PagerAdapter {
    private List<String> photoList;
    private OnPhotoTapListener tapListener;
    /**
     * One match-parent params object is shared by every page added to the container.
     */
    private final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public PreviewPhotoAdapter(List<String> list) {
        photoList = list;
    }

    /**
     * Only pages instantiated after this call get the listener, so set it before pages are
     * created.
     */
    public void setPhotoTapListener(OnPhotoTapListener listener) {
        tapListener = listener;
    }

    @Override
    public int getCount() {
        return photoList == null ? 0 : photoList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        Context context = container.getContext();
        PhotoView photoView = new PhotoView(context);
        Glide.with(context).load(photoList.get(position)).into(photoView);

        container.setFitsSystemWindows(true);
        photoView.setFitsSystemWindows(true);

        if (tapListener != null) {
            photoView.setOnPhotoTapListener(tapListener);
        }

        container.addView(photoView, params);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the same view it added as the page key.
        return view == object;
    }
}
