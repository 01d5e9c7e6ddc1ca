package com.github.droidfu;

import android.app.Application;

/** Stand-in for droid-fu's application base class (not on Maven Central): a plain Application. */
public class DroidFuApplication extends Application {
}
