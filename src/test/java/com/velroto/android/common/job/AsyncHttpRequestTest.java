package com.velroto.android.common.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.velroto.android.common.http.NetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AsyncHttpRequestTest {

    static final int SUCCESS = 1;
    static final int FAILURE = 2;

    /** Fetches its url and reports SUCCESS with the body, or FAILURE, like the app's requests. */
    static class FetchRequest extends AsyncHttpRequest {
        String body;

        FetchRequest(Context context, String url) {
            super(context, url);
        }

        @Override
        public void run() {
            try {
                body = NetUtils.get(this);
                notifyObserver(body != null ? SUCCESS : FAILURE, this);
            } catch (Exception e) {
                setExceptionMsg(e.toString());
                notifyObserver(FAILURE, this);
            }
        }
    }

    private HttpServer server;
    private String base;
    private final List<Integer> events = new ArrayList<>();
    private final List<AsyncJob> jobs = new ArrayList<>();
    private final AsyncJobListener listener = (status, job) -> {
        events.add(status);
        jobs.add(job);
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ok", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            out.write("done".getBytes("UTF-8"));
            out.close();
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private FetchRequest runWithListener(String url) {
        FetchRequest request = new FetchRequest(RuntimeEnvironment.getApplication(), url);
        request.addListener(listener);
        request.run();
        return request;
    }

    @Test
    public void listenerHearsSuccessAndFailure() {
        FetchRequest ok = runWithListener(base + "/ok");
        assertEquals("done", ok.body);

        runWithListener(base + "/absent");
        // Nothing listens on the stopped server's port, so the fetch throws.
        server.stop(0);
        FetchRequest down = runWithListener(base + "/ok");

        assertEquals(java.util.Arrays.asList(SUCCESS, FAILURE, FAILURE), events);
        assertSame(ok, jobs.get(0));
        assertTrue(down.getExceptionMsg() != null);
    }

    @Test
    public void needRetryAllowsThreeRetriesThenReportsTheLimit() {
        FetchRequest request = new FetchRequest(RuntimeEnvironment.getApplication(), base + "/ok");
        request.addListener(listener);
        assertTrue(request.needRetry());
        assertTrue(request.needRetry());
        assertTrue(request.needRetry());
        assertFalse(request.needRetry());
        assertEquals(java.util.Collections.singletonList(9000), events);
    }
}
