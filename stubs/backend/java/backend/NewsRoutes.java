/*
 * The backend stand-in's featured-news paths (news-web channel and information): the school's channels, the articles of a
 * channel page by page, an article's detail, the videos recommended under it and its read counter, answered from the newsChannels and newsArticles
 * collections (stubs/backend/data/news.json).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class NewsRoutes {

    private NewsRoutes() {
    }

    static void register(BackendStub s) {
        // 顶部频道：学校的频道及二级频道
        s.route("GET", "news-web/channel/selectChannelByParam",
                p -> Routes.envelope("data", Routes.filter(s.collection("newsChannels"), p, "schId")));
        // 频道的资讯，按页返回，pageNum 为总页数
        s.route("GET", "news-web/information/selectInformationByChannelId", p -> {
            JsonArray all = Routes.filter(s.collection("newsArticles"), p, "channelId");
            int rows = Integer.parseInt(p.getOrDefault("rows", "10"));
            JsonObject o = Routes.envelope("data", Routes.page(all, p, "page", "rows"));
            o.addProperty("pageNum", rows <= 0 ? 0 : (all.size() + rows - 1) / rows);
            return o;
        });
        // 资讯详情，没有该资讯时 data 为 null
        s.route("GET", "news-web/information/getAppInformationDetailById",
                p -> Routes.envelope("data", Routes.first(s.collection("newsArticles"), p, "freshId")));
        // 资讯详情下的推荐视频：其余带视频的资讯，按 FreshItem 的形状返回
        s.route("GET", "news-web/information/selectRecommendVideoList", p -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : s.collection("newsArticles")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("videoAddress").isJsonNull() || a.get("freshId").getAsString().equals(p.get("freshId"))) {
                    continue;
                }
                JsonObject reference = new JsonObject();
                reference.addProperty("resourceType", "CONSULT");
                reference.addProperty("contentSrcType", "VIDEO");
                for (String key : new String[]{"title", "videoAddress", "videoDuration", "consultImg", "consultImgType", "originalAuthor"}) {
                    reference.add(key, a.get(key));
                }
                JsonObject item = new JsonObject();
                item.add("freshId", a.get("freshId"));
                item.addProperty("freshStructType", "REFER");
                item.add("circleName", a.get("originalAuthor"));
                item.add("readNum", a.get("readCount"));
                item.add("reference", reference);
                items.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("freshItemList", items);
            return o;
        });
        // 阅读数加一
        s.route("POST", "news-web/information/accumulative", p -> {
            JsonElement found = Routes.first(s.collection("newsArticles"), p, "freshId");
            if (found.isJsonObject()) {
                JsonObject article = found.getAsJsonObject();
                article.addProperty("readCount", article.get("readCount").getAsInt() + 1);
            }
            return Routes.envelope("data", found.isJsonObject() ? found.getAsJsonObject().get("readCount") : null);
        });
    }
}
