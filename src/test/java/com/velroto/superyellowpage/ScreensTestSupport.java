package com.velroto.superyellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Waits for the screens' background jobs (pool threads, the server stand-in) while running the main looper; fetches the pages their web views load. */
public final class ScreensTestSupport {

    private ScreensTestSupport() {
    }


    public static void waitUntil(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The page a web view loads from this url, which must be served (200). */
    public static String page(String url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, con.getResponseCode());
        return read(con.getInputStream());
    }

    /** Sends the page's post form as a browser does, its hidden fields and one field typed in; returns the answer. */
    public static String submit(String url, String page, String field, String typed) throws IOException {
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\"").matcher(page);
        assertTrue("a form in " + url, form.find());
        StringBuilder body = new StringBuilder(field + "=" + URLEncoder.encode(typed, "UTF-8"));
        Matcher input = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(page);
        while (input.find()) {
            String value = input.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
            body.append('&').append(input.group(1)).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection con = (HttpURLConnection) new URL(new URL(url), form.group(1)).openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = con.getOutputStream();
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        return read(con.getInputStream());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
