/*
 * Exposes a one-tap phone-number login flow to React Native JS under the name "AuthSms", built on
 * PhoneNumberAuthHelper. A single helper is created lazily with this module registered as its
 * TokenResultListener, so both environment-check results and login-page results come back through
 * onTokenSuccess and onTokenFailed. Those callbacks parse the JSON into TokenRet, move to the main
 * thread and branch on the result code. Environment checks settle a stored Promise, while login
 * outcomes reach JS as "receiveToken" events through Tools.sendEvent. preLogin settles its own
 * Promise through a per-call listener, and changeJwt separately decodes a JWT payload for a
 * callback.
 */
package newenergy.android.utils;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import java.io.UnsupportedEncodingException;

import newenergy.android.R;

public class AuthSmsModule extends ReactContextBaseJavaModule implements TokenResultListener {

    private static final String MODULE_NAME = "AuthSms"; // to export the name to JS
    private static final String CODE_GET_TOKEN_SUCCESS = "600000";
    /**
     * Event name used for every login outcome sent to JS: a real token, the empty string from the
     * custom switch button, "goBack" for code 700000, and the token field of other failures, so JS
     * must tell them apart by payload.
     */
    private static final String RECEIVE_TOKEN = "receiveToken";
    private static final String RECEIVE_TOKEN_FAILED = "receiveTokenFailed";
    private final static String CODE_ENV_YES = "600024"; // 终端支持认证
    private final static String CODE_ENV_NO = "600013"; // 终端不支持认证
    private final static String CODE_switch_NO = "700000"; // 切换到其它登录
    private final static String CODE_back_NO = "700001"; // 点击返回

    /**
     * Static, so every module instance shares one handler bound to the main looper, and all SDK
     * callbacks are handled on the UI thread.
     */
    private final static Handler mSDKHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first getInstance call and reset by destroy; quitAuthActivity and destroy
     * test it directly so that closing a page never creates a helper.
     */
    private PhoneNumberAuthHelper authHelper;

    private final ReactContext reactContext;
    /**
     * Holds the Promise of the latest checkAuthEnvEnable call until an environment result code
     * arrives; it is nulled after settling so a later code cannot settle it twice.
     */
    private Promise envCheckPromise;

    public AuthSmsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * Creates the helper once, passing the application context and this module as listener, and
     * sets the SDK info only at creation; later calls reuse the same instance until destroy clears
     * it.
     */
    private PhoneNumberAuthHelper getInstance() {
        if (authHelper == null) {
            authHelper = PhoneNumberAuthHelper.getInstance(reactContext.getApplicationContext(), this);
            String info = "YOUR_AUTH_SDK_INFO";
            authHelper.setAuthSDKInfo(info);
        }
        return authHelper;
    }

    /**
     * postDelayed with 0 always queues the runnable, so even on the main thread it runs after the
     * current message rather than inline.
     */
    private static void runOnMainThread(Runnable runnable) {
        mSDKHandler.postDelayed(runnable, 0);
    }

    /**
     * Answers asynchronously: code 600024 in onTokenSuccess resolves true and 600013 in
     * onTokenFailed resolves false; any other code takes the event paths instead and leaves this
     * promise pending.
     */
    @ReactMethod
    public void checkAuthEnvEnable(Promise promise) {
        envCheckPromise = promise;
        getInstance().checkEnvAvailable(2);
    }

