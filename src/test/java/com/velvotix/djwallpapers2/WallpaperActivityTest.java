/*
 * Robolectric tests of the main screen. launch builds and shows WallpaperActivity, and gallery
 * reaches the WallpaperGallery as child 0 of the thumbnails wrapper. answer presses one button of
 * the latest confirm dialog, idles the main looper and returns the next started activity.
 * setAsWallpaper combines a click on the set button with a yes answer.
 */
package com.velvotix.djwallpapers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

	private WallpaperActivity launch() {
		return Robolectric.buildActivity(WallpaperActivity.class).setup().get();
	}

	private WallpaperGallery gallery(WallpaperActivity activity) {
		return (WallpaperGallery) ((LinearLayout) activity.findViewById(R.id.thumbnails_wrapper)).getChildAt(0);
	}

	/** Answers the confirm dialog and returns the intent it started, or null. */
	private Intent answer(WallpaperActivity activity, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Checking the message first ensures the dialog being answered is the set-wallpaper
		// confirm.
		assertEquals(activity.getString(R.string.wallpaper_dialog_message), shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		// Idling runs any work the button click posted, so a started activity is recorded before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when nothing was started, which the no-answer test relies on.
		return shadowOf(activity).getNextStartedActivity();
	}

	private Intent setAsWallpaper(WallpaperActivity activity) {
		activity.findViewById(R.id.set_as_wallpaper).performClick();
		return answer(activity, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void mainScreenShowsAThumbnailOfEachBundledImage() {
		WallpaperActivity activity = launch();
		WallpaperGallery gallery = gallery(activity);
		// Seven bundled images, main_1 to main_7, in order. getItemAtPosition yields the adapter's
		// Integer drawable id.
		assertEquals(7, gallery.getCount());
		assertEquals(R.drawable.main_1, gallery.getItemAtPosition(0));
		assertEquals(R.drawable.main_7, gallery.getItemAtPosition(6));
		assertEquals("Set as wallpaper", ((Button) activity.findViewById(R.id.set_as_wallpaper)).getText().toString());
	}

	@Test
	public void selectingAThumbnailMakesItTheImageToSet() {
		WallpaperActivity activity = launch();
		gallery(activity).setSelection(4);
		// Idling lets the gallery deliver the selection to its listener before the button is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		// The intent carries a one-based image number: gallery position 4 gives 5, and the default
		// selection gives 2.
		assertEquals(5, setAsWallpaper(activity).getIntExtra(SetWallpaperActivity.KEY_IMAGE_TO_SET, 0));
	}

	@Test
	public void yesSetsTheCurrentImageAndBackFinishes() {
		WallpaperActivity activity = launch();
		Intent intent = setAsWallpaper(activity);
		assertEquals(SetWallpaperActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra(SetWallpaperActivity.KEY_IMAGE_TO_SET, 0));
		// A yes answer also shows the success toast.
		assertEquals(activity.getString(R.string.toast_success), ShadowToast.getTextOfLatestToast());

		// The intent is replayed into a real SetWallpaperActivity. Setting it up must set the
		// wallpaper from resource main_2.
		SetWallpaperActivity screen = Robolectric.buildActivity(SetWallpaperActivity.class, intent).setup().get();
		assertTrue(WallpaperManager.getInstance(screen).hasResourceWallpaper(R.drawable.main_2));
		screen.findViewById(R.id.back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void longPressOpensTheDialogAndNoCancels() {
		WallpaperActivity activity = launch();
		WallpaperGallery gallery = gallery(activity);
		// The long-click listener is called directly with position 1 rather than through a touch.
		gallery.getOnItemLongClickListener().onItemLongClick(gallery, gallery.getSelectedView(), 1, 1);
		// A no answer starts nothing and shows the cancel toast.
		assertNull(answer(activity, DialogInterface.BUTTON_NEGATIVE));
		assertEquals(activity.getString(R.string.toast_cancel), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void belowSdk5TheLegacySetterSetsTheImageAndBackFinishes() {
		// SDK_VERSION 4 routes set-as-wallpaper to SetWallpaperActivityLegacy.
		WallpaperApplication.getInstance().SDK_VERSION = 4;
		WallpaperActivity activity = launch();
		Intent intent = setAsWallpaper(activity);
		assertEquals(SetWallpaperActivityLegacy.class.getName(), intent.getComponent().getClassName());

		SetWallpaperActivityLegacy screen = Robolectric.buildActivity(SetWallpaperActivityLegacy.class, intent).setup().get();
		// The legacy setter stores a bitmap, not a resource id. So the system wallpaper bitmap
		// held by the shadow is compared pixel for pixel with a freshly decoded main_2.
		assertTrue(BitmapFactory.decodeResource(screen.getResources(), R.drawable.main_2).sameAs(
				shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
		screen.findViewById(R.id.back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void welcomeShowsOnTheFirstLaunchOnly() {
		// The first launch must show the welcome dialog, and confirm must dismiss it. That
		// activity is then taken through pause, stop and destroy before the second launch in the
		// same test.
		ActivityController<WallpaperActivity> first = Robolectric.buildActivity(WallpaperActivity.class).setup();
		Dialog welcome = ShadowDialog.getLatestDialog();
		assertEquals("Welcome", shadowOf(welcome).getTitle());
		welcome.findViewById(R.id.confirm).performClick();
		assertFalse(welcome.isShowing());
		first.pause().stop().destroy();

		// Clearing the dialog record means a null result proves the second launch opened no
		// dialog.
		ShadowDialog.reset();
		launch();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void howToUseMenuItemOpensItsDialogAndOkClosesIt() {
		WallpaperActivity activity = launch();
		// The welcome dialog is dismissed first, so the next latest dialog is the one opened by
		// the menu.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		// Menu item 0 on the main screen is How To Use, and clickMenuItem reports that it was
		// handled.
		assertTrue(shadowOf(activity).clickMenuItem(0));
		Dialog howTo = ShadowDialog.getLatestDialog();
		assertEquals("How To Use", shadowOf(howTo).getTitle());
		assertTrue(((TextView) howTo.findViewById(R.id.text)).getText().toString().startsWith("One Finger Zoom"));
		howTo.findViewById(R.id.confirm).performClick();
		assertFalse(howTo.isShowing());
	}
}
