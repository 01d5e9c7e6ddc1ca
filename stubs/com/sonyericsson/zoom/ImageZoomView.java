package com.sonyericsson.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * Stand-in for the zoom library's view (not on Maven Central): draws a bitmap at its zoom state's
 * zoom and pan, keeping the bitmap's aspect ratio, and redraws when the state changes.
 */
public class ImageZoomView extends View implements Observer {

    private final AspectQuotient mAspectQuotient = new AspectQuotient();
    private final Matrix mMatrix = new Matrix();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap mBitmap;
    private ZoomState mState;

    public ImageZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        mBitmap = bitmap;
        updateAspectQuotient();
        invalidate();
    }

    public void setZoomState(ZoomState state) {
        if (mState != null) {
            mState.deleteObserver(this);
        }
        mState = state;
        mState.addObserver(this);
        invalidate();
    }

    public AspectQuotient getAspectQuotient() {
        return mAspectQuotient;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateAspectQuotient();
    }

    private void updateAspectQuotient() {
        if (mBitmap != null) {
            mAspectQuotient.update(getWidth(), getHeight(), mBitmap.getWidth(), mBitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || mState == null) {
            return;
        }
        float q = mAspectQuotient.get();
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        // The pan point goes to the view's centre; one bitmap side spans zoomX view widths.
        mMatrix.setTranslate(-mState.getPanX() * width, -mState.getPanY() * height);
        mMatrix.postScale(getWidth() * mState.getZoomX(q) / width, getHeight() * mState.getZoomY(q) / height);
        mMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(mBitmap, mMatrix, mPaint);
    }

    public void update(Observable observable, Object data) {
        invalidate();
    }
}
