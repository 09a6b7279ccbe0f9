/*
 * Supplies the splash screen for the navigation library's splash activity: an empty LinearLayout
 * whose only content is the launch_screen_bitmap drawable set as its background.
 */
package com.welletor.falcross;

import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import com.reactnativenavigation.controllers.SplashActivity;

public class MainActivity extends SplashActivity {

    @Override
    public LinearLayout createSplashLayout() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.launch_screen_bitmap));
        return linearLayout;
    }
}
