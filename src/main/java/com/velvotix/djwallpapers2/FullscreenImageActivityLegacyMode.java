/*
 * Shows the numbered drawable main_<n> named by the intent extra in a plain ImageView that fills
 * the activity, with no zoom; WallpaperActivity opens it instead of the zoom screen below SDK
 * level 4.
 */
package com.velvotix.djwallpapers2;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

public class FullscreenImageActivityLegacyMode extends Activity {
	
	protected static final int IMAGE_TO_SHOW = 1;
	protected static final String KEY_IMAGE_TO_SHOW = "com.velvotix.djwallpapers2.image_to_show";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ImageView imageView = new ImageView(getApplicationContext());   
		// A missing extra defaults to 1, which gives main_1.
		int imagePosition = getIntent().getIntExtra(KEY_IMAGE_TO_SHOW, IMAGE_TO_SHOW); 
		
		Resources r = getResources();
	   	String drawableName = "main_" + imagePosition;
	   	int imageResource = r.getIdentifier(drawableName, "drawable", "com.velvotix.djwallpapers2");
		
        imageView.setImageResource(imageResource);
        setContentView(imageView);  
    }
	
	@Override
	protected void onDestroy () {
		super.onDestroy();		
	}

}
