/*
 * Covers device info from FBDeviceInfo and the Service module's capture paths: screenshots stored
 * while isTakeScreen is "1", the stacked first-screen image, and the showScreen event that needs a
 * live activity. Images are checked by decoding the returned Base64 back into bitmaps.
 */
package newenergy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

import newenergy.android.utils.FBDeviceInfoModule;
import newenergy.android.utils.ServiceModule;

public class DeviceAndScreenTest extends AppTestBase {
    /**
     * decodeByteArray returns null when the bytes are no decodable image, so assertNotNull proves
     * a real PNG came back.
     */
    private static Bitmap decode(String base64) {
        byte[] png = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void deviceInfoComesFromTheManifestAndTheDevice() {
        FBDeviceInfoModule info = module("FBDeviceInfo");
        Promise promise = new Promise();
        info.asyncInfoByDebug(promise);
        WritableMap map = (WritableMap) promise.result;
        assertEquals("1.0", map.get("version"));
        assertEquals("1", map.get("buildNumber"));
        assertEquals(Build.VERSION.RELEASE, map.get("systemVersion"));
        assertEquals(Build.MODEL, map.get("model"));
        // Blank brand and model must be reported as unknown by the synchronous call, which also
        // builds a new map each time.
        ShadowBuild.setBrand("");
        ShadowBuild.setModel("");
        WritableMap sync = info.syncInfoByRelease();
        assertNotSame(map, sync);
        assertEquals("unknown", sync.get("brand"));
        assertEquals("unknown", sync.get("model"));
    }

    @Test
    public void screenshotsAreStoredAndAnnouncedWhileTakeScreenIsOne() {
        ServiceModule service = module("Service");
        service.isTakeScreen("1");
        // A second switch-on must not register a second observer, as the count of one shows.
        service.isTakeScreen("1");
        assertEquals(1, shadowOf(activity.getContentResolver())
                .getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
        activity.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        idle();
        FBDeviceInfoModule info = module("FBDeviceInfo");
        assertNotNull(decode(info.getPhoto()));
        assertEquals(info.getPhoto(), service.getPhoto());
        assertEquals(List.of("screenPhoto=screenShot"), js.events);
        service.isTakeScreen("0");
        // Cleared by hand so the null read below proves nothing new was stored while isTakeScreen
        // is "0".
        MainApplication.screenString = null;
        activity.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        idle();
        assertNull(service.getPhoto());
        assertEquals(1, js.events.size());
    }

    @Test
    public void takeScreenStacksUpScreenWithoutBarAndDown() {
        ServiceModule service = module("Service");
        View screen = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        screen.getWindowVisibleDisplayFrame(visible);
        for (int call = 0; call < 2; call++) {
            service.takeScreen();
            Bitmap photo = decode(service.getFirstScreenPhoto());
            // Expected height is 60 for the up piece, the screen less the status bar, and 90 for
            // the down piece; a 640-high view with visible top 25 gives 60 + 615 + 90 = 765. Two
            // calls must give the same height.
            assertEquals(60 + screen.getHeight() - visible.top + 90, photo.getHeight());
        }
    }

    @Test
    public void showScreenAsksJsForTheFirstPageOnlyWithAnActivity() {
        ServiceModule service = module("Service");
        service.showScreen();
        app.pause().stop().destroy();
        // After the activity is destroyed showScreen must send nothing, so only one event is
        // recorded.
        service.showScreen();
        assertEquals(List.of("screenPhoto=firstEnterPage"), js.events);
    }
}
