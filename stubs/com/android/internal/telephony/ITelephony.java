/*
 * Stand-in for the hidden platform interface com.android.internal.telephony.ITelephony. The copy
 * in android-all 35 has neither endCall nor showCallScreen, which TelNumPeggingService calls; this
 * one holds only what the app calls. The binder comes from the platform's ServiceManager ("phone").
 */
package com.android.internal.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITelephony extends IInterface {

    /** Ends the current call; true when a call was ended. */
    boolean endCall() throws RemoteException;

    /** Brings up the in-call screen; true when it is shown. */
    boolean showCallScreen() throws RemoteException;

    abstract class Stub extends Binder implements ITelephony {
        private static final String DESCRIPTOR = "com.android.internal.telephony.ITelephony";

        /** The local implementation attached to the binder under this interface's name, or null. */
        public static ITelephony asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITelephony) {
                return (ITelephony) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
