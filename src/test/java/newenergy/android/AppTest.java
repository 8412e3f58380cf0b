/*
 * Checks the app's wiring end to end: the launcher starts MainActivity, every native module
 * answers to its JS name, the activity becomes React's current activity, and isOpen follows the
 * activity's lifecycle.
 */
package newenergy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppTest extends AppTestBase {
    @Test
    public void launcherStartsMainActivityWithEveryModuleByJsName() {
        assertEquals(MainActivity.class.getName(), activity.getPackageManager()
                .getLaunchIntentForPackage("newenergy.android").getComponent().getClassName());
        for (String name : new String[] {"AuthSms", "FBDeviceInfo", "Service", "Tools", "OnlinePay"}) {
            assertEquals(name, js.getNativeModule(name).getName());
        }
        assertSame(activity, js.getCurrentActivity());
        assertTrue(MainApplication.isOpen);
        // Destroying the activity runs onDestroy, which must clear isOpen.
        app.destroy();
        assertFalse(MainApplication.isOpen);
    }
}
