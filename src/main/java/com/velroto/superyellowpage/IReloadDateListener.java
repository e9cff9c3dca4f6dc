/*
 * Declares a Binder callback interface through which a reload of data reports success or failure,
 * with no arguments and no return values. Stub is the receiving side: onTransact maps the two
 * transaction codes onto the local reloadDateSucess and reloadDateFailed methods after checking
 * the interface token. asInterface returns a caller object: the Stub itself when the binder lives
 * in the same process, otherwise a Proxy that writes the token and sends the matching code. If a
 * transaction reports failure, the Proxy hands the call to a process-wide default implementation,
 * if one has been set.
 */
package com.velroto.superyellowpage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReloadDateListener extends IInterface {


    /**
     * Invoked once the reload has completed successfully; across processes it is sent as
     * transaction FIRST_CALL_TRANSACTION + 0.
     */
    void reloadDateSucess() throws RemoteException;

    /**
     * Invoked when the reload fails; sent as FIRST_CALL_TRANSACTION + 1.
     */
    void reloadDateFailed() throws RemoteException;


    abstract class Stub extends Binder implements IReloadDateListener {

        public Stub() {
            // Registering the descriptor here lets queryLocalInterface find this object, so
            // in-process callers of asInterface receive it directly instead of a Proxy.
            this.attachInterface(this, "com.velroto.superyellowpage.IReloadDateListener");
        }

        public static IReloadDateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means the binder belongs to this process, so calls can go straight
            // to the object without parceling.
            IInterface iin = obj.queryLocalInterface("com.velroto.superyellowpage.IReloadDateListener");
            if (iin != null && iin instanceof IReloadDateListener) {
                return (IReloadDateListener) iin;
            }
            return new IReloadDateListener.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the same string that callers write
                // as their interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.velroto.superyellowpage.IReloadDateListener");
                    return true;
                }
                case TRANSACTION_reloadDateSucess: {
                    // Rejects the call with an exception if the caller's token does not match this
                    // descriptor.
                    data.enforceInterface("com.velroto.superyellowpage.IReloadDateListener");
                    this.reloadDateSucess();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reloadDateFailed: {
                    data.enforceInterface("com.velroto.superyellowpage.IReloadDateListener");
                    this.reloadDateFailed();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes this interface does not define go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static final String DESCRIPTOR = "com.velroto.superyellowpage.IReloadDateListener";

        /**
         * Transaction codes depend only on declaration order, so the Proxy and the Stub must agree
         * on these offsets.
         */
        static final int TRANSACTION_reloadDateSucess = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_reloadDateFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);

        private static class Proxy implements IReloadDateListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void reloadDateSucess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reloadDateSucess, _data, _reply, 0);
                    // A false status means the remote side did not handle the code, and the call
                    // is then routed to the default implementation when one is registered.
                    if (!_status && IReloadDateListener.Stub.getDefaultImpl() != null) {
                        IReloadDateListener.Stub.getDefaultImpl().reloadDateSucess();
                        return;
                    }
                    // Rethrows, on this side, any exception that the remote onTransact recorded in
                    // the reply.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool and are returned in finally, so they are also
                    // released when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reloadDateFailed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_reloadDateFailed, _data, _reply, 0);
                    if (!_status && IReloadDateListener.Stub.getDefaultImpl() != null) {
                        IReloadDateListener.Stub.getDefaultImpl().reloadDateFailed();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by every Proxy in the process; it is written only through setDefaultImpl.
             */
            public static IReloadDateListener sDefaultImpl;
        }

        public static boolean setDefaultImpl(IReloadDateListener impl) {
            // Only the first non-null implementation is stored; later calls return false and leave
            // it unchanged.
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IReloadDateListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation whose asBinder returns null, so it does not belong to any Binder.
     */
    class Default implements IReloadDateListener {

        @Override
        public void reloadDateSucess() throws RemoteException {

        }

        @Override
        public void reloadDateFailed() throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
