/*
 * Splits the query part of a URL into an ordered map of names to values.
 */
package com.ixnevex.model.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class WebViewUtils {
    public static Map<String, String> getUrlParms(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        int query = url.indexOf('?');
        if (query < 0) return params;
        // Splits the text after ? on &: "a?x=1&y&x=2" gives x="2" and y="", because a repeated key
        // keeps its last value but its first place, and "k=b=c" gives k="b=c".
        for (String pair : url.substring(query + 1).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        return params;
    }
}
