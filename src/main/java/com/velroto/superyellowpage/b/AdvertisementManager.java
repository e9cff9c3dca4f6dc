/*
 * Fetches popup advertisements for a phone number or shop, and reports advertisement call
 * statistics, through a remote HTTP API. Both public methods follow the same path: pick a uid,
 * build a JSON body of device and location data through fillDeviceInfo, turn that body into ref
 * with RefUtils and the API secret, and sign a string that mixes secret slices with the request
 * fields. They then issue a GET through NetUtils and hand the response text to
 * AdvertisementParser. The only shared state is the Context held by the instance. Network and JSON
 * exceptions are printed and turn into a null or false result instead of propagating.
 */
package com.velroto.superyellowpage.b;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.http.RequestVo;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.b.a.Advertisement;
import com.velroto.superyellowpage.b.b.AdvertisementParser;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.RefUtils;
import com.velroto.superyellowpage.utils.SignUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementManager {
    private static final String TAG = "AdvertisementManager";
    /**
     * Created by the first getInstance call and then returned to every later caller, together with
     * the Context that first caller passed.
     */
    private static AdvertisementManager instance;
    private Context context;

    public AdvertisementManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's Context is kept; the context argument of any later call is ignored.
     */
    public static AdvertisementManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdvertisementManager.class) {
                if (instance == null) {
                    instance = new AdvertisementManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the parsed list, or null when the response is empty, the status is not "0", the item
     * list is missing or empty, or a request or parse exception is caught. It throws
     * IllegalArgumentException only when both telNum and shopId are empty; either one alone is
     * enough.
     */
    public List<Advertisement> getAdvertisementInfo(String telNum, String shopId, String localNum, String deviceId,
                                                    double lat, double lng, String model, String subscriberId) {
        if (TextUtils.isEmpty(telNum) && TextUtils.isEmpty(shopId)) {
            throw new IllegalArgumentException("telNum or shopId , at least one is not empty!");
        }
        // A null value becomes empty here, so the signature input and the tel and sid parameters
        // never contain the text "null", which StringBuilder.append would otherwise write.
        telNum = TextUtils.isEmpty(telNum) ? "" : telNum;
        shopId = TextUtils.isEmpty(shopId) ? "" : shopId;
        RequestVo vo = new RequestVo();
        vo.context = context;
        // params
        String uid = VelrotoUtils.getOrCreateDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            uid = deviceId;
        }
        String app = AppConfig.packageName;
        String apiKey = AppConfig.apiKey;
        String api_version = "2.0.0";
        String format = "1";
        // This single timestamp feeds ref, the signature and the time parameter, so all three
        // carry the same value.
        long requestTime = System.currentTimeMillis();
        String statBody = "";
        try {
            // The popups body is one JSON object of device data, while adstat sends an array. If
            // building it throws, the error is printed and the request still goes out.
            statBody = buildPopupsBody(localNum, deviceId, lat, lng, model, subscriberId);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        String ref = RefUtils.generateRef(AppConfig.apiSecret, requestTime, statBody);
        // ref is trimmed once, before signing, so the string that is signed is the same one that
        // is later encoded into the URL.
        ref = ref.trim();
        // sign
        String key = AppConfig.apiSecret;
        StringBuilder sb1 = new StringBuilder();
        // The signature input interleaves fixed slices of apiSecret with the request fields, so
        // both the slice order and the field order determine sig. apiSecret must be at least 93
        // characters long, or substring throws StringIndexOutOfBoundsException.
        sb1.append(key.substring(11, 16))
                .append(uid)
                .append(key.substring(24, 29))
                .append(app)
                .append(key.substring(37, 40))
                .append(api_version)
                .append(key.substring(42, 44))
                .append(telNum)
                .append(key.substring(47, 52))
                .append(apiKey)
                .append(key.substring(62, 69))
                .append(shopId)
                .append(key.substring(75, 78))
                .append(ref)
                .append(key.substring(80, 85))
                .append(requestTime)
                .append(key.substring(87, 93));
        // Only characters 6 to 37 of the signature are sent, which is 32 characters, so SignUtils
        // must return at least 38 characters or substring throws.
        String sig = SignUtils.sign(sb1.toString());
        // build url
        StringBuilder sb2 = new StringBuilder();
        // ref is the only value passed through Uri.encode; every other value goes into the query
        // string exactly as it is.
        sb2.append("https://apis-android.yellowpage.example/")
                .append("popups/")
                .append("?v=").append(format)
                .append("&ver=").append(api_version)
                .append("&app=").append(app)
                .append("&sig=").append(sig.substring(6, 38))
                .append("&uid=").append(uid)
                .append("&apikey=").append(apiKey)
                .append("&time=").append(requestTime).append("")
                .append("&tel=").append(telNum)
                .append("&sid=").append(shopId)
                .append("&ref=").append(Uri.encode(ref));
        String url = sb2.toString();
        vo.requestUrl = url;
        Logger.i(TAG, "url:" + url);
        AdvertisementParser parser = new AdvertisementParser();
        // Stays null on every path that does not reach a successful parse.
        List<Advertisement> advertisements = null;
        try {
            String json = NetUtils.get(vo);
            if (!TextUtils.isEmpty(json)) {
                Logger.i(TAG, "json:" + json);
                advertisements = parser.parseAdvertisements(json);
            } else {
                Logger.i(TAG, "json = null");
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return advertisements;
    }

    /**
     * Builds a fresh object that holds only device data, with the localNum, model and subscriberId
     * arguments used as fallbacks.
     */
    private String buildPopupsBody(String localNum, String deviceId, double lat, double lng, String model, String subscriberId) throws JSONException {
        return fillDeviceInfo(new JSONObject(), localNum, deviceId, lat, lng, model, subscriberId).toString();
    }

    /**
     * Reports one advertisement call and returns true only when the server replies with status
     * "0". It returns false for an empty reply and for any caught exception. Unlike
     * getAdvertisementInfo, a null telNum or shopId is not turned into an empty string here. On
     * Android, JSONObject.put with a null value drops that key from the body.
     */
    public boolean advertisementActivated(String adId, String adType, String adTel, long callStart,
                                          long callEnd, long callDuration, String telNum, String shopId, String localNum, String deviceId,
                                          double lat, double lng, String model, String subscriberId) {
        if (TextUtils.isEmpty(adId)) {
            throw new IllegalArgumentException("AD ID can not be empty!");
        }
        if (TextUtils.isEmpty(adType)) {
            throw new IllegalArgumentException("AD Type can not be empty!");
        }
        if (TextUtils.isEmpty(telNum) && TextUtils.isEmpty(shopId)) {
            throw new IllegalArgumentException("telNum or shopId , at least one is not empty!");
        }
        RequestVo vo = new RequestVo();
        vo.context = context;
        // params
        String uid = VelrotoUtils.getOrCreateDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            uid = deviceId;
        }
        String app = AppConfig.packageName;
        String apiKey = AppConfig.apiKey;
        String api_version = "2.0.0";
        String format = "1";
        long requestTime = System.currentTimeMillis();
        String statBody = "";
        try {
            // Holds the call record plus device data. If building it throws, the error is printed
            // and the request is still signed and sent.
            statBody = buildAdStatBody(adId, adType, adTel, callStart, callEnd, callDuration, telNum, shopId, localNum, deviceId, lat, lng, model, subscriberId);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String ref = RefUtils.generateRef(AppConfig.apiSecret, requestTime, statBody);
        ref = ref.trim();
        // sign
        String key = AppConfig.apiSecret;
        StringBuilder sb1 = new StringBuilder();
        // These slices differ from the popups signature and reach index 79, so apiSecret needs
        // at least 79 characters. tel and sid are not signed; they reach the server only inside
        // ref.
        sb1.append(key.substring(7, 11))
                .append(uid)
                .append(key.substring(16, 21))
                .append(app)
                .append(key.substring(31, 35))
                .append(api_version)
                .append(key.substring(39, 47))
                .append(requestTime)
                .append(key.substring(49, 52))
                .append(apiKey)
                .append(key.substring(57, 62))
                .append(ref)
                .append(key.substring(72, 79));
        // Characters 3 to 34 of this signature are sent, so SignUtils must return at least 35
        // characters.
        String sig = SignUtils.sign(sb1.toString());
        // build url
        StringBuilder sb2 = new StringBuilder();
        sb2.append("https://apis-android.yellowpage.example/")
                .append("adstat/")
                .append("?v=").append(format)
                .append("&ver=").append(api_version)
                .append("&app=").append(app).
                append("&sig=").append(sig.substring(3, 35))
                .append("&uid=").append(uid)
                .append("&apikey=").append(apiKey)
                .append("&time=").append(requestTime).append("")
                .append("&ref=").append(Uri.encode(ref));
        String url = sb2.toString();
        vo.requestUrl = url;
        Logger.i(TAG, "url:" + url);
        AdvertisementParser parser = new AdvertisementParser();
        // Stays false unless the parser confirms status "0".
        boolean activated = false;
        try {
            String json = NetUtils.get(vo);
            if (!TextUtils.isEmpty(json)) {
                Logger.i(TAG, "json:" + json);
                activated = parser.parseActivated(json);
            } else {
                Logger.i(TAG, "json = null");
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return activated;
    }

    /**
     * Wraps exactly one call record in a JSONArray. callDuration is sent as given and is not
     * computed from callStart and callEnd.
     */
    private String buildAdStatBody(String adId, String adType, String adTel, long callStart,
                                   long callEnd, long callDuration, String telNum, String shopId, String localNum, String deviceId,
                                   double lat, double lng, String model, String subscriberId) throws JSONException {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("adID", adId);
        object.put("adType", adType);
        object.put("adTel", adTel);
        object.put("callStart", callStart);
        object.put("callEnd", callEnd);
        object.put("callDuration", callDuration);
        object.put("telNum", telNum);
        object.put("shopId", shopId);
        array.put(fillDeviceInfo(object, localNum, deviceId, lat, lng, model, subscriberId));
        return array.toString();
    }

    /**
     * Adds fields to holder and returns that same object. A value read from the device takes
     * priority over the matching argument. For example, if getPhoneNumber returns an empty string,
     * the localNum argument is stored instead.
     */
    private JSONObject fillDeviceInfo(JSONObject holder, String localNum, String deviceId, double lat, double lng, String model, String subscriberId) throws JSONException {
        String tmpLocalNum = VelrotoUtils.getPhoneNumber(context);
        holder.put("localNum", TextUtils.isEmpty(tmpLocalNum) ? localNum : tmpLocalNum);
        holder.put("lat", lat);
        holder.put("lng", lng);
        // A key missing from this map yields null, and put with a null value leaves that field out
        // of the body.
        Map<String, Integer> cellInfos = VelrotoUtils.getCellInfo(context);
        holder.put("mcc", cellInfos.get("mcc"));
        holder.put("mnc", cellInfos.get("mnc"));
        holder.put("lac", cellInfos.get("lac"));
        // The map key cellId is sent under the JSON name cid.
        holder.put("cid", cellInfos.get("cellId"));
        String tmpModel = Build.MODEL;
        holder.put("model", TextUtils.isEmpty(tmpModel) ? model : tmpModel);
        String tmpSubscriberId = VelrotoUtils.getCarrier(context);
        holder.put("subscriberId", TextUtils.isEmpty(tmpSubscriberId) ? subscriberId : tmpSubscriberId);
        return holder;
    }

}
