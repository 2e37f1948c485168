/*
 * Pages through photos for preview before upload, each page a zoomable PhotoView loading one
 * URL-encoded string from the list through BitmapUtils. The context must be a
 * NewUploadPhotoPreviewActivity, or the constructor throws ClassCastException. Returning
 * POSITION_NONE makes every page be rebuilt after notifyDataSetChanged.
 */
package com.zenvetia.diibear.module.photo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.photoview.PhotoView;
import com.zenvetia.diibear.module.base.BasePagerAdapter;
import com.zenvetia.diibear.module.photo.NewUploadPhotoPreviewActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.Utils;

import java.util.List;

public class NewUploadPhotoPreviewAdapter extends BasePagerAdapter{

    private NewUploadPhotoPreviewActivity mContext;

    public NewUploadPhotoPreviewAdapter(Context context, List<String> list) {
        super(context, list);
        mContext = (NewUploadPhotoPreviewActivity) context;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mContext);
        // The string at this page's position is encoded before loading, and pages are built only
        // when the pager asks for them.
        BitmapUtils.loadBitmapDefault(mContext, Utils.encodeUrl(mResources.get(position)), photoView);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Long clicks are turned off on the page.
        photoView.setLongClickable(false);
        // FIT_CENTER fits the image within the page, keeping its aspect ratio.
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(photoView, 0);
        return photoView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged the
        // pager destroys all pages and instantiates them again from the current list.
        return POSITION_NONE;
    }
}
