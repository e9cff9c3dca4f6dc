/*
 * Stand-in for the hidden platform interface com.android.internal.telephony.ITelephony as older
 * platforms had it, with endCall and showCallScreen. The copy in android-all 35 has neither, and it
 * is the one a test host loads under that name, so this stand-in has a package of its own. It holds
 * only what TelNumPeggingService calls; the binder still comes from the platform's ServiceManager
 * ("phone"), and asInterface answers the implementation attached to it under this interface's name.
 */
package com.android.internal.telephony.legacy;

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
        private static final String DESCRIPTOR = "com.android.internal.telephony.legacy.ITelephony";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The implementation attached to the binder under this interface's name, or null. */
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
