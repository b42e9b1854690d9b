/*
 * Backend stand-in paths for the messages tab and IM profiles: the user's system messages (wxm-base/news/getUserNews,
 * only those after the time sent, newest first) and chat users' profiles (backend-web/manager/getUserId, getUserIds),
 * which come from the school's people in contacts.json; and, as the IM server, the chat groups' conversations.
 * Data: stubs/backend/data/msg.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import cn.leancloud.im.v2.AVIMClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(BackendStub s) {
        // 聊天群在 IM 服务端的会话：会话 id 为群的 groupId，成员同群成员
        for (JsonElement e : s.collection("contactGroups")) {
            JsonObject g = e.getAsJsonObject();
            List<String> members = new ArrayList<>();
            g.getAsJsonArray("members").forEach(m -> members.add(m.getAsString()));
            AVIMClient.createServerConversation(g.get("groupId").getAsString(), g.get("nameGroup").getAsString(), members);
        }
        // 系统消息：time 为空时全部，否则只给 time(yyyy-MM-dd HH:mm:ss) 之后的；新的在前
        s.route("POST", "wxm-base/news/getUserNews", p -> {
            long after = -1;
            if (p.get("time") != null && !p.get("time").isEmpty()) {
                try {
                    after = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(p.get("time")).getTime() + 999;
                } catch (ParseException e) {
                    return Routes.envelope("data", new JsonArray());
                }
            }
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement e : Routes.filter(s.collection("msgSystemNews"), p, "userId")) {
                if (p.get("userId") != null && e.getAsJsonObject().get("createTime").getAsLong() > after) {
                    news.add(e.getAsJsonObject());
                }
            }
            news.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            JsonArray data = new JsonArray();
            news.forEach(data::add);
            return Routes.envelope("data", data);
        });
        // 一个人的资料
        s.route("GET", "backend-web/manager/getUserId", p -> {
            // 有个人资料（mine.json 的 mineProfiles）的人按资料回答，见 MineRoutes.profile
            JsonElement profile = MineRoutes.profile(s, p.get("userId"));
            if (profile.isJsonObject()) {
                JsonObject d = new JsonObject();
                d.add("user", profile);
                return Routes.envelope("datas", d);
            }
            JsonElement u = p.get("userId") == null ? JsonNull.INSTANCE : Routes.first(s.collection("contactPeople"), p, "userId");
            JsonObject user = null;
            if (u.isJsonObject()) {
                user = new JsonObject();
                JsonObject o = u.getAsJsonObject();
                user.add("user_type", o.get("userType"));
                user.add("XM", o.get("name"));
                user.add("nickName", o.get("name"));
                user.add("full_name", o.get("name"));
                user.add("login_id", o.has("loginName") ? o.get("loginName") : JsonNull.INSTANCE);
                user.add("head_url", o.get("headUrl"));
            }
            JsonObject d = new JsonObject();
            d.add("user", user == null ? JsonNull.INSTANCE : user);
            return Routes.envelope("datas", d);
        });
        // 多人的昵称和头像，userIds 以逗号分隔
        s.route("GET", "backend-web/manager/getUserIds", p -> {
            JsonArray list = new JsonArray();
            for (String id : Arrays.asList(p.getOrDefault("userIds", "").split(","))) {
                JsonElement e = Routes.first(s.collection("contactPeople"), Collections.singletonMap("userId", id), "userId");
                if (!e.isJsonObject()) continue;
                JsonObject u = e.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("user_id", u.get("userId"));
                out.add("full_name", u.get("name"));
                out.add("head_url", u.get("headUrl"));
                list.add(out);
            }
            JsonObject d = new JsonObject();
            d.add("userList", list);
            return Routes.envelope("datas", d);
        });
    }
}
