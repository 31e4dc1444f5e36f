/*
 * Loads the app configuration once from the raw app_config resource and caches it in a static
 * field, so every caller shares the same mutable ServerAppConfigInfo. It also hands out fixed
 * placeholder colors for image loading.
 */
package com.ixnevex.reslib.enums;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.ixnevex.newsmodule.R;

import org.json.JSONObject;

import java.util.Scanner;

public class AppFactoryGlobalConfig {
    private static ServerAppConfigInfo serverAppConfigInfo;

    /**
     * Synchronized so two first callers cannot both parse and publish separate objects.
     */
    public static synchronized ServerAppConfigInfo getAppServerConfigInfo(Context context) {
        if (serverAppConfigInfo == null) {
            JSONObject json;
            try {
                // The "\\A" delimiter makes Scanner return the whole stream as one token. An
                // unreadable resource or bad JSON becomes an IllegalStateException with nothing
                // cached, so the next call tries again.
                json = new JSONObject(new Scanner(context.getResources().openRawResource(R.raw.app_config), "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ServerAppConfigInfo info = new ServerAppConfigInfo();
            // Color.parseColor takes "#RRGGBB" or "#AARRGGBB" text and throws
            // IllegalArgumentException for other input.
            info.mainColor = Color.parseColor(json.optString("mainColor"));
            info.touristSupport = json.optInt("touristSupport");
            info.article_summary = json.optString("article_summary");
            JSONObject bar = json.optJSONObject("linkNewsBar");
            info.linkNewsBar.title = bar.optString("title");
            info.linkNewsBar.navigateTitle = bar.optBoolean("navigateTitle");
            info.linkNewsBar.topSecondBgSkin = bar.optBoolean("topSecondBgSkin");
            serverAppConfigInfo = info;
        }
        return serverAppConfigInfo;
    }

    /**
     * A fixed opaque ARGB value, with no resource or config lookup.
     */
    public static int getDefaultImagLoadBackground() {
        return 0xFFE0E0E0;
    }

    public static Drawable getDefaultImageLoadDrawable() {
        return new ColorDrawable(0xFF9E9E9E);
    }

    public static class ServerAppConfigInfo {
        public int touristSupport;
        public String article_summary;
        public int mainColor;
        public NavigateBarStyle linkNewsBar = new NavigateBarStyle();

        public NavigateBarStyle getLinkNewsBar() {
            return linkNewsBar;
        }

        public String getArticle_summary() {
            return article_summary;
        }

        public int getMainColor() {
            return mainColor;
        }

        public static class NavigateBarStyle {
            public String title;
            public boolean navigateTitle;
            public boolean topSecondBgSkin;
        }
    }
}
