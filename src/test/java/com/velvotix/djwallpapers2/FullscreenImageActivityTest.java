/*
 * Robolectric tests of the full-screen zoom screen. zoomIntent opens the main screen and clicks
 * its zoom menu item to get the intent for image 2. One test drives the zoom view with raw touch
 * events and reads its ZoomState through the activity's private zoom control. The other forces SDK
 * version 3 so the legacy activity shows a plain ImageView.
 */
package com.velvotix.djwallpapers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sonyericsson.zoom.DynamicZoomControl;
import com.sonyericsson.zoom.ImageZoomView;
import com.sonyericsson.zoom.ZoomState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Native graphics mode makes pixel() draw the view into a real bitmap, so actual colours can be
 * read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullscreenImageActivityTest {

	private Intent zoomIntent() {
		WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menuZoom));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Image 2 is the one selected when the main screen opens, so the zoom screen shows main_2.
		assertEquals(2, intent.getIntExtra(FullscreenImageActivity.KEY_IMAGE_TO_SHOW, 0));
		return intent;
	}

	private static void touch(View view, int action, float x, float y) {
		// Uses down time 0 and meta state 0. Sending the event through dispatchTouchEvent lets the
		// view's touch listener receive it.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/** Colour drawn at the view's point (x, y). */
	private static int pixel(View view, int x, int y) {
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		return shot.getPixel(x, y);
	}

	@Test
	public void longPressAndDragZoomsADragPansAndResetZoomRestores() {
		FullscreenImageActivity activity = Robolectric.buildActivity(FullscreenImageActivity.class, zoomIntent())
				.setup().get();
		ImageZoomView view = (ImageZoomView) activity.findViewById(R.id.zoomview);
		ZoomState state = ((DynamicZoomControl) ReflectionHelpers.getField(activity, "mZoomControl")).getZoomState();
		int colour = BitmapFactory.decodeResource(activity.getResources(), R.drawable.main_2).getPixel(0, 0);
		// Before any touch, the centre pixel must match main_2's corner pixel colour, which shows
		// the bitmap is drawn.
		assertEquals(colour, pixel(view, view.getWidth() / 2, view.getHeight() / 2));

		float x = view.getWidth() / 4f;
		float y = view.getHeight() / 2f;
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		// Advancing the main looper past the long-press timeout runs the runnable posted on
		// ACTION_DOWN. That switches the listener to zoom mode before the move arrives.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		// Moving 50 px up gives a negative dy, so the zoom factor 20^(-dy) is above 1.
		touch(view, MotionEvent.ACTION_MOVE, x, y - 50);
		touch(view, MotionEvent.ACTION_UP, x, y - 50);
		assertTrue(state.getZoom() > 1);
		// The press sits at x fraction 0.25, so (x - 0.5) is -0.25. Because the zoom rose,
		// 1/prevZoomX - 1/zoomX is positive, so panX drops below 0.5.
		assertTrue("zooms about the pressed point", state.getPanX() < 0.5f);

		float panX = state.getPanX();
		// There is no long-press wait this time. The first 40 px move passes the touch slop and
		// only switches to pan mode. The second move pans by -dx, a positive fraction, so panX
		// rises.
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_MOVE, x - 40, y);
		touch(view, MotionEvent.ACTION_MOVE, x - 80, y);
		touch(view, MotionEvent.ACTION_UP, x - 80, y);
		assertTrue(state.getPanX() > panX);

		// Menu item 0 of the zoom screen resets to ZoomState's starting values: zoom 1 and pan
		// 0.5.
		shadowOf(activity).clickMenuItem(0);
		assertEquals(1f, state.getZoom(), 0f);
		assertEquals(0.5f, state.getPanX(), 0f);
	}

	@Test
	public void belowSdk4ZoomShowsThePlainImage() {
		// Lowering the application's SDK_VERSION field before launch selects the legacy path. The
		// intent is still built by the main screen.
		WallpaperApplication.getInstance().SDK_VERSION = 3;
		Intent intent = zoomIntent();
		FullscreenImageActivityLegacyMode activity = Robolectric.buildActivity(
				FullscreenImageActivityLegacyMode.class, intent).setup().get();
		// The legacy activity's whole content is one ImageView, taken as the first child of
		// android.R.id.content.
		ImageView image = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.main_2, shadowOf(image.getDrawable()).getCreatedFromResId());
	}
}
