/*
 * Keeps each user's collected articles as a JSON array string in the "collection" preferences,
 * keyed by user id. Both add and delete rebuild the array through without, then save it
 * asynchronously with apply.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnevex.model.news.ArticleItem;

import org.json.JSONArray;
import org.json.JSONException;

public class CollectionUtils {
    public static void addCollectionNewsItem(Context context, String userid, ArticleItem item) throws JSONException {
        // Any entry with the same id is dropped first, which keeps ids unique and moves a re-added
        // item to the end: [{id:3},{id:5}] plus id 3 becomes [{id:5},{id:3}].
        JSONArray items = without(context, userid, item.getId());
        items.put(item.toJson());
        preferences(context).edit().putString(userid, items.toString()).apply();
    }

    public static void deleteCollectionNewsItem(Context context, String userid, ArticleItem item) {
        try {
            preferences(context).edit().putString(userid, without(context, userid, item.getId()).toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static JSONArray without(Context context, String userid, int id) throws JSONException {
        JSONArray stored = new JSONArray(preferences(context).getString(userid, "[]"));
        JSONArray kept = new JSONArray();
        for (int i = 0; i < stored.length(); i++) {
            // Entries without an "id" read as 0 through optInt, and an entry that is not an object
            // makes getJSONObject throw.
            if (stored.getJSONObject(i).optInt("id") != id) kept.put(stored.get(i));
        }
        return kept;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("collection", Context.MODE_PRIVATE);
    }
}
