package com.ixnevex.reslib.enums;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.ixnevex.newsmodule.R;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/** The app's server configuration, read once from res/raw/app_config.json. */
public class AppFactoryGlobalConfig {
    private static ServerAppConfigInfo serverAppConfigInfo;

    public static synchronized ServerAppConfigInfo getAppServerConfigInfo(Context context) {
        if (serverAppConfigInfo == null) {
            try (InputStream in = context.getResources().openRawResource(R.raw.app_config)) {
                JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                ServerAppConfigInfo info = new ServerAppConfigInfo();
                info.mainColor = Color.parseColor(json.optString("mainColor", "#D32F2F"));
                info.touristSupport = json.optInt("touristSupport");
                info.article_summary = json.optString("article_summary");
                JSONObject bar = json.optJSONObject("linkNewsBar");
                if (bar != null) {
                    info.linkNewsBar = new ServerAppConfigInfo.NavigateBarStyle();
                    info.linkNewsBar.title = bar.optString("title");
                    info.linkNewsBar.navigateTitle = bar.optBoolean("navigateTitle");
                    info.linkNewsBar.topSecondBgSkin = bar.optBoolean("topSecondBgSkin");
                }
                serverAppConfigInfo = info;
            } catch (Exception e) {
                throw new IllegalStateException("res/raw/app_config.json", e);
            }
        }
        return serverAppConfigInfo;
    }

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
        public NavigateBarStyle linkNewsBar;

        public NavigateBarStyle getLinkNewsBar() {
            return linkNewsBar;
        }

        public String getArticle_summary() {
            return article_summary;
        }

        public int getMainColor() {
            return mainColor;
        }

        /** The title bar of a detail screen. */
        public static class NavigateBarStyle {
            /** Shown as the title when not empty. */
            public String title;
            /** The catalog name is the title. */
            public boolean navigateTitle;
            /** The bar draws its second background skin and no title. */
            public boolean topSecondBgSkin;
        }
    }
}
