/*
 * Stand-in for the navigation library's application base class, which is not served as a Maven
 * artifact: a plain Application that is a ReactApplication, so subclasses supply the host.
 */
package com.reactnativenavigation;

import android.app.Application;

import com.facebook.react.ReactApplication;

public abstract class NavigationApplication extends Application implements ReactApplication {
}
