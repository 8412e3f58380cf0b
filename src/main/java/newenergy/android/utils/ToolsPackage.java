/*
 * Hands React Native the app's native modules and no custom views. createNativeModules builds a
 * new instance of each of five modules, all sharing the given context, while createViewManagers
 * returns an empty list.
 */
package newenergy.android.utils;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import newenergy.android.pay.OnlinePayModule;

/**
 * Registers every native module of the app with React Native.
 */
public class ToolsPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(
            ReactApplicationContext reactContext) {
        // Order in this list does not affect lookup; JavaScript finds each module by the name its
        // getName returns, such as "Tools" for ToolsModule.
        return Arrays.<NativeModule>asList(
                new ToolsModule(reactContext),
                new AuthSmsModule(reactContext),
                new FBDeviceInfoModule(reactContext),
                new ServiceModule(reactContext),
                new OnlinePayModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(
            ReactApplicationContext reactContext) {
        // An empty list registers no native UI components from this package.
        return Collections.<ViewManager>emptyList();
    }

}
