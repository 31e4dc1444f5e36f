package com.umeng.socialize.weixin.view;

import com.umeng.socialize.media.WBShareCallBackActivity;

/** Stand-in for the Umeng share SDK's WeChat callback activity: it finishes as the Weibo one does. */
public class WXCallbackActivity extends WBShareCallBackActivity {
}
