/*
 * Tests SpiderUtil's follow, check and unfollow calls and reads each outcome from a TextView: a
 * Boolean tag, the button text and the latest toast. setUp saves a signed-in userid and token in
 * "UserInfo" before SpiderUtil is built, so every call starts out signed in. Further tests store
 * an expired access token through ConfiguRation, and feed failed answers to SpiderReceiver and to
 * SpiderFactoryCallBack.
 */
package com.ixnevex.newsmodule.utils;

import static com.ixnevex.newsmodule.NewsTestSupport.waitFor;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SpiderUtilTest {
    @Rule
    public NewsTestSupport server = new NewsTestSupport();
    Activity activity;
    SpiderUtil spiderUtil;
    TextView view;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        activity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("userid", "u1").putString("token", "t1").commit();
        spiderUtil = new SpiderUtil(activity);
        view = new TextView(activity);
    }

    /**
     * Waits until the call has both re-enabled the view and set its tag, then checks that the
     * progress dialog is gone. The tag is cleared so the next call's wait cannot return on the
     * previous result.
     */
    Object tag() throws InterruptedException {
        waitFor(() -> view.isEnabled() && view.getTag() != null);
        assertFalse(spiderUtil.dialog.isShowing());
        Object tag = view.getTag();
        view.setTag(null);
        return tag;
    }

    @Test
    public void authorisesThenFollowsChecksAndUnfollows() throws Exception {
        spiderUtil.attention("42", view);
        // A tag of true means the follow succeeded, and the button then shows spider_followed.
        assertEquals(true, tag());
        assertEquals(activity.getString(R.string.spider_followed), view.getText().toString());
        assertEquals(activity.getString(R.string.spider_followed), ShadowToast.getTextOfLatestToast());
        spiderUtil.checkIsAttentioned("42", view);
        assertEquals(true, tag());
        spiderUtil.unAttention("42", view);
        // After unAttention the tag is false and the text returns to spider_follow.
        assertEquals(false, tag());
        assertEquals(activity.getString(R.string.spider_follow), view.getText().toString());
        assertEquals(activity.getString(R.string.spider_followe_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownAccessTokenAuthorisesAgain() throws Exception {
        // An access token the server does not know is expected to be replaced by a new
        // authorisation, after which the follow still succeeds.
        new ConfiguRation(activity).shardString("access_token", "expired");
        spiderUtil.attention("42", view);
        assertEquals(true, tag());
        new ConfiguRation(activity).shardString("access_token", "expired");
        spiderUtil.checkIsAttentioned("42", view);
        assertEquals(true, tag());
    }

    @Test
    public void failedAnswersAreReadWithoutTheirData() throws Exception {
        SpiderReceiver receiver = new SpiderReceiver();
        receiver.readFromJson(new JSONObject("{\"state\":800,\"data\":{\"isAttentend\":true}}"));
        // A state of 800 is not taken as success, so the receiver does not read data and
        // isAttentend stays false, even though the data says true.
        assertFalse(receiver.isAttentend);
        SpiderFactoryReceiver failed = new SpiderFactoryReceiver();
        failed.readFromJson(new JSONObject("{}"));
        // Set directly because the callback re-enables the view held in spiderUtil.textView, not
        // one passed to it.
        spiderUtil.textView = view;
        view.setEnabled(false);
        // Even an empty, failed answer is expected to re-enable the view, so the button is never
        // left disabled.
        spiderUtil.new SpiderFactoryCallBack().success(failed);
        assertTrue(view.isEnabled());
    }
}
