package com.velvotix.djwallpapers2;

import android.content.Context;
import android.graphics.Camera;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Thumbnail gallery. In 3D mode each side thumbnail is turned away about its vertical axis, the
 * more the further it stands from the centre.
 */
public class WallpaperGallery extends Gallery {
	
	private static final float MAX_ROTATION = 45f;
	
	private Camera mCamera = new Camera();
	private boolean mIs3DModeEnabled;
	
	public WallpaperGallery(Context context, boolean is3DModeEnabled) {
		super(context);
		mIs3DModeEnabled = is3DModeEnabled;
	}
	
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		// Gallery's own transformation fades the unselected thumbnails; 3D mode adds the turn.
		boolean transformed = super.getChildStaticTransformation(child, t);
		if (!mIs3DModeEnabled) {
			return transformed;
		}
		float offset = (child.getLeft() + child.getWidth() / 2f - getWidth() / 2f) / child.getWidth();
		t.setTransformationType(Transformation.TYPE_BOTH);
		mCamera.save();
		mCamera.rotateY(-Math.max(-MAX_ROTATION, Math.min(MAX_ROTATION, offset * MAX_ROTATION)));
		mCamera.getMatrix(t.getMatrix());
		mCamera.restore();
		// Turns about the child's centre rather than its top left corner.
		t.getMatrix().preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
		t.getMatrix().postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
		return true;
	}
}
