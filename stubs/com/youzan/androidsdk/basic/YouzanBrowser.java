package com.youzan.androidsdk.basic;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

/**
 * Small working replacement for the Youzan shop browser (the SDK is not served): a WebView with
 * its page history; a page sends its share data with YouzanShare.share(link, title, desc).
 */
public class YouzanBrowser extends WebView {
    public YouzanBrowser(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public void pageGoBack() {
        goBack();
    }

    public void subscribe(AbsShareEvent event) {
        addJavascriptInterface(new ShareBridge(event), "YouzanShare");
    }

    public class ShareBridge {
        private final AbsShareEvent event;

        ShareBridge(AbsShareEvent event) {
            this.event = event;
        }

        @JavascriptInterface
        public void share(String link, String title, String desc) {
            post(() -> event.call(getContext(), new GoodsShareModel(link, title, desc)));
        }
    }
}
