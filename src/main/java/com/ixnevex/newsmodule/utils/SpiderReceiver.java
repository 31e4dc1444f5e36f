/*
 * Parses a follow-status reply: it reads state, and only when state is 200 reads isAttentend from
 * the data object, leaving the field unchanged otherwise.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.assembly.interfaces.IJsonParsable;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SpiderReceiver implements IJsonParsable {
    public int state;
    public boolean isAttentend;

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        // Any exception is caught and printed, so a null json leaves both fields as they were.
        try {
            state = json.optInt("state");
            if(state==200){
                JSONObject dataJson=json.optJSONObject("data");
                if(dataJson!=null){
                    isAttentend=dataJson.optBoolean("isAttentend");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void responseHeader(Header[] headers) {

    }
}
