package com.github.droidfu.activities;

import android.app.Activity;

/** Stand-in for droid-fu's activity base class (not on Maven Central): a plain Activity. */
public class BetterDefaultActivity extends Activity {
}
