/*
 * Pages through a list of image URLs as full-size touch image views inside a
 * SchoolDetailPhotoActivity. Each page is built on demand in instantiateItem from the base
 * adapter's mResources entry for that position and inserted at the front of the container. A
 * bitmap array sized to the list backs getBitmap and clear, and clear recycles each non-null
 * entry.
 */
package com.zenvetia.diibear.module.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenvetia.diibear.module.base.BasePagerAdapter;
import com.zenvetia.diibear.module.home.SchoolDetailPhotoActivity;
import com.zenvetia.diibear.view.UrlTouchImageView;

import java.util.List;

public class UrlPagerSchoolAdapter extends BasePagerAdapter {
	private SchoolDetailPhotoActivity mContext;
	private String showType;
	private Bitmap[] bitmaps;
	public UrlPagerSchoolAdapter(Context context,List<String> list) {
		super(context, list);
		// The cast requires a SchoolDetailPhotoActivity; any other context throws
		// ClassCastException here.
		mContext = (SchoolDetailPhotoActivity) context;
		// The array size is fixed from the list at construction, so getBitmap with an index at or
		// past that size throws.
		bitmaps = new Bitmap[list.size()];
	}
	public void setShowType(String showType) {
		this.showType = showType;
	}
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		UrlTouchImageView iv = new UrlTouchImageView(mContext);
		if (!TextUtils.isEmpty(showType) && showType.equals("announcement")){
			iv.setUrl(mResources.get(position));
		}else {
			iv.setUrl(mResources.get(position));
		}
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		iv.setLayoutParams(params);
		iv.setLongClickable(false);
		container.addView(iv, 0);
		return iv;
	}
	public Bitmap getBitmap(int index) {
		return bitmaps[index];
	}
	public void clear() {
		for (Bitmap bmp : bitmaps) {
			if (bmp != null)
				bmp.recycle();
		}
	}
}
