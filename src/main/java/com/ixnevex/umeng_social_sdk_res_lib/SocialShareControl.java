/*
 * Shares to one platform through Umeng's ShareAction, using the info's title and image, with its
 * summary and link joined by a newline as the text.
 */
package com.ixnevex.umeng_social_sdk_res_lib;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocialShareControl {
    public static void share(Activity activity, SHARE_MEDIA media, SocialShareInfo info) {
        new ShareAction(activity).setPlatform(media).withTitle(info.title)
                .withText(info.summary + "\n" + info.shareUrl).withMedia(info.image).share();
    }
}
