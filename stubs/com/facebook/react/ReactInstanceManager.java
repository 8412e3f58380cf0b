/* Stand-in for React Native (host program, not run on the JVM): only what this app calls. */
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/** Creates every package's modules with one context, where JS finds them by name. */
public class ReactInstanceManager {
    private final ReactApplicationContext reactContext;

    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        reactContext = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                reactContext.modules.put(module.getName(), module);
            }
        }
    }

    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }
}
