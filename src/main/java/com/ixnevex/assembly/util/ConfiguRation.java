/*
 * Reads and writes string values in the private ConfiguRation preferences file, one key at a time.
 */
package com.ixnevex.assembly.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfiguRation {
    private final SharedPreferences preferences;

    public ConfiguRation(Context context) {
        preferences = context.getSharedPreferences("ConfiguRation", Context.MODE_PRIVATE);
    }

    public String getShardString(String key, String def) {
        return preferences.getString(key, def);
    }

    /**
     * apply() writes to disk in the background, and a read made right after it already sees the
     * new value in memory.
     */
    public void shardString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
