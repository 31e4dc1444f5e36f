/*
 * Finishes at once, while Umeng's activity handles the Weibo share response.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the Umeng share SDK's Weibo callback activity: no result comes here, so it finishes. */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
