/*
 * Pages through a list of image URLs on top of BasePagerAdapter, with one zoomable
 * UrlTouchImageView per page. instantiateItem builds a fresh view for each page. A bitmaps array
 * sized to the list at construction backs getBitmap and clear.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.zenvetia.diibear.module.base.BasePagerAdapter;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.view.UrlTouchImageView;

import java.util.List;

public class PortfolioGalleryAdapter extends BasePagerAdapter {
    private Context mContext;
    private Bitmap[] bitmaps;

    public PortfolioGalleryAdapter(Context context, List<String> list) {
        super(context, list);
        mContext = context;
        bitmaps = new Bitmap[list.size()];
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        UrlTouchImageView imageView = new UrlTouchImageView(mContext);
        String url = CommonUtils.encodeUrl(mResources.get(position));
        imageView.setUrl(url);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setLongClickable(false);

        // The view is added to the container and returned as the page's key object.
        container.addView(imageView, 0);
        return imageView;
    }


    public Bitmap getBitmap(int position) {
        return bitmaps[position];
    }

    public void clear() {
        // Recycles each non-null bitmap, so call this only once no page still draws those bitmaps.
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null)
                bitmap.recycle();
        }

    }
}
