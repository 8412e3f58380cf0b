/* Stand-in for the phone-number auth SDK (a sign-in service, not served): only what this app calls. */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String accessCode);

    void onTokenFailed(String errorCode, String errorMsg);
}
