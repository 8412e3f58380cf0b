/* Stand-in for React Native (host program, not run on the JVM): only what this app calls. */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.ReactContext;

/** Starts the app's React Native host and keeps its current activity. */
public abstract class ReactActivity extends Activity {
    private ReactContext reactContext() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reactContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reactContext().onHostResume(this);
    }

    @Override
    protected void onDestroy() {
        if (reactContext().getCurrentActivity() == this) {
            reactContext().onHostResume(null);
        }
        super.onDestroy();
    }
}
