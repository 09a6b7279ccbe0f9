/*
 * Stand-in for the navigation library's React Native host, which is not served as a Maven
 * artifact: a ReactNativeHost for the given application; subclasses supply its settings.
 */
package com.reactnativenavigation.react;

import android.app.Application;

import com.facebook.react.ReactNativeHost;

public abstract class NavigationReactNativeHost extends ReactNativeHost {
    protected NavigationReactNativeHost(Application application) {
        super(application);
    }
}
