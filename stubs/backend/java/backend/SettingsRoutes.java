/*
 * Backend stand-in paths for the settings screens: the app version check (news-web/version/getAppVersionBySchId),
 * binding a phone by SMS code (backend-web/bind/sendValidCode, sendBindValidCode, accountBind, forceBindPhone) and
 * changing the password (cas-admin/cas/user/modifyPassWorld). The SMS the stand-in "sends" is kept in smsCodes;
 * stub-phone/sms plays the user's phone, where the latest code for a number can be read.
 * Data: stubs/backend/data/settings.json; users and the login session: LoginRoutes (login.json).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class SettingsRoutes {

    /** The key the app encrypts the phone number with when it asks for a forced-binding code. */
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
    private static final Random RANDOM = new Random();

    private SettingsRoutes() {
    }

    static void register(BackendStub s) {
        // 最新版本：按学校和平台
        s.route("GET", "news-web/version/getAppVersionBySchId",
                p -> Routes.envelope("data", Routes.first(s.collection("appVersions"), p, "schId", "appFlag")));
        // 发验证码：强制绑定时手机号是加密的
        s.route("POST", "backend-web/bind/sendValidCode", p -> sendCode(s, decrypt(p.get("mobile"))));
        s.route("POST", "backend-web/bind/sendBindValidCode", p -> sendCode(s, p.get("mobile")));
        // 校验验证码，把手机号绑到当前登录的帐号
        s.route("POST", "backend-web/bind/accountBind", p -> bind(s, p));
        s.route("POST", "backend-web/bind/forceBindPhone", p -> bind(s, p));
        // 用户的手机：收到的最新验证码
        s.route("POST", "stub-phone/sms", p -> {
            JsonObject sms = LoginRoutes.byField(s.collection("smsCodes"), "mobile", p.get("mobile"));
            return sms == null ? LoginRoutes.fail("没有短信") : Routes.envelope("data", sms);
        });
        // 修改密码：当前密码对上才改
        s.route("POST", "cas-admin/cas/user/modifyPassWorld", p -> {
            JsonObject user = LoginRoutes.byField(s.collection("casUsers"), "userId", p.get("userId"));
            JsonObject o = new JsonObject();
            if (user == null) {
                o.addProperty("code", 0);
                o.addProperty("msg", "用户不存在");
            } else if (!LoginRoutes.str(user, "password").equals(p.get("ps"))) {
                o.addProperty("code", 0);
                o.addProperty("msg", "当前密码错误");
            } else if (p.get("passworld") == null || p.get("passworld").isEmpty()) {
                o.addProperty("code", 0);
                o.addProperty("msg", "新密码不能为空");
            } else {
                user.addProperty("password", p.get("passworld"));
                o.addProperty("code", 1);
                o.addProperty("msg", "修改成功");
            }
            return o;
        });
    }

    private static JsonElement sendCode(BackendStub s, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return LoginRoutes.fail("手机号格式不正确");
        JsonObject owner = LoginRoutes.byField(s.collection("casUsers"), "mobile", mobile);
        String userId = LoginRoutes.sessionUserId(s);
        JsonObject countDown = new JsonObject();
        if (owner != null && !LoginRoutes.str(owner, "userId").equals(userId)) {
            countDown.addProperty("countdown", 0);
            countDown.addProperty("tipMsg", "该手机号已绑定其他帐号");
            return Routes.envelope("datas", countDown);
        }
        JsonArray codes = s.collection("smsCodes");
        JsonObject old = LoginRoutes.byField(codes, "mobile", mobile);
        if (old != null) codes.remove(old);
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        codes.add(sms);
        countDown.addProperty("countdown", 60);
        countDown.addProperty("tipMsg", "");
        return Routes.envelope("datas", countDown);
    }

    private static JsonElement bind(BackendStub s, Map<String, String> p) {
        String userId = LoginRoutes.sessionUserId(s);
        if (userId == null) return LoginRoutes.fail("未登录");
        JsonObject sms = LoginRoutes.byField(s.collection("smsCodes"), "mobile", p.get("mobile"));
        if (sms == null || !LoginRoutes.str(sms, "code").equals(p.get("validCode"))) return LoginRoutes.fail("验证码错误");
        s.collection("smsCodes").remove(sms);
        JsonObject user = LoginRoutes.byField(s.collection("casUsers"), "userId", userId);
        user.addProperty("mobile", p.get("mobile"));
        JsonObject account = new JsonObject();
        account.addProperty("bindOpenId", userId);
        account.addProperty("bindNickname", p.get("mobile"));
        return Routes.envelope("datas", account);
    }

    private static String decrypt(String mobile) {
        if (mobile == null || mobile.matches("\\d+")) return mobile;
        try {
            byte[] key = Arrays.copyOf(DES_KEY.getBytes(StandardCharsets.UTF_8), 8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(key));
            return new String(cipher.doFinal(Base64.getDecoder().decode(mobile)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
