/*
 * Handles requests that WeChat sends into the app: a show-message request has its extension string
 * routed to navigation, and every request is then passed on to the base callback activity.
 */
package newenergy.android.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import newenergy.android.MainActivity;
import newenergy.android.MainApplication;
import newenergy.android.utils.Tools;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onReq(BaseReq req) {
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req wxMsg = (ShowMessageFromWX.Req) req;
            WXMediaMessage msgData = wxMsg.message;
            final String extInfo = msgData.messageExt;
            // If the app is flagged open, the string is sent as a "toNavigation" event; otherwise
            // it is stored in MainApplication.jump and MainActivity is started.
            if(MainApplication.isOpen) {
                Tools.sendEvent(WXEntryActivity.this, "toNavigation", extInfo);
            } else {
                MainApplication.jump = extInfo;
                startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
            }
        }
        // This runs for every request type, after any routing above, so the base class still sees
        // each request.
        super.onReq(req);
    }

}
