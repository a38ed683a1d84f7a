/*
 * Receives the two post-message binder calls. Each call decodes the caller's callback binder and
 * an optional Bundle, then forwards them to that callback: onPostMessage for code 2, and onEvent
 * with the string read for code 3.
 */
package browser.customtabs;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import browser.customtabs2.CustomTabsCallback;

public final class PostMessageServiceStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Checked by enforceInterface on each call and returned for INTERFACE_TRANSACTION, so it must
     * match what the sending side writes.
     */
    private static final String DESCRIPTOR = "android.support.customtabs.IPostMessageService";
    private static final int TRANSACTION_ON_POST_MESSAGE = 2;
    private static final int TRANSACTION_ON_MESSAGE_CHANNEL_READY = 3;

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_ON_POST_MESSAGE: {
                data.enforceInterface(DESCRIPTOR);
                CustomTabsCallback callback = CallbackStub.asInterface(data.readStrongBinder());
                Bundle extras = null;
                // A leading int of 0 means no Bundle was sent, and the callback receives null.
                if (data.readInt() != 0) {
                    extras = Bundle.CREATOR.createFromParcel(data);
                }
                callback.onPostMessage(extras);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_ON_MESSAGE_CHANNEL_READY: {
                data.enforceInterface(DESCRIPTOR);
                CustomTabsCallback callback = CallbackStub.asInterface(data.readStrongBinder());
                // The string comes before the Bundle marker on the wire, so the reads must stay in
                // this order.
                String session = data.readString();
                Bundle extras = null;
                if (data.readInt() != 0) {
                    extras = Bundle.CREATOR.createFromParcel(data);
                }
                // The arguments are passed in a different order than they were read: the Bundle
                // first, then the string.
                callback.onEvent(extras, session);
                reply.writeNoException();
                return true;
            }
            case IBinder.INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
