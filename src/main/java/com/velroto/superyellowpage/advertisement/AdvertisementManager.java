package com.velroto.superyellowpage.advertisement;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.http.RequestVo;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.b.a.Advertisement;
import com.velroto.superyellowpage.advertisement.parser.AdvertisementParser;
import com.velroto.smartsms.util.CipherUtil;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.Utils;
import com.velroto.superyellowpage.utils.VelrotoEnc;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds signed requests to the ad service for the popup list and for activation reports, and
 * turns the replies into results through AdvertisementParser.
 */
public class AdvertisementManager {

    private static final String TAG = AdvertisementManager.class.getSimpleName();
    private static AdvertisementManager mAdvertisementManager;

    private Context context;

    public AdvertisementManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance, so the context passed then is kept and later
     * contexts are ignored. The constructor is public, so separate instances can also be made
     * directly.
     */
    public static AdvertisementManager getInstance(Context context) {
        if (null == mAdvertisementManager) {
            synchronized (AdvertisementManager.class) {
                if (null == mAdvertisementManager) {
                    mAdvertisementManager = new AdvertisementManager(context);
                }
            }
        }
        return mAdvertisementManager;
    }

    /**
     * 广告类型及展示参数
     *
     * @param intelligentTelNumber
     *            电话号码
     * @param businessId
     *            商家ID
     * @param localNum
     * @param gisTraceNumber
     *            不为空时作为uid使用
     * @param gisLatitude
     * @param gisLongitude
     * @param modelS
     * @param subscriberId
     */
    public List<Advertisement> getAdvertisementInfo(String intelligentTelNumber, String businessId, String localNum, String gisTraceNumber, double gisLatitude, double gisLongitude, String modelS, String subscriberId) {

        if (TextUtils.isEmpty(intelligentTelNumber) && TextUtils.isEmpty(businessId)) {
            throw new IllegalArgumentException("telNum or shopId , at least one is not empty!");
        }

        // Null becomes "" here because StringBuilder appends a null String as the text "null".
        // That text would then go into both the signature and the URL.
        intelligentTelNumber = TextUtils.isEmpty(intelligentTelNumber) ? "" : intelligentTelNumber;
        businessId = TextUtils.isEmpty(businessId) ? "" : businessId;

        RequestVo requestVO = new RequestVo();
        requestVO.context = context;

        // 优先使用传入的uid，否则取设备的uid
        String uid = Utils.getUid(context);
        // A non-empty gisTraceNumber replaces the device uid. The same uid goes into the signature
        // and the uid parameter, so the two must stay the same value.
        uid = TextUtils.isEmpty(gisTraceNumber) ? uid : gisTraceNumber;

        // 客户编号
        String client = Constant.APP_NAME;

        String apikey = Constant.API_KEY;
        // 单位毫秒
        Long time = System.currentTimeMillis();

        // If building the JSON fails, ref stays "" and that empty string is still encrypted and
        // sent.
        String ref = "";
        try {
            // 获取参考字段的JSONObject
            ref = bricolageInfoRef(localNum, gisTraceNumber, gisLatitude, gisLongitude, modelS, subscriberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String secret = Constant.API_SECRET;
        // time is read once and used for the encryption, the signature and the time parameter.
        // Reading it again for any of these would make the request disagree with itself.
        ref = VelrotoEnc.encryptWithBase64(secret, time, ref).trim();

        // 注意 secret在生成sig和encrypt（) 要分开使用

        StringBuilder sb = new StringBuilder();
        sb.append(secret.substring(11, 16));
        sb.append(uid);
        sb.append(secret.substring(24, 29));
        sb.append(client);
        sb.append(secret.substring(37, 40));
        sb.append("2.0.0");
        sb.append(secret.substring(42, 44));
        sb.append(intelligentTelNumber);
        sb.append(secret.substring(47, 52));
        sb.append(apikey);
        sb.append(secret.substring(62, 69));
        sb.append(businessId);
        sb.append(secret.substring(75, 78));
        sb.append(ref);
        sb.append(secret.substring(80, 85));
        sb.append(time);
        sb.append(secret.substring(87, 93));
        // Only characters 6 to 37 of the digest string are sent, so CipherUtil.sha1 must return at
        // least 38 characters.
        String sig = CipherUtil.sha1(sb.toString());

        sb = new StringBuilder();
        sb.append("https://api.adservice.example/");
        sb.append("popups/");
        sb.append("?v=");
        sb.append("1");
        // This version string must match the "2.0.0" placed in the signature input.
        sb.append("&ver=");
        sb.append("2.0.0");
        sb.append("&app=");
        sb.append(client);
        sb.append("&sig=");
        sb.append(sig.substring(6, 38));
        sb.append("&uid=");
        sb.append(uid);
        sb.append("&apikey=");
        sb.append(apikey);
        sb.append("&time=");
        sb.append(time);
        sb.append("&tel=");
        sb.append(intelligentTelNumber);
        sb.append("&sid=");

        sb.append(businessId);
        sb.append("&ref=");
        // The encrypted ref is signed as is but percent-encoded only in the URL. uid, tel and sid
        // are appended without encoding.
        sb.append(Uri.encode(ref));

        requestVO.requestUrl = sb.toString();
        Logger.i(TAG, "url:" + requestVO.requestUrl);

        AdvertisementParser parser = new AdvertisementParser();
        String json;
        // Stays null on an empty reply, an IO or protocol failure, a JSON error, or when the
        // parser finds no items. Callers get null, never an empty list.
        List<Advertisement> list = null;
        try {
            json = NetUtils.get(requestVO);
            if (!TextUtils.isEmpty(json)) {
                Logger.i(TAG, "json:" + json);
                list = parser.parseJSON4AdList(json);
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
        return list;
    }

    /**
     * 参考字段的JSONObject
     *
     * @param localNum
     * @param gisTraceNumber
     * @param gisLatitude
     * @param gisLongitude
     * @param modelS
     * @param subscriberId
     * @return
     */
    private String bricolageInfoRef(String localNum, String gisTraceNumber, double gisLatitude, double gisLongitude, String modelS, String subscriberId) throws JSONException {

        // The popup ref is one bare JSON object. The activation ref is instead an array holding
        // one object.
        return baseRef(new JSONObject(), localNum, gisTraceNumber, gisLatitude, gisLongitude, modelS, subscriberId).toString();

    }

    /**
     * 激活广告
     *
     * @param adID
     *            广告ID
     * @param adType
     *            广告类型
     * @param adTel
     *            广告电话
     * @param callStart
     *            通话开始时间
     * @param callEnd
     *            通话结束时间
     * @param callDuration
     *            通话时长
     * @param tel
     *            电话号码
     * @param sid
     *            商家ID
     * @param localNum
     *            本机手机号码 先从sim卡取 取不到用传入的值
     * @param gisTraceNumber
     *            不为空时作为uid使用
     * @param gisLatitude
     * @param gisLongitude
     * @param modelS
     * @param subscriberId
     * @return
     */
    public boolean advertisementActivated(String adID, String adType, String adTel, long callStart, long callEnd, long callDuration, String tel, String sid, String localNum, String gisTraceNumber,
                                          double gisLatitude, double gisLongitude, String modelS, String subscriberId) {

        // adID and adType are required, and at least one of tel and sid must be non-empty.
        // Otherwise IllegalArgumentException is thrown.
        if (TextUtils.isEmpty(adID)) {
            throw new IllegalArgumentException("AD ID can not be empty!");
        }
        if (TextUtils.isEmpty(adType)) {
            throw new IllegalArgumentException("AD Type can not be empty!");
        }
        if (TextUtils.isEmpty(tel) && TextUtils.isEmpty(sid)) {
            throw new IllegalArgumentException("telNum or shopId , at least one is not empty!");
        }

        RequestVo requestVO = new RequestVo();
        requestVO.context = context;
        // 优先使用传入的uid，否则取设备的uid
        String uid = Utils.getUid(context);
        uid = TextUtils.isEmpty(gisTraceNumber) ? uid : gisTraceNumber;

        // 客户编号
        String client = Constant.APP_NAME;
        String apikey = Constant.API_KEY;

        // 时间戳
        Long time = System.currentTimeMillis();

        String ref = "";
        try {
            ref = bricolageActivatedRef(adID, adType, adTel, callStart, callEnd, callDuration, tel, sid, localNum, gisTraceNumber, gisLatitude, gisLongitude, modelS, subscriberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 注意 secret在生成sig和encrypt（) 要分开使用
        String secret = Constant.API_SECRET;
        ref = VelrotoEnc.encryptWithBase64(secret, time, ref).trim();

        StringBuilder sb = new StringBuilder();
        // This path needs the secret to be at least 79 characters long.
        sb.append(secret.substring(7, 11));
        sb.append(uid);
        sb.append(secret.substring(16, 21));
        sb.append(client);
        sb.append(secret.substring(31, 35));
        sb.append("2.0.0");
        sb.append(secret.substring(39, 47));
        sb.append(time);
        sb.append(secret.substring(49, 52));
        sb.append(apikey);
        sb.append(secret.substring(57, 62));
        sb.append(ref);
        sb.append(secret.substring(72, 79));
        String sig = CipherUtil.sha1(sb.toString());
        sb = new StringBuilder();
        sb.append("https://api.adservice.example/");
        sb.append("adstat/");
        sb.append("?v=");
        sb.append("1");
        sb.append("&ver=");
        sb.append("2.0.0");
        sb.append("&app=");
        sb.append(client);
        sb.append("&sig=");
        // Characters 3 to 34 of the digest are sent, so the digest string must be at least 35
        // characters long.
        sb.append(sig.substring(3, 35));
        sb.append("&uid=");
        sb.append(uid);
        sb.append("&apikey=");
        sb.append(apikey);
        sb.append("&time=");
        sb.append(time);

        sb.append("&ref=");
        sb.append(Uri.encode(ref));

        requestVO.requestUrl = sb.toString();
        Logger.i(TAG, "url:" + requestVO.requestUrl);

        AdvertisementParser parser = new AdvertisementParser();
        String json;
        try {
            // True only when the reply's status is "0". An empty reply, a network error or a JSON
            // error all give false.
            json = NetUtils.get(requestVO);
            if (!TextUtils.isEmpty(json)) {
                Logger.i(TAG, "json:" + json);
                return parser.parseJSON4AdActioned(json);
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
        return false;
    }

    /**
     * 拼接激活广告的参考字段的JSONObject
     *
     * @param adID
     *            广告ID
     * @param adType
     *            广告类型
     * @param adTel
     *            广告电话
     * @param callStart
     *            通话开始时间
     * @param callEnd
     *            通话结束时间
     * @param callDuration
     *            通话时长
     * @param tel
     *            电话号码
     * @param sid
     *            商家ID
     * @param localNum
     *            本机手机号码 先从sim卡取 取不到用传入的值
     * @param gisTraceNumber
     * @param gisLatitude
     * @param gisLongitude
     * @param modelS
     * @param subscriberId
     * @return
     */
    private String bricolageActivatedRef(String adID, String adType, String adTel, long callStart, long callEnd, long callDuration, String tel, String sid, String localNum, String gisTraceNumber,
                                         double gisLatitude, double gisLongitude, String modelS, String subscriberId) throws JSONException {

        JSONArray jsonArray = new JSONArray();
        JSONObject rootJsonObject = new JSONObject();

        rootJsonObject.put("adID", adID); // 广告ID
        rootJsonObject.put("adType", adType); // 广告类型
        rootJsonObject.put("adTel", adTel); // 广告电话
        rootJsonObject.put("callStart", callStart); // 通话开始时间
        rootJsonObject.put("callEnd", callEnd); // 通话结束时间
        rootJsonObject.put("callDuration", callDuration); // 通话时长
        rootJsonObject.put("telNum", tel); // 电话号码
        rootJsonObject.put("shopId", sid); // 商家ID

        rootJsonObject = baseRef(rootJsonObject, localNum, gisTraceNumber, gisLatitude, gisLongitude, modelS, subscriberId);

        // The activation ref is sent as an array of one record.
        jsonArray.put(rootJsonObject);
        return jsonArray.toString();
    }

    /**
     * 参考字段
     *
     * @param rootJsonObject
     * @param localNum
     * @param gisTraceNumber
     * @param gisLatitude
     * @param gisLongitude
     * @param modelS
     * @param subscriberId
     * @return
     * @throws JSONException
     */
    private JSONObject baseRef(JSONObject rootJsonObject, String localNum, String gisTraceNumber, double gisLatitude, double gisLongitude, String modelS, String subscriberId) throws JSONException {

        // Device values win over caller values here. The SIM number beats localNum, Build.MODEL
        // beats modelS, and the carrier beats subscriberId. Caller values are used only when the
        // device value is empty.
        String sim_localNum = Utils.getLocalTel(context);
        rootJsonObject.put("localNum", TextUtils.isEmpty(sim_localNum) ? localNum : sim_localNum); // 本机手机号码

        rootJsonObject.put("lat", gisLatitude);
        rootJsonObject.put("lng", gisLongitude);

        // A key missing from this map yields null, and JSONObject.put with a null value removes
        // the key, so that field is left out of ref.
        Map<String, Integer> narrowNetworkParams = Utils.getGSMCellLocation(context);
        rootJsonObject.put("mcc", narrowNetworkParams.get("mcc"));
        rootJsonObject.put("mnc", narrowNetworkParams.get("mnc"));
        rootJsonObject.put("lac", narrowNetworkParams.get("lac"));
        // The map key "cellId" is sent under the name "cid".
        rootJsonObject.put("cid", narrowNetworkParams.get("cellId"));

        // 设备型号
        String phone_model = android.os.Build.MODEL;
        rootJsonObject.put("model", TextUtils.isEmpty(phone_model) ? modelS : phone_model);

        String sim_subscriberId = Utils.getCarrier(context);
        rootJsonObject.put("subscriberId", TextUtils.isEmpty(sim_subscriberId) ? subscriberId : sim_subscriberId); // 电信运营商

        return rootJsonObject;
    }

}
