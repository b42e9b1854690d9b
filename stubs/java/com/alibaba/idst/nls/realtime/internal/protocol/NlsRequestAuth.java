// Stand-in for Alibaba NLS realtime speech SDK (com.alibaba.idst.nls), not served by Maven Central.
package com.alibaba.idst.nls.realtime.internal.protocol;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request authorization: the body (the request's parameters as JSON) is hashed, dated and signed
 * with HMAC-SHA1 under the access key secret.
 */
public class NlsRequestAuth {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** Parameters signed; set by NlsRequest.authorize before Authorize. */
    public transient String authBody;
    public String date;
    public String content_md5;
    public String header;

    public void Authorize(String id, String secret) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        date = format.format(new Date());
        try {
            content_md5 = authBody == null ? "" : base64(MessageDigest.getInstance("MD5").digest(authBody.getBytes(UTF8)));
            String toSign = "POST\napplication/json\n" + content_md5 + "\napplication/json\n" + date;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(UTF8), "HmacSHA1"));
            header = id + ":" + base64(mac.doFinal(toSign.getBytes(UTF8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
