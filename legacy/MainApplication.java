/*
 * Configures the React Native application process: installs MultiDex before anything else loads,
 * starts crash reporting, Branch link handling and the Facebook SDK in onCreate, and lists the
 * native packages the JavaScript side can call. Activity lifecycle hooks registered with the
 * navigation library lock orientation, open a Branch session on each activity start, feed activity
 * results into the shared Facebook callback manager and rebroadcast configuration changes. One
 * static CallbackManager is shared by the Facebook package and those result callbacks.
 */
package com.welletor.falcross;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import cl.json.RNSharePackage;
import cl.json.ShareApplication;

import com.crashlytics.android.Crashlytics;
import com.dieam.reactnativepushnotification.ReactNativePushNotificationPackage;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.reactnative.androidsdk.FBSDKPackage;
import com.geektime.rnonesignalandroid.ReactNativeOneSignalPackage;
import com.github.yamill.orientation.OrientationPackage;
import com.idehub.Billing.InAppBillingBridgePackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.controllers.ActivityCallbacks;
import com.smixx.fabric.FabricPackage;
import com.zmxv.RNSound.RNSoundPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import io.branch.referral.Branch;
import io.branch.rnbranch.RNBranchModule;
import io.branch.rnbranch.RNBranchPackage;
import io.fabric.sdk.android.Fabric;
import io.sentry.RNSentryPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends NavigationApplication implements ReactApplication, ShareApplication {

    /**
     * Created once per process and handed both to FBSDKPackage and to onActivityResult below, so
     * results reach the same manager the Facebook module was built with.
     */
    private static CallbackManager mCallbackManager = CallbackManager.Factory.create();

    protected static CallbackManager getCallbackManager() {
        return mCallbackManager;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, right after the base context is attached and before onCreate, lets
        // classes from secondary dex files load once startup code runs.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        Branch.enableCookieBasedMatching("go.puzzle-app.example");
        Branch.getAutoInstance(this);

        setActivityCallbacks(new ActivityCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Reads a boolean resource, so portrait locking can differ per resource
                // configuration; when it is false the activity keeps its default orientation.
                if (MainApplication.this.getResources().getBoolean(R.bool.portrait_only)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Passes the launching intent's data URI, which may be null, to Branch on every
                // activity start, not only the first.
                RNBranchModule.initSession(activity.getIntent().getData(), activity);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                getCallbackManager().onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                // Receivers registered for the action string onConfigurationChanged get the new
                // Configuration under the extra key newConfig.
                Intent intent = new Intent("onConfigurationChanged");
                intent.putExtra("newConfig", newConfig);
                MainApplication.this.sendBroadcast(intent);
            }
        });

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public List<ReactPackage> createAdditionalReactPackages() {
        // Native modules exposed to JavaScript; FBSDKPackage receives the shared callback manager
        // so its results arrive through onActivityResult above.
        return Arrays.<ReactPackage>asList(
                new OrientationPackage(),
                new ReactNativeOneSignalPackage(),
                new FCPuzzleViewSimplePackage(),
                new FCPixelImageViewPackage(),
                new RNSoundPackage(),
                new FabricPackage(),
                new RNBranchPackage(),
                new FBSDKPackage(mCallbackManager),
                new InAppBillingBridgePackage(),
                new ReactNativePushNotificationPackage(),
                new RNDeviceInfo(),
                new AmazonIAPPackage(),
                new RNSentryPackage(),
                new RNViewShotPackage(),
                 new RNSharePackage()
        );
    }

    @Override
    public String getFileProviderAuthority() {
        // Authority string handed to the share package through ShareApplication when it builds
        // content URIs for files it shares.
        return "com.welletor.falcross.provider";
    }


}
