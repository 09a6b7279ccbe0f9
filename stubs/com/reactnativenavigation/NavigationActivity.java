/*
 * Stand-in for the navigation library's activity base class, which is not served as a Maven
 * artifact: a plain Activity.
 */
package com.reactnativenavigation;

import android.app.Activity;

public class NavigationActivity extends Activity {
}
