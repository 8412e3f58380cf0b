/*
 * Exercises the AuthSms module's one-tap login flow: environment check, pre-login, the login page
 * dialog and its switch button, token results forwarded to JS, closing and rebuilding the page,
 * and JWT payload decoding. Removing the SIM card is how each test drives the failure path.
 */
package newenergy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.telephony.TelephonyManager;

import com.facebook.react.bridge.Promise;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import newenergy.android.utils.AuthSmsModule;

public class AuthSmsTest extends AppTestBase {
    private AuthSmsModule auth;

    @Before
    public void findModule() {
        auth = module("AuthSms");
    }

    /**
     * With no SIM the module is expected to report code 600013, as the following tests assert.
     */
    private void removeSim() {
        shadowOf(activity.getSystemService(TelephonyManager.class))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
    }

    @Test
    public void envCheckIsTrueOn600024AndFalseOn600013() {
        Promise ready = new Promise();
        auth.checkAuthEnvEnable(ready);
        // The checkAuthEnvEnable answer arrives through the main looper, so it is read only after
        // idle; preLogin below settles its promise without idling.
        idle();
        assertEquals(true, ready.result);
        removeSim();
        Promise none = new Promise();
        auth.checkAuthEnvEnable(none);
        idle();
        assertEquals(false, none.result);
    }

    @Test
    public void preLoginResolvesTheAccessCodeOrRejectsWithCodeAndMessage() {
        Promise ready = new Promise();
        auth.preLogin(3000, ready);
        assertNotNull(ready.result);
        removeSim();
        Promise none = new Promise();
        auth.preLogin(3000, none);
        assertEquals("600013|no SIM card", none.rejected);
    }

    @Test
    public void tappingSwitchOnTheLoginPageClosesItAndSendsAnEmptyToken() {
        // Opens the login page as a dialog; tapping its switch view must close it and send
        // receiveToken with empty data.
        auth.getLoginToken(3000, "https://example.org/protocol", "https://example.org/privacy");
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        page.findViewById(R.id.tv_switch).performClick();
        assertFalse(page.isShowing());
        assertEquals(List.of("receiveToken="), js.events);
    }

    @Test
    public void loginResultsReachJsAsReceiveToken() {
        // Expected mapping: success passes its token on, code 700000 becomes goBack, other failure
        // codes pass their token on, and the text "null" sends nothing.
        auth.onTokenSuccess("{\"code\":\"600000\",\"token\":\"t1\"}");
        auth.onTokenFailed("{\"code\":\"700000\",\"token\":\"t2\"}");
        auth.onTokenFailed("{\"code\":\"600011\",\"token\":\"t3\"}");
        auth.onTokenFailed("null");
        idle();
        assertEquals(List.of("receiveToken=t1", "receiveToken=goBack", "receiveToken=t3"), js.events);
    }

    @Test
    public void pageOpensAndClosesAndAfterDestroyANewHelperIsBuilt() {
        auth.getLoginToken(3000, "https://example.org/protocol", "https://example.org/privacy");
        auth.getAuthToken(3000);
        Dialog page = ShadowDialog.getLatestDialog();
        assertNotNull(page.findViewById(R.id.tv_switch));
        // quitAuthActivity only closes the page; destroy also drops the helper, so the next
        // getAuthToken shows a page without the switch view that getLoginToken added.
        auth.quitAuthActivity();
        assertFalse(page.isShowing());
        auth.getAuthToken(3000);
        page = ShadowDialog.getLatestDialog();
        auth.destroy();
        assertFalse(page.isShowing());
        auth.getAuthToken(3000);
        page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        assertNull(page.findViewById(R.id.tv_switch));
    }

    @Test
    public void changeJwtDecodesTheUrlSafePayloadOrAnswersEmpty() {
        List<Object> decoded = new ArrayList<>();
        // The expected results below include non-ASCII text, so the payload must be read as UTF-8.
        auth.changeJwt("eyJhbGciOiJIUzI1NiJ9.eyJzdWIiOiI_Pj8ifQ.c2ln", args -> decoded.add(args[0]));
        auth.changeJwt("eyJhbGciOiJIUzI1NiJ9.eyJuYW1lIjoi5byg5LiJIiwiaWQiOjd9.c2ln", args -> decoded.add(args[0]));
        // Text without dots, or with a payload that cannot be decoded, gets an empty string.
        auth.changeJwt("no-dot", args -> decoded.add(args[0]));
        auth.changeJwt("a.b.c", args -> decoded.add(args[0]));
        assertEquals(List.of("{\"sub\":\"?>?\"}", "{\"name\":\"张三\",\"id\":7}", "", ""), decoded);
    }
}
