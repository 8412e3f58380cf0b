/* Stand-in for the phone-number auth SDK (a sign-in service, not served): only what this app calls. */
package com.mobile.auth.gatewayauth.model;

public class TokenRet {
    public String code;
    public String msg;
    public String token;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
