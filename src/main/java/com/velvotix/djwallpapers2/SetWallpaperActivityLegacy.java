/*
 * Does the same job as SetWallpaperActivity for SDK levels below 5. On creation it decodes
 * main_<n> into a Bitmap and passes it to Context.setWallpaper, then waits for the back button to
 * finish the activity. An IOException is printed and otherwise ignored.
 */
package com.velvotix.djwallpapers2;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.github.droidfu.activities.BetterDefaultActivity;

import java.io.IOException;

public class SetWallpaperActivityLegacy extends BetterDefaultActivity implements View.OnClickListener {
	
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
        
        int imagePosition = getIntent().getIntExtra(KEY_IMAGE_TO_SET, IMAGE_TO_SET); 
		
		Resources r = getResources();
	   	String drawableName = "main_" + imagePosition;
	   	int imageResource = r.getIdentifier(drawableName, "drawable", "com.velvotix.djwallpapers2");
	   	
	   	try {
	   		// Context.setWallpaper predates WallpaperManager and needs a decoded Bitmap rather
	   		// than a resource id.
	   		getApplicationContext().setWallpaper(BitmapFactory.decodeResource(getResources(), imageResource));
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
