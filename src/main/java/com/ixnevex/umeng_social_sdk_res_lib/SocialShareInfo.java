/*
 * Mutable holder of a share's link, title, summary and image, filled by one constructor call.
 */
package com.ixnevex.umeng_social_sdk_res_lib;

public class SocialShareInfo {
    public String shareUrl;
    public String title;
    public String summary;
    public String image;

    public SocialShareInfo(String shareUrl, String title, String summary, String image) {
        this.shareUrl = shareUrl;
        this.title = title;
        this.summary = summary;
        this.image = image;
    }
}
