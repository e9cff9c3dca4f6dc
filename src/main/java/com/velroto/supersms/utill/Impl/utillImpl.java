/*
 * Carries out the utillApi calls: it shows a dialog of a chosen kind, runs the action attached to
 * an SmsMenu, and registers SmartSmsEngine. startAction reads the menu's action string and handles
 * each known action in its own branch. Recharge and service URLs go to the YellowPageApi. SMS
 * actions parse a "tel=...&content=..." payload and either send the message or open a composer.
 * Other actions copy text, dial, or open calendar, alarm, browser, market or detail screens. Empty
 * or unknown actions, and ACTION_VIEW menus with no matching type, fall back to
 * startOtherActivity, which builds a generic Intent from the menu's fields. Several branches
 * rewrite the menu's data in place, so the caller's SmsMenu object is changed by the call.
 */
package com.velroto.supersms.utill.Impl;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.AlarmClock;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.smartsms.SmartSmsEngine;
import com.velroto.smartsms.bean.SmsMenu;
import com.velroto.supersms.utill.ShowDialog;
import com.velroto.supersms.utill.utillApi;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.utils.Constant;

public class utillImpl implements utillApi {

    private static final String TAG = "utillImpl";

    @Override
    public void ShowDialog(Context context, String title, String content, String ok_text, String no_text, ShowDialog.getIsShow getIsShow, int dialog_type) {
        ShowDialog showDialog = new ShowDialog(context, title, content, ok_text, no_text, getIsShow);
        // Chooses one of the three show methods on a new ShowDialog: 1 calls showMyOrderDialog, 6
        // calls showMyOrderDialogTow, and any other value, including 0, calls showDialogOne.
        if (dialog_type == 1) {
            showDialog.showMyOrderDialog();
        } else if (dialog_type == 6) {
            showDialog.showMyOrderDialogTow();
        } else {
            showDialog.showDialogOne();
        }
    }


