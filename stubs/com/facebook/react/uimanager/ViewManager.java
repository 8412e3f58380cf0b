/* Stand-in for React Native (host program, not run on the JVM): only what this app calls. */
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
