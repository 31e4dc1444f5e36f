/*
 * Reads the autoplay flag from the private AppConfig preferences file, and treats a missing key as
 * true.
 */
package com.ixnevex.appfactory.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {
    private final SharedPreferences preferences;

    public AppConfig(Context context) {
        preferences = context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
    }

    public boolean isAutoplay() {
        return preferences.getBoolean("autoplay", true);
    }
}
