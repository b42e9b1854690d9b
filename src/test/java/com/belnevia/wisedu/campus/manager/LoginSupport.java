package com.belnevia.wisedu.campus.manager;

import android.view.View;

import com.belnevia.wisedu.plus.ui.common.ContainerActivity;
import com.belnevia.wisedu.plus.ui.settings.SettingsFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.basis.BasisTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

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

    /** The data of the stand-in's answer to a request the page makes (a form body posts it). */
    public static JsonObject page(String url, FormBody form) throws Exception {
        // A GET, unless a form is given, in which case it becomes a POST.
        Request.Builder request = new Request.Builder().url(url);
        if (form != null) request.post(form);
        // Each call uses a new client, so no cookies carry over between calls. try-with-resources
        // closes the response.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The "data" object is returned when present. Otherwise the whole answer is returned,
            // so a top-level "code" stays readable.
            return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : answer;
        }
    }

    /** Logs the user in at the CAS stand-in and caches what the login page caches, as after a login. */
    public static void login(String username, String password) throws Exception {
        // The ticket from the CAS login is exchanged at the callback for school 999's user data.
        String ticket = page(PORTAL + "cas/login", new FormBody.Builder()
                .add("username", username).add("password", password).build()).get("ticket").getAsString();
        JsonObject user = page(PORTAL + "backend-web/auth/callback?schId=999&ticket=" + ticket, null);
        // The cookie is cached in header form as "token=…", and the bare token separately.
        CacheFactory.refresSpCache("cookie", String.class, "token=" + user.get("token").getAsString());
        CacheFactory.refresSpCache("token", String.class, user.get("token").getAsString());
        CacheFactory.refresSpCache("user_id", String.class, user.get("user_id").getAsString());
        CacheFactory.refresSpCache("user_type", String.class, user.get("user_type").getAsString());
        // school_id is cached as an int, unlike the other keys. is_login is set last, after
        // everything it depends on.
        CacheFactory.refresSpCache("school_id", int.class, user.get("school_id").getAsInt());
        CacheFactory.refresSpCache("is_login", boolean.class, true);
    }

    /** The settings page, as the mine page opens it. */
    public static ContainerActivity openSettings() {
        return Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(RuntimeEnvironment.getApplication(), SettingsFragment.class)).setup().get();
    }

    /** The page that the settings row with that id opens. */
    public static ActivityController<ContainerActivity> openFromSettings(int row) {
        ContainerActivity settings = openSettings();
        settings.findViewById(row).performClick();
        // The row starts another ContainerActivity. Its taken intent is built into a live
        // activity.
        return Robolectric.buildActivity(ContainerActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
    }

    /** The texts shown under v. */
    public static List<String> texts(View v) {
        return BasisTestSupport.texts(v, LoginSupport::visible);
    }

    /** Taps the shown view with that text (or the clickable view around it) under v. */
    public static void tap(View v, String text) {
        View found = BasisTestSupport.find(v, text, LoginSupport::visible);
        if (found == null) throw new AssertionError("no text " + text + " in " + texts(v));
        while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
    }

    /**
     * Checks only the view's own visibility, not its ancestors'.
     */
    private static boolean visible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