    /**
     * Uses its own listener rather than the module's callbacks, so no event is sent; a failure
     * rejects with "code|msg", e.g. code "E1" and message "timeout" give "E1|timeout".
     */
    @ReactMethod
    public void preLogin(int timeout, final Promise promise) {
        getInstance().accelerateVerify(timeout, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String accessCode) {
                promise.resolve(accessCode);
            }

            @Override
            public void onTokenFailed(final String errorCode, final String errorMsg) {
                promise.reject(new Error(errorCode + "|" + errorMsg));
            }
        });
    }

    /**
     * Rebuilds the full page style and custom layout on every call before requesting the token, so
     * the agreement links always use the URLs passed in; the result arrives later as a
     * "receiveToken" event, not as a return value.
     */
    @ReactMethod
    public void getLoginToken(int timeout, String protocolUrl, String privacyUrl) {
        getInstance().setAuthUIConfig(new AuthUIConfig.Builder()
                .setStatusBarColor(Color.parseColor("#ffffff"))//设置状态栏颜色
                .setLightColor(true)
                .setNavColor(Color.parseColor("#ffffff"))//设置导航栏颜色
                .setNavText("") //设置导航栏标题
                .setNavReturnImgPath("backblack") //设置导航返回按钮图标路径
                .setNavReturnScaleType(ImageView.ScaleType.CENTER)//设置导航返回按钮缩放比例
                .setLogBtnText("手机号一键登录") //设置按钮标题文字
                .setLogBtnTextColor(Color.parseColor("#ffffff")) //设置按钮标题颜色
                .setLogBtnTextSize(18) // 设置按钮标题文字大小
                .setLogBtnBackgroundPath("phone_login") // 设置按钮背景路径
                .setSwitchAccHidden(true)
                .setAppPrivacyOne("《用户协议》", protocolUrl)
                .setAppPrivacyTwo("《隐私条款》", privacyUrl)
                .setAppPrivacyColor(Color.parseColor("#b2b2b2"), Color.parseColor("#3675fc")) //协议1文字颜色，协议1URL地址颜色
                .setPrivacyState(false) //设置勾选框默认状态
                .setPrivacyBefore("我已阅读并同意") //设置协议前面的文字
                .setPrivacyMargin(60) //设置协议文字左右边框的间隔
                .setCheckboxHidden(false)
                .setUncheckedImgPath("unchecked") //设置未选中状态下的checkbox图片
                .setCheckedImgPath("checked") //设置选中状态下的checkbox图片
                .setVendorPrivacyPrefix("《") //设置运营商协议的前缀
                .setVendorPrivacySuffix("》") //设置运营商协议的后缀
                .setPrivacyOffsetY(430) // 协议部分的竖直偏移
                .setLogoImgPath("logo") //设置logo图片路径
                .setLogoOffsetY(20) //设置logo的竖直偏移
                .setLogoWidth(80) //设置logo宽度
                .setLogoHeight(80) //设置logo高度
                .setPrivacyAlertIsNeedShow(true) //设置是否需要弹出隐私协议二次确认框
                .setPrivacyAlertIsNeedAutoLogin(true) //设置为true:用户点击免密协议自动勾选时自动登录，false：需要用户手动登录
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertMaskAlpha(0.5f) // 设置后面灰色遮罩的透明度
                .setPrivacyAlertAlignment(Gravity.CENTER) //设置方位
                .setPrivacyAlertWidth(300) // 设置宽度
                .setPrivacyAlertHeight(200) //设置高度
                .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10}) //设置弹窗四个角的弧度数组
                .setPrivacyAlertTitleTextSize(18) //设置标题文字大小
                .setPrivacyAlertTitleColor(Color.BLACK) //设置标题文字颜色
                .setPrivacyAlertContentTextSize(14) //设置隐私条款内容文字大小
                .setPrivacyAlertContentColor(Color.parseColor("#3675fc")) // 隐私协议名称颜色
                .setPrivacyAlertContentHorizontalMargin(20) //设置隐私条款内容左右边距
                .setPrivacyAlertContentVerticalMargin(10) //设置隐私条款内容上下边距
                .setPrivacyAlertBtnTextColor(Color.WHITE) //设置同意按钮的文字颜色
                .setPrivacyAlertBtnBackgroundImgPath("circle_blank_bg_btn") //设置同意按钮的背景路径
                .create());

        // Adds the switch_login layout on top of the page; tapping its tv_switch view closes the
        // page and sends an empty-string token event.
        getInstance().addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.switch_login, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (authHelper != null) {
                                    getInstance().quitLoginPage();
                                    Tools.sendEvent(reactContext, RECEIVE_TOKEN, "");
                                }
                            }
                        });
                    }
                })
                .build());
        getInstance().getLoginToken(reactContext, timeout);
    }

    /**
     * Requests a token without setting any page configuration, so it uses whatever getLoginToken
     * last set on the helper, and none at all right after creation or destroy.
     */
    @ReactMethod
    public void getAuthToken(int timeout) {
        getInstance().getLoginToken(reactContext, timeout);
    }

    @ReactMethod
    public void quitAuthActivity() {
        if (authHelper != null) {
            getInstance().quitLoginPage();
        }
    }

    @ReactMethod
    public void destroy() {
        // Closes the page and drops the reference, so the next call goes through getInstance again
        // and sets SDK info afresh.
        if (authHelper != null) {
            getInstance().quitLoginPage();
            authHelper = null;
        }
    }

    /**
     * Code 600000 forwards the token to JS and 600024 resolves the pending environment check; any
     * other success code is ignored.
     */
    @Override
    public void onTokenSuccess(String json) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                TokenRet ret = JSON.parseObject(json, TokenRet.class);
                // The do/while(false) lets a null parse result break out before any code is read.
                do {
                    if (ret == null) break;
                    String code = ret.getCode();
                    if (CODE_GET_TOKEN_SUCCESS.equals(code)) {
                        String token = ret.getToken();
                        Tools.sendEvent(reactContext, RECEIVE_TOKEN, token);
                    } else if (CODE_ENV_YES.equals(code)) {
                        if (envCheckPromise != null) {
                            envCheckPromise.resolve(true);
                            envCheckPromise = null;
                        }
                    }
                } while (false);
            }
        };
        runOnMainThread(runnable);
    }

    @Override
    public void onTokenFailed(String json) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                TokenRet ret = JSON.parseObject(json, TokenRet.class);
                do {
                    if (ret == null) break;
                    String code = ret.getCode();
                    String msg = ret.getMsg();
                    // Only 600013 goes to the environment promise; every other failure code
                    // becomes a "receiveToken" event.
                    if (CODE_ENV_NO.equals(code)) {
                        if (envCheckPromise != null) {
                            envCheckPromise.resolve(false);
                            envCheckPromise = null;
                        }
                    } else {
                        // 700000 maps to the fixed payload "goBack"; every other failure code,
                        // 700001 included, sends the TokenRet token field, which may be null.
                        if (CODE_switch_NO.equals(code)) {
                            Tools.sendEvent(reactContext, RECEIVE_TOKEN, "goBack");
                        } else if (CODE_back_NO.equals(code)) {
                            Tools.sendEvent(reactContext, RECEIVE_TOKEN, ret.getToken());
                        } else {
                            Tools.sendEvent(reactContext, RECEIVE_TOKEN, ret.getToken());
                        }
                    }
                } while (false);
            }
        };
        runOnMainThread(runnable);
    }

    /**
     * Splits on a literal dot (escaped because split takes a regex) and decodes segment index 1
     * with the URL-safe alphabet; e.g. "a.eyJ4IjoxfQ.c" yields {"x":1}.
     */
    @ReactMethod
    public void changeJwt(String jwt, final Callback callback) {
        //Jwt前端传过来的字符串 abc.def.ghi 的格式
        String[] tokens = jwt.split("\\.");

        //对第2段数据即负载(payload)进行Base64解码
        try {
            byte[] decodedURLSafe = Base64.decode(tokens[1], Base64.URL_SAFE);
            String decodedURLSafeText = new String(decodedURLSafe, "UTF-8");
            callback.invoke(decodedURLSafeText);
        } catch (UnsupportedEncodingException | IndexOutOfBoundsException | IllegalArgumentException e) {
            // A token without a second segment or with bad Base64 returns "" instead of throwing,
            // so the callback is invoked exactly once either way.
            callback.invoke("");
        }
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
