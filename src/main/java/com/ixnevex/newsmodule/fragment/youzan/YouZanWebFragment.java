/*
 * Hosts a YouzanBrowser page. Creating the view installs the web and chrome clients, runs the
 * share hook, then loads the "url" argument. Page titles flow from the chrome client into
 * setTitle, which is empty here, as is addShareEvent. showShare opens a bottom share grid whose
 * clicks go to ShareGridClickUtil with the "data" article. Destruction marks the fragment
 * disposed, then tears down the browser.
 */
package com.ixnevex.newsmodule.fragment.youzan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;
import com.youzan.androidsdk.basic.YouzanBrowser;

public class YouZanWebFragment extends Fragment {
    public YouzanBrowser youZanBrowser;
    private boolean disposed;
    protected WebChromeClient webChrome = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            setTitle(title);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        youZanBrowser = new YouzanBrowser(getActivity());
        // The clients are installed before loadUrl, so the first page load already reports through
        // them.
        initOther();
        addShareEvent();
        youZanBrowser.loadUrl(getArguments().getString("url"));
        return youZanBrowser;
    }

    protected void initOther() {
        youZanBrowser.setWebViewClient(new WebBrowser.WebClient(getActivity(), youZanBrowser));
        youZanBrowser.setWebChromeClient(webChrome);
    }

    protected void addShareEvent() {
    }

    /**
     * Called for every title the page reports, and a no-op unless overridden.
     */
    protected void setTitle(String title) {
    }

    public void showShare() {
        final ShareGridDataUtil shareGridDataUtil = new ShareGridDataUtil();
        shareGridDataUtil.initBaseShareGridData(getActivity());
        SharePopGridWindow sharePopWindow = new SharePopGridWindow(getActivity());
        // The argument article is read at click time, and position indexes the grid order that
        // initBaseShareGridData built.
        sharePopWindow.setShareGirdListener((parent, view, position, id) -> ShareGridClickUtil.ShareGridClickHandle(shareGridDataUtil,
                position, (ArticleItem) getArguments().getParcelable("data"), null, getActivity(), null));
        sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
        sharePopWindow.show(youZanBrowser);
    }

    public boolean isDispose() {
        return disposed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before destroy, so isDispose is already true even if the browser
        // teardown throws.
        disposed = true;
        youZanBrowser.destroy();
    }
}
