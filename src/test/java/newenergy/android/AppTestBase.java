/*
 * Shared setup for the app tests: each test gets a freshly started MainActivity and the React
 * context JS would see, plus helpers to fetch modules by JS name and to run pending main-looper
 * work.
 */
package newenergy.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.ReactContext;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does and plays its JS side: modules by JS name, events in order. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> app;
    protected MainActivity activity;
    protected ReactContext js;

    @Before
    public void startApp() {
        // These statics outlive a single test, so they are reset before each activity starts.
        MainApplication.jump = MainApplication.screenString = MainApplication.webString = null;
        MainApplication.isTakeScreen = null;
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        js = ((MainApplication) activity.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
    }

    @SuppressWarnings("unchecked")
    protected <T> T module(String jsName) {
        return (T) js.getNativeModule(jsName);
    }

    /**
     * Runs posted main-looper tasks, such as content-observer callbacks, before a test asserts on
     * their effects.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
