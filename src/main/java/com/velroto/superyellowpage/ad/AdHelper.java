/*
 * Stores the ad on/off flag in shared preferences under one key, and starts ADActivity for a given
 * number. The flag defaults to true when unset. launchAdActivity is synchronized on the class, so
 * launches coming from several receiver threads start one at a time, each after a 400 ms sleep.
 */
package com.velroto.superyellowpage.ad;

import android.content.Context;
import android.content.Intent;

import com.velroto.android.common.util.SharedPreferencesUtility;

public class AdHelper
{
    public static void setAdEnabled(Context context, boolean status)
    {
        SharedPreferencesUtility.Builder builder = new SharedPreferencesUtility.Builder(context);
        SharedPreferencesUtility preferences = builder.create();
        preferences.putBoolean(AD_OFF_ON_KEY, status);
    }

    public static boolean isAdEnabled(Context context)
    {
        SharedPreferencesUtility.Builder builder = new SharedPreferencesUtility.Builder(context);
        SharedPreferencesUtility preferences = builder.create();
        return preferences.getBoolean(AD_OFF_ON_KEY, true);
    }

    private final static String AD_OFF_ON_KEY = "SHOW_AD_KEY";

    public static synchronized void launchAdActivity(Context context, String number)
    {
        try
        {
            Thread.sleep(400);
            Intent intent = new Intent(context, ADActivity.class);
            intent.putExtra("number", number);
            // Needed because the caller passes a receiver context rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (final Exception e)
        {
            e.printStackTrace();
        }
    }
}
