/*
 * Asks the server's hasMarked endpoint for a yes/no flag for the current device and auth id, and
 * answers the callback with a Boolean. run signs apikey, device_id and auth_id, then sends the
 * request with a Cookie header. It then checks the reply in order: the status key, a status value
 * of 0 with a data field, non-empty data parsed as its own JSON object, and finally has_marked.
 * Each check that fails reports its own IllegalArgumentException and returns, so later checks and
 * callbacks are skipped.
 */
package com.velroto.superyellowpage.req.favoritiesNetwork;

import android.content.Context;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.AsyncDataCallback;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class UserCollectOptAdjudge extends AbsFavoritiesBaseReq {

    private Context context;
    /**
     * Receives true, false or a failure. Unlike the catch block, the reply checks call it without
     * a null guard.
     */
    private AsyncDataCallback<Boolean> mAsyncJobListener;
    public UserCollectOptAdjudge(Context context, AsyncDataCallback<Boolean> fm) {
        super(context);
        this.context = context;
        this.mAsyncJobListener = fm;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("apikey", Constant.API_KEY);
        params.put("device_id", getDeviceId());
        params.put("auth_id", getAuthId());
        String sig = Utils.getUrlSign(params, Constant.API_KEY,
                Constant.API_SECRET);

        String pushRequrl = getRequestHost()
                .concat("hasMarked")
                .concat("&apikey=" + Constant.API_KEY)
                .concat("&auth_id=" + getAuthId())
                .concat("&device_id=" + getDeviceId())
                .concat("&sig=" + sig);
        setReqUrl(pushRequrl);
        Logger.i("client","requestUrl:"+pushRequrl);

        HashMap<String, String> header = new HashMap<String, String>();
        header.put("Cookie", Utils.setCookie(context));
        setHeaders(header);

        String result;
        try {
            result = NetUtils.get(this);
            // A null or empty body ends run with no callback.
            if(!TextUtils.isEmpty(result)){
                setResponseContent(result);
                JSONObject resultJsonObject = new JSONObject(result);
                if(resultJsonObject.has("status")){
                    // A missing or non-numeric status reads as -1 and is reported as "status value
                    // not equal 0".
                    int resultStatusVal = resultJsonObject.optInt("status", -1);
                    if(resultStatusVal == 0 && resultJsonObject.has("data")){
                        String dataValStr = resultJsonObject.optString("data", "");
                        if(!TextUtils.isEmpty(dataValStr)){
                            // data is read as text and parsed again, which accepts either a nested
                            // object or a string holding JSON.
                            JSONObject dataJsonObject = new JSONObject(dataValStr);
                            if(dataJsonObject.has("has_marked")){
                                int hasMarkedValue = dataJsonObject.optInt("has_marked", -1);
                                // Only has_marked equal to 1 gives true. 0, any other number, or a
                                // non-numeric value read as -1 gives false.
                                if(hasMarkedValue == 1){
                                    mAsyncJobListener.requestSuccess(true);
                                }else{
                                    mAsyncJobListener.requestSuccess(false);
                                }
                                return;
                            }
                            mAsyncJobListener.requestFailed(new IllegalArgumentException("the data subpoint not contain has_marked"));
                            return;
                        }
                        mAsyncJobListener.requestFailed(new IllegalArgumentException("the response value not contain data subpoit value"));
                        return;
                    }
                    mAsyncJobListener.requestFailed(new IllegalArgumentException("status value not equal 0"));
                    return;
                }
                mAsyncJobListener.requestFailed(new IllegalArgumentException("reponse string not contain status key"));
            }
        } catch (Exception e) {
            Logger.i("client","e.getMessage():"+e.getMessage());
            if (mAsyncJobListener != null) {
                mAsyncJobListener.requestFailed(e);
            }
        }
    }

}
