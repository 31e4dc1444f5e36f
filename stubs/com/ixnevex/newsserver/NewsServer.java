package com.ixnevex.newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;

/**
 * Stand-in for the news server: a small working replacement on 127.0.0.1 that keeps its state in
 * memory and loads its articles (with their lives, comments and figures) from a JSON file.
 */
public class NewsServer {
    private final HttpServer server;
    private final Map<String, JSONObject> articles = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, Set<String>> attentions = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Integer> behaviors = new HashMap<>();

    public NewsServer(File data, int port) throws Exception {
        JSONArray list = new JSONObject(new String(Files.readAllBytes(data.toPath()), "UTF-8")).getJSONArray("articles");
        for (int i = 0; i < list.length(); i++) {
            JSONObject article = list.getJSONObject(i);
            if (!article.has("comments")) article.put("comments", new JSONArray());
            articles.put(article.getString("id"), article);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        new NewsServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8380);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8") + "&" + exchange.getRequestURI().getRawQuery();
        for (String pair : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) params.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
        }
        JSONObject answer;
        try {
            synchronized (this) {
                answer = answer(exchange.getRequestURI().getPath().substring(1), params);
            }
        } catch (Exception e) {
            answer = null;
        }
        byte[] body = String.valueOf(answer == null ? "{\"error\":\"unknown\"}" : answer).getBytes("UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONObject answer(String path, Map<String, String> params) throws Exception {
        String id = params.get("id");
        String userid = params.getOrDefault("userid", "");
        String user = accessTokens.get(params.get("access_token"));
        Set<String> followed = attentions.computeIfAbsent(user, k -> new HashSet<>());
        JSONObject answer = new JSONObject();
        switch (path) {
            case "spider/auth":
                if (params.getOrDefault("token", "").isEmpty()) {
                    return answer.put("state", false).put("error", new JSONObject().put("hd_code", 401));
                }
                String accessToken = UUID.randomUUID().toString();
                accessTokens.put(accessToken, userid);
                return answer.put("state", true).put("access_token", accessToken);
            case "spider/attention":
            case "spider/unattention":
                if (user == null) return answer.put("state", false).put("error", new JSONObject().put("hd_code", 800));
                if (path.equals("spider/attention")) followed.add(id);
                else followed.remove(id);
                return answer.put("state", true);
            case "spider/check":
                if (user == null) return answer.put("state", 800);
                return answer.put("state", 200).put("data", new JSONObject().put("isAttentend", followed.contains(id)));
        }
        JSONObject article = articles.get(id);
        Set<String> likers = likes.computeIfAbsent(id, k -> new HashSet<>());
        switch (path) {
            case "read":
                return answer.put("virtualIncrement", article.optLong("virtualIncrement"));
            case "behavior":
                behaviors.merge(id, 1, Integer::sum);
                return answer.put("state", true);
            case "lives":
                return answer.put("data", article.optJSONArray("lives"));
            case "comments":
                return answer.put("data", article.getJSONArray("comments"));
            case "comment":
                article.getJSONArray("comments").put(new JSONObject().put("userid", userid).put("content", params.get("content")));
                return answer.put("state", true);
            case "article":
                answer = new JSONObject(article.toString());
                break;
            case "like":
                likers.add(userid);
                break;
            case "unlike":
                likers.remove(userid);
                break;
            default:
                return null;
        }
        return answer.put("likeCount", article.optInt("likeCount") + likers.size()).put("isSupport", likers.contains(userid) ? 1 : 0);
    }
}
