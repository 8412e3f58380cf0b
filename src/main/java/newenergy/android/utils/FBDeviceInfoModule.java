/*
 * Supplies app and device identity to JS: versionName, versionCode, Android release, brand and
 * model, plus two strings read from static fields on MainApplication. Most getters are blocking
 * synchronous bridge methods that return straight to JS. getInfo bundles the five device values
 * into one map, served either through a Promise (asyncInfoByDebug) or synchronously
 * (syncInfoByRelease). Version, build number, brand and model fall back to "unknown" when
 * unavailable.
 */
package newenergy.android.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;

import newenergy.android.MainApplication;

@ReactModule(name = FBDeviceInfoModule.NAME)
public class FBDeviceInfoModule extends ReactContextBaseJavaModule {
  public static final String NAME = "FBDeviceInfo";

  public FBDeviceInfoModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void asyncInfoByDebug(Promise promise) {
    promise.resolve(getInfo());
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public WritableMap syncInfoByRelease() {
    return this.getInfo();
  }


  /**
   * Any exception from the package lookup, including a missing package, leaves the "unknown"
   * default.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getVersion() {
    String appVersion = "unknown";
    try {
      PackageInfo pInfo = this.getPackageInfo();
      appVersion = pInfo.versionName;
    } catch (Exception e) {
      // Current version is unavailable.
    }
    return appVersion;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getSystemVersion() {
    return Build.VERSION.RELEASE;
  }

  /**
   * The integer versionCode is returned as a decimal string, e.g. 42 becomes "42"; a failed lookup
   * gives "unknown".
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getBuildNumber() {
    String versionCode = "unknown";
    try {
      PackageInfo pInfo = this.getPackageInfo();
      versionCode = Integer.toString(pInfo.versionCode);
    } catch (Exception e) {
      // Current build number is unavailable.
    }
    return versionCode;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getBrand() {
    String brand = Build.BRAND;
    // A null or empty Build value becomes "unknown", so JS always gets a non-empty string.
    if (brand == null || brand.length() == 0) {
      brand = "unknown";
    }
    return brand;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getModel() {
    String model = Build.MODEL;
    if (model == null || model.length() == 0) {
      model = "unknown";
    }
    return model;
  }


  /**
   * Returns whatever MainApplication.jump currently holds; this module only reads it.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getJump() {
    return MainApplication.jump;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getPhoto() {
    return MainApplication.screenString;
  }

  /**
   * Flags 0 ask only for basic package fields; the broad throws clause is why both callers catch
   * Exception.
   */
  private PackageInfo getPackageInfo() throws Exception {
    String packageName = this.getReactApplicationContext().getPackageName();
    PackageManager pManager = this.getReactApplicationContext().getPackageManager();
    return pManager.getPackageInfo(packageName, 0);
  }

  /**
   * Calls the public getters, so each map key follows the same fallback rules as the individual
   * bridge methods.
   */
  private WritableMap getInfo() {
    WritableMap info = Arguments.createMap();

    info.putString("version", this.getVersion());
    info.putString("systemVersion", this.getSystemVersion());
    info.putString("buildNumber", this.getBuildNumber());
    info.putString("brand", this.getBrand());
    info.putString("model", this.getModel());

    return info;
  }
  @Override
  public String getName() {
    return NAME;
  }
}
