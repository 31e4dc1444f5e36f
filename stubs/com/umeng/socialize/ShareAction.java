/*
 * Unlike the Umeng SDK, which hands a share to the chosen platform's own SDK, share() here only
 * starts an Android chooser for an ACTION_SEND intent.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK (not served): a share goes to Android's ACTION_SEND, its
 * chooser titled with the platform, the image as the stream.
 */
public class ShareAction {
    private final Activity activity;
    private final Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        return this;
    }

    public ShareAction withText(String text) {
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return this;
    }

    public ShareAction withMedia(String imageUrl) {
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        return this;
    }

    public void share() {
        activity.startActivity(Intent.createChooser(intent, platform.toString()));
    }
}
