/*
 * Contract for objects that are filled from a JSON response and then given that response's HTTP
 * headers.
 */
package com.ixnevex.assembly.interfaces;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public interface IJsonParsable {
    void readFromJson(JSONObject json) throws JSONException;

    void responseHeader(Header[] headers);
}
