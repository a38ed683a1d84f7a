/*
 * Server side of the Custom Tabs service binder. onTransact decodes each incoming call by its
 * transaction code, reads the arguments from the Parcel in wire order, calls the matching method
 * on the wrapped CustomTabsService and writes the result back. The direct interface methods use
 * the same service calls, so warmup and newSession behave alike whether they are called in-process
 * or across processes. newSession also links a ClientDeathRecipient to the caller's binder, so the
 * client's entry is removed again when the client dies.
 */
package browser.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsService;

import browser.customtabs2.CustomTabsCallback;
import browser.customtabs2.CustomTabsServiceInterface;

import java.util.ArrayList;
import java.util.List;

public final class CustomTabsServiceStub extends Binder implements CustomTabsServiceInterface {
    /**
     * Clients write this token before each call's arguments. enforceInterface checks it, and
     * INTERFACE_TRANSACTION returns it.
     */
    private static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";
    /**
     * Transaction codes are part of the wire protocol: the caller and the stub must agree on each
     * number, or a call runs a different case.
     */
    private static final int TRANSACTION_WARMUP = 2;
    private static final int TRANSACTION_NEW_SESSION = 3;
    private static final int TRANSACTION_MAY_LAUNCH_URL = 4;
    private static final int TRANSACTION_EXTRA_COMMAND = 5;
    private static final int TRANSACTION_UPDATE_VISUALS = 6;
    private static final int TRANSACTION_REQUEST_POST_MESSAGE_CHANNEL = 7;
    private static final int TRANSACTION_POST_MESSAGE = 8;
    private static final int TRANSACTION_VALIDATE_RELATIONSHIP = 9;

    public final CustomTabsService service;

    public static final int DEFAULT_FLAG = 0;

    public CustomTabsServiceStub(CustomTabsService service) {
        this.service = service;
        // Registering this object under the descriptor lets queryLocalInterface in the same
        // process return it directly instead of a proxy.
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public boolean mayLaunchUrl(@Nullable CustomTabsCallback callback
            , @Nullable Uri uri, @Nullable Bundle extras, @Nullable List<Bundle> otherLikelyBundles) {
        return service.b();
    }

    @Override
    public boolean newSession(@NonNull CustomTabsCallback callback) {
        // The wrapper compares by binder, so the death recipient can identify the same client
        // later.
        CallbackWrapper wrapper = new CallbackWrapper(callback);

        try {
            ClientDeathRecipient deathRecipient = new ClientDeathRecipient(this, wrapper);
            // Linking and storing happen under the lock that binderDied also takes, so cleanup
            // cannot interleave with registration. If the client is already dead, linkToDeath
            // throws RemoteException and the call returns false without storing anything.
            synchronized (service.a) {
                callback.asBinder().linkToDeath(deathRecipient, 0);
                service.a.put(callback.asBinder(), deathRecipient);
            }
            return service.c();
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public boolean warmup() {
        return service.h();
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Answers the framework's interface query with the descriptor before any enforceInterface
        // check.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }

        switch (code) {
            case TRANSACTION_WARMUP: {
                data.enforceInterface(DESCRIPTOR);
                long flags2 = data.readLong();
                boolean result = service.h();
                reply.writeNoException();
                // Booleans go back as an int after writeNoException: true is written as 1 and
                // false as 0, and the caller reads them in that order.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_NEW_SESSION: {
                data.enforceInterface(DESCRIPTOR);
                CustomTabsCallback callback = CallbackStub.asInterface(data.readStrongBinder());
                boolean result = newSession(callback);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_MAY_LAUNCH_URL: {
                data.enforceInterface(DESCRIPTOR);
                CustomTabsCallback callback = CallbackStub.asInterface(data.readStrongBinder());

                Uri url = null;
                // Nullable Parcelables come with a leading int: 0 means null, and any other value
                // means the object follows. Each marker must therefore be read before its object,
                // in the sender's order.
                if (data.readInt() != 0) {
                    url = Uri.CREATOR.createFromParcel(data);
                }

               Bundle extras = null;
                if (data.readInt() != 0) {
                     extras = Bundle.CREATOR.createFromParcel(data);
                }

                // A null list on the wire gives null here.
                ArrayList<Bundle> otherLikelyBundles = data.createTypedArrayList(Bundle.CREATOR);
                boolean result = service.b();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_EXTRA_COMMAND: {
                data.enforceInterface(DESCRIPTOR);
                String commandName = data.readString();
                Bundle args = null;
                if (data.readInt() != 0) {
                    args = Bundle.CREATOR.createFromParcel(data);
                }
                Bundle result = service.a();
                reply.writeNoException();
                if (result != null) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE. The leading 1 or 0 tells
                    // the caller whether a Bundle follows.
                    result.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_UPDATE_VISUALS: {
                data.enforceInterface(DESCRIPTOR);
                CustomTabsCallback callback = CallbackStub.asInterface(data.readStrongBinder());
                Bundle args = null;
                if (data.readInt() != 0) {
                    args = Bundle.CREATOR.createFromParcel(data);
                }
                boolean result = service.f();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_REQUEST_POST_MESSAGE_CHANNEL: {
                data.enforceInterface(DESCRIPTOR);
                CustomTabsCallback callback = CallbackStub.asInterface(data.readStrongBinder());

                Uri origin = null;
                if (data.readInt() != 0) {
                    origin = Uri.CREATOR.createFromParcel(data);
                }
                boolean result = service.e();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case TRANSACTION_POST_MESSAGE: {
                data.enforceInterface(DESCRIPTOR);
                CustomTabsCallback callback = CallbackStub.asInterface(data.readStrongBinder());
                String message = data.readString();

                Bundle args = null;
                if (data.readInt() != 0) {
                    args = Bundle.CREATOR.createFromParcel(data);
                }
                int result = service.d();
                reply.writeNoException();
                // The int from service.d() is written as is, not mapped to 1 or 0.
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_VALIDATE_RELATIONSHIP: {
                data.enforceInterface(DESCRIPTOR);
                CustomTabsCallback callback = CallbackStub.asInterface(data.readStrongBinder());
                // The relation int comes before the origin Uri on the wire, so the reading order
                // here must match the sender's.
                int relation = data.readInt();

                Uri originAsOrigin = null;
                if (data.readInt() != 0) {
                    originAsOrigin = Uri.CREATOR.createFromParcel(data);
                }

                Bundle extras = null;
                if (data.readInt() != 0) {
                    extras = Bundle.CREATOR.createFromParcel(data);
                }
                boolean result = service.g();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            default:
                // Unknown codes go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }

    @Override
    public IBinder asBinder() {
        // The stub is its own binder, so in-process callers and remote transactions reach the same
        // object.
        return this;
    }
}
