package newenergy.android;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;

import java.util.Arrays;
import java.util.List;

import newenergy.android.utils.ToolsPackage;

/**
 * The app's Application: registers the native modules with the React Native host, and holds the
 * values that the modules and activities share.
 */
public class MainApplication extends Application implements ReactApplication {
    /** WeChat's messageExt, stored when the app was not running; FBDeviceInfo.getJump returns it. */
    public static String jump;
    /** The last screenshot as Base64; getPhoto returns it. */
    public static String screenString;
    /** The first screen with the up and down images as Base64; getFirstScreenPhoto returns it. */
    public static String webString;
    /** "1" while screenshots are to be stored. */
    public static String isTakeScreen;
    /** saveConnect's callback, name and phone number, kept until the permission answer. */
    public static Callback callback;
    public static String name;
    public static String sms;
    /** True while MainActivity lives. */
    public static boolean isOpen;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new ToolsPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
