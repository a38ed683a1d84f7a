/*
 * Base for hand-written Binder client proxies. A call starts with createRequestParcel or
 * obtainWithToken, which write the interface descriptor token. The caller then writes arguments
 * and ends with one transact method, which sends the call and rethrows any exception the remote
 * side wrote into the reply. Every transact method recycles the request, so it must not be reused
 * afterwards. The void variants also recycle the reply, while the reply-returning ones hand it to
 * the caller to read and recycle.
 */
package app.concurrent;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {

    public final IBinder remote;
    public final String descriptor;
    public  final int kind;

    public RemoteProxy(final IBinder remote, final String descriptor, int kind) {

        this.kind = kind;
        this.remote = remote;
        this.descriptor = descriptor;
    }
    @Override
    public final IBinder asBinder() {
        // Every kind returns the same remote binder.
        switch (kind){
            case 1:
                return remote;
            case 0:
                return remote;
            case 2:
                return remote;
            case 3:
                return remote;
            default:
                return remote;
        }
    }

    /**
     * Creates a request Parcel prefilled with the interface token header.
     *
     * @return a pooled {@link Parcel} ready for writing arguments
     */
    public Parcel createRequestParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(descriptor);
        return request;
    }

    public void transactVoid(Parcel request, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            // Flags 0 make this a blocking two-way call, so the reply is filled before
            // readException checks it.
            remote.transact(code, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    public Parcel transactForReply(Parcel request, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            remote.transact(code, request, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            request.recycle();
        }
    }

    /**
     * Transacts and returns the reply parcel.
     *
     * @param data request parcel
     * @param code transaction code
     * @return the reply parcel
     * @throws RemoteException if the transaction fails
     */
    public Parcel transactAndReadStatus(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }
    }

    public Parcel transactAndReadReply(Parcel request, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            remote.transact(code, request, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            request.recycle();
        }
    }

    public void transactAndRecycle(Parcel request, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            remote.transact(code, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Same flow as transactVoid, but a RemoteException leaves undeclared through rethrow instead
     * of as a checked exception.
     */
    public void transactUnchecked(Parcel request, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, request, reply, 0);
                reply.readException();
            } finally {
                request.recycle();
                reply.recycle();
            }
        } catch (RemoteException ex) {
            throw rethrow(ex);
        }
    }

    public Parcel obtainWithToken() {
        Parcel parcel = Parcel.obtain();

        switch (kind) {
            case 1:
                parcel.writeInterfaceToken(descriptor);
                return parcel;
            case 0:
                parcel.writeInterfaceToken(descriptor);
                return parcel;
            default:
                parcel.writeInterfaceToken(descriptor);
                return parcel;
        }
    }

    /**
     * The unchecked cast to T lets the original throwable leave unchanged, checked or not; the
     * RuntimeException return type only lets callers write throw rethrow(ex) so the compiler sees
     * the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
