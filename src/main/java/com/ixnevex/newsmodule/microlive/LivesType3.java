/*
 * Holds the text, video path and image path read from one live entry's JSON. Absent keys yield
 * optString's empty default rather than null.
 */
package com.ixnevex.newsmodule.microlive;

import org.json.JSONObject;

public class LivesType3 {
    private final String content;
    private final String videopath;
    private final String imagepath;

    public LivesType3(JSONObject json) {
        content = json.optString("content");
        videopath = json.optString("videopath");
        imagepath = json.optString("imagepath");
    }

    public String getContent() {
        return content;
    }

    public String getVideopath() {
        return videopath;
    }

    public String getImagepath() {
        return imagepath;
    }
}
