package com.module.basis.system.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.module.basis.BasisTestSupport;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OkHTTPHelperTest {

    private HttpServer server;
    private String base;
    /** What the server received: one "METHOD uri | header | body" line per request. */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /**
     * serve() reads these on every request, so a test sets them before the call they should shape.
     */
    private int status = 200;
    private byte[] answer = "{\"ok\":1}".getBytes();
    private String answerType = "application/json; charset=utf-8";

    @Before
    public void setUp() throws Exception {
        BasisTestSupport.init();
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Reads the request body to its end one byte at a time; a GET leaves it empty.
        for (int b; (b = ex.getRequestBody().read()) != -1; ) body.write(b);
        // A missing X-Token header prints as "null". The body is URL-decoded so that form fields
        // compare as plain text.
        received.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " | " + ex.getRequestHeaders().getFirst("X-Token")
                + " | " + URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
        ex.getResponseHeaders().set("Content-Type", answerType);
        // For an empty answer, a length of -1 tells HttpServer there is no body at all.
        ex.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        ex.getResponseBody().write(answer);
        ex.close();
    }

    /**
     * A LinkedHashMap keeps the pairs in call order, which fixes the order of query parameters and
     * form fields that the assertions spell out.
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void getSendsQueryAndHeadersAndDecodesWithExpectEncoding() throws Exception {
        // The body is GBK bytes, so it reads back right only if the helper decodes it with the
        // charset named in the Expect-Encoding entry.
        answer = "课程表".getBytes("GBK");
        answerType = "text/html; charset=GBK";

        HttpResult result = new OkHTTPHelper().get(base + "/list", map("X-Token", "t1", "Expect-Encoding", "GBK"),
                map("page", "2", "rows", "10"));

        assertEquals("GET /list?page=2&rows=10 | t1 | ", received.get(0));
        assertEquals(200, result.code);
        assertEquals("课程表", result.data);
        // contentType holds the media type alone, without the charset parameter.
        assertEquals("text/html", result.contentType);
    }

    @Test
    public void postSendsFormBodyAndOtherConfigAsHeaders() throws Exception {
        HttpResult result = new OkHTTPHelper().post(base + "/save", null, map("name", "张三", "age", "12"),
                map("X-Token", "t2"), null, 3);

        // The form body arrives with name before age and decodes back to the same Chinese text.
        assertEquals("POST /save | t2 | name=张三&age=12", received.get(0));
        assertEquals(200, result.code);
        assertEquals("{\"ok\":1}", result.data);
        assertEquals("application/json", result.contentType);
    }

    @Test
    public void errorStatusKeepsBodyWithoutRetry() throws Exception {
        status = 404;
        answer = "no such page".getBytes();

        HttpResult get = new OkHTTPHelper().get(base + "/x", null, null);
        assertEquals(404, get.code);
        assertEquals("no such page", get.data);

        status = 500;
        answer = "server down".getBytes();
        HttpResult post = new OkHTTPHelper().post(base + "/y", null, map("a", "1"), null, null, 3);
        assertEquals(500, post.code);
        // For the 500 answer the body lands in message and data stays null, unlike the 404 GET
        // above, whose body is in data.
        assertEquals("server down", post.message);
        assertNull(post.data);
        // There is one entry per call, so the POST was sent once even though 3 was passed.
        assertEquals(2, received.size());
    }
}
