/*
 * Downloads the URL of a DownloadManager.Request with an HTTP GET and writes the body to a file in
 * the request's save directory. download gives the request 45-second connect and read timeouts and
 * runs it on the client taken from NetUtils when the object is built. On status 200 it wraps the
 * stream for gzip if the response says so, then passes it to saveFile. Any other status, or a
 * protocol or I/O error, yields false; true means the whole body was copied to disk.
 */
package com.velroto.android.common.download;

import android.content.Context;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.io.IOUtils;
import com.velroto.android.common.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DownloadBiz {
    /**
     * 45 * 1000 = 45000 milliseconds, so a connection attempt gives up after 45 seconds;
     * SO_TIMEOUT applies the same limit to each wait for data.
     */
    public static final int CONNECTION_TIMEOUT = 45 * 1000;
    public static final int SO_TIMEOUT = 45 * 1000;

    private HttpClient client;

    public DownloadBiz(Context ctx) {
        this.client = NetUtils.getHttpClient(ctx);
    }

    public boolean download(DownloadManager.Request request) {
        Logger.i("DownloadBiz", "download file url=" + request.getUrl());
        final HttpGet httpGet = new HttpGet(request.getUrl());
        final HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                CONNECTION_TIMEOUT);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);
        // The timeouts are set on this request's own parameters, so the client shared from
        // NetUtils is left unchanged.
        httpGet.setParams(httpParameters);
        try {
            // A ClientProtocolException or IOException thrown here, or later while reading, is
            // caught below, and the method returns false.
            HttpResponse response = client.execute(httpGet);
            final int statusCode = response.getStatusLine().getStatusCode();
            Logger.i("DownloadBiz", "server response status code=" + statusCode);
            if (statusCode == HttpStatus.SC_OK) {
                InputStream istream = null;
                try {
                    istream = response.getEntity().getContent();
                    Header header = response.getFirstHeader("Content-Encoding");
                    // Only an exact match, ignoring case, unwraps the body: "GZIP" is
                    // decompressed, while "x-gzip" or "gzip, deflate" is saved as raw bytes.
                    if (header != null
                            && header.getValue().equalsIgnoreCase("gzip")) {
                        Logger.i("DownloadBiz", "gzip InputStream in get");
                        istream = new GZIPInputStream(istream);
                    }
                    // saveFile closes the stream itself; the finally block below still runs and
                    // closes it once more, catching anything close throws.
                    return saveFile(istream, request.getSaveDir(),
                            request.getSaveName());
                } finally {
                    if (istream != null) {
                        try {
                            istream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                Logger.e("DownloadBiz", "request error:" + statusCode);
                // On an error status the body is consumed, so the entity's resources are released
                // instead of being left unread.
                if (response.getEntity() != null)
                    response.getEntity().consumeContent();
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after a non-200 status or any caught exception.
        return false;

    }

    /**
     * Creates the directory if it is absent, then truncates and overwrites any existing file with
     * that name. If the directory still cannot hold the file, FileOutputStream throws
     * FileNotFoundException and the method returns false. Both streams are closed in every case.
     */
    private boolean saveFile(InputStream in, File dir, String fileName) {
        if (!dir.exists())
            dir.mkdirs();
        OutputStream outputStream = null;
        try {
            // the specified file
            outputStream = new FileOutputStream(new File(dir, fileName));
            IOUtils.copy(in, outputStream);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(outputStream);
        }
    }
}
