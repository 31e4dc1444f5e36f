package com.ixnevex.newsmodule.utils;

import static com.ixnevex.newsmodule.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsserver.NewsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpiderUtilTest {
    NewsServer server;
    Activity activity;
    SpiderUtil spiderUtil;
    TextView view;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
        activity = Robolectric.setupActivity(Activity.class);
        activity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit()
                .putString("userid", "u1").putString("token", "t1").commit();
        spiderUtil = new SpiderUtil(activity);
        view = new TextView(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void await() throws InterruptedException {
        waitFor(() -> view.isEnabled());
        assertFalse(spiderUtil.dialog.isShowing());
    }

    @Test
    public void authorisesThenFollowsChecksAndUnfollows() throws Exception {
        spiderUtil.attention("42", view);
        await();
        assertEquals(activity.getString(R.string.spider_followed), view.getText().toString());
        assertEquals(true, view.getTag());
        assertEquals(activity.getString(R.string.spider_followed), ShadowToast.getTextOfLatestToast());
        assertNotEquals("", new ConfiguRation(activity).getShardString("access_token", ""));

        view.setTag(null);
        spiderUtil.checkIsAttentioned("42", view);
        await();
        assertEquals(true, view.getTag());

        spiderUtil.unAttention("42", view);
        await();
        assertEquals(activity.getString(R.string.spider_follow), view.getText().toString());
        assertEquals(false, view.getTag());
        assertEquals(activity.getString(R.string.spider_followe_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownAccessTokenAuthorisesAgain() throws Exception {
        new ConfiguRation(activity).shardString("access_token", "expired");
        spiderUtil.attention("42", view);
        await();
        assertEquals(true, view.getTag());

        new ConfiguRation(activity).shardString("access_token", "expired");
        view.setTag(null);
        spiderUtil.checkIsAttentioned("42", view);
        waitFor(() -> view.getTag() != null);
        assertEquals(true, view.getTag());
    }

    @Test
    public void spiderReceiverReadsFollowStateOnlyOn200() throws Exception {
        SpiderReceiver receiver = new SpiderReceiver();
        receiver.readFromJson(new JSONObject("{\"state\":800,\"data\":{\"isAttentend\":true}}"));
        assertEquals(800, receiver.state);
        assertFalse(receiver.isAttentend);
    }
}
