/*
 * Backend stand-in paths for the Mine page and a person's profile page: profiles (mineProfiles, else the school's
 * people; backend-web/manager/getUserId in MessageRoutes reads them through profile(), getUserIdAndGroupUserId
 * here), the signed-in user's avatar and background (backend-web/bind/updateUserUrl, shown again by profileIOS in
 * LoginRoutes), and the levels and grades of the grade picker (course-select/api/ownLevel/...).
 * Data: stubs/backend/data/mine.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(BackendStub s) {
        // 群成员的资料（groupUserId 是成员在群里的序号）
        s.route("GET", "backend-web/manager/getUserIdAndGroupUserId", p -> {
            JsonObject d = new JsonObject();
            d.add("user", profile(s, p.get("userId")));
            return Routes.envelope("datas", d);
        });
        // 换头像（headUrl）或背景（backgroundUrl）：记在当前用户的资料上
        s.route("GET", "backend-web/bind/updateUserUrl", p -> {
            String url = p.containsKey("headUrl") ? p.get("headUrl") : p.get("backgroundUrl");
            if (url == null || url.isEmpty()) return code(0, "地址不能为空");
            String me = me(s);
            JsonElement found = Routes.first(s.collection("mineProfiles"), Collections.singletonMap("userId", me), "userId");
            JsonObject profile = found.isJsonObject() ? found.getAsJsonObject() : new JsonObject();
            if (!found.isJsonObject()) {
                profile.addProperty("userId", me);
                s.collection("mineProfiles").add(profile);
            }
            profile.addProperty(p.containsKey("headUrl") ? "head_url" : "background_url", url);
            return code(1, "修改成功");
        });
        // 选年级：学段及其年级
        s.route("GET", "course-select/api/ownLevel/getLevelList", p -> Routes.envelope("datas", s.collection("learnLevels")));
        s.route("GET", "course-select/api/ownLevel/getLevelListByGuest", p -> Routes.envelope("datas", s.collection("learnLevels")));
    }

    /** A person's profile: their record in mineProfiles, else one made from the school's people (contacts.json), else JSON null. */
    static JsonElement profile(BackendStub s, String userId) {
        if (userId == null) return JsonNull.INSTANCE;
        Map<String, String> key = Collections.singletonMap("userId", userId);
        JsonElement found = Routes.first(s.collection("mineProfiles"), key, "userId");
        JsonElement person = Routes.first(s.collection("contactPeople"), key, "userId");
        if (found.isJsonObject() || !person.isJsonObject()) return found;
        JsonObject o = person.getAsJsonObject(), user = new JsonObject();
        user.add("user_type", o.get("userType"));
        user.add("XM", o.get("name"));
        user.add("nickName", o.get("name"));
        user.add("full_name", o.get("name"));
        user.add("login_id", o.has("loginName") ? o.get("loginName") : JsonNull.INSTANCE);
        user.add("head_url", o.get("headUrl"));
        return user;
    }

    /** The signed-in user: the login session's, or the first user when a test set the login state directly. */
    static String me(BackendStub s) {
        JsonArray session = s.collection("casSession");
        JsonArray users = s.collection("casUsers");
        if (session.size() > 0) return session.get(0).getAsJsonObject().get("userId").getAsString();
        return users.size() > 0 ? users.get(0).getAsJsonObject().get("userId").getAsString() : null;
    }

    private static JsonObject code(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
