package com.velroto.superyellowpage.recognition.biz;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.http.RequestVo;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.FileDecoderApi;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.RecognizeDaoBiz;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.parser.RecognitionEntityParser;
import com.velroto.superyellowpage.parser.RecognitionListParser;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 号码识别: the recognize table while its cache time lasts, then the offline data (d0_it.dat with
 * d0.dat, flag, whitelist), then, where the network limit allows, the server's resolvetel/
 * (batchresolvetel/ for a list). What the server answers is stored in the recognize table.
 */
public class RecognitionQuery implements RecognitionBiz {

    private static final String TAG = RecognitionQuery.class.getSimpleName();

    private Context context;
    private RecognizeDaoBiz recognizeDaoBiz;

    public RecognitionQuery(Context context) {
        this.context = context;
        this.recognizeDaoBiz = DAOBizFactory.createRecognizeDaoBiz(context);
    }

    @Override
    public RecognitionTelephone queryNumberInfo(CallLogItem item, RecognitionTagApi.LimitType limitType) {
        if (item == null || TextUtils.isEmpty(item.getNumber())) {
            return null;
        }
        String number = VelrotoUtils.trimTelNum(item.getNumber());
        RecognitionTelephone cached = recognizeDaoBiz.getRecognitionEntity(number);
        if (cached != null && !isExpired(cached)) {
            return cached;
        }
        RecognitionTelephone rt = decodeOffline(number);
        if (rt != null) {
            return rt;
        }
        if (isNetworkAllowed(limitType)) {
            rt = requestOnline(number);
            if (rt != null) {
                return rt;
            }
        }
        // an outdated entry is still better than none
        return cached;
    }

    @Override
    public List<RecognitionTelephone> queryNumberInfoBatch(List<CallLogItem> list) {
        List<RecognitionTelephone> results = new ArrayList<RecognitionTelephone>();
        if (list == null || list.size() < 1) {
            return results;
        }
        Map<String, RecognitionTelephone> found = new LinkedHashMap<String, RecognitionTelephone>();
        List<String> unresolved = new ArrayList<String>();
        for (CallLogItem item : list) {
            if (item == null || TextUtils.isEmpty(item.getNumber())) {
                continue;
            }
            String number = VelrotoUtils.trimTelNum(item.getNumber());
            if (found.containsKey(number)) {
                continue;
            }
            RecognitionTelephone cached = recognizeDaoBiz.getRecognitionEntity(number);
            RecognitionTelephone rt = cached != null && !isExpired(cached) ? cached : decodeOffline(number);
            if (rt == null) {
                unresolved.add(number);
            }
            found.put(number, rt != null ? rt : cached);
        }
        if (unresolved.size() > 0 && isNetworkAllowed(RecognitionTagApi.LimitType.MOBILELIMIT)) {
            requestOnlineBatch(unresolved, found);
        }
        for (RecognitionTelephone rt : found.values()) {
            if (rt != null) {
                results.add(rt);
            }
        }
        return results;
    }

    /**
     * The table stamps each row with the time it was written and how long it stays valid.
     */
    private boolean isExpired(RecognitionTelephone rt) {
        return System.currentTimeMillis() - rt.getDateTime() > rt.getCacheTime();
    }

    private boolean isNetworkAllowed(RecognitionTagApi.LimitType limitType) {
        if (!NetUtils.hasNetwork(context) || !NetUtils.getNetworkAccess(context)) {
            return false;
        }
        if (limitType == RecognitionTagApi.LimitType.WIFILIMIT) {
            return NetUtils.isWifiDataEnable(context);
        }
        return true;
    }

    private RecognitionTelephone decodeOffline(String number) {
        String dir = AppConfig.offlineDataDir;
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        RecognitionTelephone rt = null;
        if (new File(dir, "d0_it.dat").exists() && new File(dir, "d0.dat").exists()) {
            FileDecoderApi decoder = VelrotoApiFactory.createFileDecoderApi(context);
            rt = decoder.decodeDataByTelnum(0, number);
        }
        if (rt == null) {
            VelrotoDataManager dataManager = VelrotoDataManager.getInstance();
            rt = LogicBizFactory.createTelNumberTagDecoder().decodeTagByTelNum(number,
                    dataManager.telLengthIndexCache, dataManager.idToNameMap, dir, "flag");
        }
        if (rt == null) {
            rt = LogicBizFactory.createWhitelistDecoder().decodeTagByTelNum(number,
                    VelrotoDataManager.getInstance().telLengthIndexes, dir, "whitelist");
        }
        return rt;
    }

    private RecognitionTelephone requestOnline(String number) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tel", number);
        String json = get(Constant.TEL_RESOLVE_API, params);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            RecognitionTelephone rt = new RecognitionEntityParser().parseJSON(json);
            if (rt != null) {
                store(rt, number);
            }
            return rt;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The server answers the numbers in the order they were sent.
     */
    private void requestOnlineBatch(List<String> numbers, Map<String, RecognitionTelephone> found) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tels", TextUtils.join(",", numbers));
        String json = get(Constant.TEL_BATCH_RESOLVE_API, params);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            List<RecognitionTelephone> list = new RecognitionListParser().parseRecognitions(json);
            for (int i = 0; list != null && i < list.size() && i < numbers.size(); i++) {
                RecognitionTelephone rt = list.get(i);
                if (rt != null) {
                    store(rt, numbers.get(i));
                    found.put(numbers.get(i), rt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void store(RecognitionTelephone rt, String number) {
        if (rt.getTel() == null) {
            rt.setTel(new TelephoneNum());
        }
        if (TextUtils.isEmpty(rt.getTel().getTelNum())) {
            rt.getTel().setTelNum(number);
        }
        recognizeDaoBiz.insert(rt);
    }

    /**
     * Signed GET to the number lookup API; null when it fails.
     */
    private String get(String api, HashMap<String, String> params) {
        params.put("apikey", AppConfig.apiKey);
        params.put("uid", AppConfig.uid);
        params.put("app", AppConfig.packageName);
        String sig = VelrotoUtils.buildSignature(params, AppConfig.apiKey, AppConfig.apiSecret);
        StringBuilder url = new StringBuilder(AppConfig.useDevApiHost ? Constant.APP_HOST_DEBUG : Constant.APP_HOST);
        url.append(api).append("?v=2");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append('&').append(entry.getKey()).append('=')
                    .append(entry.getValue() == null ? "" : Uri.encode(entry.getValue()));
        }
        url.append("&sig=").append(sig);
        RequestVo vo = new RequestVo();
        vo.context = context;
        vo.requestUrl = url.toString();
        vo.connectionTimeout = 5000;
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Cookie", VelrotoUtils.setCookie(context));
        vo.headers = headers;
        Logger.i(TAG, "resolve url:" + vo.requestUrl);
        try {
            return NetUtils.get(vo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
