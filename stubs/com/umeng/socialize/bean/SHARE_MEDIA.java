/*
 * Holds only six platforms, where Umeng's SHARE_MEDIA has many more.
 */
package com.umeng.socialize.bean;

/** Stand-in for the Umeng share SDK (not served): the platforms this module shares to. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, RENREN
}
