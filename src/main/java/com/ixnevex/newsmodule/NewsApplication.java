/*
 * At process start, sets the shared server address used by DataInvokeUtil from a string resource.
 */
package com.ixnevex.newsmodule;

import android.app.Application;

import com.ixnevex.reslib.util.DataInvokeUtil;

public class NewsApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DataInvokeUtil.serverUrl = getString(R.string.server_url);
    }
}
