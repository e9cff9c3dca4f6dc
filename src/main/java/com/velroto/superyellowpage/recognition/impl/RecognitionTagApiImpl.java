/*
 * Implements number lookup, number tagging and advertisement calls for the recognition API. Every
 * single-number lookup overload funnels into the five-argument queryNumberInfo, which picks a
 * per-source helper from the item's type; each helper writes an encrypted log row on a background
 * thread and then asks RecognitionBiz for the answer synchronously. Batch lookups go straight to
 * RecognitionBiz without logging. Tagging saves the tag locally, returns that result, and uploads
 * it on a separate thread that marks the row uploaded when the server reports status "0".
 * Advertisement methods delegate to AdvertisementManager.
 */
package com.velroto.superyellowpage.recognition.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.http.RequestVo;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.b.a.Advertisement;
import com.velroto.superyellowpage.b.AdvertisementManager;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.NecessaryLogsDaoBiz;
import com.velroto.superyellowpage.db.biz.TagDaoBiz;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.NecessaryLogs;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.TagTelephone;
import com.velroto.superyellowpage.parser.StatusParser;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.recognition.biz.RecognitionBiz;
import com.velroto.superyellowpage.recognition.biz.RecognitionBizFactory;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.CryptoUtils;
import com.velroto.superyellowpage.utils.SignUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class RecognitionTagApiImpl implements RecognitionTagApi {
    private static final String TAG = "RecognitionTagApiImpl";
    private Context context;
    /**
     * tagTelNumber inserts into this store, and its upload thread updates the same bean
     * afterwards.
     */
    private TagDaoBiz mMarkDaoBiz;
    /**
     * Receives the encrypted lookup logs written by addNecessaryLogs2DB.
     */
    private NecessaryLogsDaoBiz necessaryLogsDaoBiz;
    private RecognitionBiz recognitionBiz;

    /**
     * 号码接口实现类
     *
     * @param context
     */
    public RecognitionTagApiImpl(Context context) {
        this.context = context;
        this.recognitionBiz = RecognitionBizFactory.getInstance(context);
        this.mMarkDaoBiz = DAOBizFactory.createMarkDaoBiz(context);
        this.necessaryLogsDaoBiz = DAOBizFactory.createNecessaryLogsDaoBiz(context);
    }

    /**
     * Defaults useLocalCycleData to true; through the overloads below limitType then defaults to
     * MOBILELIMIT and callback to null.
     */
    public RecognitionTelephone queryNumberInfo(CallLogItem item, boolean useSdCacheIfNetworkNotAvailable) {
        return queryNumberInfo(item, useSdCacheIfNetworkNotAvailable, true);
    }

    @Override
    public RecognitionTelephone queryNumberInfo(CallLogItem item, boolean useSdCacheIfNetworkNotAvailable, RecognitionCallback callback) {
        return queryNumberInfo(item, useSdCacheIfNetworkNotAvailable, true, callback);
    }

    @Override
    public RecognitionTelephone queryNumberInfo(CallLogItem item, boolean useSdCacheIfNetworkNotAvailable, boolean useLocalCycleData) {
        return queryNumberInfo(item, useSdCacheIfNetworkNotAvailable, useLocalCycleData, LimitType.MOBILELIMIT);//默认限制为mobile
    }

    public RecognitionTelephone queryNumberInfo(CallLogItem item, boolean useSdCacheIfNetworkNotAvailable, boolean useLocalCycleData, RecognitionCallback callback) {
        return queryNumberInfo(item, useSdCacheIfNetworkNotAvailable, useLocalCycleData, LimitType.MOBILELIMIT, callback);
    }

    @Override
    public RecognitionTelephone queryNumberInfo(CallLogItem item, boolean useSdCacheIfNetworkNotAvailable, boolean useLocalCycleData, LimitType limitType) {
        return queryNumberInfo(item, useSdCacheIfNetworkNotAvailable, useLocalCycleData, limitType, null);
    }

    @Override
    public RecognitionTelephone queryNumberInfo(CallLogItem item, boolean useSdCacheIfNetworkNotAvailable, boolean useLocalCycleData, LimitType limitType, RecognitionCallback callback) {
        RecognitionTelephone mRecognitionTelephone;

        // The result depends on the item's type, number and limitType; any type other than 1 to 4,
        // e.g. 7, goes to queryNumberInfoFromOther, which looks the number up as type 5.
        switch (item.getType()) {
            case 1:
                mRecognitionTelephone = queryNumberInfoFromIncommingCall(item.getNumber(), limitType);
                break;
            case 2:
                mRecognitionTelephone = queryNumberInfoFromOutgoingCall(item.getNumber(), limitType);
                break;
            case 3:
                mRecognitionTelephone = queryNumberInfoFromSms(item.getNumber(), limitType);
                break;
            case 4:
                mRecognitionTelephone = queryNumberInfoFromDetail(item.getNumber(), limitType);
                break;
            default:
                mRecognitionTelephone = queryNumberInfoFromOther(item.getNumber(), limitType);
                break;
        }
        // The callback runs on the calling thread before the result is returned, and a null result
        // is reported as recognitionFailed.
        if (callback != null) {
            if (mRecognitionTelephone != null) {
                callback.recognitionSuccess(mRecognitionTelephone);
            } else {
                callback.recognitionFailed();
            }
        }
        return mRecognitionTelephone;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<RecognitionTelephone> queryNumberInfoBatch(List<CallLogItem> list, boolean parallel) {
        // A null or empty list gives null rather than an empty list, so callers must check for
        // null.
        if (list == null || list.size() < 1)
            return null;
        return recognitionBiz.queryNumberInfoBatch(list);
    }

    @Override
    public boolean tagTelNumber(String number, String markTag) {
        return tagTelNumber(number, markTag, "");
    }

    public boolean tagTelNumber(final String number, final String markTag, final String flagtime) {
        // Runs before the number check, so even an empty number throws when the keys are missing.
        checkAKValidity();
        // A null or empty number returns false without touching the database or network.
        if (number == null || number.equals("")) {
            return false;
        }

        final TagTelephone mMarkBean = new TagTelephone();
        mMarkBean.setNumber(number);
        mMarkBean.setMarkTag(markTag);
        // Seconds since the epoch, the same unit as the flagtime fallback in the upload thread.
        mMarkBean.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));

        // The returned value reflects only this local insert; the upload below starts afterwards
        // and never changes it.
        boolean success = saveMarkTelToDatabase(mMarkBean);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty flagtime falls back to the current seconds, taken inside the thread, so
                // it can differ from the bean's timestamp.
                String fting = "0";
                if (TextUtils.isEmpty(flagtime)) {
                    fting = String.valueOf(System.currentTimeMillis() / 1000);
                } else {
                    fting = flagtime;
                }
                String sa = AppConfig.apiSecret;
                // Requires apiSecret to be at least 165 characters; the 36 characters from index
                // 129 become the base string for signing.
                String accessTokens = sa.substring(129, 165);

                RequestVo requestVo = new RequestVo();
                requestVo.context = context;
                HashMap<String, String> headers = new HashMap<String, String>();
                // The cookie header is built once from the context and sent with the post.
                headers.put("Cookie", VelrotoUtils.setCookie(context));
                requestVo.headers = headers;

                try {
                    String uuid = AppConfig.uid;
                    StringBuffer sb = new StringBuffer();
                    sb.append(accessTokens);
                    // Each value is inserted at an offset that skips everything inserted before it
                    // plus a gap of base characters (4, 4, 4, 6, 6); e.g. with a 3-character
                    // number, the number fills indexes 7 to 9 and packageName starts at index 14.
                    // A null markTag fails here inside the try, so only the upload is lost.
                    sb.insert(7, number).insert(7 + number.length() + 4, AppConfig.packageName).insert(7 + number.length() + 8 + AppConfig.packageName.length(), markTag).insert(7 + number.length() + 12 + AppConfig.packageName.length() + markTag.length(), number).insert(7 + number.length() + 18 + AppConfig.packageName.length() + markTag.length() + number.length(), AppConfig.apiKey).insert(7 + number.length() + 24 + AppConfig.packageName.length() + markTag.length() + number.length() + AppConfig.apiKey.length(), uuid);
                    // Only characters 8 to 39 of the signature go into the sig parameter, so sign
                    // must return at least 40 characters.
                    String ret = SignUtils.sign(sb.toString());
                    // Only tel and flag are URL-encoded; uid and apiKey are appended as they are,
                    // so they must already be URL-safe.
                    String tel = URLEncoder.encode(number, "UTF-8");
                    String reName = URLEncoder.encode(markTag, "UTF-8");
                    String serverUrl = "https://api.numberlookup.example/".concat("flag/").concat("?tel=").concat(tel)
                            .concat("&uid=").concat(uuid).concat("&apikey=").concat(AppConfig.apiKey).concat("&sig=")
                            .concat(ret.substring(8, 40)).concat("&app=").concat("android").concat("&flag=")
                            .concat(reName).concat("&flagtime=").concat(fting).concat("&ver=").concat("2.0-test");
                    requestVo.requestUrl = serverUrl;
                    // An empty response leaves the uploaded flag unset.
                    String jsonString = NetUtils.post(requestVo);
                    if (!TextUtils.isEmpty(jsonString)) {
                        // Only status "0" counts as success; any other status leaves the stored
                        // tag marked as not uploaded.
                        if ("0".equals(new StatusParser().parseStatus(jsonString))) {
                            mMarkBean.setUploaded(1);
                            mMarkDaoBiz.update(mMarkBean);
                        }
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (ConnectTimeoutException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        ).start();

        return success;
    }

    /**
     * 保存已标记电话号码到数据库
     *
     * @param mMarkBean
     * @return
     */
    private boolean saveMarkTelToDatabase(TagTelephone mMarkBean) {
        // insert returns a row id; 0 or a negative value is treated as a failed save.
        long success = mMarkDaoBiz.insert(mMarkBean);
        return success > 0;
    }

    /**
     * 判断AK不为null才能调用接口
     */
    protected void checkAKValidity() {
        // Either value empty throws IllegalArgumentException, which stops tagTelNumber before any
        // work.
        if (TextUtils.isEmpty(AppConfig.apiKey) || TextUtils.isEmpty(AppConfig.apiSecret)) {
            Log.e(TAG, "API_KEY or API_SECRET is null,please check your code");
            throw new IllegalArgumentException("API_KEY or API_SECRET must not be null,have you called VelrotoApiFactory's registerAK method ?");
        }
    }

    /**
     * The log thread and the lookup run concurrently, so the log row may be written before or
     * after the result returns; the other helpers below work the same way with their own type.
     */
    public RecognitionTelephone queryNumberInfoFromIncommingCall(String number, LimitType limitType) {//1
        CallLogItem mCallLogItem = new CallLogItem();
        mCallLogItem.setNumber(number);
        mCallLogItem.setType(1);

        //插入辅助数据
        addNecessaryLogs2DB(mCallLogItem);
        return recognitionBiz.queryNumberInfo(mCallLogItem, limitType);

    }

    public RecognitionTelephone queryNumberInfoFromOutgoingCall(String number, LimitType limitType) {//2
        CallLogItem mCallLogItem = new CallLogItem();
        mCallLogItem.setNumber(number);
        mCallLogItem.setType(2);

        //插入辅助数据
        addNecessaryLogs2DB(mCallLogItem);

        return recognitionBiz.queryNumberInfo(mCallLogItem, limitType);
    }

    public RecognitionTelephone queryNumberInfoFromSms(String number, LimitType limitType) {//3
        CallLogItem mCallLogItem = new CallLogItem();
        mCallLogItem.setNumber(number);
        mCallLogItem.setType(3);

        //插入辅助数据
        addNecessaryLogs2DB(mCallLogItem);

        return recognitionBiz.queryNumberInfo(mCallLogItem, limitType);
    }

    public RecognitionTelephone queryNumberInfoFromDetail(String number, LimitType limitType) {//4
        CallLogItem mCallLogItem = new CallLogItem();
        mCallLogItem.setNumber(number);
        mCallLogItem.setType(4);

        //插入辅助数据
        addNecessaryLogs2DB(mCallLogItem);

        return recognitionBiz.queryNumberInfo(mCallLogItem, limitType);
    }

    public RecognitionTelephone queryNumberInfoFromOther(String number, LimitType limitType) {//5
        CallLogItem mCallLogItem = new CallLogItem();
        mCallLogItem.setNumber(number);
        mCallLogItem.setType(5);

        //插入辅助数据
        addNecessaryLogs2DB(mCallLogItem);

        return recognitionBiz.queryNumberInfo(mCallLogItem, limitType);
    }

    /**
     * Forwards with parallel set to true; an empty list gives null as in queryNumberInfoBatch.
     */
    public List<RecognitionTelephone> queryNumberInfoFromCallLog(List<CallLogItem> mCallLogItems) {
        return queryNumberInfoBatch(mCallLogItems, true);
    }

    /**
     * Every number is tagged type 3, the same type used for a single SMS lookup; unlike the single
     * lookups, this batch path writes no log rows.
     */
    public List<RecognitionTelephone> queryNumberInfoFromSmsList(List<String> numberlist) {
        if (numberlist == null || numberlist.size() < 1)
            return null;
        List<CallLogItem> mCallLogItems = new ArrayList<CallLogItem>();
        for (String number : numberlist) {
            CallLogItem mCallLogItem = new CallLogItem();
            mCallLogItem.setNumber(number);
            mCallLogItem.setType(3);
            mCallLogItems.add(mCallLogItem);
        }
        return queryNumberInfoBatch(mCallLogItems, true);
    }

    /**
     * 插入辅助接口数据
     *
     * @param item
     */
    private void addNecessaryLogs2DB(final CallLogItem item) {
        // A new thread is started for each lookup, so the database insert never blocks the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NecessaryLogs mNecessaryLogs = new NecessaryLogs();
                mNecessaryLogs.setType("1");

                // Encrypts "number:type:seconds" with the apiKey, e.g. number 12345 of type 1 at
                // second 1000 gives "12345:1:1000".
                String s = CryptoUtils.encrypt(item.getNumber() + ":" + item.getType() + ":" + (System.currentTimeMillis() / 1000), AppConfig.apiKey, "0102030405060708");
                // An empty encryption result drops the log row without writing anything.
                if (TextUtils.isEmpty(s)) return;
                mNecessaryLogs.setContent(s);
                Logger.i(TAG, "log:" + mNecessaryLogs.toString());
                necessaryLogsDaoBiz.insert(mNecessaryLogs);
                // The table is trimmed after the insert, only once the count exceeds 1000; a count
                // of exactly 1000 is kept.
                if (necessaryLogsDaoBiz.getDBcount() > 1000) {
                    necessaryLogsDaoBiz.deleteTopN(50);
                }
            }
        }).start();
    }

    public List<Advertisement> getAdvertisementInfo(String telNum,String shopId,String localNum,String deviceId,double lat,double lng, String model,String subscriberId) {
        // The manager is fetched per call with this context; all arguments pass through unchanged.
        return AdvertisementManager.getInstance(context).getAdvertisementInfo(telNum,shopId,localNum,deviceId, lat,lng, model,subscriberId);
    }

    public boolean advertisementActivated(String adId, String adType, String telNum,
                                          String shopId,String localNum, String deviceId, double lat, double lng, String model, String subscriberId)
    {
        // This shorter overload passes a null ad phone and zero for call start, end and duration.
        return AdvertisementManager.getInstance(context).advertisementActivated(adId, adType, null,0,0,0,telNum, shopId,localNum,deviceId, lat, lng, model, subscriberId);
    }

    public boolean advertisementActivated(String adId, String adType, String adTel ,long callStart,long callEnd,long callDuration,
                                          String telNum, String shopId, String localNum, String deviceId,double lat, double lng, String model, String subscriberId) {
        return AdvertisementManager.getInstance(context).advertisementActivated(adId, adType, adTel,callStart,callEnd,callDuration,telNum, shopId,localNum, deviceId,lat, lng, model,subscriberId);

    }
}
