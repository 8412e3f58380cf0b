/* Stand-in for React Native (host program, not run on the JVM): only what this app calls. */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Arrays;

/** An array handed in from JS. */
public class ReadableArray {
    private final Object[] items;

    public ReadableArray(Object... items) {
        this.items = items;
    }

    public ArrayList<Object> toArrayList() {
        return new ArrayList<>(Arrays.asList(items));
    }
}
