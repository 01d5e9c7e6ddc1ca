/*
 * Stores itself in a static singleton when constructed and records the platform API level. The
 * activities read that level through getInstance() to choose between current and legacy code
 * paths.
 */
package com.velvotix.djwallpapers2;

import android.os.Build;

import com.github.droidfu.DroidFuApplication;

public class WallpaperApplication extends DroidFuApplication {
	
	static final boolean AD_TEST_ENABLED = false;
    static final String CLIENT_ID = "ca-mb-app-pub-0000000000000000";  
    static final String CHANNEL_ID = null;
	static final String COMPANY_NAME = "Example Studio";
	
	static WallpaperApplication singleton;
	public int SDK_VERSION;
 
	public WallpaperApplication() {
		singleton = this;
		 // Build.VERSION.SDK is a string, so it is parsed to an int once here.
		 SDK_VERSION = Integer.parseInt(Build.VERSION.SDK);		
	}
	
	public static WallpaperApplication getInstance() {
		// This returns null until the application object has been constructed.
		return singleton;
	}
}
