package com.youzan.androidsdk.basic.web.plugin;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Part of the Youzan browser replacement: the browser's chrome client, handing the page title on. */
public class ChromeClientWrapper extends WebChromeClient {
    private WebChromeClient delegate;

    public ChromeClientWrapper(WebView browser) {
    }

    public void setDelegate(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) delegate.onReceivedTitle(view, title);
    }
}
