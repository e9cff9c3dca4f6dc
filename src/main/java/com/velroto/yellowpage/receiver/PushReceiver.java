/*
 * Turns push broadcasts, selected by the integer "action" extra, into stored state, server reports
 * and notifications. For a pass-through message, the JSON payload is parsed into instance fields,
 * a receive receipt is sent on a background pool, and showNotification posts a notification whose
 * tap sends a broadcast limited to this app's package. For a client-id broadcast, the id is saved
 * in shared preferences and uploaded. Receipts read that saved id, so they are sent only after a
 * client id has arrived. The fields are shared by onReceive, the background runnable and
 * showNotification.
 */
package com.velroto.yellowpage.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.push.PushStatusDataBizImpl;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.PushBean;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.yellowpage.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        Bundle bundle = intent.getExtras();
        // The extras bundle must be present; any action code other than the two below is ignored.
        switch (bundle.getInt("action")) {
            case 10001: //收到透传消息
                // 获取参数
                byte[] payload = bundle.getByteArray("payload");
                // With no payload, neither a receipt nor a notification is produced.
                if (payload != null) {
                    // 解析透传消息
                    try {
                        // The bytes are decoded with the platform default charset.
                        String msgData = new String(payload);
                        // Each key read below is required: a missing one throws JSONException,
                        // which the catch swallows, so neither the receipt nor the notification
                        // happens.
                        JSONObject obj = new JSONObject(msgData);
                        pushTitle = obj.getString("title");
                        pushInfo = obj.getString("info");
                        taskId = obj.getString("task_id");
                        JSONObject jsonObject = obj.getJSONObject("act");
                        actionName = jsonObject.getString("action");
                        actionData = jsonObject.getString("data");
                        actionType = jsonObject.getString("type");
                        // The receipt runs on the long-task pool so network work stays off the
                        // receiver's thread; it reads the taskId and mContext fields when it runs,
                        // not when it is queued.
                        ThreadManager.getInstance().getLongPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                PushBean pushBean = new PushBean();
                                pushBean.setApp_Name("yulorepages-APP");
                                pushBean.setPush_client_type("getui");
                                pushBean.setType("receive");
                                pushBean.setTask_id(taskId);
                                String clientId = LogicBizFactory.init().createSharedPreferencesUtility(mContext).getString("pushclientid", "");
                                // An empty id (the default "") skips the receipt, which is the
                                // case when no client-id broadcast has been stored yet.
                                if (null != clientId && clientId.length() > 0) {
                                    pushBean.setPush_client_id(clientId);
                                    new PushStatusDataBizImpl(mContext).pushCallBackData(pushBean);
                                }
                            }
                        });
                        // String.replace substitutes every "{apikey}" occurrence, for example
                        // "a?k={apikey}" becomes "a?k=" followed by the key.
                        if (null != actionData && actionData.contains("{apikey}")) {
                            String url = actionData.replace("{apikey}", Constant.API_KEY);
                            actionData = url;
                        }
                        showNotification(pushTitle, pushInfo, actionName, actionData, actionType, taskId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 10002: // the client id: kept for the receipts, and bound to this device at the server
                String clientId = bundle.getString("clientid");
                // The id is saved before the upload, so later receipts can use it whether or not
                // the upload succeeds.
                LogicBizFactory.init().createSharedPreferencesUtility(context).putString("pushclientid", clientId);
                PushBean pushBean = new PushBean();
                pushBean.setPush_client_id(clientId);
                pushBean.setApp_Name("yulorepages-APP");
                pushBean.setMobile_system("android");
                new PushStatusDataBizImpl(context).pushUpStreamData(pushBean);
                break;

            default:
                break;
        }
    }

    private int notificationId;
    private Context mContext;
    private String pushTitle;
    private String pushInfo;
    private String actionName;
    private String actionData;
    private String actionType;
    private String taskId;

    /**
     * Posts nothing when dataType is null; relies on mContext having been set by onReceive.
     */
    private void showNotification(String pushTitle, String pushInfo, String actionName, String actionData, String dataType, String taskId) {
        if (dataType == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The id ranges from 0 to 1023 and also serves as the PendingIntent request code; two
        // messages that draw the same number share one notification slot and one pending intent,
        // and the later extras replace the earlier ones through FLAG_UPDATE_CURRENT.
        notificationId = (int) (Math.random() * 1024);
        // From Android O, a notification needs its channel to exist; recreating an existing
        // channel has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("yellowpage_push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "yellowpage_push");

        // From Lollipop, a custom layout shows the logo, title, text and today's date as
        // yyyy-MM-dd; older versions use the standard fields, with the timestamp set two seconds
        // ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.yellopage_push_item);
            remoteViews.setImageViewResource(R.id.yellowpage_push_item_img, R.drawable.company_logo);
            remoteViews.setTextViewText(R.id.yellowpage_push_item_title, pushTitle);
            remoteViews.setTextViewText(R.id.yellowpage_push_item_content, pushInfo);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            remoteViews.setTextViewText(R.id.yellowpage_push_item_time, dateFormat.format(date));
            builder.setContent(remoteViews);
            builder.setSmallIcon(R.drawable.yellowpage_icon_white_logo);
        } else {
            builder.setSmallIcon(R.drawable.company_logo);
            builder.setContentTitle(pushTitle);
            builder.setContentText(pushInfo);
            builder.setTicker(pushTitle);
            builder.setWhen(System.currentTimeMillis() + 2000);
        }

        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setAutoCancel(true);

        Intent intent = new Intent("yellowpage_notification_broadcast_action").setPackage(mContext.getPackageName()).putExtra("task_id", taskId).putExtra("actionType", dataType).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // "velroto/detail" messages carry actionData as the telNumber extra; every other type
        // carries the whole action packed into an ActionMenu.
        if (dataType != null && !"velroto/detail".equals(dataType)) {
            ActionMenu menuBean = new ActionMenu("", pushTitle, actionName, actionData, dataType, null, null);
            intent = intent.putExtra("actionMenu", menuBean);
        } else if ("velroto/detail".equals(dataType)) {
            intent = intent.putExtra("telNumber", actionData);
        }

        // FLAG_IMMUTABLE is required for pending intents from Android 12 onward.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Using the same random id here keeps the notification and its pending intent paired.
        notificationManager.notify(notificationId, notification);
    }
}
