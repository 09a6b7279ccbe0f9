/*
 * Configures the React Native host for the navigation library and, at startup, caps the
 * AsyncStorage database size between the Sentry app-start markers. The package list is the
 * autolinked set plus four native packages registered by hand, and the JavaScript entry module is
 * index.
 */
package com.welletor.falcross

import com.facebook.react.PackageList
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.reactnativecommunity.asyncstorage.ReactDatabaseSupplier
import com.reactnativenavigation.NavigationApplication
import com.reactnativenavigation.react.NavigationReactNativeHost
import io.sentry.android.core.performance.AppStartMetrics

class MainApplication : NavigationApplication() {
  private val mReactNativeHost: ReactNativeHost = object : NavigationReactNativeHost(this) {
    // With developer support off, the JavaScript bundle is loaded from the app rather than from a
    // development server.
    override fun getUseDeveloperSupport(): Boolean = false

    override fun getPackages(): List<ReactPackage> {
      // Packages that cannot be autolinked yet can be added manually here
      val packages = PackageList(this).packages.toMutableList<ReactPackage>()
      packages.add(FCPuzzleViewSimplePackage())
      packages.add(FCPixelImageViewPackage())
      packages.add(RNSoundPoolPackage())
      packages.add(AmazonIAPPackage())
      return packages
    }

    override fun getJSMainModuleName(): String = "index"
  }

  override val reactNativeHost: ReactNativeHost
    get() = mReactNativeHost

  override fun onCreate() {
    // The start mark comes before super.onCreate so the measured span covers it, and 25 * 1024 *
    // 1024 sets the cap to 26,214,400 bytes.
    AppStartMetrics.onApplicationCreate(this)
    super.onCreate()
    // Set maximum database size
    ReactDatabaseSupplier.getInstance(applicationContext).setMaximumSize((25 * 1024 * 1024).toLong())
    AppStartMetrics.onApplicationPostCreate(this)
  }
}
