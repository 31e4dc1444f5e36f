package com.ixnevex.reslib.analysis;

import android.content.Context;
import android.util.Log;

import com.ixnevex.model.news.ArticleItem;

/**
 * Stand-in for the analytics service, which is not rebuilt here: each event is only logged under
 * the tag "AnalysisUtils".
 */
public class AnalysisUtils {
    public static void readsAnalysis(Context context, ArticleItem item, long count) {
        Log.i("AnalysisUtils", "read " + item.getId() + " " + count);
    }

    public static void shareAnalysis(Context context, String platform, ArticleItem item) {
        Log.i("AnalysisUtils", "share " + item.getId() + " " + platform);
    }
}
