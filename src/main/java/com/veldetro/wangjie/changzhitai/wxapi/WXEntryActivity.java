/*
 * Activity that inherits all WeChat callback handling from the Umeng social library, adding
 * nothing.
 */
package com.veldetro.wangjie.changzhitai.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
