/*
 * Turns an authentication-result broadcast into a call on the listener given at construction. The
 * outcome is read from the intent's flags rather than from an extra. Only the two recognized flag
 * values trigger a callback.
 */
package com.velroto.superyellowpage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velroto.superyellowpage.receiver.intf.AuthAccountListener;
import com.velroto.superyellowpage.utils.Constant;

public class AuthAccountReceiver extends BroadcastReceiver {
    
    /**
     * Set only by the constructor, and used by every recognized result.
     */
    private AuthAccountListener mAuthAccountListener = null;

    public AuthAccountReceiver(AuthAccountListener listener){
        mAuthAccountListener = listener;
    }
 
    @Override
    public void onReceive(Context context, Intent intent) {
        // The result code is carried in the intent flags
        int requestCode = intent.getFlags();
        // Any flag value other than the two constants is ignored, and no callback is made.
        switch (requestCode) {
            case Constant.FLAG_AUTHEN_ACCOUNT_SUCESS:
                mAuthAccountListener.authenSucess();
                break;
            case Constant.FLAG_AUTHEN_ACCOUNT_FAILED:
                mAuthAccountListener.authenFailed();
                break;
        }
    }

}
