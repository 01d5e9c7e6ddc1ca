/*
 * Runs the main screen: a horizontal gallery of the numbered thumbnails main_1..main_N, a
 * set-as-wallpaper button and an options menu. The gallery's selection listener keeps
 * mImagePosition, a zero-based index, and both launching actions pass mImagePosition + 1 as the
 * drawable number. Setting the wallpaper goes through a Yes/No dialog, then to
 * SetWallpaperActivity or its legacy twin, chosen by SDK level. The zoom menu item likewise picks
 * the zoom or the plain fullscreen activity. A welcome dialog is shown once, tracked by a shared
 * preference.
 */
package com.velvotix.djwallpapers2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.droidfu.activities.BetterDefaultActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WallpaperActivity extends BetterDefaultActivity {
	
	static String KEYWORDS;
	static String APP_NAME;

	private static final int DIALOG_FIRST_TIME = 0;
	private static final int DIALOG_HOW_TO = 1;
	private static final int MENU_ID_HOW_TO = 0;
	private static final String PREF_FIRST_TIME = "first_time";

	/**
	 * This is a zero-based gallery position, so 0 means main_1 because launches add 1.
	 */
	private int mImagePosition = 1;
	private Context mContext;
	private Dialog mDialog;
	private SharedPreferences prefs;
	private Resources mResources;
	/**
	 * Both dialogs use this listener. It cancels the dialog held in mDialog, which onCreateDialog
	 * sets.
	 */
	private View.OnClickListener mDialogOnClickListener;
	private ThumbnailAdapter thumbnailAdapter;
	private WallpaperGallery gallery;
	private static Vibrator mVibrator;
	private float scale;
	private boolean is3DModeEnabled;	
    public ArrayList<Integer> imageIds = new ArrayList<Integer>();	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		APP_NAME = getString(R.string.app_name);
		mDialogOnClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				mDialog.cancel();
			}
		};
		mContext = this;
		mResources = getResources();
		// This is the number of pixels per dp, used below to turn the 8 dp gallery spacing into
		// pixels.
		scale = mResources.getDisplayMetrics().density;
		// While this screen is in front, the volume keys adjust the music stream.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mVibrator = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);    	
		prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		initializeGallery();
		initializeButtons();
		// The flag defaults to true, so the welcome dialog appears on the first run. False is
		// committed right after showDialog, so later launches skip it.
		if (prefs.getBoolean(PREF_FIRST_TIME, true)) {
			showDialog(DIALOG_FIRST_TIME);
			prefs.edit().putBoolean(PREF_FIRST_TIME, false).commit();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_FIRST_TIME:
			mDialog = new Dialog(mContext);
			mDialog.setContentView(R.layout.first_time);
			mDialog.setTitle("Welcome");
			TextView text = (TextView) mDialog.findViewById(R.id.text);
			String html = "Thanks for choosing this app!<br><br>" +
					"Here are some things you can do:<br><br>" +
					"<b>One Finger Zoom</b><br>Long-press on any image to enter One Finger Zoom mode. " +
					"Then long-press again anywhere on the image to zoom in." +
					"<br><br><b>Settings</b><br>Hit the menu key to open settings where you can configure the app." +
					"<br><br>Enjoy!";
			// Html.fromHtml turns the br and b tags into line breaks and bold text.
			text.setText(Html.fromHtml(html));
			Button confirmButton = (Button) mDialog.findViewById(R.id.confirm);
			confirmButton.setOnClickListener(mDialogOnClickListener);
			break;
		case DIALOG_HOW_TO:
			mDialog = new Dialog(mContext);
			mDialog.setContentView(R.layout.how_to);
			mDialog.setTitle("How To Use");
			TextView textView = (TextView) mDialog.findViewById(R.id.text);
			String htmlHowTo = "<b>One Finger Zoom</b><br>Long-press on any " +
					"image to enter One Finger Zoom mode. " +
					"Then long-press again anywhere on the image to zoom in." +
					"<br><br><b>Settings</b><br>Hit the menu key to open settings where you can configure the app.";
			textView.setText(Html.fromHtml(htmlHowTo));
			Button confirmHowTo = (Button) mDialog.findViewById(R.id.confirm);
			confirmHowTo.setOnClickListener(mDialogOnClickListener);
			break;			
		default:
			mDialog = null;
		}
		return mDialog;
	}

	@SuppressWarnings("unused")
	private String sanitize(String unsanitizedText) {
		String sanitizedText = new String();
		Pattern p = Pattern.compile("[A-Za-z0-9]+");
		Matcher m = p.matcher(unsanitizedText);
		while (m.find()) {
			sanitizedText += m.group();
		}
		return sanitizedText;
	}

	private void makeToast(CharSequence text) {
		int duration = Toast.LENGTH_SHORT;
		// Texts longer than 30 characters get the long toast duration.
		if (text.length() > 30) {
			duration = Toast.LENGTH_LONG;
		}
		Toast.makeText(mContext, text, duration).show();
	}
	
	private void setCurrentImageAsWallpaper() {
		// WallpaperManager exists from SDK 5 on, so older versions go to the activity that uses
		// Context.setWallpaper.
		if (WallpaperApplication.getInstance().SDK_VERSION >= 5) {			
			Intent intent = new Intent(this, SetWallpaperActivity.class);
			// This converts the zero-based position to the drawable number; for example, position
			// 2 sets main_3.
			intent.putExtra(SetWallpaperActivity.KEY_IMAGE_TO_SET, mImagePosition + 1);
			mVibrator.vibrate(50);
			mContext.startActivity(intent);
			// The success toast appears as soon as startActivity returns, because the wallpaper
			// itself is set in the started activity's onCreate.
			makeToast(getString(R.string.toast_success));	
		} else {
			Intent intent = new Intent(this, SetWallpaperActivityLegacy.class);
			intent.putExtra(SetWallpaperActivityLegacy.KEY_IMAGE_TO_SET, mImagePosition + 1);
			mVibrator.vibrate(50);
			mContext.startActivity(intent);
			makeToast(getString(R.string.toast_success));	
		}	
	}
	
	private void initializeGallery() {
	   	// The image count is kept as a string resource and parsed here. A non-numeric value throws
	   	// NumberFormatException.
	   	int numberOfImages = Integer.parseInt(getString(R.string.number_of_images));
  	
	   	Resources r = getResources();
	   	// This builds imageIds in gallery order, so index i holds the id of main_(i+1), matching
	   	// the +1 added when launching.
	   	for (int i = 1; i <= numberOfImages; i++) {
		   	String name = "main_" + i;   	
		   	int imageId = r.getIdentifier(name, "drawable", "com.velvotix.djwallpapers2");
	        imageIds.add(imageId);
	   	}  	
	   	
	    thumbnailAdapter = new ThumbnailAdapter(mContext, WallpaperActivity.this, imageIds);
	    LinearLayout thumbnailsWrapper = (LinearLayout) findViewById(R.id.thumbnails_wrapper);
		// is3DModeEnabled is never assigned in this class, so the gallery receives its default
		// false.
		gallery = new WallpaperGallery(mContext, is3DModeEnabled);
		
		gallery.setLayoutParams(new Gallery.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		gallery.setAdapter(thumbnailAdapter);
		gallery.setAnimationDuration(500);
		// This converts 8 dp to pixels with rounding; for example, density 1.5 gives 8 × 1.5 + 0.5
		// = 12.5, which truncates to 12.
		gallery.setSpacing((int) (8.f * scale + 0.5f));
		// The gallery starts on the second thumbnail, main_2, without animation, matching the
		// initial mImagePosition of 1.
		gallery.setSelection(1, false);
		// Selection callbacks wait until a fling stops, so mImagePosition is updated once per
		// fling rather than for each item passed.
		gallery.setCallbackDuringFling(false);
		gallery
			.setOnItemLongClickListener(new WallpaperOnItemLongClickListener());
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				mImagePosition = position;
			}

			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		thumbnailsWrapper.addView(gallery);
	}
	
	private void initializeButtons() {
		Button set = (Button) findViewById(R.id.set_as_wallpaper);
		set.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				openSetWallpaperDialog();
			}
		});		
	}
	
	private final class WallpaperOnItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			openSetWallpaperDialog();
			// Returning false reports the long press as not consumed.
			return false;
		}
	}
	
	private void openSetWallpaperDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// setCancelable(false) stops the back key from dismissing the dialog, so the user must
		// pick Yes or No.
		builder.setMessage(getString(R.string.wallpaper_dialog_message))
				.setCancelable(false).setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Set to wallpaper								
								setCurrentImageAsWallpaper();
							}
						}).setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								makeToast(getString(R.string.toast_cancel));
							}
						});
		AlertDialog alert = builder.create();
		alert.setTitle(getString(R.string.wallpaper_dialog_title));
		alert.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		// The items from the menu resource are added first. This How To item follows, with id 0,
		// which onOptionsItemSelected matches through MENU_ID_HOW_TO.
		menu.add(Menu.NONE, MENU_ID_HOW_TO, Menu.FIRST + 1, "How To Use");
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menuZoom:
			try {
				Intent intent;
				// SDK 4 and up get the zoomable view; lower levels get a plain ImageView.
				if (WallpaperApplication.getInstance().SDK_VERSION >= 4) {
					intent = new Intent(this, FullscreenImageActivity.class);
				} else {
					intent = new Intent(this, FullscreenImageActivityLegacyMode.class);
				}
				// Both fullscreen activities read the same key string, so
				// FullscreenImageActivity's constant also serves the legacy one.
				intent.putExtra(FullscreenImageActivity.KEY_IMAGE_TO_SHOW, mImagePosition + 1);				
				mVibrator.vibrate(50);
				mContext.startActivity(intent); 				
			} catch (Exception e) {
				// Any exception during the launch is logged, and the method still returns true for
				// the item.
				Log.e("MyTag", "Failure to get drawable id.", e);
			}
			break;
		case MENU_ID_HOW_TO:
			showDialog(DIALOG_HOW_TO);
			break;
		}
		return true;
	}
}
