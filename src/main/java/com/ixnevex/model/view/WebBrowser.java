/*
 * WebView client that keeps http and https links inside the WebView and hands every other scheme
 * to the system as a view intent.
 */
package com.ixnevex.model.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebBrowser {
    public static class WebClient extends WebViewClient {
        private final Activity activity;

        public WebClient(Activity activity, WebView webView) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the page itself.
            if (url.startsWith("http:") || url.startsWith("https:")) return false;
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Returns true even when no app could open the link, so the WebView never tries to
            // load the other scheme itself.
            return true;
        }
    }
}
