/*
 * A JUnit rule that runs a NewsServer on stubs/news.json for each test and points DataInvokeUtil
 * at it. It also provides helpers that build articles from JSON and wait for asynchronous results.
 */
package com.ixnevex.newsmodule;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsserver.NewsServer;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.function.BooleanSupplier;

public class NewsTestSupport extends ExternalResource {
    NewsServer server;

    @Override
    protected void before() throws Exception {
        server = new NewsServer(new File("stubs/news.json"), 0);
        // The trailing slash matters because DataInvokeUtil appends paths directly.
        DataInvokeUtil.serverUrl = "http://127.0.0.1:" + server.getPort() + "/";
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static ArticleItem article(String json) throws Exception {
        ArticleItem item = new ArticleItem();
        item.readFromJson(new JSONObject(json));
        return item;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for at most 5000 ms, then fails the test.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // Idling the main looper runs the callbacks DataInvokeUtil posted there; without it
            // the condition could never change.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }
}
