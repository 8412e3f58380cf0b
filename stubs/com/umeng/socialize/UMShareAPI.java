/* Stand-in for the Umeng analytics and share SDK (not served): it logs each call. */
package com.umeng.socialize;

import android.content.Context;
import android.util.Log;

public class UMShareAPI {
    public static void init(Context context, String appKey) {
        Log.i("UMShareAPI", "init, isJumptoAppStore=" + Config.isJumptoAppStore);
    }
}
