/*
 * Hands the launching intent to OnlinePayModule.handleIntent and then finishes at once, so this
 * activity shows nothing itself.
 */
package newenergy.android.wxapi;

import android.app.Activity;
import android.os.Bundle;

import newenergy.android.pay.OnlinePayModule;

public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnlinePayModule.handleIntent(getIntent());
        finish();
    }
}
