package com.velroto.android.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetUtilsTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Echoes the "q" header, gzipped when asked; anything under /missing answers 404, and
        // under /cut a gzip body that ends halfway.
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().startsWith("/missing")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = ("{\"q\":\"" + exchange.getRequestHeaders().getFirst("q") + "\"}\n").getBytes("UTF-8");
            if (exchange.getRequestURI().getPath().startsWith("/cut")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                GZIPOutputStream gz = new GZIPOutputStream(zipped);
                gz.write(body);
                gz.close();
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(zipped.toByteArray(), 0, zipped.size() / 2);
                exchange.close();
                return;
            }
            boolean gzip = "gzip".equals(exchange.getRequestHeaders().getFirst("Accept-Encoding"));
            if (gzip) {
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = gzip ? new GZIPOutputStream(exchange.getResponseBody()) : exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private RequestVo vo(String path) {
        RequestVo vo = new RequestVo();
        vo.context = RuntimeEnvironment.getApplication();
        vo.requestUrl = base + path;
        vo.headers = new HashMap<>();
        vo.headers.put("q", "pizza");
        return vo;
    }

    @Test
    public void getFetchesGzippedBodyAndGivesNullOnError() throws Exception {
        final String[] seen = new String[1];
        RequestVo vo = vo("/list");
        vo.callback = new NetUtils.AsyncHttpResponseHandler() {
            @Override
            public void processHeaders(org.apache.http.Header[] allHeaders) {
            }

            @Override
            public void onSuccess(String content) {
                seen[0] = content;
            }
        };
        assertEquals("{\"q\":\"pizza\"}", NetUtils.get(vo));
        assertEquals("{\"q\":\"pizza\"}", seen[0]);
        assertNull(NetUtils.get(vo("/missing")));
    }

    @Test
    public void bodyCutOffHalfwayFailsInsteadOfGivingPartText() {
        assertThrows(IOException.class, () -> NetUtils.get(vo("/cut")));
    }

    @Test
    public void errorAnswersGiveTheirConnectionsBack() throws Exception {
        // the shared client keeps at most 20 connections to one host
        for (int i = 0; i < 21; i++) {
            assertNull(NetUtils.get(vo("/missing")));
        }
        assertEquals("{\"q\":\"pizza\"}", NetUtils.get(vo("/list")));
    }
}
