/*
 * Checks that PostResponseCallback, given a token-expired reply for a request already marked as
 * retried, hands that reply to the request's success callback with its 401 code.
 */
package com.ixdetec.sop.api.request;

import com.ixdetec.sop.api.models.ErrorInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/** The resend after an expired token is made once: a second "token expired" reply goes to the caller. */
@RunWith(RobolectricTestRunner.class)
public class PostResponseCallbackTest {

    @Test
    public void anExpiredReplyToTheResendReachesTheCaller() throws Exception {
        // A one-slot array lets the anonymous callback pass its result back to the test.
        final ErrorInfo2[] got = new ErrorInfo2[1];
        SignedPostRequest resend = new SignedPostRequest(new ApiClient(), new HashMap(), "/ad_banner/x", "app", new ResultCallback() {
            @Override
            public void onSuccess(ErrorInfo2 result) {
                got[0] = result;
            }

            @Override
            public void onError(Throwable error) {
            }
        });
        // Marks the request as already resent once, the case under test.
        resend.retried = true;
        new PostResponseCallback(resend, new HashMap()).onResponse("{\"code\":401,\"message\":\"token expired\"}");
        assertEquals(Integer.valueOf(401), got[0].getCode());
    }
}
