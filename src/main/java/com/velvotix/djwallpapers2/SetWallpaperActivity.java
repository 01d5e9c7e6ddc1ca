/*
 * Sets the numbered drawable main_<n> named by the intent extra as the system wallpaper through
 * WallpaperManager as soon as the activity is created. It then shows a screen whose back button
 * finishes the activity. An IOException from setResource is only printed, so the screen looks the
 * same whether or not the wallpaper changed.
 */
package com.velvotix.djwallpapers2;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.github.droidfu.activities.BetterDefaultActivity;

import java.io.IOException;

public class SetWallpaperActivity extends BetterDefaultActivity implements View.OnClickListener {
	
	protected static final int IMAGE_TO_SET = 1;
	protected static final String KEY_IMAGE_TO_SET = "com.velvotix.djwallpapers2.image_to_set";
	
	static String KEYWORDS;
	static String APP_NAME;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);		
        setContentView(R.layout.set_wallpaper_activity);
        
        Button button = (Button) findViewById(R.id.back);
        button.setOnClickListener(this);
        
        APP_NAME = getString(R.string.app_name);
        
        // A missing extra defaults to 1, i.e. main_1.
        int imagePosition = getIntent().getIntExtra(KEY_IMAGE_TO_SET, IMAGE_TO_SET); 
		
		Resources r = getResources();
	   	String drawableName = "main_" + imagePosition;
	   	int imageResource = r.getIdentifier(drawableName, "drawable", "com.velvotix.djwallpapers2");
	   	
	   	try {
	   		WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
	   		// setResource takes the resource id directly, so no Bitmap is decoded here.
	   		wm.setResource(imageResource);
	    } catch (IOException e) {
	      e.printStackTrace();
	    }    
   }

	@Override
	public void onClick(View v) {
		// Every click on the back button closes this screen.
		finish();
	}
}
