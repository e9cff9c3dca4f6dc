/*
 * Sends two signed GET requests to the push API: one binds the device's push client to the user,
 * and the other reports that a push task was received. Both methods follow the same path. They
 * reject a null PushBean, skip everything when there is no network, sign a parameter map with the
 * API key and secret, append the same values plus the signature to the URL, attach a cookie
 * header, and read status and msg from the JSON reply. Only the bind call writes to shared
 * preferences, setting pushclientidisbind on success.
 */
package com.velroto.superyellowpage.biz.push;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.http.RequestVo;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.modelbean.PushBean;
import com.velroto.superyellowpage.modelbean.PushEntiy;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class PushBizImpl implements PushBiz {

    /**
     * Performs the request on the calling thread and returns the parsed result directly; the
     * listener argument is not used. It returns null when there is no network or when any step
     * throws, and an entity with status and msg unset when the reply is empty.
     */
    @Override
    public PushEntiy getPushEntiy(AsyncJobListener listener,
                                  PushBean push,
                                  Context context) {
        PushEntiy pushentiy = null;
        if (push == null) {
            throw new IllegalArgumentException(
                    "The PushBean should not be null.");
        }
        if (NetUtils.hasNetwork(context)) {
            try {
                pushentiy = new PushEntiy();
                StringBuffer sb = new StringBuffer();
                // With useDevServiceHosts set, requests go to the dev host instead.
                if (AppConfig.useDevServiceHosts) {
                    sb.append("https://apis-dev.yellowpage.example/");
                } else {
                    sb.append("https://apis-android.yellowpage.example/");
                }

                // When no auth_id is stored, an empty string is both signed and sent.
                String auth_id = LogicBizFactory.init().createSharedPreferencesUtility(context)
                        .getString("auth_id", "");
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String device_id = telephonyManager.getDeviceId();

                // The signed map must hold exactly the values appended to the query string below,
                // apart from sig itself. Adding or changing a parameter in one place without the
                // other makes the signature cover different data than is sent.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("apikey", AppConfig.apiKey);
                params.put("device_id", device_id);
                params.put("auth_id", auth_id);
                params.put("push_client_type", push.getPush_client_type());
                params.put("push_client_id", push.getPush_client_id());
                params.put("app_name", push.getApp_Name());
                params.put("mobile_system", push.getMobile_system());
                String sig = VelrotoUtils.buildSignature(params,
                        AppConfig.apiKey, AppConfig.apiSecret);
                sb.append("yulorepages/?s=Push/Api&f=bindUserDevice")
                        .append("&apikey=").append(AppConfig.apiKey)
                        .append("&device_id=").append(device_id)
                        .append("&auth_id=").append(auth_id).
                        append("&push_client_type=").append(push.getPush_client_type()).
                        append("&push_client_id=").append(push.getPush_client_id()).
                        append("&app_name=").append(push.getApp_Name()).
                        append("&mobile_system=").append(push.getMobile_system()).
                        append("&sig=").append(sig);

                RequestVo requestVo = new RequestVo();

                requestVo.requestUrl = sb.toString();
                requestVo.context = context;
                requestVo.connectionTimeout = 30000;// 30s
                HashMap<String, String> headers = new HashMap<String, String>();
                // The cookie from VelrotoUtils.setCookie travels as a header, not as a signed
                // parameter.
                headers.put("Cookie", VelrotoUtils.setCookie(context));
                requestVo.headers = headers;


                String resultJson = NetUtils.get(requestVo);
                // An empty or null reply skips parsing, so the caller gets an entity with default
                // status and msg rather than null.
                if (!TextUtils.isEmpty(resultJson)) {
                    JSONObject json = new JSONObject(resultJson);
                    pushentiy.setStatus(json.getInt("status"));
                    // Only status 0 marks the push client as bound; any other status leaves the
                    // stored flag as it was.
                    if (json.getInt("status") == 0) {
                        LogicBizFactory.init().createSharedPreferencesUtility(context)
                                .putBoolean("pushclientidisbind", true);
                    }
                    pushentiy.setMsg(json.getString("msg"));
                }
                return pushentiy;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reports that the push task in the bean was received, using the same flow as getPushEntiy. It
     * signs task_id and type instead of app_name and mobile_system, and nothing is stored locally
     * whatever the status.
     */
    @Override
    public PushEntiy getPushCallBackEntiy(AsyncJobListener listener,
                                          PushBean push, Context context) {
        PushEntiy pushentiy = null;
        if (push == null) {
            throw new IllegalArgumentException(
                    "The PushBean should not be null.");
        }
        if (NetUtils.hasNetwork(context)) {
            try {
                pushentiy = new PushEntiy();
                StringBuffer sb = new StringBuffer();
                if (AppConfig.useDevServiceHosts) {
                    sb.append("https://apis-dev.yellowpage.example/");
                } else {
                    sb.append("https://apis-android.yellowpage.example/");
                }

                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String device_id = telephonyManager.getDeviceId();
                String auth_id = LogicBizFactory.init().createSharedPreferencesUtility(context)
                        .getString("auth_id", "");

                // task_id leads both the map and the query string; as above, the two must list the
                // same parameters.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("task_id", push.getTask_id());
                params.put("apikey", AppConfig.apiKey);
                params.put("device_id", device_id);
                params.put("auth_id", auth_id);
                params.put("push_client_type", push.getPush_client_type());
                params.put("push_client_id", push.getPush_client_id());
                params.put("type", push.getType());
                String sig = VelrotoUtils.buildSignature(params,
                        AppConfig.apiKey, AppConfig.apiSecret);

                sb.append("yulorepages/?s=Push/Api&f=receiveCallback")
                        .append("&task_id=").append(push.getTask_id())
                        .append("&apikey=").append(AppConfig.apiKey)
                        .append("&device_id=").append(device_id)
                        .append("&auth_id=").append(auth_id).
                        append("&push_client_type=").append(push.getPush_client_type()).
                        append("&push_client_id=").append(push.getPush_client_id()).
                        append("&type=").append(push.getType()).
                        append("&sig=").append(sig);

                RequestVo requestVo = new RequestVo();

                requestVo.requestUrl = sb.toString();
                requestVo.context = context;
                requestVo.connectionTimeout = 30000;// 30s
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", VelrotoUtils.setCookie(context));
                requestVo.headers = headers;


                String resultJson = NetUtils.get(requestVo);
                // Only status and msg are read from the reply; other fields are ignored.
                if (!TextUtils.isEmpty(resultJson)) {
                    JSONObject json = new JSONObject(resultJson);
                    pushentiy.setStatus(json.getInt("status"));
                    pushentiy.setMsg(json.getString("msg"));
                }
                return pushentiy;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
