/*
 * Displays one numbered drawable, main_<n> taken from the intent extra, decoded into a Bitmap
 * inside an ImageZoomView. One ZoomState, owned by the DynamicZoomControl, is shared: the
 * LongPressZoomListener changes it through the control, and the view draws from it. resetZoomState
 * centres and unzooms that state at start-up and from the Reset Zoom menu item. onDestroy recycles
 * the bitmap and detaches the touch listener and the state's observers.
 */
package com.velvotix.djwallpapers2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.sonyericsson.zoom.DynamicZoomControl;
import com.sonyericsson.zoom.ImageZoomView;
import com.sonyericsson.zoom.LongPressZoomListener;

public class FullscreenImageActivity extends Activity {
	
	protected static final int IMAGE_TO_SHOW = 1;
	protected static final String KEY_IMAGE_TO_SHOW = "com.velvotix.djwallpapers2.image_to_show";
	
	private static final int MENU_ID_RESET = 0;
	
	private Context mContext;
	private DynamicZoomControl mZoomControl;
    private LongPressZoomListener mZoomListener;
    private ImageZoomView mZoomView;
    private Bitmap mBitmap;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.fullscreen_image);
        
        mContext = this;
        
    	mZoomControl = new DynamicZoomControl();
		// A missing extra defaults to 1, so the name built below becomes main_1.
		int imagePosition = getIntent().getIntExtra(KEY_IMAGE_TO_SHOW, IMAGE_TO_SHOW); 
		
		Resources r = getResources();
	   	String drawableName = "main_" + imagePosition;
	   	int imageResource = r.getIdentifier(drawableName, "drawable", "com.velvotix.djwallpapers2");
        mBitmap = BitmapFactory.decodeResource(getResources(), imageResource);
        
        mZoomListener = new LongPressZoomListener(getApplicationContext());
        mZoomListener.setZoomControl(mZoomControl);
        
        mZoomView = (ImageZoomView)findViewById(R.id.zoomview);
        // The view and the control must share one ZoomState, or changes the listener makes through
        // the control would not reach the drawing.
        mZoomView.setZoomState(mZoomControl.getZoomState());
        mZoomView.setImage(mBitmap);
        mZoomView.setOnTouchListener(mZoomListener);
        
        // The aspect quotient is read after setImage and handed to the control before the first
        // reset.
        mZoomControl.setAspectQuotient(mZoomView.getAspectQuotient());
        resetZoomState();
        
        makeToast("Long-press with one finger to zoom.");
    }
	
	private void makeToast(CharSequence text) {
		int duration = Toast.LENGTH_SHORT;
		// The 35-character start-up hint is over the 30-character limit, so it gets the long
		// duration.
		if (text.length() > 30) {
			duration = Toast.LENGTH_LONG;
		}			
		Toast.makeText(mContext, text, duration).show();
	}
	
	@Override
	protected void onDestroy () {
		super.onDestroy();
		// After this call nothing may draw this bitmap again.
		mBitmap.recycle();
        mZoomView.setOnTouchListener(null);
        mZoomControl.getZoomState().deleteObservers();        
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    menu.add(Menu.NONE, MENU_ID_RESET, Menu.FIRST + 1, "Reset Zoom");
	    return super.onCreateOptionsMenu(menu);
	}
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {            
            case MENU_ID_RESET:
            	resetZoomState();           	
            	break; 
            default:            	
        }
        return super.onOptionsItemSelected(item);
    }
	
    private void resetZoomState() {
    	mZoomControl.getZoomState().setPanX(0.5f);
        mZoomControl.getZoomState().setPanY(0.5f);
        mZoomControl.getZoomState().setZoom(1f);
        // Observers only update once they are notified, so the three setters above take effect
        // together here.
        mZoomControl.getZoomState().notifyObservers();
	}
}
