/*
 * Starts the real MainApplication and MainActivity under Robolectric and checks what start-up
 * leaves behind. The application test covers the AsyncStorage database size limit, Sentry's
 * application start span, the React host settings, and the exact module and view manager names the
 * app's packages provide. The activity test covers the launch screen background and how the system
 * bars are hidden.
 */
package com.welletor.falcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.BridgeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativecommunity.asyncstorage.ReactDatabaseSupplier;

import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.performance.TimeSpan;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void applicationStartsWithItsHostAndPackages() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

        // 26214400 is 25 × 1024 × 1024 bytes, the database's maximum size.
        assertEquals(26214400L,
                ReactDatabaseSupplier.getInstance(app).getWritableDatabase().getMaximumSize());
        TimeSpan onCreate = AppStartMetrics.getInstance().getApplicationOnCreateTimeSpan();
        // The onCreate span must have both started and stopped once the application exists.
        assertTrue(onCreate.hasStarted());
        assertTrue(onCreate.hasStopped());

        BridgeHost bridge = new BridgeHost(app);
        // The host must report developer support off and index as its JS main module.
        assertFalse(bridge.host.getUseDeveloperSupport());
        assertEquals("index", bridge.jsMainModuleName());
        Set<String> names = new HashSet<>();
        for (ReactPackage p : bridge.appPackages()) {
            for (ViewManager m : p.createViewManagers(bridge.context)) names.add(m.getName());
            for (NativeModule m : p.createNativeModules(bridge.context)) names.add(m.getName());
        }
        // Exactly these four names appear, and no others, once appPackages has left out the core
        // package.
        assertEquals(Set.of("FCPuzzleViewSimple", "FCPixelImageView", "RNSoundPool", "AmazonIAP"), names);
    }

    @Test
    public void launchScreenShowsBitmapAndStaysImmersive() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The content view's background is a bitmap drawable created from launch_screen_bitmap.
        assertEquals(R.drawable.launch_screen_bitmap,
                shadowOf((BitmapDrawable) content.getBackground()).getCreatedFromResId());
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        // Hidden bars come back only for a moment, on a swipe.
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
                controller.getSystemBarsBehavior());
        int bars = WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars();
        // After setup, both status and navigation bars are requested hidden.
        assertEquals(0, controller.getRequestedVisibleTypes() & bars);

        // The bars are shown as a swipe would show them, and regaining window focus must then hide
        // them again.
        controller.show(bars);
        assertEquals(bars, controller.getRequestedVisibleTypes() & bars);
        activity.onWindowFocusChanged(true);
        assertEquals(0, controller.getRequestedVisibleTypes() & bars);
    }
}
