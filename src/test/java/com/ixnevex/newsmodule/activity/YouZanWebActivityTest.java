/*
 * Robolectric tests for YouZanWebActivity, driven through its fragment's shadowed YouzanBrowser.
 * The first test walks one session: load, title, back within history, a share from the page, then
 * back out to finish. The second checks which title wins as the shared navigate-bar config
 * changes.
 */
package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle;
import com.youzan.androidsdk.basic.YouzanBrowser;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class YouZanWebActivityTest {
    /**
     * Builds the activity with the url, catalog and "data" article extras; catalog may be null.
     */
    static YouZanWebActivity open(String article, CatalogItem catalog) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouZanWebActivity.class)
                .putExtra("url", "http://127.0.0.1/page/1").putExtra("catalog", catalog)
                .putExtra("data", NewsTestSupport.article(article));
        return Robolectric.buildActivity(YouZanWebActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageGoesBackAndTakesThePagesShareData() throws Exception {
        YouZanWebActivity activity = open("{\"title\":\"t\",\"url\":\"http://h/a\",\"summary\":\"s\"}", null);
        YouzanBrowser browser = activity.fragment.youZanBrowser;
        ShadowWebView web = shadowOf(browser);
        assertEquals("http://127.0.0.1/page/1", web.getLastLoadedUrl());
        // Feeds a title through the installed chrome client, and that title must reach the
        // activity's title.
        web.getWebChromeClient().onReceivedTitle(browser, "page");
        assertEquals("page", activity.getTitle());

        // With two history entries, back must step the page back once instead of finishing.
        web.pushEntryToHistory("http://127.0.0.1/page/1");
        web.pushEntryToHistory("http://127.0.0.1/page/2");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, web.getGoBackInvocations());

        ((YouzanBrowser.ShareBridge) web.getJavascriptInterface("YouzanShare")).share("http://h/b", "nt", "");
        // The bridge share above passed a new url and title with an empty third argument. Idling
        // runs what it posted before the checks, and the article keeps its summary "s".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://h/b", activity.articleItem.getUrl());
        assertEquals("nt", activity.articleItem.getTitle());
        assertEquals("s", activity.articleItem.getSummary());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // This second back must finish the activity and leave the fragment disposed.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(activity.fragment.isDispose());
    }

    @Test
    public void titleComesFromTheServerTheCatalogOrTheArticle() throws Exception {
        // The config object is cached for the whole process, so the fields changed here are reset
        // in finally.
        NavigateBarStyle bar = AppFactoryGlobalConfig.getAppServerConfigInfo(RuntimeEnvironment.getApplication()).getLinkNewsBar();
        CatalogItem catalog = new CatalogItem("c1", "本地");
        String linkNews = "{\"title\":\"t\",\"linkNews\":true}";
        try {
            // The steps stack flags in order. navigateTitle gives a link article the catalog name,
            // and a non-link article keeps its own title. A server title then overrides the
            // catalog, and topSecondBgSkin overrides everything with app_name.
            bar.navigateTitle = true;
            assertEquals("本地", open(linkNews, catalog).getTitle());
            assertEquals("t", open("{\"title\":\"t\"}", catalog).getTitle());
            bar.title = "srv";
            assertEquals("srv", open(linkNews, catalog).getTitle());
            bar.topSecondBgSkin = true;
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), open(linkNews, catalog).getTitle());
        } finally {
            bar.title = "";
            bar.navigateTitle = false;
            bar.topSecondBgSkin = false;
        }
    }
}
