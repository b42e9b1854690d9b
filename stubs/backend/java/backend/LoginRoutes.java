/*
 * Backend stand-in paths for the CAS web login, logout and the user's identities (cas/login, backend-web/auth/callback,
 * backend-web/auth/logout, cas/logout, backend-web/bind/profiles, switchProfile, deleteBind, profileIOS).
 * The stand-in serves one device, so it keeps one login session: the user whose CAS ticket the callback took.
 * Data: stubs/backend/data/login.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collections;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(BackendStub s) {
        // CAS 登录页（页面本身在 WebView 里，这里只回学校和回调地址）
        s.route("GET", "cas/login", p -> {
            JsonObject d = new JsonObject();
            d.addProperty("schId", p.get("schId"));
            d.addProperty("service", p.get("service"));
            return Routes.envelope("data", d);
        });
        // 登录表单：用户名和密码对上时发一张票据，页面带着票据跳回 service
        s.route("POST", "cas/login", p -> {
            JsonObject user = byField(s.collection("casUsers"), "username", p.get("username"));
            if (user == null || !str(user, "password").equals(p.get("password"))) return fail("用户名或密码错误");
            String ticket = "ST-" + s.newId();
            user.addProperty("ticket", ticket);
            JsonObject d = new JsonObject();
            d.addProperty("ticket", ticket);
            return Routes.envelope("data", d);
        });
        // 票据回调：票据只能用一次；登录该用户，回 token（CAS 设为 cookie）和登录页写进缓存的用户信息
        s.route("GET", "backend-web/auth/callback", p -> {
            JsonObject user = p.get("ticket") == null ? null : byField(s.collection("casUsers"), "ticket", p.get("ticket"));
            if (user == null) return fail("票据无效");
            user.remove("ticket");
            String token = "TGT-" + s.newId();
            JsonArray session = s.collection("casSession");
            while (session.size() > 0) session.remove(0);
            JsonObject login = new JsonObject();
            login.addProperty("userId", str(user, "userId"));
            login.addProperty("token", token);
            session.add(login);
            JsonObject identity = defaultIdentity(s, str(user, "userId"));
            JsonObject d = new JsonObject();
            d.addProperty("token", token);
            d.addProperty("user_id", str(user, "userId"));
            d.addProperty("user_name", str(user, "userName"));
            d.addProperty("school_id", str(user, "schoolId"));
            d.addProperty("mobile", str(user, "mobile"));
            d.addProperty("user_type", identity == null ? "" : str(identity, "userType"));
            d.addProperty("teacher_id", identity == null ? "" : str(identity, "teacherId"));
            return Routes.envelope("data", d);
        });
        // 退出登录：两个退出接口都结束会话
        s.route("GET", "backend-web/auth/logout", p -> logout(s));
        s.route("GET", "cas/logout", p -> logout(s));
        // 当前用户的身份列表
        s.route("GET", "backend-web/bind/profiles", p -> {
            String userId = sessionUserId(s);
            if (userId == null) return fail("未登录");
            JsonArray list = new JsonArray();
            for (JsonElement e : Routes.filter(s.collection("casIdentities"), Collections.singletonMap("userId", userId), "userId")) {
                JsonObject i = e.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("id", i.get("id"));
                out.add("nickName", i.get("nickName"));
                out.add("isDefault", i.get("isDefault"));
                list.add(out);
            }
            JsonObject datas = new JsonObject();
            datas.add("list", list);
            return Routes.envelope("datas", datas);
        });
        // 切换默认身份
        s.route("GET", "backend-web/bind/switchProfile", p -> {
            JsonObject identity = identityOf(s, p.get("idFamily"), p.get("userId"));
            if (identity == null) return fail("身份不存在");
            for (JsonElement e : s.collection("casIdentities")) {
                JsonObject i = e.getAsJsonObject();
                if (str(i, "userId").equals(p.get("userId"))) i.addProperty("isDefault", i == identity ? 1 : 0);
            }
            return Routes.envelope("data", JsonNull.INSTANCE);
        });
        // 删除一个身份：当前身份不能删
        s.route("GET", "backend-web/bind/deleteBind", p -> {
            JsonObject identity = identityOf(s, p.get("idFamily"), p.get("userId"));
            if (identity == null) return fail("身份不存在");
            if (identity.get("isDefault").getAsInt() == 1) return fail("当前身份不能删除");
            s.collection("casIdentities").remove(identity);
            return Routes.envelope("data", JsonNull.INSTANCE);
        });
        // 当前身份的资料（“我的”页）；没有登录会话时回空（app 当作登录过期而退出登录），积分为积分明细的总和
        s.route("GET", "backend-web/bind/profileIOS", p -> {
            String userId = sessionUserId(s);
            JsonObject identity = userId == null ? null : defaultIdentity(s, userId);
            if (identity == null) return JsonNull.INSTANCE;
            JsonObject user = new JsonObject();
            user.addProperty("userId", userId);
            user.add("userType", identity.get("userType"));
            user.add("fullName", identity.get("fullName"));
            user.add("xxmc", identity.get("xxmc"));
            JsonElement profile = MineRoutes.profile(s, userId);
            user.add("headUrl", profile.isJsonObject() && profile.getAsJsonObject().has("head_url")
                    ? profile.getAsJsonObject().get("head_url") : JsonNull.INSTANCE);
            JsonObject datas = new JsonObject();
            datas.addProperty("score", LearnRoutes.score(s, Collections.singletonMap("userId", userId)));
            datas.add("user", user);
            if (identity.has("gradename")) {
                JsonObject zxxs0101 = new JsonObject();
                zxxs0101.add("gradename", identity.get("gradename"));
                zxxs0101.add("bh", identity.get("bh"));
                datas.add("zxxs0101", zxxs0101);
            }
            return Routes.envelope("datas", datas);
        });
    }

    private static JsonElement logout(BackendStub s) {
        JsonArray session = s.collection("casSession");
        while (session.size() > 0) session.remove(0);
        return Routes.envelope("data", JsonNull.INSTANCE);
    }

    static String sessionUserId(BackendStub s) {
        JsonArray session = s.collection("casSession");
        return session.size() == 0 ? null : str(session.get(0).getAsJsonObject(), "userId");
    }

    private static JsonObject defaultIdentity(BackendStub s, String userId) {
        for (JsonElement e : s.collection("casIdentities")) {
            JsonObject i = e.getAsJsonObject();
            if (str(i, "userId").equals(userId) && i.get("isDefault").getAsInt() == 1) return i;
        }
        return null;
    }

    private static JsonObject identityOf(BackendStub s, String id, String userId) {
        for (JsonElement e : s.collection("casIdentities")) {
            JsonObject i = e.getAsJsonObject();
            if (str(i, "id").equals(id) && str(i, "userId").equals(userId)) return i;
        }
        return null;
    }

    static JsonObject byField(JsonArray records, String field, String value) {
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && str(o, field).equals(value)) return o;
        }
        return null;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", message);
        return o;
    }
}
