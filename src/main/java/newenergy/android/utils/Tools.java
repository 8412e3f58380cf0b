package newenergy.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.ByteArrayOutputStream;

public class Tools {
    /** Emits an event to JS; a plain Context reaches JS through the app's React Native host. */
    public static void sendEvent(Context context, String eventName, Object data) {
        ReactContext reactContext = context instanceof ReactContext ? (ReactContext) context
                : ((ReactApplication) context.getApplicationContext()).getReactNativeHost()
                        .getReactInstanceManager().getCurrentReactContext();
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, data);
    }

    /** The view drawn into a bitmap, less the status bar above the window's visible frame. */
    public static Bitmap getShotWithoutBar(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        return Bitmap.createBitmap(shot, 0, frame.top, shot.getWidth(), shot.getHeight() - frame.top);
    }

    /** The three bitmaps stacked top to bottom, as wide as the widest. */
    public static Bitmap splitVertical(Bitmap top, Bitmap middle, Bitmap bottom) {
        int width = Math.max(top.getWidth(), Math.max(middle.getWidth(), bottom.getWidth()));
        Bitmap result = Bitmap.createBitmap(width,
                top.getHeight() + middle.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(middle, 0, top.getHeight(), null);
        canvas.drawBitmap(bottom, 0, top.getHeight() + middle.getHeight(), null);
        return result;
    }

    /** The bitmap as PNG, in Base64 without line breaks. */
    public static String imageToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
