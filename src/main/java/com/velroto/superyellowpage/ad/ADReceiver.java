/*
 * Listens for telephony broadcasts and opens the ad banner when the phone goes back to idle for a
 * number on a fixed list. Outgoing-call broadcasts are only logged. For a phone-state change it
 * reads the incoming-number extra and asks TelephonyManager for the current call state. Only the
 * idle state acts, and only when the stored ad flag is on, a network is available, the number is
 * non-empty and the number is an exact key in the whitelist map. The launch runs on its own thread
 * because AdHelper.launchAdActivity sleeps 400 ms before starting the activity.
 */
package com.velroto.superyellowpage.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.velroto.android.common.http.NetUtils;

import java.util.HashMap;

public class ADReceiver extends BroadcastReceiver {

    /**
     * Only the keys matter; every value is null. initWhitelist refills the map on each onReceive,
     * and putting an existing key just overwrites it, so repeated calls leave the same contents.
     */
    private HashMap<String, Object> whitelistNumbers = new HashMap<>();

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.d("ADReceiver", "action: " + intent.getAction());

        initWhitelist();
        // 拨出电话
        String action = intent.getAction();

        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

            Log.d("ADReceiver", "outgoing call number: " + number);
            return;
        }

        // 电话状态的监听 包括来电前 通话中 通话后
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            // A one-element array lets the anonymous Runnable below read a value that is assigned
            // after the declaration, since captured locals must be effectively final.
            final String[] number = new String[1];

            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            number[0] = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

            Log.d("ADReceiver", "phone state number: " + number[0]);

            // The state comes from TelephonyManager at this moment, not from the broadcast's own
            // state extra.
            int state = telephonyManager.getCallState();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.d("ADReceiver", "CALL_STATE_IDLE");

                    // The flag is written by the ad page through the bridge. When it has never
                    // been set, it defaults to true.
                    if (!AdHelper.isAdEnabled(context))
                    {
                        Log.d("ADReceiver", "ad show status false");
                        return;
                    }

                    if (!NetUtils.hasNetwork(context)) {
                        Log.d("ADReceiver", "network not connected");
                        return;
                    }

                    // A missing or empty number ends here before the map lookup.
                    if (TextUtils.isEmpty(number[0])) return;

                    // An exact string match: the same number written with spaces, dashes or a
                    // leading plus sign is not found.
                    if (!whitelistNumbers.containsKey(number[0])) return;

                    // Runs on a new thread because launchAdActivity sleeps for 400 ms, which would
                    // otherwise hold up onReceive.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AdHelper.launchAdActivity(context, number[0]);
                        }
                    }).start();

                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.d("ADReceiver", "CALL_STATE_RINGING");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.d("ADReceiver", "CALL_STATE_OFFHOOK");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds a fixed set of keys in three groups. Only exact matches against these strings allow a
     * launch.
     */
    private void initWhitelist() {
        whitelistNumbers.put("10086", null);
        whitelistNumbers.put("1008611", null);
        whitelistNumbers.put("05561008611", null);
        whitelistNumbers.put("10086013", null);
        whitelistNumbers.put("10086006", null);
        whitelistNumbers.put("10086020", null);
        whitelistNumbers.put("10086000", null);
        whitelistNumbers.put("10086700", null);
        whitelistNumbers.put("10086015", null);
        whitelistNumbers.put("10086055", null);
        whitelistNumbers.put("10086011", null);
        whitelistNumbers.put("10086016", null);
        whitelistNumbers.put("10086108", null);
        whitelistNumbers.put("10086050", null);
        whitelistNumbers.put("10086977", null);
        whitelistNumbers.put("10086119", null);
        whitelistNumbers.put("1008612", null);
        whitelistNumbers.put("1008632", null);
        whitelistNumbers.put("10086046", null);
        whitelistNumbers.put("10086123", null);
        whitelistNumbers.put("100861", null);
        whitelistNumbers.put("100867001", null);
        whitelistNumbers.put("10086031", null);
        whitelistNumbers.put("10086026", null);
        whitelistNumbers.put("10086060", null);
        whitelistNumbers.put("10086009", null);
        whitelistNumbers.put("10086030", null);
        whitelistNumbers.put("1008613", null);
        whitelistNumbers.put("10086021", null);
        whitelistNumbers.put("075566610086", null);
        whitelistNumbers.put("10086800", null);
        whitelistNumbers.put("10086111", null);
        whitelistNumbers.put("10086500", null);
        whitelistNumbers.put("1008611000", null);
        whitelistNumbers.put("10086063", null);
        whitelistNumbers.put("10086901", null);
        whitelistNumbers.put("10086024", null);
        whitelistNumbers.put("13800138000", null);

        whitelistNumbers.put("10010", null);
        whitelistNumbers.put("1001011", null);
        whitelistNumbers.put("10010022", null);
        whitelistNumbers.put("101001011", null);
        whitelistNumbers.put("1001012", null);
        whitelistNumbers.put("2010010", null);
        whitelistNumbers.put("1010010022", null);
        whitelistNumbers.put("1001016", null);
        whitelistNumbers.put("075510010", null);
        whitelistNumbers.put("10010011", null);
        whitelistNumbers.put("100102", null);

        whitelistNumbers.put("10000", null);
        whitelistNumbers.put("400810000", null);
        whitelistNumbers.put("18918910000", null);
    }
}
