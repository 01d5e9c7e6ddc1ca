package com.sonyericsson.zoom;

/**
 * Stand-in for the zoom library's aspect quotient (not on Maven Central): the bitmap's aspect
 * ratio divided by the view's, kept up to date by ImageZoomView as it is laid out.
 */
public class AspectQuotient {

    private float mQuotient = 1f;

    public float get() {
        return mQuotient;
    }

    void update(float viewWidth, float viewHeight, float bitmapWidth, float bitmapHeight) {
        if (viewWidth > 0 && viewHeight > 0 && bitmapWidth > 0 && bitmapHeight > 0) {
            mQuotient = (bitmapWidth / bitmapHeight) / (viewWidth / viewHeight);
        }
    }
}
