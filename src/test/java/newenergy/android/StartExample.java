/*
 * Runnable demo of the app under Robolectric that calls one method of four modules as JS would and
 * prints each answer, then the events JS received. It asserts nothing; its printed output is the
 * result.
 */
package newenergy.android;

import com.facebook.react.bridge.Promise;

import org.junit.Test;

import newenergy.android.utils.AuthSmsModule;
import newenergy.android.utils.FBDeviceInfoModule;
import newenergy.android.utils.ServiceModule;
import newenergy.android.utils.ToolsModule;

/** The README's start command: the app under Robolectric, with this class playing its JS side. */
public class StartExample extends AppTestBase {
    @Test
    public void start() {
        AuthSmsModule auth = module("AuthSms");
        // changeJwt answers through the callback, so the print happens inside it.
        auth.changeJwt("eyJhbGciOiJIUzI1NiJ9.eyJ1c2VyIjoiZGVtbyJ9.c2ln",
                args -> System.out.println("AuthSms.changeJwt -> " + args[0]));
        System.out.println("FBDeviceInfo.syncInfoByRelease -> "
                + ((FBDeviceInfoModule) module("FBDeviceInfo")).syncInfoByRelease());
        ((ServiceModule) module("Service")).showScreen();
        Promise settings = new Promise();
        ((ToolsModule) module("Tools")).openSettings(settings);
        System.out.println("Tools.openSettings -> " + settings.result);
        System.out.println("events JS received -> " + js.events);
    }
}
