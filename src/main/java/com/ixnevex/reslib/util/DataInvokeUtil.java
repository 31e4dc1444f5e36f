package com.ixnevex.reslib.util;

import android.os.Handler;
import android.os.Looper;

import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.model.interfaces.DataInvokeCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one HTTP helper: posts form parameters to serverUrl + path off the main thread and
 * answers on the main thread.
 */
public class DataInvokeUtil {
    /** The news server's base address, set from the server_url resource when the app starts. */
    public static String serverUrl;
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static <T extends IJsonParsable> void checkIsAttentioned(String id, String token, LoadNetworkBack<T> back, T receiver) {
        request("spider/check", receiver, back, "access_token", token, "id", id);
    }

    /** params are name, value pairs. */
    public static <T extends IJsonParsable> void invoke(String path, T receiver, final DataInvokeCallBack<T> callBack, String... params) {
        request(path, receiver, new LoadNetworkBack<T>() {
            @Override
            public void Suceess(T data) {
                if (callBack != null) callBack.success(data);
            }

            @Override
            public void Failure(Object data) {
                if (callBack != null) callBack.fault(data);
            }

            @Override
            public void otherData(String data) {
                if (callBack != null) callBack.fault(data);
            }
        }, params);
    }

    public static <T extends IJsonParsable> void request(final String path, final T receiver, final LoadNetworkBack<T> back, final String... params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Runnable answer;
                try {
                    final String body = post(serverUrl + path, params);
                    JSONObject json;
                    try {
                        json = new JSONObject(body);
                    } catch (JSONException e) {
                        handler.post(() -> back.otherData(body));
                        return;
                    }
                    receiver.readFromJson(json);
                    answer = () -> back.Suceess(receiver);
                } catch (final Exception e) {
                    answer = () -> back.Failure(e);
                }
                handler.post(answer);
            }
        });
    }

    private static String post(String url, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
