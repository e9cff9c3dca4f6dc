package com.velroto.superyellowpage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.velroto.superyellowpage.modelbean.CallLogItem;

import java.util.List;
import java.util.Map;

/**
 * Binder interface of LocalCacheService: the call-log and contact cache. The service returns a
 * Stub; LocalCacheServiceApiImpl reaches it through Stub.asInterface.
 */
public interface AIDLLocalCache extends IInterface {

    boolean isContactDataChanged() throws RemoteException;

    int getDialLogCounts() throws RemoteException;

    List<CallLogItem> getCallLogItems(int start, int counts) throws RemoteException;

    List<CallLogItem> getCallLogNotInContact(int start, int counts) throws RemoteException;

    List<CallLogItem> getCallLogInContact(int start, int counts) throws RemoteException;

    boolean isContactsNumber(String number) throws RemoteException;

    Map getContactsNumbers() throws RemoteException;

    int getContactsNumberCounts() throws RemoteException;

    void reload(IReloadDateListener listener) throws RemoteException;

    /**
     * Receiving-side base class. onTransact reads each call's arguments and writes its result in
     * the order Proxy writes and reads them.
     */
    abstract class Stub extends Binder implements AIDLLocalCache {

        private static final String DESCRIPTOR = "com.velroto.superyellowpage.AIDLLocalCache";

        static final int TRANSACTION_isContactDataChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getDialLogCounts = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getCallLogItems = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getCallLogNotInContact = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getCallLogInContact = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_isContactsNumber = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getContactsNumbers = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getContactsNumberCounts = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_reload = (IBinder.FIRST_CALL_TRANSACTION + 8);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object when it lives in this process, and otherwise a Proxy.
         */
        public static AIDLLocalCache asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof AIDLLocalCache) {
                return (AIDLLocalCache) iin;
            }
            return new AIDLLocalCache.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_isContactDataChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isContactDataChanged();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getDialLogCounts: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getDialLogCounts();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCallLogItems: {
                    data.enforceInterface(DESCRIPTOR);
                    List<CallLogItem> _result = this.getCallLogItems(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getCallLogNotInContact: {
                    data.enforceInterface(DESCRIPTOR);
                    List<CallLogItem> _result = this.getCallLogNotInContact(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getCallLogInContact: {
                    data.enforceInterface(DESCRIPTOR);
                    List<CallLogItem> _result = this.getCallLogInContact(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_isContactsNumber: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isContactsNumber(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getContactsNumbers: {
                    data.enforceInterface(DESCRIPTOR);
                    Map _result = this.getContactsNumbers();
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_getContactsNumberCounts: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getContactsNumberCounts();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_reload: {
                    data.enforceInterface(DESCRIPTOR);
                    this.reload(IReloadDateListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements AIDLLocalCache {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends the call and returns the reply with any remote exception already rethrown;
             * the caller reads the result from it and recycles it.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            private Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public boolean isContactDataChanged() throws RemoteException {
                Parcel reply = call(Stub.TRANSACTION_isContactDataChanged, obtain());
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getDialLogCounts() throws RemoteException {
                Parcel reply = call(Stub.TRANSACTION_getDialLogCounts, obtain());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public List<CallLogItem> getCallLogItems(int start, int counts) throws RemoteException {
                return readCallLogs(Stub.TRANSACTION_getCallLogItems, start, counts);
            }

            @Override
            public List<CallLogItem> getCallLogNotInContact(int start, int counts) throws RemoteException {
                return readCallLogs(Stub.TRANSACTION_getCallLogNotInContact, start, counts);
            }

            @Override
            public List<CallLogItem> getCallLogInContact(int start, int counts) throws RemoteException {
                return readCallLogs(Stub.TRANSACTION_getCallLogInContact, start, counts);
            }

            private List<CallLogItem> readCallLogs(int code, int start, int counts) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(start);
                data.writeInt(counts);
                Parcel reply = call(code, data);
                try {
                    return reply.createTypedArrayList(CallLogItem.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean isContactsNumber(String number) throws RemoteException {
                Parcel data = obtain();
                data.writeString(number);
                Parcel reply = call(Stub.TRANSACTION_isContactsNumber, data);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public Map getContactsNumbers() throws RemoteException {
                Parcel reply = call(Stub.TRANSACTION_getContactsNumbers, obtain());
                try {
                    return reply.readHashMap(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getContactsNumberCounts() throws RemoteException {
                Parcel reply = call(Stub.TRANSACTION_getContactsNumberCounts, obtain());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void reload(IReloadDateListener listener) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                call(Stub.TRANSACTION_reload, data).recycle();
            }
        }
    }
}
