package com.ixnevex.newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the news server: a small working replacement on 127.0.0.1 that keeps its state in
 * memory and loads its articles (with their lives, comments and figures) from a JSON file.
 * By hand: java ... com.ixnevex.newsserver.NewsServer news.json 8380
 */
public class NewsServer {
    private final HttpServer server;
    private final Map<Integer, JSONObject> articles = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, Set<String>> attentions = new HashMap<>();
    private final Map<Integer, Set<String>> likes = new HashMap<>();
    private final Map<Integer, JSONArray> comments = new HashMap<>();
    public final Map<Integer, Integer> behaviors = new HashMap<>();

    public NewsServer(File data, int port) throws IOException, JSONException {
        JSONArray list = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getJSONArray("articles");
        for (int i = 0; i < list.length(); i++) {
            JSONObject article = list.getJSONObject(i);
            articles.put(article.getInt("id"), article);
            comments.put(article.getInt("id"), article.optJSONArray("comments") == null ? new JSONArray() : article.getJSONArray("comments"));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        NewsServer server = new NewsServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8380);
        System.out.println("news server on http://127.0.0.1:" + server.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        JSONObject answer;
        try {
            synchronized (this) {
                answer = answer(exchange.getRequestURI().getPath().substring(1), params);
            }
        } catch (RuntimeException | JSONException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "{\"error\":\"unknown\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String path, Map<String, String> params) throws JSONException {
        String userid = params.getOrDefault("userid", "");
        String user = accessTokens.get(params.get("access_token"));
        switch (path) {
            case "spider/auth":
                String token = params.get("token");
                if (token == null || token.isEmpty()) {
                    return new JSONObject().put("state", false).put("error", new JSONObject().put("hd_code", 401));
                }
                String accessToken = UUID.randomUUID().toString();
                accessTokens.put(accessToken, userid);
                return new JSONObject().put("state", true).put("access_token", accessToken);
            case "spider/attention":
            case "spider/unattention":
                if (user == null) {
                    return new JSONObject().put("state", false).put("error", new JSONObject().put("hd_code", 800));
                }
                Set<String> followed = attentions.computeIfAbsent(user, k -> new HashSet<>());
                if (path.equals("spider/attention")) followed.add(params.get("id"));
                else followed.remove(params.get("id"));
                return new JSONObject().put("state", true);
            case "spider/check":
                if (user == null) return new JSONObject().put("state", 800);
                boolean isAttentend = attentions.getOrDefault(user, new HashSet<>()).contains(params.get("id"));
                return new JSONObject().put("state", 200).put("data", new JSONObject().put("isAttentend", isAttentend));
        }
        int id = Integer.parseInt(params.get("id"));
        JSONObject article = articles.get(id);
        if (article == null) return null;
        Set<String> likers = likes.computeIfAbsent(id, k -> new HashSet<>());
        switch (path) {
            case "read":
                return new JSONObject().put("virtualIncrement", article.optLong("virtualIncrement"));
            case "behavior":
                behaviors.merge(id, 1, Integer::sum);
                return new JSONObject().put("state", true);
            case "lives":
                return new JSONObject().put("data", article.optJSONArray("lives") == null ? new JSONArray() : article.getJSONArray("lives"));
            case "article":
                return new JSONObject(article.toString()).put("likeCount", article.optInt("likeCount") + likers.size())
                        .put("isSupport", likers.contains(userid) ? 1 : 0);
            case "like":
            case "unlike":
                if (path.equals("like")) likers.add(userid);
                else likers.remove(userid);
                return new JSONObject().put("likeCount", article.optInt("likeCount") + likers.size())
                        .put("isSupport", likers.contains(userid) ? 1 : 0);
            case "comments":
                return new JSONObject().put("data", comments.get(id));
            case "comment":
                comments.get(id).put(new JSONObject().put("userid", userid).put("content", params.get("content")));
                return new JSONObject().put("state", true);
        }
        return null;
    }
}
