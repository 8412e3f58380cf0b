/*
 * Tests the Tools module's device and app actions: SDK start-up order, page-view logging, exiting,
 * saving a contact behind the contacts permission, and the intents it starts for settings, the app
 * store, the browser and image preview. Results are read from Robolectric's log, content resolver,
 * started-activity queue and permission request records.
 */
package newenergy.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import newenergy.android.utils.ToolsModule;

public class ToolsTest extends AppTestBase {
    private static final String URL = "https://example.org/app";
    private ToolsModule tools;
    private ShadowApplication shadowApp;

    @Before
    public void findModule() {
        tools = module("Tools");
        shadowApp = shadowOf(activity.getApplication());
    }

    /**
     * Keeps only messages logged under the given tags, in logging order, so tests can check both
     * content and sequence.
     */
    private List<String> logs(String... tags) {
        return ShadowLog.getLogs().stream().filter(log -> List.of(tags).contains(log.tag))
                .map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void initSdkPreInitsThenSetsTheStoreFlagThenInits() {
        tools.initSDK();
        // Order matters: preInit, then init, then the app-store flag set on the share API after
        // init.
        assertEquals(List.of("preInit", "init", "init, isJumptoAppStore=true"),
                logs("UMConfigure", "UMShareAPI"));
    }

    @Test
    public void pageViewsAreLoggedEvenWithABlankName() {
        tools.startLogPageView("Home");
        // A blank name is still logged, followed by the current activity's class name after the
        // bar.
        tools.stopLogPageView(" ");
        List<String> lines = logs("ToolsModule");
        assertTrue(lines.get(0).startsWith("StartLogPageView: Home | newenergy.android.MainActivity"));
        assertTrue(lines.get(1).startsWith("StopLogPageView:   | newenergy.android.MainActivity"));
    }

    @Test
    public void exitAppFinishesTheActivityAndEndsTheProcess() {
        List<Integer> exits = new ArrayList<>();
        SecurityManager before = System.getSecurityManager();
        // System.exit is caught by a security manager that records the status and throws to stop
        // the exit, keeping the test JVM alive; checkPermission is left empty so other calls are
        // not blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit");
            }
        });
        try {
            tools.exitApp();
        } finally {
            // The previous manager is restored even if exitApp throws.
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
        // Expected effects: the activity finishes, the process is killed, and exit is requested
        // with status 0.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(List.of(0), exits);
    }

    private String savedContacts() {
        return shadowOf(activity.getContentResolver())
                .getContentProviderOperations(ContactsContract.AUTHORITY).toString();
    }

    @Test
    public void saveConnectAsksWriteContactsAndSavesTheContactOnlyWhenAllowed() {
        List<Object> answers = new ArrayList<>();
        // saveConnect must ask for WRITE_CONTACTS with request code 123; answers are then
        // delivered by calling onRequestPermissionsResult directly, as Android would.
        tools.saveConnect("Zhang San", "13800000000", args -> answers.add(args[0]));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_CONTACTS}, request.requestedPermissions);
        activity.onRequestPermissionsResult(123, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // A refusal writes no batch yet still invokes the callback with false.
        assertEquals("[]", savedContacts());
        activity.onRequestPermissionsResult(123, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(savedContacts().contains("data1=Zhang San"));
        assertTrue(savedContacts().contains("data1=13800000000"));
        // The same callback answers twice, once per permission result, because MainApplication
        // keeps it.
        assertEquals(List.of(false, true), answers);
    }

    @Test
    public void openSettingsOpensThisAppsDetailsOrRejects() {
        Promise opened = new Promise();
        tools.openSettings(opened);
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:newenergy.android", intent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(true, opened.result);
        // With activity checking on, starting an intent that no activity handles fails, which
        // openSettings must report as a rejection.
        shadowApp.checkActivities(true);
        Promise failed = new Promise();
        tools.openSettings(failed);
        assertEquals("openSettingError", failed.rejected);
    }

    @Test
    public void goToMarketOpensTheStorePageOrFallsBackToTheBrowser() {
        tools.goToMarket(URL);
        assertEquals("market://details?id=newenergy.android", shadowApp.getNextStartedActivity().getDataString());
        shadowApp.checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // With checking on the market link has no handler, so goToMarket must fall back to viewing
        // the URL, which this registered browser can open.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)), browser);
        tools.goToMarket(URL);
        assertEquals(URL, shadowApp.getNextStartedActivity().getDataString());
        // A null URL with no store handler must start nothing.
        tools.goToMarket(null);
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void goToOutWebViewViewsTheUrl() {
        tools.goToOutWebView(URL);
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(URL, intent.getDataString());
    }

    @Test
    public void previewImageOpensTheClickedImageOfTheList() {
        tools.previewImage(1, new ReadableArray("https://example.org/a.png", "https://example.org/b.png"));
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals("https://example.org/b.png", intent.getDataString());
        assertEquals("image/*", intent.getType());
    }
}
