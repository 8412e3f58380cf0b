/*
 * Drives the two WeChat entry activities with intents built by WeChat's SDK: a shown message
 * either navigates JS at once or, with MainActivity gone, is kept for getJump and relaunches the
 * app, and pay responses reach JS as payResult events with their errCode. Both entry activities
 * are expected to finish once they have handled the intent.
 */
package newenergy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import newenergy.android.utils.FBDeviceInfoModule;
import newenergy.android.wxapi.WXEntryActivity;
import newenergy.android.wxapi.WXPayEntryActivity;

public class WeChatTest extends AppTestBase {
    /** The intent that WeChat sends to an entry activity, built by WeChat's SDK. */
    private Intent fromWeChat(Class<? extends Activity> entry, Bundle message) {
        // The token is added to the bundle before send, which starts the named entry activity from
        // this activity; the started intent is then read back from Robolectric's queue.
        message.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "newenergy.android";
        args.targetClassName = entry.getName();
        args.bundle = message;
        MMessageActV2.send(activity, args);
        return shadowOf(activity).getNextStartedActivity();
    }

    private Activity showMessage(String messageExt) {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = messageExt;
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        return Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, bundle))
                .setup().get();
    }

    @Test
    public void wechatMessageNavigatesWhileOpenElseIsStoredForGetJump() {
        assertTrue(showMessage("page=order&id=1").isFinishing());
        assertEquals(List.of("toNavigation=page=order&id=1"), js.events);
        // Destroying MainActivity clears isOpen, so the next message must be stored and the entry
        // activity must start MainActivity.
        app.pause().stop().destroy();
        Activity entry = showMessage("page=news&id=2");
        assertEquals(MainActivity.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertEquals("page=news&id=2", ((FBDeviceInfoModule) module("FBDeviceInfo")).getJump());
    }

    @Test
    public void payResultReachesJsWithItsErrCode() {
        for (int errCode : new int[] {PayResp.ErrCode.ERR_USER_CANCEL, PayResp.ErrCode.ERR_COMM}) {
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                    fromWeChat(WXPayEntryActivity.class, bundle)).setup().get();
            assertTrue(entry.isFinishing());
        }
        // An intent with no WeChat payload must add no event, so the list holds just the two
        // codes.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup();
        // ERR_USER_CANCEL and ERR_COMM are -2 and -1, expected in the order the responses arrived.
        assertEquals(List.of("payResult=-2", "payResult=-1"), js.events);
    }
}
