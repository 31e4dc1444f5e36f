/*
 * Reads the virtualIncrement number from a JSON response and ignores the headers.
 */
package com.ixnevex.model.news;

import com.ixnevex.assembly.interfaces.IJsonParsable;

import org.apache.http.Header;
import org.json.JSONObject;

public class ReadDataReciver implements IJsonParsable {
    public long virtualIncrement;

    @Override
    public void readFromJson(JSONObject json) {
        // A missing or non-numeric value gives 0.
        virtualIncrement = json.optLong("virtualIncrement");
    }

    @Override
    public void responseHeader(Header[] headers) {
    }
}
