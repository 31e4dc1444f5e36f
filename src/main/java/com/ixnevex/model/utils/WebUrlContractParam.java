/*
 * Joins a map into a key=value query string separated by &, in the map's iteration order.
 */
package com.ixnevex.model.utils;

import java.util.Map;

public class WebUrlContractParam {
    public static String parseMap2HTTPParam(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The separator goes before every pair except the first, and an empty map gives an
            // empty string.
            if (query.length() > 0) query.append('&');
            query.append(param.getKey()).append('=').append(param.getValue());
        }
        return query.toString();
    }
}
