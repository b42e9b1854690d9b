/*
 * Stand-in for the school portal's backend servers (news-web, backend-web, cas, live-web, ...), which cannot be had here.
 * One small HTTP server on this machine: the app keeps its own URLs and reaches it through the JVM's standard proxy
 * settings (http.proxyHost/http.proxyPort). It routes by path, answers from data held in memory (seeded from
 * the JSON files in stubs/backend/data/, whose top-level collections are merged), filters, pages, stores and deletes as each request asks, and wraps the answer in the
 * envelope that the app's code unwraps. Files of multipart forms reach the routes as parameters; uploaded files are served back under /static/uploads/.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStub {

    /** What one route does with the request's parameters. */
    interface Handler {
        JsonElement handle(Map<String, String> params);
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.handler = handler;
        }

        /** Path parameters named {x} in the route, or null when the path does not match. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return params;
        }
    }

    private final JsonObject data;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    private HttpServer server;
    private static BackendStub running;

    public BackendStub() throws IOException {
        data = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/backend/data"), "*.json")) {
            for (Path file : files) {
                try (InputStreamReader in = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                        data.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        Routes.register(this);
    }

    /** Starts on a free port of this machine and points the JVM's HTTP proxy settings at it (one at a time). */
    public BackendStub start() throws IOException {
        synchronized (BackendStub.class) {
            if (running != null) running.stop();
            running = this;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The collection of records named name (created empty when absent). */
    public JsonArray collection(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** Requests served so far, as "METHOD path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    int newId() {
        return nextId.incrementAndGet();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        synchronized (this) {
            requests.add(method + " " + path);
        }
        if (path.startsWith("/static/")) {
            // 图片等静态文件，放在 stubs/backend/static/ 下；上传的文件在 uploads 里（见 backend-web/file/upload）
            Path file = Paths.get("stubs/backend", path);
            JsonElement upload;
            synchronized (this) {
                upload = Routes.first(collection("uploads"), Collections.singletonMap("path", path), "path");
            }
            byte[] out = upload.isJsonObject() ? upload.getAsJsonObject().get("bytes").getAsString().getBytes(StandardCharsets.ISO_8859_1)
                    : Files.exists(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/octet-stream");
            exchange.sendResponseHeaders(out.length > 0 || upload.isJsonObject() ? 200 : 404, out.length > 0 ? out.length : -1);
            exchange.getResponseBody().write(out);
            exchange.close();
            return;
        }
        Map<String, String> params = new HashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null && type.contains("json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (body.length > 0 && type != null && type.startsWith("multipart/")) {
            // 表单的各部分：NAME 为内容（ISO-8859-1，一字节一字符），文件的名字在 NAME.filename
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int end = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
                if (!name.find()) continue;
                params.put(name.group(1), part.substring(end + 4, part.length() - 2));
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
                if (file.find()) params.put(name.group(1) + ".filename",
                        new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        JsonElement answer = null;
        String[] parts = path.substring(1).split("/");
        for (Route route : routes) {
            Map<String, String> pathParams = route.match(method, parts);
            if (pathParams != null) {
                params.putAll(pathParams);
                synchronized (this) {
                    answer = route.handler.handle(params);
                }
                break;
            }
        }
        byte[] out = answer == null ? "{\"code\":404,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8)
                : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseQuery(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            params.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
