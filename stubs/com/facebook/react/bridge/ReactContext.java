/* Stand-in for React Native (host program, not run on the JVM): only what this app calls. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds the native modules by JS name, the current activity, and the events JS received, in order. */
public class ReactContext extends ContextWrapper {
    public final List<String> events = new ArrayList<>();
    public final Map<String, NativeModule> modules = new HashMap<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public NativeModule getNativeModule(String name) {
        return modules.get(name);
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @SuppressWarnings("unchecked")
    public <T> T getJSModule(Class<T> type) {
        RCTDeviceEventEmitter emitter = (eventName, data) -> events.add(eventName + "=" + data);
        return (T) emitter;
    }
}
