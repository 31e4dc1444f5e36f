/*
 * Posts form-encoded requests to serverUrl plus a path on a background pool and hands the outcome
 * back on the main thread. request encodes name/value pairs, reads the whole reply, parses it into
 * the receiver, and picks one of three LoadNetworkBack outcomes. invoke narrows those outcomes to
 * a DataInvokeCallBack's success or fault. serverUrl must be set before the first call.
 */
package com.ixnevex.reslib.util;

import android.os.Handler;
import android.os.Looper;

import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.model.interfaces.DataInvokeCallBack;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DataInvokeUtil {
    public static String serverUrl;
    /**
     * A cached pool runs each request on an idle or new thread, so requests do not queue behind
     * one another.
     */
    private static final Executor executor = Executors.newCachedThreadPool();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static <T extends IJsonParsable> void checkIsAttentioned(String id, String token, LoadNetworkBack<T> back, T receiver) {
        // This goes straight to request, so back must be non-null here.
        request("spider/check", receiver, back, "access_token", token, "id", id);
    }

    /** params are name, value pairs; a null receiver reads nothing. */
    public static <T extends IJsonParsable> void invoke(String path, T receiver, DataInvokeCallBack<T> callBack, String... params) {
        request(path, receiver, new LoadNetworkBack<T>() {
            @Override
            public void Suceess(T data) {
                if (callBack != null) callBack.success(data);
            }

            @Override
            public void Failure(Object data) {
                if (callBack != null) callBack.fault(data);
            }

            // A reply that is not a JSON object reaches the callback as fault, carrying the raw
            // body string.
            @Override
            public void otherData(String data) {
                if (callBack != null) callBack.fault(data);
            }
        }, params);
    }

    public static <T extends IJsonParsable> void request(String path, T receiver, LoadNetworkBack<T> back, String... params) {
        executor.execute(() -> {
            Runnable answer;
            try {
                StringBuilder form = new StringBuilder();
                // Pairs are read two at a time. An odd last name is dropped and a null value is
                // sent as empty, so ("id","7","userid",null) encodes to "id=7&userid=&".
                for (int i = 0; i + 1 < params.length; i += 2) {
                    form.append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                            .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8")).append('&');
                }
                // Plain concatenation, so serverUrl must end with "/" when paths do not start with
                // one.
                HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
                // An empty body makes next() throw, which lands in Failure like any network error.
                String body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                connection.disconnect();
                JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    // Returns early, so the Suceess/Failure post below never runs for this reply.
                    handler.post(() -> back.otherData(body));
                    return;
                }
                // With a null receiver nothing is parsed, and Suceess gets null.
                if (receiver != null) receiver.readFromJson(json);
                answer = () -> back.Suceess(receiver);
            } catch (Exception e) {
                answer = () -> back.Failure(e);
            }
            // Every outcome reaches back on the main looper, after the receiver was filled on the
            // worker thread.
            handler.post(answer);
        });
    }

    public static class ListReceiver implements IJsonParsable {
        public JSONArray data = new JSONArray();

        @Override
        public void readFromJson(JSONObject json) {
            // When "data" is absent, the empty array stays in place instead of becoming null.
            if (json.has("data")) data = json.optJSONArray("data");
        }

        @Override
        public void responseHeader(Header[] headers) {
        }
    }
}
