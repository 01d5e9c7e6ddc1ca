package com.sonyericsson.zoom;

/**
 * Stand-in for the zoom library's zoom control (not on Maven Central): changes the zoom state by
 * zooming about a point and panning, keeping zoom within [1, 16] and the bitmap over the view.
 */
public class DynamicZoomControl {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 16f;

    private final ZoomState mState = new ZoomState();
    private AspectQuotient mAspectQuotient = new AspectQuotient();

    public ZoomState getZoomState() {
        return mState;
    }

    public void setAspectQuotient(AspectQuotient aspectQuotient) {
        mAspectQuotient = aspectQuotient;
    }

    /** Multiplies the zoom by f, keeping the bitmap point under (x, y), fractions of the view, in place. */
    public void zoom(float f, float x, float y) {
        float q = mAspectQuotient.get();
        float prevZoomX = mState.getZoomX(q);
        float prevZoomY = mState.getZoomY(q);
        mState.setZoom(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, mState.getZoom() * f)));
        float zoomX = mState.getZoomX(q);
        float zoomY = mState.getZoomY(q);
        mState.setPanX(limit(mState.getPanX() + (x - 0.5f) * (1 / prevZoomX - 1 / zoomX), zoomX));
        mState.setPanY(limit(mState.getPanY() + (y - 0.5f) * (1 / prevZoomY - 1 / zoomY), zoomY));
        mState.notifyObservers();
    }

    /** Moves the view over the bitmap by dx, dy, fractions of the view. */
    public void pan(float dx, float dy) {
        float q = mAspectQuotient.get();
        float zoomX = mState.getZoomX(q);
        float zoomY = mState.getZoomY(q);
        mState.setPanX(limit(mState.getPanX() + dx / zoomX, zoomX));
        mState.setPanY(limit(mState.getPanY() + dy / zoomY, zoomY));
        mState.notifyObservers();
    }

    /** A bitmap side that fits in the view stays centred; a larger one keeps covering the view. */
    private static float limit(float pan, float zoom) {
        float half = 0.5f / zoom;
        return zoom <= 1 ? 0.5f : Math.max(half, Math.min(1 - half, pan));
    }
}