    /**
     * 开始action
     *
     * @param smsMenu
     * @param context
     */
    @Override
    public void startAction(SmsMenu smsMenu, Context context) {
        // A null menu is ignored without any message to the user.
        if (smsMenu == null)
            return;

        Log.d(TAG, "startAction:" + smsMenu.toString());

        // The yellow-page API is created on every call, including for branches that never use it.
        YellowPageApi yellowPageApi = VelrotoApiFactory.createYellowPageApi(context);

        String action_url = smsMenu.getAction();
        Log.d(TAG, "action:" + action_url);
        // A null or empty action goes straight to the generic launcher, which in turn does nothing
        // when the menu's type is null or TYPE_THIRDAPP.
        if (TextUtils.isEmpty(action_url))//为空的话默认三方应用
        {
            startOtherActivity(smsMenu, context);
            return;
        }

        if (action_url.equals(SmsMenu.ACTION_RECHARGE)) {
            // Whatever data the menu held is replaced by a fixed URL built from Constant.API_KEY,
            // and a null title is passed on as "".
            smsMenu.setData("https://www.phonebook.example/o2o/recharge/?apikey=" + Constant.API_KEY + "&st=0");
            yellowPageApi.startActivityByUrl(context, smsMenu.getData(), smsMenu.getTitle() == null ? "" : smsMenu.getTitle());

        } else if (action_url.equals(SmsMenu.ACTION_SMS)) {//直接发送短信
            try {
                // Both markers must be present or the call returns silently, with no toast.
                if (TextUtils.isEmpty(smsMenu.getData()) || !smsMenu.getData().contains("tel=") || !smsMenu.getData().contains("&content=")) {
                    return;
                }
                // For example, "tel=10086&content=hi" becomes "10086&content=hi", which splits
                // into the number "10086" and the body "hi".
                String args = smsMenu.getData().replace("tel=", "");
                String[] sms_data = args.split("&content=");
                // split drops trailing empty strings, so "tel=1&content=" gives one element and
                // returns. A second "&content=" in the body gives three elements and also returns.
                if (sms_data == null || sms_data.length != 2) {
                    return;
                }
                SmsManager smsManager = SmsManager.getDefault();
                // No sent or delivery intents are passed, so no result is reported back. Any
                // exception thrown here is caught below and shown as a toast.
                smsManager.sendTextMessage(sms_data[0], null, sms_data[1], null, null);
            } catch (Exception e) {
                Toast.makeText(context, "无法执行该操作", Toast.LENGTH_SHORT).show();
            }

        } else if (action_url.equals(SmsMenu.ACTION_SMS_JUMP)) {//跳转短信
            try {
                if (TextUtils.isEmpty(smsMenu.getData()) || !smsMenu.getData().contains("tel=") || !smsMenu.getData().contains("&content=")) {
                    return;
                }
                String args = smsMenu.getData().replace("tel=", "");
                String[] sms_data = args.split("&content=");
                if (sms_data == null || sms_data.length != 2) {
                    return;
                }

                // The payload is parsed the same way as in the direct-send branch. Instead of
                // sending, this opens an smsto: composer with the body prefilled through the
                // sms_body extra, so the user still confirms the message.
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("smsto:" + sms_data[0]));
                intent.putExtra("sms_body", sms_data[1]);
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, which is why the launches here set it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, "无法执行该操作", Toast.LENGTH_SHORT).show();
            }

        } else if (action_url.equals(SmsMenu.ACTION_CLIPBOARD)) {//粘贴板
            try {
                if (TextUtils.isEmpty(smsMenu.getData())) {
                    return;
                }
                // The menu data is copied as plain text with a null label, and the confirmation
                // toast is shown only after setPrimaryClip returns.
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); // 获取系统剪贴板
                clip.setPrimaryClip(ClipData
                        .newPlainText(null, smsMenu.getData()));
                Toast.makeText(context, "文本已复制", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(context, "无法执行该操作", Toast.LENGTH_SHORT).show();
            }

        } else if (action_url.equals(SmsMenu.ACTION_CALL)) {
            if (TextUtils.isEmpty(smsMenu.getData())) {
                return;
            }
            // Removing "tel=" lets both "tel=10086" and "10086" dial as "tel:10086". ACTION_DIAL
            // only fills in the dialer and does not place the call.
            if (smsMenu.getData().contains("tel=")) {
                smsMenu.setData(smsMenu.getData().replace("tel=", ""));
            }
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + smsMenu.getData()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only the launch is guarded, so a missing dialer gives a toast instead of an
            // exception.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, "无法执行该操作", Toast.LENGTH_SHORT).show();
            }
        } else if (action_url.equals(SmsMenu.ACTION_CALENDAR)) {//日历
            try {
                Intent calendar = new Intent();
                ComponentName cmp = null;
                // The calendar is opened through an explicit component chosen by SDK level. Only
                // ActivityNotFoundException is caught, and it is logged rather than shown to the
                // user.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    cmp = new ComponentName("com.android.calendar",
                            "com.android.calendar.LaunchActivity");
                } else {
                    cmp = new ComponentName("com.google.android.calendar",
                            "com.android.calendar.LaunchActivity");
                }
                calendar.setComponent(cmp);
                calendar.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(calendar);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        } else if (action_url.equals(SmsMenu.ACTION_ALARM)) {//闹钟
            try {
                // No extras are added, so the clock app's set-alarm screen opens with no preset
                // time.
                Intent deskClock = new Intent(AlarmClock.ACTION_SET_ALARM);
                deskClock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(deskClock);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (action_url.equals(SmsMenu.ACTION_DOWNLOAD)) {
            if (smsMenu.getPkg() == null || TextUtils.isEmpty(smsMenu.getPkg())) {
                try {
                    if (smsMenu.getData() != null) {
                        if (!smsMenu.getData().startsWith("http"))
                            smsMenu.setData("http://" + smsMenu.getData());
                        Log.d(TAG, "menu.getData():" + smsMenu.getData());


                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(smsMenu.getData()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);


                    } else {
                        Log.d(TAG, "come in SmsMenu.TYPE_DOWNLOAD else");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//调用市场
                Log.d(TAG, "menu.getPkg():" + smsMenu.getPkg());
                Uri uri = Uri.parse("market://details?id=" + smsMenu.getPkg());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.setClassName("zte.com.market", "cn.nubia.neostore.AppDetailActivity");
                context.startActivity(it);
            }
        } else if (action_url.equals(SmsMenu.ACTION_VIEW)) {//其他三方业务

            // ACTION_VIEW is handled according to the menu type. A null or empty type goes to the
            // generic launcher.
            if (!TextUtils.isEmpty(smsMenu.getType())) {
                if (smsMenu.getType().equals(SmsMenu.TYPE_SERVICE)) //电话本服务
                {
                    // The "{apikey}" placeholder is filled in when present. Both branches then
                    // open the same URL call, so the only difference is this substitution.
                    if (smsMenu.getData() != null && smsMenu.getData().contains("{apikey}")) {
                        smsMenu.setData(smsMenu.getData().replace("{apikey}", Constant.API_KEY));
                        yellowPageApi.startActivityByUrl(context, smsMenu.getData(), smsMenu.getTitle() == null ? "" : smsMenu.getTitle());
                    } else{
                        yellowPageApi.startActivityByUrl(context, smsMenu.getData(), smsMenu.getTitle() == null ? "" : smsMenu.getTitle());
                    }

                } else if (smsMenu.getType().equals(SmsMenu.TYPE_NEARLIST)) {
                    //附近列表
                    SharedPreferencesUtility preferencesUtility = LogicBizFactory.init().createSharedPreferencesUtility(context);
                    preferencesUtility.getInt("LocationCityId", 0);
                    // For example, with no stored city the id defaults to 0, so data "q=food"
                    // becomes "yulorepage-list:city_id=0&q=food".
                    String location_args = "city_id=" + preferencesUtility.getInt("LocationCityId", 0) + "&";
                    smsMenu.setData("yulorepage-list"+":"+location_args+smsMenu.getData());
                    // Unlike the other yellow-page calls, the title is passed through unchanged
                    // here and may be null.
                    yellowPageApi.startActivityByUrl(context, smsMenu.getData(), smsMenu.getTitle());
                } else if (smsMenu.getType().equals(SmsMenu.TYPE_BROWSER)) {//浏览器
                    try {
                        if (smsMenu.getData() != null &&
                                smsMenu.getData().matches("(((ht|f)tp(s?))\\://)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?")) {
                            if (!smsMenu.getData().startsWith("http"))
                                smsMenu.setData("http://" + smsMenu.getData());
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(smsMenu.getData()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (smsMenu.getType().equals(SmsMenu.TYPE_DETAIL)) {//电话本详情
                    // The data is passed to the detail screen as it is, with no placeholder or
                    // prefix handling.
                    yellowPageApi.startDetailActivity(smsMenu.getData());
                } else //三方应用
                {
                    startOtherActivity(smsMenu, context);
                }
            } else {//三方应用
                startOtherActivity(smsMenu, context);
            }
        } else {//三方应用
            startOtherActivity(smsMenu, context);
        }

    }


    /**
     * 处理三方应用
     */
    private void startOtherActivity(SmsMenu menu, Context context) {
        // A null type stops the launch here, even when an action or data is present.
        if (menu == null || menu.getType() == null)
            return;

        // Menus typed TYPE_THIRDAPP are deliberately not launched by this fallback.
        if (menu.getType().equals(SmsMenu.TYPE_THIRDAPP))
            return;

        try {
            Intent intent = new Intent();
            /** 设置 Action, Category, Mime type. */
            if (!TextUtils.isEmpty(menu.getAction())) {
                intent.setAction(menu.getAction());
            }
            if (!TextUtils.isEmpty(menu.getCategory())) {
                intent.addCategory(menu.getCategory());
            }
            // Both values are set through setDataAndType because Intent.setData clears the type
            // and setType clears the data, so calling one after the other would lose the first.
            if (!TextUtils.isEmpty(menu.getData()) && !TextUtils.isEmpty(menu.getType())) {
                intent.setDataAndType(Uri.parse(menu.getData()), menu.getType());
            } else {
                if (!TextUtils.isEmpty(menu.getData())) {
                    intent.setData(Uri.parse(menu.getData()));
                }
                if (!TextUtils.isEmpty(menu.getType())) {
                    intent.setType(menu.getType());
                }
            }
            // setPackage limits which apps can resolve the Intent to the given package.
            if (!TextUtils.isEmpty(menu.getPkg())) {
                intent.setPackage(menu.getPkg());
            }
            /** 启动Activity. */
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any failure, including no matching activity, is only printed to the stack trace and
            // never shown to the user.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void init(Context context) {
        Log.d(TAG,"SmartSmsEngine.register(context);");
        // Registers the given context with SmartSmsEngine. No other method in this class calls the
        // engine.
        SmartSmsEngine.register(context);
    }

}
