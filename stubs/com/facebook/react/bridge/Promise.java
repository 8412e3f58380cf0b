/* Stand-in for React Native (host program, not run on the JVM): only what this app calls. */
package com.facebook.react.bridge;

/** What the module settles it with is what JS receives. */
public class Promise {
    public Object result;
    public String rejected;

    public void resolve(Object value) {
        result = value;
    }

    public void reject(Throwable error) {
        rejected = error.getMessage();
    }

    public void reject(String code, Throwable error) {
        rejected = code;
    }
}
