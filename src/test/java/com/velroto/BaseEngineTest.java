package com.velroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.sun.net.httpserver.HttpServer;
import com.velroto.network.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseEngineTest {

    @Test
    public void registerBaseReadsManifestKeysAndRefusesWithoutKeyOrSecret() {
        Application app = RuntimeEnvironment.getApplication();
        BaseEngine.registerBase(app);
        Bundle meta = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        assertEquals("YOUR_API_KEY", BaseEngine.getApiKey());
        assertEquals(meta.getString("com.velroto.secret"), BaseEngine.getSecret());
        assertEquals("", BaseEngine.getChannel());
        for (String key : new String[]{"com.velroto.secret", "com.velroto.apikey"}) {
            String value = meta.getString(key);
            meta.remove(key);
            try {
                BaseEngine.registerBase(app);
                fail("registered without " + key);
            } catch (IllegalArgumentException expected) {
            }
            meta.putString(key, value);
        }
    }

    @Test
    public void requestsGoOutOnlyWhileTheEnginesSwitchIsOn() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            out.write("pong".getBytes("UTF-8"));
            out.close();
        });
        server.start();
        try {
            BaseEngine.registerBase(RuntimeEnvironment.getApplication());
            String url = "http://localhost:" + server.getAddress().getPort() + "/ping";
            RequestFuture<String> future = RequestFuture.newFuture();

            assertFalse(BaseEngine.getNetworkAccessStatus());
            assertNull(RequestManager.addRequest(new StringRequest(url, future, future), null));

            assertTrue(BaseEngine.enableAutoConnection(true));
            assertTrue(BaseEngine.getNetworkAccessStatus());
            RequestManager.addRequest(new StringRequest(url, future, future), "ping");
            // Volley delivers on the main thread.
            for (int i = 0; i < 500 && !future.isDone(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("pong", future.get());
        } finally {
            server.stop(0);
        }
    }
}
