/*
 * Blocking HTTP helpers that open a URLConnection, optionally write a JSON body, and read the
 * whole reply into memory as a UTF-8 string. The GET path runs from get or getWithParams into
 * getWithTimeout, and the POST path runs from post into postWithTimeout. The default timeouts are
 * 10000 ms to connect and 25000 ms to read. Each call opens its own connection, shares no state,
 * and blocks its thread until the reply is read or a timeout fires.
 */
package com.ixdetec.sop.api.request;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class HttpUtil {
    /**
     * Joins entries as key=value pairs separated by '&', in the map's iteration order and without
     * URL-encoding. For {a=1, b=2} it builds "a=1&b=2&" and drops the last character to give
     * "a=1&b=2". An empty map leaves length 0, so substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    private static String buildQuery(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }
        return sb.substring(0, sb.length() - 1).toString();
    }

    public static String get(String url) throws IOException {
        return getWithTimeout(url, 10000, 25000);
    }

    public static String getWithParams(String url, Map<String, String> params) throws IOException {
        return HttpUtil.get(url + "?" + HttpUtil.buildQuery(params));
    }

    public static String getWithTimeout(String url, int connectTimeout, int readTimeout) throws IOException {
        InputStream in;
        String result;
        ByteArrayBuffer baf;
        BufferedInputStream bis;
        int current = 0;

        URL httpurl = new URL(url);
        URLConnection conn = httpurl.openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        in = conn.getInputStream();
        bis = new BufferedInputStream(in);
        baf = new ByteArrayBuffer(1024);
        // Copies the reply one byte at a time into a buffer that starts at 1024 bytes and grows,
        // stopping when read returns -1 at end of stream.
        while (current != -1) {
            current = bis.read();
            if (current != -1) {
                baf.append((byte) current);
            }
        }
        // Decoding waits until every byte is collected, so multi-byte UTF-8 characters are never
        // split.
        result = EncodingUtils.getString(baf.toByteArray(), "UTF-8");
        baf.clear();
        bis.close();
        if (in != null) {
            in.close();
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    public static String post(String url, String json) throws IOException {
        return postWithTimeout(url, json, 10000, 25000);
    }

    public static String postWithTimeout(String url, String body, int connectTimeout,
                                         int readTimeout) throws IOException {
        HttpURLConnection conn;
        OutputStream out;
        InputStream in = null;
        String result = null;
        ByteArrayBuffer baf = null;
        BufferedInputStream bis = null;
        int current = 0;
        int code;
        byte[] data = body.getBytes();
        URL httpurl = new URL(url);
        conn = (HttpURLConnection) httpurl.openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        // Content-Length counts encoded bytes, not characters, so non-ASCII text gives a value
        // larger than body.length().
        conn.setRequestProperty("Content-Length", String.valueOf(data.length));
        out = conn.getOutputStream();
        out.write(data);
        code = conn.getResponseCode();
        // any status other than 200 yields a null result
        if (code == 200) {
            in = conn.getInputStream();
            bis = new BufferedInputStream(in);
            baf = new ByteArrayBuffer(1024);
            while (current != -1) {
                current = bis.read();
                if (current != -1) {
                    baf.append((byte) current);
                }
            }
            result = EncodingUtils.getString(baf.toByteArray(), "UTF-8");
        }

        // These checks are needed because the buffer and streams exist only after the 200 branch
        // ran.
        if (baf != null) {
            baf.clear();
        }

        if (bis != null) {
            bis.close();
        }

        if (in != null) {
            in.close();
        }
        return result;
    }
}
