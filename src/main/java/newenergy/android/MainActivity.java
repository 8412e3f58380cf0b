/*
 * Hosts the React Native screen and does two native jobs for JS: an image-store observer that,
 * while screenshots are switched on, captures the window as Base64 and emits screenPhoto, and the
 * answer to permission request 123, which writes a contact and reports the outcome. State is
 * shared through MainApplication's statics: isOpen tracks this activity's life, and name, sms and
 * callback must be set before request 123 is answered.
 */
package newenergy.android;

import android.content.ContentProviderOperation;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.provider.MediaStore;

import com.facebook.react.ReactActivity;

import java.util.ArrayList;

import newenergy.android.utils.Tools;

public class MainActivity extends ReactActivity {
    /**
     * Null until startScreenShotListen runs, hence the null check in onDestroy.
     */
    private ContentObserver screenShotObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.isOpen = true;
    }

    @Override
    protected void onDestroy() {
        // Cleared first so code checking isOpen treats the activity as gone; the observer is
        // removed so image changes no longer capture a destroyed window.
        MainApplication.isOpen = false;
        if (screenShotObserver != null) {
            getContentResolver().unregisterContentObserver(screenShotObserver);
        }
        super.onDestroy();
    }

    /**
     * A new image in the media store is taken as a screenshot: while isTakeScreen is "1", the
     * screen is stored in MainApplication.screenString and JS gets a "screenPhoto" event.
     */
    public void startScreenShotListen() {
        screenShotObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                // Checked on each change, so setting isTakeScreen to anything but "1" silences the
                // observer without unregistering it; the constant-first equals also copes with
                // null.
                if ("1".equals(MainApplication.isTakeScreen)) {
                    MainApplication.screenString =
                            Tools.imageToBase64(Tools.getShotWithoutBar(getWindow().getDecorView()));
                    Tools.sendEvent(MainActivity.this, "screenPhoto", "screenShot");
                }
            }
        };
        getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenShotObserver);
    }

    /** Answers saveConnect (request 123): saves the contact when allowed, then calls back true or false. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 123) {
            return;
        }
        boolean saved = false;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            // Row 0 is a raw contact with no account; both data rows take its new id through
            // withValueBackReference(..., 0), so this insert must stay first in the list.
            ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, null)
                    .withValue(RawContacts.ACCOUNT_NAME, null).build());
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.DISPLAY_NAME, MainApplication.name).build());
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, MainApplication.sms)
                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
            try {
                getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Invoked on every outcome, false after refusal or a failed batch, so JS gets one answer
        // per result for request 123.
        MainApplication.callback.invoke(saved);
    }
}
