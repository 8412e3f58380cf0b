/* Stand-in for the Umeng analytics and share SDK (not served): it logs each call. */
package com.umeng.socialize;

public class Config {
    public static boolean isJumptoAppStore;
}
