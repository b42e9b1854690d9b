package com.belnevia.wisedu.campus.manager;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the login, logout and settings tests. */
public final class LoginSupport {

    public static final String PORTAL = "http://www.portal.example/";

    private LoginSupport() {
    }

    /** Lets app time pass in steps of 100 ms, while the request threads work, until the condition holds (at most 20 s). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            run(100);
        }
    }

    public static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The data of the stand-in's answer to a request the page makes (a form body posts it). */
    public static JsonObject page(String url, FormBody form) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        if (form != null) request.post(form);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : answer;
        }
    }

    /** Logs the user in at the CAS stand-in and caches what the login page caches, as after a login. */
    public static void login(String username, String password) throws Exception {
        String ticket = page(PORTAL + "cas/login", new FormBody.Builder()
                .add("username", username).add("password", password).build()).get("ticket").getAsString();
        JsonObject user = page(PORTAL + "backend-web/auth/callback?schId=999&ticket=" + ticket, null);
        CacheFactory.refresSpCache("cookie", String.class, "token=" + user.get("token").getAsString());
        CacheFactory.refresSpCache("token", String.class, user.get("token").getAsString());
        CacheFactory.refresSpCache("user_id", String.class, user.get("user_id").getAsString());
        CacheFactory.refresSpCache("user_type", String.class, user.get("user_type").getAsString());
        CacheFactory.refresSpCache("school_id", int.class, user.get("school_id").getAsInt());
        CacheFactory.refresSpCache("is_login", boolean.class, true);
    }

    /** The texts shown under v. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the shown view with that text (or the clickable view around it) under v. */
    public static void tap(View v, String text) {
        View found = find(v, text);
        if (found == null) throw new AssertionError("no text " + text + " in " + texts(v));
        while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
