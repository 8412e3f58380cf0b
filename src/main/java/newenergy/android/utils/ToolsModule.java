/*
 * Exposes device helpers to JavaScript as the React Native module named "Tools": SDK start-up, app
 * exit, a contacts-permission request, and opening app settings, the app store, a browser or a
 * full-screen image viewer. Most methods act through the activity currently attached to the React
 * context, so they rely on being called while an activity is attached. saveConnect parks its
 * arguments and callback in static fields on MainApplication before asking for the permission.
 * Only openSettings reports an outcome to JavaScript within the call, through its promise.
 */
package newenergy.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import newenergy.android.MainApplication;

public class ToolsModule extends ReactContextBaseJavaModule {
    /**
     * Static, so every module instance shares one Handler bound to the main looper; runnables
     * posted through it run on the UI thread.
     */
    private static Handler mSDKHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts a runnable to the main thread.
     *
     * @param runnable runnable
     */
    private static void runOnMainThread(Runnable runnable) {
        // A zero delay still queues the runnable behind pending main-thread messages instead of
        // running it inline, even when called from the main thread.
        mSDKHandler.postDelayed(runnable, 0);
    }

    public ToolsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void initSDK() {
        // Null when no activity is attached; this same reference is passed as the context to each
        // SDK call below.
        Context activity = getCurrentActivity();

        // preInit runs before init, and the jump-to-store flag is set before the share API is
        // initialised.
        UMConfigure.preInit(activity, null, null);
        Config.isJumptoAppStore = true;

        UMConfigure.init(activity, 0, null);
        UMShareAPI.init(activity, null);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name, e.g. NativeModules.Tools.
        return "Tools";
    }

    @ReactMethod
    public void startLogPageView(String pageName) {
        Activity currentActivity = this.getCurrentActivity();

        // Logged at error level; the activity prints as null when none is attached.
        Log.e("ToolsModule", "StartLogPageView: " + pageName + " | " + currentActivity);

        if (currentActivity != null) {
            if (!Strings.isBlank(pageName)) {
            }
        }
    }

    @ReactMethod
    public void stopLogPageView(String pageName) {
        Activity currentActivity = this.getCurrentActivity();

        Log.e("ToolsModule", "StopLogPageView: " + pageName + " | " + currentActivity);

        if (currentActivity != null) {
            if (!Strings.isBlank(pageName)) {
            }
        }
    }

    @ReactMethod
    public void exitApp() {
        Log.e("ToolsModule", "退出程序！");
        try {
            Activity activity = getCurrentActivity();

            // The activity is finished first, then the process is killed; System.exit is a second
            // exit path should killProcess return. With no attached activity, finish throws, the
            // catch swallows it and the process keeps running.
            activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    @ReactMethod
    public void saveConnect(String name, String sms, Callback callback) {
        Activity activity = getCurrentActivity();

        // Static fields let these values outlive this call; a later saveConnect overwrites them,
        // so only the latest callback and arguments are kept.
        MainApplication.callback = callback;
        MainApplication.name = name;
        MainApplication.sms = sms;

        // Runtime permissions exist only from API 23; below that nothing is requested here.
        // Request code 123 identifies this request in the activity's permission result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[] {Manifest.permission.WRITE_CONTACTS};
            ActivityCompat.requestPermissions(activity, mPermissionList, 123);
        }
    }

    @ReactMethod
    public void openSettings(Promise promise) {
        // The intent is started from the application context, not an activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is needed; Android rejects such a start without it.
        try {
            // 获取React应用上下文
            ReactApplicationContext reactContext = getReactApplicationContext();
            // 创建一个打开设备设置界面的Intent
            Intent intent = new Intent();
            // 获取当前应用包名
            String packageName = reactContext.getPackageName();
            // 设置动作为打开应用详情设置
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // 设置标志位，确保设置界面在新任务中打开
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 设置URI，指定要打开的具体设置页面
            intent.setData(Uri.fromParts("package", packageName, null));
            // 启动Activity去跳转设备设置界面
            reactContext.startActivity(intent);

            // 向RN返回一个成功状态
            promise.resolve(true);
        } catch (Exception e) {
            // 如果打开设置时发生异常，向RN返回一个错误信息
            promise.reject("openSettingError", e);
        }
    }

    @ReactMethod
    public void goToMarket(String url) { // 打开应用市场
        // The store link is fixed to this app's package id; the url argument serves only as a
        // fallback.
        Uri uri = Uri.parse("market://details?id=newenergy.android");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            getCurrentActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            if (url != null) {
                goToOutWebView(url);
            }
        }
    }

    @ReactMethod
    public void goToOutWebView(String url) { // 打开外部网页
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Uri.parse does not validate, so a url that no app can open fails in startActivity and is
        // only printed.
        intent.setData(Uri.parse(url));
        try {
            getCurrentActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void previewImage(int clickPosition, ReadableArray imgUrls) {
        // Each element is cast to String, so a non-string entry in the JavaScript array throws
        // ClassCastException before the viewer opens.
        ArrayList<Object> objs = imgUrls.toArrayList();
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            imgList.add((String) objs.get(i));
        }

        // requireNonNull turns a missing activity into a NullPointerException here; clickPosition
        // indexes imgList, so urls [a, b, c] with clickPosition 1 open on b.
        OpenImage.with(Objects.requireNonNull(getCurrentActivity())) //Activity 或 Fragment
                .setNoneClickView()
                .setImageUrlList(imgList, MediaType.IMAGE)
                .setClickPosition(clickPosition)
                .setShowDownload() //显示下载按钮
                .setShowClose() //显示关闭按钮
                .setGalleryEffect(10)
                .show();
    }
}
