/*
 * Asks a remote HTTPS service to resolve an SMS sender number, optionally with the message text,
 * and returns the raw UTF-8 response body or null. Credentials are copied lazily from
 * SmartSmsEngine into static fields by init. Each call checks connectivity and a network switch,
 * builds a signed GET URL and reads the body only on HTTP 200. Any exception, including one thrown
 * while building the signature, is printed and yields null.
 */
package com.velroto.smartsms.Identify;

import android.content.Context;

import com.velroto.log.Logger;
import com.velroto.smartsms.SmartSmsEngine;
import com.velroto.smartsms.util.CipherUtil;
import com.velroto.smartsms.util.NetworkUtil;
import com.velroto.smartsms.util.SmsNetSwitchManager;
import com.velroto.smartsms.util.StreamTool;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

public class queryFromNet {
	private static final String TAG = "queryFromNet";
    private static final String APP = "smsapp";
    private static final String UID = "smsapp";
    private static final String COUNTRY = "86";
    private static final String VER = "1.0";
    private static final String URL_VERSION = "1";
    private static final String HOST_FORMAT = "https://apis%s.smsapi.example/";
    private static final String PATH = "resolveSmsNumber/";
    /**
     * Built once when the class is initialized, using the channel SmartSmsEngine reports at that
     * moment; a later channel change does not alter this URL.
     */
    protected static final String HTTP_HOST = String.format(HOST_FORMAT,SmartSmsEngine.getChannel())+PATH;
    /**
     * Public mutable statics that stay null until init runs; querySmsNumber calls init when any of
     * the three is null.
     */
    public static String API_KEY;
    public static String API_SECRET;
    private static String sChannel;


    public static void init(){
       API_KEY = SmartSmsEngine.getApiKey();
       API_SECRET = SmartSmsEngine.getSecret();
       sChannel = SmartSmsEngine.getChannel();
    }

    /**
     * Returns null when there is no network, when switch 0 is off, on any status other than 200,
     * or on any exception. A null or empty smsContent is sent as an empty mark.
     */
    public static String querySmsNumber(String tel, String smsContent, Context context){
        String result = null;
        Logger.d(TAG,"NetworkUtil.isNetConnected(context):"+NetworkUtil.isNetConnected(context));
        if (!NetworkUtil.isNetConnected(context)
                 || !SmsNetSwitchManager.getInstance().getSwitch(context,0)){
            return result;
        }

        if (null == smsContent || smsContent.isEmpty()){
            smsContent = "";
        }

        //init api key
        if( API_SECRET == null || sChannel == null || API_KEY == null){
            init();
        }

        try {

            // The signing string interleaves fixed slices of the secret with each request value in
            // a set order. The server must build the same string, so changing any value, slice or
            // position breaks the signature. A secret shorter than the last slice end makes
            // substring throw, and the catch below turns that into null. tel and smsContent are
            // signed raw, not URL-encoded.
            String sourceStr = API_SECRET.substring(21, 24) + API_KEY + API_SECRET.substring(29, 39) + APP
                    + API_SECRET.substring(43, 49) + UID + API_SECRET.substring(57, 65) + VER
                    + API_SECRET.substring(63, 66) + URL_VERSION + API_SECRET.substring(70, 77) + COUNTRY
                    + API_SECRET.substring(81, 86) + tel + API_SECRET.substring(89, 92) + smsContent
                    + API_SECRET.substring(95, 98);
            String sha1 = CipherUtil.sha1(sourceStr);
    		StringBuilder queryUrl = new StringBuilder(HTTP_HOST);
    		queryUrl.append("?");
            queryUrl.append("app");
            queryUrl.append("=");
            queryUrl.append(APP);
            queryUrl.append("&");
            queryUrl.append("v");
            queryUrl.append("=");
            queryUrl.append(URL_VERSION);
            queryUrl.append("&");
            queryUrl.append("ver");
            queryUrl.append("=");
            queryUrl.append(VER);
            queryUrl.append("&");
            queryUrl.append("apikey");
            queryUrl.append("=");
            queryUrl.append(API_KEY);
            queryUrl.append("&");
            queryUrl.append("uid");
            queryUrl.append("=");
            queryUrl.append(UID);
            queryUrl.append("&");
            queryUrl.append("country");
            queryUrl.append("=");
            queryUrl.append(COUNTRY);
            queryUrl.append("&");
            queryUrl.append("tel");
            queryUrl.append("=");
            // tel and mark are URL-encoded as UTF-8 here, while the signature above was computed
            // on the unencoded values.
            queryUrl.append(URLEncoder.encode(tel,"UTF-8"));
            queryUrl.append("&");
            queryUrl.append("mark");
            queryUrl.append("=");
            queryUrl.append(URLEncoder.encode(smsContent,"UTF-8"));
            queryUrl.append("&");
            queryUrl.append("sig");
            queryUrl.append("=");
            // Only a 32-character slice of the digest string, starting at index 3, is sent as sig.
            queryUrl.append(sha1.substring(3, 35));

            Logger.d(TAG,"url:===" + queryUrl.toString() );
             URL url = new URL(queryUrl.toString());
            // The cast holds because HTTP_HOST is an https URL; the connect timeout is 6000 ms.
            HttpsURLConnection httpURLConnection = (HttpsURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(6000);
            httpURLConnection.setRequestMethod("GET");
            // getResponseCode sends the request; the body is read only on 200, and other codes are
            // just logged.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Logger.d(TAG,"code:" + httpURLConnection.getResponseCode() );
                InputStream inputStream = httpURLConnection.getInputStream();
                // The whole body is read into bytes and decoded as UTF-8 into the returned string.
                byte[] data =StreamTool.read(inputStream);
                result = new String(data, "UTF-8");
            }else {
            	Logger.d(TAG,"code:" + httpURLConnection.getResponseCode() );
            }
        }catch (Exception e){
             e.printStackTrace();
        }

        return result;
    }
}
