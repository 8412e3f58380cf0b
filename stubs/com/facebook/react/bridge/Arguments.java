/* Stand-in for React Native (host program, not run on the JVM): only what this app calls. */
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableMap();
    }
}
