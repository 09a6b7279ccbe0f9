/*
 * Does the React Native bridge's part in tests: takes the packages from the app's own
 * ReactNativeHost (getPackages is protected, hence this package), creates the modules and view
 * managers from them, and records how a module settles the promises it is handed.
 */
package com.facebook.react;

import android.app.Application;
import android.view.View;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public final class BridgeHost {
    public final ReactNativeHost host;
    public final ReactApplicationContext context;

    public BridgeHost(Application application) {
        host = ((ReactApplication) application).getReactNativeHost();
        context = new BridgeReactContext(application);
    }

    public String jsMainModuleName() {
        return host.getJSMainModuleName();
    }

    /** The app's own packages: the core package needs the native runtime to create its parts. */
    public List<ReactPackage> appPackages() {
        List<ReactPackage> own = new ArrayList<>(host.getPackages());
        own.removeIf(p -> p instanceof MainReactPackage);
        return own;
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T module(String name) {
        for (ReactPackage p : appPackages()) {
            for (NativeModule m : p.createNativeModules(context)) {
                if (m.getName().equals(name)) return (T) m;
            }
        }
        throw new AssertionError("no module " + name);
    }

    public ViewManager viewManager(String name) {
        for (ReactPackage p : appPackages()) {
            for (ViewManager m : p.createViewManagers(context)) {
                if (m.getName().equals(name)) return m;
            }
        }
        throw new AssertionError("no view manager " + name);
    }

    /** Creates a view through a view manager, as the bridge does. */
    public View createView(ViewManager manager) {
        return manager.createView(1, new ThemedReactContext(context, context, null, -1), null, null, null);
    }

    /** Sends props to a view as the bridge does: names and values, alternating. */
    @SuppressWarnings("unchecked")
    public static void setProps(ViewManager manager, View view, Object... keysAndValues) {
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of(keysAndValues)));
    }

    /** Records the first way a promise was settled: its value, or its error code. */
    public static final class RecordingPromise implements Promise {
        public boolean settled;
        public Object value;
        public String code;

        public void resolve(Object value) {
            settle(value, null);
        }

        private void settle(Object value, String code) {
            if (settled) throw new AssertionError("settled twice");
            settled = true;
            this.value = value;
            this.code = code;
        }

        public void reject(String code, String message) { settle(null, code); }
        public void reject(String code, Throwable throwable) { settle(null, code); }
        public void reject(String code, String message, Throwable throwable) { settle(null, code); }
        public void reject(Throwable throwable) { settle(null, "ERROR"); }
        public void reject(Throwable throwable, WritableMap userInfo) { settle(null, "ERROR"); }
        public void reject(String code, WritableMap userInfo) { settle(null, code); }
        public void reject(String code, Throwable throwable, WritableMap userInfo) { settle(null, code); }
        public void reject(String code, String message, WritableMap userInfo) { settle(null, code); }
        public void reject(String code, String message, Throwable throwable, WritableMap userInfo) { settle(null, code); }
        public void reject(String message) { settle(null, "ERROR"); }
    }
}
