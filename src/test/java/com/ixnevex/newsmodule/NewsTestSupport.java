package com.ixnevex.newsmodule;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsserver.NewsServer;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Starts the news server stand-in on a free port of this machine and waits for answers. */
public class NewsTestSupport {
    public static NewsServer startServer() throws Exception {
        NewsServer server = new NewsServer(new File("stubs/news.json"), 0);
        DataInvokeUtil.serverUrl = "http://127.0.0.1:" + server.getPort() + "/";
        return server;
    }

    public static ArticleItem article(String json) throws Exception {
        ArticleItem item = new ArticleItem();
        item.readFromJson(new JSONObject(json));
        return item;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }
}
