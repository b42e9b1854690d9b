/*
 * Backend stand-in paths for the emoji SDK's open platform (host emoji-api.example, paths under v1/): the access
 * token, the ad banner by guid and the event report. Every request is signed the way the SDK's ApiClient signs:
 * MD5 of path + "?" + the parameters sorted by key (k=v&...) + the app's secret, in lower-case hex; a wrong
 * signature or an unknown app is refused (code 403), an unknown token answers code 401 (token expired).
 * Data: stubs/backend/data/bqmm.json.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

final class BqmmRoutes {

    private BqmmRoutes() {
    }

    static void register(BackendStub s) {
        // 取 access token
        s.route("GET", "v1/token", p -> {
            JsonObject refused = check(s, "/token", p, null, false);
            if (refused != null) return refused;
            JsonObject token = new JsonObject();
            token.addProperty("access_token", "bqmm-token-" + s.newId());
            token.addProperty("app_id", p.get("app_id"));
            s.collection("bqmmTokens").add(token);
            return answer(0, "success", token);
        });
        // 广告横幅: 按 guid 取, 没有时 data 为 null
        s.route("GET", "v1/ad_banner/{guid}", p -> {
            JsonObject refused = check(s, "/ad_banner/" + p.get("guid"), p, "guid", true);
            if (refused != null) return refused;
            return answer(0, "success", Routes.first(s.collection("bqmmAdBanners"), p, "guid"));
        });
        // 统计事件: 存下事件名、表情包和时间
        s.route("GET", "v1/event", p -> {
            JsonObject refused = check(s, "/event", p, null, true);
            if (refused != null) return refused;
            JsonObject event = new JsonObject();
            for (String key : new String[]{"event", "package_id", "time", "app_id"}) {
                if (p.containsKey(key)) event.addProperty(key, p.get(key));
            }
            s.collection("bqmmEvents").add(event);
            return answer(0, "success", JsonNull.INSTANCE);
        });
    }

    /** The refusal for a request with a wrong signature or (when asked) an unknown token, or null when it passes. */
    private static JsonObject check(BackendStub s, String path, Map<String, String> p, String pathParam, boolean needToken) {
        JsonElement app = Routes.first(s.collection("bqmmApps"), p, "app_id");
        if (p.get("app_id") == null || app.isJsonNull()) return answer(403, "unknown app", JsonNull.INSTANCE);
        TreeMap<String, String> signed = new TreeMap<>(p);
        signed.remove("signature");
        if (pathParam != null) signed.remove(pathParam);
        StringBuilder text = new StringBuilder(path).append('?');
        for (Map.Entry<String, String> e : signed.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        if (!signed.isEmpty()) text.setLength(text.length() - 1);
        text.append(app.getAsJsonObject().get("app_secret").getAsString());
        if (!md5(text.toString()).equals(p.get("signature"))) return answer(403, "signature error", JsonNull.INSTANCE);
        if (needToken && (p.get("access_token") == null
                || Routes.filter(s.collection("bqmmTokens"), p, "access_token").size() == 0)) {
            return answer(401, "token expired", JsonNull.INSTANCE);
        }
        return null;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject answer(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }
}
