/* Stand-in for the phone-number auth SDK (a sign-in service, not served): without a SIM card ready it answers as the SDK does, with 600013;
   with one it reports the env as usable and a made-up access code. */
package com.mobile.auth.gatewayauth;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    private static final String CODE_NO_SIM = "600013";
    private static final String MSG_NO_SIM = "no SIM card";
    private final Context context;
    private final TokenResultListener listener;
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private Dialog loginPage;

    private PhoneNumberAuthHelper(Context context, TokenResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(context, listener);
    }

    private boolean simReady() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Both setters ignore their argument here, while the SDK uses the key to authenticate and the
     * config to style its page.
     */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void checkEnvAvailable(int type) {
        JSONObject ret = new JSONObject();
        if (simReady()) {
            ret.put("code", "600024");
            listener.onTokenSuccess(ret.toJSONString());
        } else {
            ret.put("code", CODE_NO_SIM);
            ret.put("msg", MSG_NO_SIM);
            listener.onTokenFailed(ret.toJSONString());
        }
    }

    public void accelerateVerify(int timeout, PreLoginResultListener preLoginListener) {
        if (simReady()) {
            preLoginListener.onTokenSuccess(UUID.randomUUID().toString());
        } else {
            preLoginListener.onTokenFailed(CODE_NO_SIM, MSG_NO_SIM);
        }
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    /** Shows the login page with each registered layout, until quitLoginPage. */
    public void getLoginToken(Context context, int timeout) {
        // Unlike the SDK, which delivers the login token to the TokenResultListener, this page
        // never calls the listener; it only shows the registered layouts in a Dialog.
        quitLoginPage();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        for (AuthRegisterXmlConfig config : xmlConfigs) {
            View view = LayoutInflater.from(context).inflate(config.layout, page, false);
            page.addView(view);
            config.delegate.setRootView(view);
            config.delegate.onViewCreated(view);
        }
        loginPage = new Dialog(context);
        loginPage.setContentView(page);
        loginPage.show();
    }

    public void quitLoginPage() {
        if (loginPage != null) {
            loginPage.dismiss();
            loginPage = null;
        }
    }
}
