/* Stand-in for the Umeng analytics and share SDK (not served): it logs each call. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "preInit");
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init");
    }
}
