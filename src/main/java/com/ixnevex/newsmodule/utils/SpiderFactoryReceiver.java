/*
 * Parses a spider endpoint reply. It keeps the whole object in orginData, reads state as false
 * when absent, and leaves access_token null rather than empty when the key is missing.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.assembly.interfaces.IJsonParsable;

import org.apache.http.Header;
import org.json.JSONObject;

public class SpiderFactoryReceiver implements IJsonParsable {
    public boolean state;
    public String access_token;
    public JSONObject orginData;

    @Override
    public void readFromJson(JSONObject json) {
        orginData = json;
        state = json.optBoolean("state");
        access_token = json.optString("access_token", null);
    }

    @Override
    public void responseHeader(Header[] headers) {
    }
}
