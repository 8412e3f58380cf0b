/*
 * Native module named OnlinePay that owns the WeChat API handle and turns WeChat's pay responses
 * into JS events. The constructor stores its context and API handle in static fields, so the
 * static handleIntent can be called from an activity, but only after the module has been built;
 * each response's errCode is emitted as a payResult event.
 */
package newenergy.android.pay;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import newenergy.android.utils.Tools;

/**
 * Exported to JS as "OnlinePay". WXPayEntryActivity hands it WeChat's pay result, which reaches
 * JS as a "payResult" event with the response's errCode.
 */
public class OnlinePayModule extends ReactContextBaseJavaModule {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static ReactApplicationContext reactContext;
    private static IWXAPI api;

    public OnlinePayModule(ReactApplicationContext reactContext) {
        super(reactContext);
        OnlinePayModule.reactContext = reactContext;
        api = WXAPIFactory.createWXAPI(reactContext, WX_APP_ID, false);
    }

    /**
     * Requests from WeChat are ignored; only responses produce an event.
     */
    public static void handleIntent(Intent intent) {
        api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                Tools.sendEvent(reactContext, "payResult", resp.errCode);
            }
        });
    }

    @Override
    public String getName() {
        return "OnlinePay";
    }
}
