package com.sonyericsson.zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stand-in for the zoom library's touch listener (not on Maven Central): a drag pans; a long
 * press, then a drag up or down, zooms in or out about the pressed point.
 */
public class LongPressZoomListener implements View.OnTouchListener {

    private enum Mode { UNDEFINED, PAN, ZOOM }

    private final int mTouchSlop;
    private DynamicZoomControl mZoomControl;
    private Mode mMode = Mode.UNDEFINED;
    private float mDownX;
    private float mDownY;
    private float mX;
    private float mY;

    private final Runnable mLongPressRunnable = new Runnable() {
        public void run() {
            mMode = Mode.ZOOM;
        }
    };

    public LongPressZoomListener(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setZoomControl(DynamicZoomControl control) {
        mZoomControl = control;
    }

    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                v.postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = (x - mX) / v.getWidth();
                float dy = (y - mY) / v.getHeight();
                if (mMode == Mode.ZOOM) {
                    // A drag of one view height upwards zooms in 20 times.
                    mZoomControl.zoom((float) Math.pow(20, -dy), mDownX / v.getWidth(), mDownY / v.getHeight());
                } else if (mMode == Mode.PAN) {
                    mZoomControl.pan(-dx, -dy);
                } else if (Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    v.removeCallbacks(mLongPressRunnable);
                    mMode = Mode.PAN;
                }
                break;
            default:
                v.removeCallbacks(mLongPressRunnable);
                mMode = Mode.UNDEFINED;
        }
        mX = x;
        mY = y;
        return true;
    }
}
