/*
 * Bridges screenshot-related state between JS and the app through static fields on
 * MainApplication. JS can read stored Base64 image strings, switch screenshot listening on and ask
 * for a framed capture of the current screen. takeScreen stacks an up image, a capture of the
 * decor view and a down image, then stores the Base64 result in MainApplication.webString, which
 * getFirstScreenPhoto then returns.
 */
package newenergy.android.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import newenergy.android.MainActivity;
import newenergy.android.MainApplication;
import newenergy.android.R;

@ReactModule(name = ServiceModule.NAME)
public class ServiceModule extends ReactContextBaseJavaModule {

  public static final String NAME = "Service";
  /**
   * Per-instance flag ensuring startScreenShotListen is attempted at most once, on the first "1".
   */
  private boolean isFirst=true;
  public ServiceModule(ReactApplicationContext reactApplicationContext) {
    super(reactApplicationContext);
  }

  @Override
  @NonNull
  public String getName() {
    return NAME;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getPhoto() {
    return MainApplication.screenString;
  }

  /**
   * Always stores the flag; listening starts only for the first "1", and only when the current
   * activity is a MainActivity.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public void isTakeScreen(String isTakeScreen) {
    MainApplication.isTakeScreen = isTakeScreen;
    if (isFirst && isTakeScreen.equals("1")){
      isFirst=false;
      Activity activity = getCurrentActivity();
      if (activity == null){
        return;
      }

      if (activity instanceof MainActivity) {
        ((MainActivity) activity).startScreenShotListen();
      }
    }
  }


  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getFirstScreenPhoto() {
    return MainApplication.webString;
  }

  /**
   * Sends the "screenPhoto" event with payload "firstEnterPage", using the current activity as
   * context; it does nothing when no activity is attached.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public void showScreen() {
    Activity activity = getCurrentActivity();
    if (activity == null){
      return;
    }
    Tools.sendEvent(activity, "screenPhoto", "firstEnterPage");
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public void takeScreen() {
    Activity activity = getCurrentActivity();
    if (activity == null){
      return;
    }

    // Images are stacked in call order for splitVertical: top banner, screen capture without bars,
    // bottom banner.
    Bitmap upBitmap = BitmapFactory.decodeResource(activity.getResources(),
      R.mipmap.up);
    Bitmap screenBitmap = Tools.getShotWithoutBar(activity.getWindow().getDecorView());
    Bitmap downBitmap = BitmapFactory.decodeResource(activity.getResources(),
     R.mipmap.down);
    Bitmap joinedBitmap=Tools.splitVertical(upBitmap, screenBitmap, downBitmap);
    // Overwrites any earlier capture, so getFirstScreenPhoto returns only the latest one.
    MainApplication.webString = Tools.imageToBase64(joinedBitmap);
  }
}
