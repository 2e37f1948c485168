/*
 * Pages through photos for local preview, each page a zoomable PhotoView loading one URL-encoded
 * string from the list through BitmapUtils. Unlike the upload preview adapter it sets no scale
 * type, so the PhotoView's default applies. Both constructors cast the context to
 * LocalPhotoPreviewActivity, which throws ClassCastException for any other context.
 */
package com.zenvetia.diibear.module.photo.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.luck.picture.lib.photoview.PhotoView;
import com.zenvetia.diibear.module.base.BasePagerAdapter;
import com.zenvetia.diibear.module.photo.LocalPhotoPreviewActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.Utils;

import java.util.List;

public class NewUrlPagerLocalAdapter extends BasePagerAdapter{

    private LocalPhotoPreviewActivity mContext;
    private boolean mIsLocal;

    public NewUrlPagerLocalAdapter(Context context, List<String> list) {
        super(context, list);
        mContext = (LocalPhotoPreviewActivity) context;
    }

    /**
     * Also stores the isLocal flag given by the caller.
     */
    public NewUrlPagerLocalAdapter(Context context, List<String> list,boolean isLocal) {
        super(context, list);
        mContext = (LocalPhotoPreviewActivity) context;
        mIsLocal = isLocal;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mContext);
        // The string at this page's position is encoded before it is passed to the bitmap loader.
        BitmapUtils.loadBitmapDefault(mContext, Utils.encodeUrl(mResources.get(position)), photoView);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setLongClickable(false);
        // The page is added to the container and also returned, so the pager can match it to its
        // key later.
        container.addView(photoView, 0);
        return photoView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged rebuilds all pages from the
        // current list rather than keeping any of them.
        return POSITION_NONE;
    }
}
