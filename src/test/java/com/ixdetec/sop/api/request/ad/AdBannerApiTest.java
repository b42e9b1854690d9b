/*
 * Calls AdBannerApi.fetchAdBanner against the backend served by WithBackend, with BQMM configured
 * by app id and secret before each test. fetch waits by sleeping and advancing the main looper
 * until the listener has a response or an error, and count tallies the backend's recorded requests
 * by their exact "METHOD path" text. The tests check the parsed banner and its packages, a token
 * renewal after the server drops its token, the error for an unknown guid, and the refusal of a
 * request signed with another secret.
 */
package com.ixdetec.sop.api.request.ad;

import android.os.Looper;

import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.sop.api.models.ApiResponse;
import com.ixdetec.sop.api.models.open.modelinfos.AdBannerInfo;
import com.ixdetec.sop.api.request.ResultListener;
import com.module.basis.BasisTestSupport.WithBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed SOP API as a caller uses it: AdBannerApi.fetchAdBanner against the stand-in of the emoji server. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerApiTest extends WithBackend {

    private static final String APP_ID = "bqmm-demo-app";
    private static final String SECRET = "demo-secret-7f3a";

    @Before
    public void setUp() throws Exception {
        BQMM.getInstance().initConfig(RuntimeEnvironment.getApplication(), APP_ID, SECRET);
    }

    /** Collects what the API hands back. */
    static class Result implements ResultListener<AdBannerInfo> {
        /**
         * Set by whichever callback fires; done() becomes true once either one is set.
         */
        ApiResponse<AdBannerInfo> response;
        Throwable error;

        @Override
        public void onResult(ApiResponse<AdBannerInfo> response) {
            this.response = response;
        }

        @Override
        public void onError(Throwable error) {
            this.error = error;
        }

        boolean done() {
            return response != null || error != null;
        }
    }

    /**
     * Polls up to 200 times, each round a 20 ms sleep plus 100 ms of main-looper time so callbacks
     * posted to the main thread run; a result still not done is returned as is and fails later as
     * a null.
     */
    private static Result fetch(String guid) throws InterruptedException {
        Result result = new Result();
        new AdBannerApi().fetchAdBanner(guid, result);
        for (int i = 0; i < 200 && !result.done(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return result;
    }

    private int count(String request) {
        int n = 0;
        for (String r : backend.requests()) {
            if (r.equals(request)) n++;
        }
        return n;
    }

    @Test
    public void fetchesTheBannerWithItsPackagesAndRenewsAnExpiredToken() throws Exception {
        Result spring = fetch("banner-spring");
        // The error's text is the assertion message, so a failure shows why the call failed.
        assertNull(String.valueOf(spring.error), spring.error);
        AdBannerInfo info = spring.response.getData();
        assertEquals("banner-spring", info.getGuid());
        assertEquals("春季新表情", info.getBannerName());
        assertEquals("spring2024", info.getCodeField());
        assertTrue(info.isActive());
        assertEquals(1709251200000L, info.getCreatetime().getTime());
        assertEquals(2, info.getEmoticionPackages().size());
        assertEquals("熊猫上课", info.getEmoticionPackages().get(1).getName());

        // the server forgets the token: the reply "token expired" makes the client fetch a new one and ask again
        int tokens = count("GET /v1/token");
        // Dropping the stored token makes the next banner request fail on the server; the client
        // then fetches one new token and repeats the request, hence one more token GET and two
        // banner GETs.
        backend.collection("bqmmTokens").remove(0);
        Result exam = fetch("banner-exam");
        assertEquals("逢考必过", exam.response.getData().getEmoticionPackages().get(0).getName());
        assertFalse(exam.response.getData().isActive());
        assertEquals(tokens + 1, count("GET /v1/token"));
        assertEquals(2, count("GET /v1/ad_banner/banner-exam"));

        // a guid the server does not know: no banner, an error for the caller
        Result unknown = fetch("banner-none");
        // No response, and the same error message that the wrong-secret test expects.
        assertNull(unknown.response);
        assertEquals("response is empty or not right", unknown.error.getMessage());
    }

    @Test
    public void aRequestSignedWithTheWrongSecretIsRefused() throws Exception {
        // A first good fetch leaves a valid token in place, so the later failure can only come
        // from the signature.
        assertNull(fetch("banner-spring").error);
        int tokens = backend.collection("bqmmTokens").size();
        int asked = count("GET /v1/ad_banner/banner-spring");

        // Only the secret changes; the app id and the stored token stay as they were.
        BQMM.getInstance().initConfig(RuntimeEnvironment.getApplication(), APP_ID, "not-the-secret");
        Result refused = fetch("banner-spring");
        assertNull(refused.response);
        assertEquals("response is empty or not right", refused.error.getMessage());
        assertEquals(asked + 1, count("GET /v1/ad_banner/banner-spring"));
        // the token was still good: only the signature was refused, no new token was asked for
        assertEquals(tokens, backend.collection("bqmmTokens").size());
    }
}
