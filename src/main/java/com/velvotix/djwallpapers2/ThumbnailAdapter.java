/*
 * Supplies a Gallery with one newly built ImageView per drawable id in the given list. Each image
 * is stretched to a fixed 150 by 250 dp frame and drawn over the theme's gallery item background.
 */
package com.velvotix.djwallpapers2;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Gallery adapter with one thumbnail per drawable id, framed by the theme's gallery item background.
 */
public class ThumbnailAdapter extends BaseAdapter {
	
	private Context mContext;
	private ArrayList<Integer> mImageIds;
	private int mGalleryItemBackground;
	private int mWidth;
	private int mHeight;
	
	public ThumbnailAdapter(Context context, WallpaperActivity activity, ArrayList<Integer> imageIds) {
		mContext = context;
		mImageIds = imageIds;
		// The attributes come from the activity's theme. A missing attribute leaves the background
		// id 0, and the TypedArray must be recycled once read.
		TypedArray a = activity.obtainStyledAttributes(R.styleable.GalleryTheme);
		mGalleryItemBackground = a.getResourceId(R.styleable.GalleryTheme_android_galleryItemBackground, 0);
		a.recycle();
		float scale = context.getResources().getDisplayMetrics().density;
		// Converts dp to pixels, rounding to nearest. At density 1.5, 150 * 1.5 + 0.5 = 225.5,
		// which casts to 225 px.
		mWidth = (int) (150 * scale + 0.5f);
		mHeight = (int) (250 * scale + 0.5f);
	}

	public int getCount() {
		return mImageIds.size();
	}

	public Object getItem(int position) {
		return mImageIds.get(position);
	}

	public long getItemId(int position) {
		// The list position doubles as the item id, so ids change if the list is reordered.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on every call and convertView is ignored, so no view is recycled.
		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(mImageIds.get(position));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new Gallery.LayoutParams(mWidth, mHeight));
		imageView.setBackgroundResource(mGalleryItemBackground);
		return imageView;
	}
}
