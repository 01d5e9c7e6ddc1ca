package com.sonyericsson.zoom;

import java.util.Observable;

/**
 * Stand-in for the zoom library's zoom state (not on Maven Central): the zoom level and the pan,
 * the bitmap point (as fractions of its width and height) shown at the view's centre. Zoom 1
 * fits the whole bitmap in the view.
 */
public class ZoomState extends Observable {

    private float mZoom = 1f;
    private float mPanX = 0.5f;
    private float mPanY = 0.5f;

    public float getZoom() {
        return mZoom;
    }

    public float getPanX() {
        return mPanX;
    }

    public float getPanY() {
        return mPanY;
    }

    /** View widths that one bitmap width spans. */
    public float getZoomX(float aspectQuotient) {
        return Math.min(mZoom, mZoom * aspectQuotient);
    }

    /** View heights that one bitmap height spans. */
    public float getZoomY(float aspectQuotient) {
        return Math.min(mZoom, mZoom / aspectQuotient);
    }

    public void setZoom(float zoom) {
        mZoom = zoom;
        setChanged();
    }

    public void setPanX(float panX) {
        mPanX = panX;
        setChanged();
    }

    public void setPanY(float panY) {
        mPanY = panY;
        setChanged();
    }
}
