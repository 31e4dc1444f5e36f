/*
 * Activity that inherits all Weibo share-callback handling from the Umeng social library, adding
 * nothing.
 */
package com.veldetro.wangjie.changzhitai;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
