/*
 * Registers the RNSoundPool native module, which the tests look up by that name, and contributes
 * no view managers.
 */
package com.welletor.falcross

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNSoundPoolPackage : ReactPackage {
  /**
   * Each call builds a new module on the given context.
   */
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
      listOf(RNSoundPoolModule(reactContext))

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
      emptyList()
}
