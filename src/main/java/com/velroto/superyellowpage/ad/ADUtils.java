/*
 * Persists a show-ad flag and opens the ad screen for a number after a delay.
 */
package com.velroto.superyellowpage.ad;

import android.content.Context;
import android.content.Intent;

import com.velroto.android.common.util.SharedPreferencesUtility;

public class ADUtils {

    private static final String SHOW_AD_KEY = "SHOW_AD_KEY";

    public static void setShowAdStatus(Context context, boolean status) {
        SharedPreferencesUtility.Builder builder = new SharedPreferencesUtility.Builder(context);
        builder.create().putBoolean(SHOW_AD_KEY, status);
    }

    public static boolean getShowAdStatus(Context context) {
        SharedPreferencesUtility.Builder builder = new SharedPreferencesUtility.Builder(context);
        // An unset flag reads as true, so ads show by default.
        return builder.create().getBoolean(SHOW_AD_KEY, true);
    }

    /**
     * A class-level lock serializes launches, and each caller's thread blocks for the 400 ms
     * sleep.
     */
    public static synchronized void startAdActivity(Context context, String number) {
        try {
            Thread.sleep(400);
            Intent intent = new Intent(context, ADActivity.class);
            intent.putExtra("number", number);
            // Lets a non-Activity context, such as a service, start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
