/*
 * Hosts a Youzan web page under a back-navigating title bar. onCreate reads the catalog and
 * article extras, sets the title from them, attaches a fragment that loads the "url" extra, and
 * reveals the title bar's more button. The nested fragment subclass keeps a reference back to the
 * activity, so page titles, link clicks and the SDK share event can update the activity's title,
 * close button and article before sharing runs through moreClicked. Back presses first walk the
 * embedded browser's history, and finish removes the fragment at once.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.youzan.YouZanWebFragment;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.youzan.androidsdk.basic.web.plugin.ChromeClientWrapper;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

public class YouZanWebActivity extends BaseBackActivity {

    protected ArticleItem articleItem;
    YouZanWebFragmentStub fragment;
    /**
     * Static, so every instance shares it and each onCreate overwrites the value left by any other
     * instance.
     */
    static CatalogItem catalogItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        catalogItem = getIntent().getParcelableExtra("catalog");
        articleItem = getIntent().getParcelableExtra("data");
        // Both extras must be read before this call, because the title falls back to the catalog
        // name or the article title, and initFragment passes articleItem on to the fragment.
        setNewsTitle();
        initFragment();
        initShare();
    }

    protected void initShare() {
        if (mTitlebar_MoreContainer != null) {
            mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void moreClicked() {
        super.moreClicked();
        if (fragment != null) {
            try {
                // Errors thrown by the share flow are printed and swallowed, so a failed share
                // does not crash the activity.
                fragment.showShare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void initFragment() {
        // setActivity returns the same fragment, so the back reference is in place before the
        // fragment is attached.
        fragment = new YouZanWebFragmentStub().setActivity(this);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", articleItem);
        bundle.putString("url", getIntent().getStringExtra("url"));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.webFragment, fragment);
        transaction.show(fragment);
        transaction.commit();
    }


    @Override
    public int getLayoutResID() {
        return R.layout.youzan_webactivity;
    }


    protected void setNewsTitle() {
        // Order of precedence: the server config title, then the catalog name when isNavigateTitle
        // holds, then the article title. When needLoadTopSecondBgSkin is true, no title is set
        // here.
        if (!needLoadTopSecondBgSkin()) {
            if (!TextUtils.isEmpty(getServerConfigTitle())) {
                setTitle(getServerConfigTitle());
            } else if (isNavigateTitle() && catalogItem != null) {
                setTitle(catalogItem.getCatname());
            } else if (articleItem != null) {
                setTitle(articleItem.getTitle());
            }
        }
    }


    @Override
    protected void backHandle() {
        // If the page has history, one step back is taken and the press is consumed; only
        // otherwise does the default back handling run.
        if (!canGoBack()) {
            super.backHandle();
        }
    }

    /**
     * Not a pure query: when the browser can go back, it navigates back before returning true.
     */
    protected boolean canGoBack() {
        boolean canGoBack = false;
        if (fragment != null) {
            if (fragment.youZanBrowser != null && fragment.youZanBrowser.pageCanGoBack()) {
                fragment.youZanBrowser.pageGoBack();
                canGoBack = true;
            }
        }
        return canGoBack;
    }


    @Override
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle() {
        // Link news, or a missing article, gets the server's link-news bar style; any other
        // article gets null.
        return articleItem == null || articleItem.isLinkNews() ? AppFactoryGlobalConfig.getAppServerConfigInfo(YouZanWebActivity.this).getLinkNewsBar() : null;
    }


    @Override
    public void finish() {
        super.finish();
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            // Runs synchronously and tolerates already-saved state, because it follows
            // super.finish().
            transaction.commitNowAllowingStateLoss();
        }
    }


    public static class YouZanWebFragmentStub extends YouZanWebFragment {
        YouZanWebActivity activity;

        public YouZanWebFragmentStub setActivity(YouZanWebActivity activity) {
            this.activity = activity;
            return this;
        }


        public String getUrl() {
            return youZanBrowser.getUrl();
        }

        public String getTitle() {
            return youZanBrowser.getTitle();
        }

        @Override
        protected void initOther() {
            super.initOther();
            youZanBrowser.setWebViewClient(new WebBrowser.WebClient(getActivity(), youZanBrowser) {

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    // Any URL the page navigates to reveals the activity's close container, so the
                    // user can leave the page directly.
                    activity.mTop_CloseContainer.setVisibility(View.VISIBLE);
                    return super.shouldOverrideUrlLoading(webView, s);
                }
            });
            // Wraps the browser in the SDK's chrome client and delegates to the inherited
            // webChrome handler.
            ChromeClientWrapper chromeClientWrapper = new ChromeClientWrapper(youZanBrowser);
            chromeClientWrapper.setDelegate(webChrome);
            youZanBrowser.setWebChromeClient(chromeClientWrapper);
        }

        @Override
        protected void setTitle(String title) {
            super.setTitle(title);
            // Mirrors page titles into the activity's title bar while the fragment is attached.
            if (activity != null) activity.setTitle(title);
        }


        @Override
        protected void addShareEvent() {
            youZanBrowser.subscribe(new AbsShareEvent() {
                @Override
                public void call(Context success, GoodsShareModel data) {
                    // Each non-empty link, title or description from the SDK overwrites the
                    // matching article field; empty ones keep their current value. moreClicked
                    // then opens the share flow with the updated article.
                    if (!isDispose())
                        try {
                            if (!TextUtils.isEmpty(data.getLink())) {
                                activity.articleItem.setUrl(data.getLink());
                            }
                            if (!TextUtils.isEmpty(data.getTitle())) {
                                activity.articleItem.setTitle(data.getTitle());
                            }
                            if (!TextUtils.isEmpty(data.getDesc())) {
                                activity.articleItem.setSummary(data.getDesc());
                            }
                            activity.moreClicked();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            });
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Drops the back reference, so setTitle stops updating the activity after destruction.
            activity = null;
        }
    }


}
