/*
 * Shows the launch-screen bitmap as the whole content view and keeps the activity in immersive
 * mode. The status and navigation bars are hidden at creation and again each time the window
 * regains focus, because the bars can come back while focus is elsewhere.
 */
package com.welletor.falcross

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.reactnativenavigation.NavigationActivity

class MainActivity : NavigationActivity() {
  private fun createSplashLayout(): LinearLayout {
    val splashLayout = LinearLayout(this)
    val drawable: Drawable? =
        ContextCompat.getDrawable(applicationContext, R.drawable.launch_screen_bitmap)
    splashLayout.background = drawable
    return splashLayout
  }

  private fun hideSystemUI() {
    // Hide both the navigation bar and the status bar.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // Turning off decor fitting above lets content extend under the hidden bars, and the swipe
    // behavior shows them only briefly.
    WindowInsetsControllerCompat(window, window.decorView).let { controller ->
      controller.hide(WindowInsetsCompat.Type.systemBars())
      controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(createSplashLayout())
    hideSystemUI()
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    if (hasFocus) hideSystemUI()
  }
}
