/*
 * The paths that the backend stand-in (BackendStub) answers, each with what it does with the stored records.
 * Each area's paths are in a class of this package named *Routes with a static register(BackendStub).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

final class Routes {

    private Routes() {
    }

    static void register(BackendStub s) {
        // 启动页广告：学校的广告图、跳转链接和倒计时秒数
        s.route("GET", "news-web/homePage/getThomePageBySchId/{schId}",
                p -> envelope("data", first(s.collection("homePages"), p, "schId")));
        try {
            String[] names = new File(Routes.class.getResource("Routes.class").toURI()).getParentFile().list();
            Arrays.sort(names);
            for (String name : names) {
                if (name.endsWith("Routes.class") && !name.equals("Routes.class")) {
                    Class.forName("backend." + name.substring(0, name.length() - 6))
                            .getDeclaredMethod("register", BackendStub.class).invoke(null, s);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first record whose fields equal the given parameters, or JSON null. */
    static JsonElement first(JsonArray records, Map<String, String> params, String... keys) {
        JsonArray found = filter(records, params, keys);
        return found.size() == 0 ? JsonNull.INSTANCE : found.get(0);
    }

    /** The records whose fields equal each given parameter that the request holds. */
    static JsonArray filter(JsonArray records, Map<String, String> params, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject();
            boolean match = true;
            for (String key : keys) {
                String want = params.get(key);
                if (want != null && !(record.has(key) && record.get(key).getAsString().equals(want))) match = false;
            }
            if (match) out.add(record);
        }
        return out;
    }

    /** Page pageNum (from 1) of pageSize records. */
    static JsonArray page(JsonArray records, Map<String, String> params, String pageNumKey, String pageSizeKey) {
        int pageNum = Integer.parseInt(params.getOrDefault(pageNumKey, "1"));
        int pageSize = Integer.parseInt(params.getOrDefault(pageSizeKey, "10"));
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(records.size(), pageNum * pageSize); i++) out.add(records.get(i));
        return out;
    }

    /** The answer with code 1 and the value under the field the app's bean reads. */
    static JsonObject envelope(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", "success");
        o.add(field, value);
        return o;
    }
}
