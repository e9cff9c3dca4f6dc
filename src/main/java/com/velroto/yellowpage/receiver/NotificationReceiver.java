/*
 * Routes a tapped-notification broadcast by its "actionType" extra. List and service types open an
 * activity built from the parcelled ActionMenu through IntentUtil. "velroto/detail" looks up the
 * phone number and opens its detail page, and every other case opens SplashActivity. The detail
 * lookup runs on the short thread pool, and its success callback posts a ShopItem to mHandler,
 * which opens the page using the mContext saved by onReceive. When a "task_id" extra is present, a
 * click report is also sent on the long pool.
 */
package com.velroto.yellowpage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;

import com.velroto.android.common.pool.ThreadManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.push.PushStatusDataBizImpl;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.PushBean;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.ad.IntentUtil;
import com.velroto.yellowpage.activity.SplashActivity;

import java.util.Date;

public class NotificationReceiver extends BroadcastReceiver {

    private String TAG = NotificationReceiver.class.getSimpleName();

    /**
     * Set at the start of each onReceive and read later by the lookup thread and mHandler, so it
     * holds the context of the most recent broadcast.
     */
    private Context mContext;

    private static final int MESSAGE_SHOPITEM_QUERY_SUCCESS = 0x0001;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the receiver, so
     * startDetailActivity runs there rather than on the pool thread that delivered the lookup
     * result.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_SHOPITEM_QUERY_SUCCESS) {
                VelrotoApiFactory.createYellowPageApi(mContext).startDetailActivity(mContext, (ShopItem) msg.obj);
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        this.mContext = context;
        // Broadcasts with any other action are ignored entirely, including the click report.
        if (intent.getAction().equals("yellowpage_notification_broadcast_action")) {
            // Without an actionType the method returns before opening anything and before the
            // click report.
            if (intent.getStringExtra("actionType") == null) {
                return ;
            }
            String actionType = intent.getStringExtra("actionType");
            // An ActionMenu is used only for types other than detail and appindex. For example,
            // "velroto/foo" with a menu matches neither inner branch, so nothing opens, but the
            // click report below still runs.
            if (intent.getParcelableExtra("actionMenu") != null &&
                    (actionType != null && !actionType.equals("velroto/detail") && !actionType.equals("velroto/appindex"))) {
                ActionMenu mActionMenu = intent.getParcelableExtra("actionMenu");
                /**
                 * 根据推送的ActionMenu中的字段类型启动Activity
                 */
                if (actionType.equals("velroto/categorylist") || actionType.equals("velroto/service")) {
                    Intent resintent = IntentUtil.createIntent(mActionMenu.getAction(), mActionMenu.getCategory(), mActionMenu.getData(), mActionMenu.getType(), mActionMenu.getPackageName());
                    resintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IntentUtil.startActivity(context, resintent, mActionMenu.getTitle());
                } else if (actionType.equals("velroto/nearlylist")) {
                    // For nearby lists the actionType itself becomes the intent type, and the menu
                    // data travels in the "link" extra instead of as the intent data.
                    Intent resintent = IntentUtil.createIntent(mActionMenu.getAction(), mActionMenu.getCategory(), null, actionType, mActionMenu.getPackageName());
                    resintent.putExtra("link", mActionMenu.getData());
                    resintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IntentUtil.startActivity(context, resintent, mActionMenu.getTitle());
                }
            } else if (actionType != null && intent.getStringExtra("telNumber") != null && actionType.equals("velroto/detail")){
                openDetailActivity(intent.getStringExtra("telNumber"));
            } else if (actionType != null && actionType.equals("velroto/appindex")) {
                Intent indent = new Intent(context, SplashActivity.class);
                indent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(indent);
            } else {
                Intent indent = new Intent(context, SplashActivity.class);
                indent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(indent);
            }
            // Runs after whichever branch was taken, so a click is reported even when no activity
            // was opened.
            if (intent.getStringExtra("task_id") != null) {
                ThreadManager.getInstance().getLongPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        PushBean pushBean = new PushBean();
                        pushBean.setApp_Name("yulorepages-APP");
                        pushBean.setPush_client_type("getui");
                        pushBean.setType("click");
                        pushBean.setTask_id(intent.getStringExtra("task_id"));
                        // The empty default means a missing stored client id skips the report
                        // instead of sending one without an id.
                        String pushclientId = LogicBizFactory.init().createSharedPreferencesUtility(context).getString("pushclientid", "");
                        if (pushclientId != null && pushclientId.length() > 0) {
                            pushBean.setPush_client_id(pushclientId);
                            PushStatusDataBizImpl psi = new PushStatusDataBizImpl(context);
                            psi.pushCallBackData(pushBean);
                        }
                    }
                });
            }
        }
    }

    /**
     * Wraps the number in a CallLogItem marked as an incoming call dated now, so it can go through
     * the same recognition query used for call logs.
     */
    private void openDetailActivity(final String telNum) {
        ThreadManager.getInstance().getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                CallLogItem item = new CallLogItem();
                item.setNumber(telNum);
                item.setType(CallLog.Calls.INCOMING_TYPE);
                item.setDate(new Date(System.currentTimeMillis()));
                VelrotoApiFactory.createRecognitionTagApi(mContext).queryNumberInfo(item, true,
                        new RecognitionTagApi.RecognitionCallback() {

                            @Override
                            public void recognitionSuccess(RecognitionTelephone recognitionTelephone) {
                                // Only results carrying an id produce a message, and failures are
                                // dropped, so an unknown number opens nothing.
                                if (recognitionTelephone != null && recognitionTelephone.getId() != null) {
                                    ShopItem shopItem = recognitionTelephone.toUnifyToShopItem();
                                    Message message = Message.obtain();
                                    message.what = MESSAGE_SHOPITEM_QUERY_SUCCESS;
                                    message.obj = shopItem;
                                    mHandler.sendMessage(message);
                                }
                            }

                            @Override
                            public void recognitionFailed() {}
                        });
            }
        });
    }
}
