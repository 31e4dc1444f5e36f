/*
 * Tests ShareGridClickUtil.ShareGridClickHandle by looking up a share-grid entry by its label and
 * calling the handler with that entry's index. Each test then checks what the handler left behind:
 * the "collection" preferences, the clipboard, the latest toast, the next started activity, or the
 * like presenter's state. A fresh Activity is set up before each test, and the grid is filled from
 * it, so labels and indexes always come from the same ShareGridDataUtil. Signed-in state is faked
 * through the "UserInfo" preferences. Results that arrive later are polled with waitFor instead of
 * being asserted at once.
 */
package com.ixnevex.newsmodule.utils;

import static com.ixnevex.newsmodule.NewsTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixnevex.assembly.views.LikeDiss;
import com.ixnevex.login.LoginActivity;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.CommentActivity;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ShareGridClickUtilTest {
    @Rule
    public NewsTestSupport server = new NewsTestSupport();
    Activity activity;
    /**
     * JUnit builds a new test instance for each test, so this grid starts empty every time and is
     * filled only once, in setUp.
     */
    ShareGridDataUtil grid = new ShareGridDataUtil();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        grid.initBaseShareGridData(activity);
    }

    /**
     * Matches by label rather than by position. A label missing from the grid does nothing. If two
     * entries shared a label, the handler would run once for each.
     */
    void tap(String label, ArticleItem item, CatalogItem catalog, NewsLikePresenter presenter) {
        for (int i = 0; i < grid.BaseShareGridData.size(); i++) {
            if (grid.BaseShareGridData.get(i).label.equals(label)) ShareGridClickUtil.ShareGridClickHandle(grid, i, item, catalog, activity, presenter);
        }
    }

    /**
     * Signed out is written as an empty token under the same userid; the keys are not removed.
     * commit() writes synchronously, so the handler sees the change on the very next tap.
     */
    void signIn(boolean signedIn) {
        activity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("userid", "u1").putString("token", signedIn ? "t1" : "").commit();
    }

    /**
     * Reads the key "UserInfo" from the "collection" file and gives "" when nothing was saved. new
     * JSONArray("") throws, so the collecting test needs at least one saved entry.
     */
    String collection() {
        return activity.getSharedPreferences("collection", 0).getString("UserInfo", "");
    }

    /**
     * Gives null if no toast has been shown in this test.
     */
    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void collectsAClipWithTheCatalogIdAndCancels() throws Exception {
        ArticleItem item = article("{\"id\":1}");
        // Collecting with catalog "c9" is expected to store that id as extendField on the saved
        // entry.
        tap(grid.Collection, item, new CatalogItem("c9", "本地"), null);
        // After this second tap, with a null catalog, the list still holds only one entry.
        tap(grid.Collection, article("{\"id\":2}"), null, null);
        JSONArray collection = new JSONArray(collection());
        assertEquals(1, collection.length());
        assertEquals("c9", collection.getJSONObject(0).getString("extendField"));
        // The saved entry carries "c9", but the passed item's own extendField stays null, so the
        // id is set only on what was stored.
        assertNull(item.extendField);
        tap(grid.CancelCollection, item, null, null);
        // Cancelling with a null item must not throw and must leave the list unchanged, so it
        // still ends as "[]".
        tap(grid.CancelCollection, null, null, null);
        assertEquals("[]", collection());
    }

    @Test
    public void copiesTheLinkWithoutUserParameters() throws Exception {
        tap(grid.CopyLink, article("{\"url\":\"http://h/p?a=1&token=t&uid=2&app_share_title=x&mfSign=s\"}"), null, null);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://h/p?a=1&share=true", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copylink_success), toast());
        // With appfactoryHaveUser=true the token is kept, app_share_logo is still dropped, and
        // share=true is appended at the end.
        assertEquals("http://h/p?appfactoryHaveUser=true&token=t&share=true",
                ShareGridClickUtil.handleShareUrlParam("http://h/p?appfactoryHaveUser=true&token=t&app_share_logo=l"));
        // An article with no url is expected to give the failure toast instead.
        tap(grid.CopyLink, article("{}"), null, null);
        assertEquals(activity.getString(R.string.copylink_failed), toast());
    }

    /**
     * Unwraps EXTRA_INTENT because Intent.createChooser puts its target intent there.
     * getNextStartedActivity also removes the intent it returns, so each call yields the next
     * share.
     */
    Intent shared() {
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sharesToAPlatform() throws Exception {
        // Type 2 with an image JSON string: the subject is the title, the text is " \t\n" plus the
        // url with share=true, and the stream is the first image's src, "i.png".
        tap(grid.WeiXinFriend, article("{\"title\":\"t\",\"url\":\"http://h/p\",\"type\":2,\"image\":\"[{\\\"src\\\":\\\"i.png\\\"}]\"}"), null, null);
        Intent send = shared();
        assertEquals("t", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(" \t\nhttp://h/p?share=true", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("i.png", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // With share_title, share_abstract and logo present, these replace title, summary and
        // image: the subject is "st", the text is "sa\n" plus the url, and the stream is "l".
        tap(grid.QQ, article("{\"title\":\"t\",\"summary\":\"s\",\"url\":\"http://h/p\",\"type\":4,\"fromComponent\":1,"
                + "\"logo\":\"l\",\"share_title\":\"st\",\"share_abstract\":\"sa\"}"), null, null);
        send = shared();
        assertEquals("st", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("sa\nhttp://h/p?share=true", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("l", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // A null item is expected to give the share_failed toast rather than throw.
        tap(grid.SinaWeiBo, null, null, null);
        assertEquals(activity.getString(R.string.share_failed), toast());
    }

    @Test
    public void likesSignedInAndSignedOut() throws Exception {
        LikeDiss likeDiss = new LikeDiss(activity, null);
        NewsLikePresenter presenter = new NewsLikePresenter(activity, likeDiss);
        likeDiss.articleItem = article("{\"id\":1}");
        signIn(true);
        tap(ShareGridDataUtil.Likes, likeDiss.articleItem, null, presenter);
        // waitFor polls because the presenter's state is set only once its request completes.
        waitFor(() -> presenter.getIsSupport() == 1);
        assertEquals("4", likeDiss.badgeView.getText().toString());
        tap(ShareGridDataUtil.Likes, likeDiss.articleItem, null, presenter);
        waitFor(() -> presenter.getIsSupport() == 0);
        assertEquals("3", likeDiss.badgeView.getText().toString());

        signIn(false);
        tap(ShareGridDataUtil.Likes, likeDiss.articleItem, null, presenter);
        assertEquals(activity.getString(R.string.please_login), toast());
        // Signed out, the handler shows please_login and starts LoginActivity instead of liking.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // touristSupport set to 1 lets the same signed-out tap go through to a like.
        AppFactoryGlobalConfig.getAppServerConfigInfo(activity).touristSupport = 1;
        try {
            tap(ShareGridDataUtil.Likes, likeDiss.articleItem, null, presenter);
            waitFor(() -> presenter.getIsSupport() == 1);
        } finally {
            // Reset in finally so that a failed wait does not leave touristSupport at 1 for
            // anything else that reads this config.
            AppFactoryGlobalConfig.getAppServerConfigInfo(activity).touristSupport = 0;
        }
    }

    @Test
    public void commentOpensTheArticlesComments() throws Exception {
        tap(grid.Comment, article("{\"id\":1}"), null, null);
        // The intent started by the Comment tap is used to build CommentActivity, so the comment
        // screen receives the same extras the handler put in.
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The comment list is read as the first child of the commentFragment container.
        ListView list = (ListView) ((ViewGroup) comments.findViewById(R.id.commentFragment)).getChildAt(0);
        // The adapter is filled only after the comments load, so the count is polled before the
        // first item is checked.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("终于通车了", list.getAdapter().getItem(0));
    }
}
