/*
 * Defines a Binder interface for four short-message queries, each taking a phone number and
 * message content. `Stub` is the service side: `onTransact` checks the interface token, reads the
 * two strings, calls the matching method and writes the reply. `Proxy` is the caller side and
 * writes the same token and strings in the same order. It sends the fixed transaction code, then
 * reads the reply in the order the stub wrote it. Three replies carry a 1/0 presence marker before
 * a parcelable, and the int query has no marker.
 */
package com.velroto.smartsms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.velroto.smartsms.bean.ContentInfo;
import com.velroto.smartsms.bean.NotificationNumber;
import com.velroto.smartsms.bean.SmsCheckResult;

public interface ISmartSms extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ISmartSms {
        /**
         * The token each proxy call writes and each stub case enforces, and the key for the
         * same-process lookup in `asInterface`; both sides must use the identical string.
         */
        private static final String DESCRIPTOR = "com.velroto.smartsms.ISmartSms";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under the descriptor, so `queryLocalInterface` in the same
            // process finds it.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ISmartSms interface,
         * generating a proxy if needed.
         */
        public static ISmartSms asInterface(IBinder obj) {
            // A null binder gives a null interface, not a proxy.
            if ((obj == null)) {
                return null;
            }
            // In the same process this returns the stub itself, so calls skip parceling entirely.
            IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ISmartSms))) {
                return ((ISmartSms) iin);
            }
            // For a binder from another process, calls are marshalled through `Proxy`.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // The descriptor request is answered without the `enforceInterface` check the
                    // other cases use.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_querySmsInfo: {
                    // Throws `SecurityException` if the caller's token is not this descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // Strings are read in the order the proxy writes them: phone number first,
                    // then content.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    NotificationNumber _result = this.querySmsInfo(_arg0, _arg1);
                    // The no-exception header must come before the payload, because `Proxy` calls
                    // `readException` before reading anything else.
                    reply.writeNoException();
                    if ((_result != null)) {
                        // The 1 marker tells the proxy a parcelable follows; 0 stands for a null
                        // result.
                        reply.writeInt(1);
                        // The return-value flag tells the parcelable it is being written as a
                        // method result.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_queryContentInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    ContentInfo _result = this.queryContentInfo(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_querySmsType: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    int _result = this.querySmsType(_arg0, _arg1);
                    reply.writeNoException();
                    // An int result is written bare, with no presence marker.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_check: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    SmsCheckResult _result = this.check(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes not handled here, such as other system transactions, are passed to `Binder`.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes count up from `FIRST_CALL_TRANSACTION`; `Stub` and `Proxy` read the same
         * constants, so renumbering one changes both.
         */
        static final int TRANSACTION_querySmsInfo = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_queryContentInfo = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_querySmsType = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_check = (IBinder.FIRST_CALL_TRANSACTION + 3);

        private static class Proxy implements ISmartSms {
            /**
             * The remote binder every call is sent through.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this proxy, so the interface can be passed on or
                // re-wrapped.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public NotificationNumber querySmsInfo(String phoneNO, String content) throws android.os.RemoteException {
                // Both parcels come from the pool and are recycled in `finally`, even when
                // `transact` or unmarshalling throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                NotificationNumber _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(phoneNO);
                    _data.writeString(content);
                    // Flag 0 makes the call synchronous, so this thread blocks until the service
                    // replies.
                    mRemote.transact(Stub.TRANSACTION_querySmsInfo, _data, _reply, 0);
                    // Rethrows any exception the service wrote in the reply header.
                    _reply.readException();
                    // A marker of 0 stands for a null result and no parcelable follows.
                    if ((0 != _reply.readInt())) {
                        _result = NotificationNumber.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ContentInfo queryContentInfo(String phoneNO, String content) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ContentInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(phoneNO);
                    _data.writeString(content);
                    mRemote.transact(Stub.TRANSACTION_queryContentInfo, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = ContentInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int querySmsType(String phoneNO, String content) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(phoneNO);
                    _data.writeString(content);
                    mRemote.transact(Stub.TRANSACTION_querySmsType, _data, _reply, 0);
                    _reply.readException();
                    // Matches the stub's bare int, so no marker is read.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public SmsCheckResult check(String phoneNO, String content) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                SmsCheckResult _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(phoneNO);
                    _data.writeString(content);
                    mRemote.transact(Stub.TRANSACTION_check, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = SmsCheckResult.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * 查询短信号码信息
     *
     * @param phoneNO 
     * @param content
     * @return
     * @throws RemoteException
     */
    public NotificationNumber querySmsInfo(String phoneNO, String content) throws android.os.RemoteException;

    /**
     * 查询短信内容信息
     *
     * @param content
     * @param phoneNO 
     * @throws RemoteException
     */
    public ContentInfo queryContentInfo(String phoneNO, String content) throws android.os.RemoteException;

    /**
     * 查询短信类别
     *
     * @param content
     * @param phoneNO 
     * @return
     * @throws RemoteException
     */
    public int querySmsType(String phoneNO, String content) throws android.os.RemoteException;

    /**
     * 智能识别短信
     *
     * @param phoneNO
     * @param content
     * @return
     * @throws RemoteException
     */
    public SmsCheckResult check(String phoneNO, String content) throws android.os.RemoteException;
}
