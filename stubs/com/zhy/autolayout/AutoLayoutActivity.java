package com.zhy.autolayout;

import android.app.Activity;

/**
 * Stand-in for the AndroidAutoLayout library's AutoLayoutActivity, the base of the app's
 * activities. The app uses only Activity behaviour from it; the per-view scaling the library does
 * is in AutoUtils.auto(View), which the app calls itself.
 */
public class AutoLayoutActivity extends Activity {
}
