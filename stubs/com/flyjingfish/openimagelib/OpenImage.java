/* Small replacement for the OpenImage viewer (not served): the system viewer opens the clicked image. */
package com.flyjingfish.openimagelib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.flyjingfish.openimagelib.enums.MediaType;

import java.util.List;

public class OpenImage {
    private final Activity activity;
    private List<String> urls;
    private int clickPosition;

    private OpenImage(Activity activity) {
        this.activity = activity;
    }

    public static OpenImage with(Activity activity) {
        return new OpenImage(activity);
    }

    public OpenImage setNoneClickView() {
        return this;
    }

    public OpenImage setImageUrlList(List<String> urls, MediaType type) {
        this.urls = urls;
        return this;
    }

    public OpenImage setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        return this;
    }

    /**
     * These option setters and setGalleryEffect ignore their values here; the library's viewer
     * adds the download and close buttons and the gallery effect.
     */
    public OpenImage setShowDownload() {
        return this;
    }

    public OpenImage setShowClose() {
        return this;
    }

    public OpenImage setGalleryEffect(int effect) {
        return this;
    }

    public void show() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(urls.get(clickPosition)), "image/*");
        activity.startActivity(intent);
    }
}
