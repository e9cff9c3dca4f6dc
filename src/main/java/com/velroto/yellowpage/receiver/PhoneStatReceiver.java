/*
 * Turns outgoing-call and phone-state broadcasts into starts of TelNumPeggingService, passing the
 * other party's number, an outgoing flag and, at call start, the line-1 number. The static
 * isoutcall and incoming_number carry the direction and number from one broadcast to the next,
 * because each broadcast can arrive at a new instance. DisplayOptions.callState is updated along
 * the way. The "outgoing" and "incoming" preferences, both defaulting to true, gate the start only
 * when a call begins; the off-hook and idle paths start the service without checking them.
 */
package com.velroto.yellowpage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.velroto.android.common.util.Logger;
import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.service.TelNumPeggingService;
import com.velroto.yellowpage.util.DisplayOptions;

public class PhoneStatReceiver extends BroadcastReceiver {
    private String TAG = "PhoneStatReceiver";
    private TelephonyManager tm;
    private static  boolean isoutcall;
    private static String  incoming_number;
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "PhoneStatReceiver come in");
        tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        ApplicationContext mApp = ApplicationContext
                .getInstance();
        mApp.init(context.getApplicationContext());
        if(intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)){
            Log.d(TAG, "去电--------:"+Intent.ACTION_NEW_OUTGOING_CALL);
            Boolean isouttel= mApp.spUtil.getBooleanVal("outgoing", true);
            // An outgoing call is recorded with the RINGING state, the same value an incoming ring
            // gets.
            DisplayOptions.callState = TelephonyManager.CALL_STATE_RINGING;
            try{
                 String phoneNumber =intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                 incoming_number = phoneNumber;
                Logger.d(TAG, "Intent.EXTRA_PHONE_NUMBER:"+phoneNumber);
                // Set before the preference check, so later off-hook broadcasts for this call skip
                // the service even when outgoing display is turned off.
                isoutcall = true;
                if(isouttel){
                	startService(context,isoutcall,incoming_number,tm.getLine1Number());
                }
            } catch (Exception e) {
				e.printStackTrace();
            }

        }else{
            Log.d(TAG, "来电--------:"+Intent.ACTION_NEW_OUTGOING_CALL);
            // The state is read from TelephonyManager rather than from the broadcast's extras.
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i(TAG, "响铃或接通时另外来电");
                    DisplayOptions.callState = tm.getCallState();
                    Boolean isintel= mApp.spUtil.getBooleanVal("incoming", true);
                    incoming_number = intent.getStringExtra("incoming_number");
                    Logger.d(TAG, "incoming_number:"+incoming_number);
                    if(isintel){
                        isoutcall = false ;
                    	startService(context,isoutcall,incoming_number,tm.getLine1Number());
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i(TAG, "电话接通 或者挂断");
                    // Off-hook only restarts the service for incoming calls. It passes a null
                    // local number, so no "localtel" extra is added.
                    if(!isoutcall){
                    	DisplayOptions.callState = tm.getCallState();
                        startService(context,false,incoming_number,null);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    Logger.i(TAG, "没有通话,静止状态");
                    DisplayOptions.callState = tm.getCallState();
                    // Idle forwards whatever direction and number were stored last. For example,
                    // after a dialled call it sends isout true with the dialled number.
                    startService(context,isoutcall,incoming_number,null);
                    break;
            }

        }
    }

    /**
     * Splits an intent URI string on ';' and then '=', and maps the "S.state" value to a
     * TelephonyManager constant. For example, "#Intent;S.state=OFFHOOK;end" gives
     * CALL_STATE_OFFHOOK. It returns -1 when there is no ';' or no recognised state.
     */
    private int getPhoneStateFromIntentURI(String uriStr){
        if(uriStr.contains(";")){
            String[] params=uriStr.split(";");
            for(String str : params){
                if(str.contains("=")){
                    String[] para=str.split("=");
                    if(para[0].equals("S.state")){
                        if(para[1].equals("OFFHOOK")){
                            return TelephonyManager.CALL_STATE_OFFHOOK;
                        }else if(para[1].equals("RINGING")){
                            return TelephonyManager.CALL_STATE_RINGING;
                        }else if(para[1].equals("IDLE")){
                            return TelephonyManager.CALL_STATE_IDLE;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * The line-1 number is attached as "localtel" only when non-null, so the service gets it only
     * from the ringing and outgoing paths.
     */
    private  void  startService(Context context,boolean isout,String comingNum,String sim){
        Intent mIntent = new Intent(context, TelNumPeggingService.class);
        mIntent.putExtra("isout", isout);
        mIntent.putExtra("incomingNumber", comingNum);
        if(sim!=null) mIntent.putExtra("localtel", sim);
        context.startService(mIntent);
    }
}
