/*
 * Binder-side implementation of an auth service under the descriptor string it registers.
 * onTransact unpacks transaction 1 into requestAuth and transaction 2 into requestStatus, each
 * reading an optional Bundle and a callback binder. Both requests check for an auth_param
 * parcelable and report a missing one straight to the callback. Otherwise they wrap the parameter
 * and callback in a PalmAuthRequest and pass it to TaskExecutor as an AuthTask, which carries the
 * action to perform.
 */
package auth;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.auth.PalmAuthService;
import com.transsion.palmsdk.data.PalmAuthRequest;

import app.palm.http.TaskExecutor;
import app.log.PalmUtils;

public final class AuthServiceStub extends Binder implements AuthService {
    public static final int DEFAULT_CODE = 0;
    public final PalmAuthService service;

    public AuthServiceStub(PalmAuthService service) {
        this.service = service;
        // attachInterface lets queryLocalInterface return this object to callers in the same
        // process that ask for this descriptor.
        attachInterface(this, "com.transsion.palmsdk.auth.IPalmAuthService");
    }

    @Override
    public void requestAuth(Bundle params, AuthResponse callback) {
        try {
            // The class loader is set before reading the parcelable, because unparcelling
            // PalmAuthParam from a Bundle received over Binder needs a loader that can find that
            // class.
            if (params != null) params.setClassLoader(AuthServiceStub.class.getClassLoader());
            PalmAuthParam param = params != null ? params.getParcelable("auth_param") : null;
            // A null Bundle and a Bundle without auth_param are treated alike: error 40101 with a
            // message goes to the callback if one was given, and no task is queued.
            if (param == null) {
                if (callback != null) {
                    Bundle error = new Bundle();
                    error.putInt("error_code", 40101);
                    error.putString("error_message", "invalid arguments");
                    callback.onResult(error);
                }
                return;
            }
            PalmAuthRequest request = new PalmAuthRequest(param, false, callback);
            // host_mode counts as false when the Bundle lacks it.
            request.setHostMode(params.getBoolean("host_mode", false));
            TaskExecutor.getInstance().execute(new AuthTask(service, request, AuthTask.AUTH));
        } catch (Exception e) {
            PalmUtils.logException(e, "Auth", "Binder授权入口预处理异常");
        }
    }

    @Override
    public void requestStatus(Bundle params, AuthResponse callback) {
        try {
            if (params != null) params.setClassLoader(AuthServiceStub.class.getClassLoader());
            PalmAuthParam param = params != null ? params.getParcelable("auth_param") : null;
            // A missing auth_param is answered with status -109 rather than an error code and
            // message.
            if (param == null) {
                if (callback != null) {
                    Bundle error = new Bundle();
                    error.putInt("status", -109);
                    callback.onResult(error);
                }
                return;
            }
            PalmAuthRequest request = new PalmAuthRequest(param, false, callback);
            TaskExecutor.getInstance().execute(new AuthTask(service, request, AuthTask.STATUS));
        } catch (Exception e) {
            PalmUtils.logException(e, "Auth", "Binder查询登录状态预处理异常");
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // INTERFACE_TRANSACTION is answered with the descriptor, so clients can check which
        // interface this binder implements.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.transsion.palmsdk.auth.IPalmAuthService");
            return true;
        }

        switch (code) {
            case 1: {
                data.enforceInterface("com.transsion.palmsdk.auth.IPalmAuthService");
                // Parcel layout: an int that is non-zero when a Bundle follows, then the Bundle,
                // then the callback binder.
                Bundle params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                AuthResponse callback = AuthResponseStub.asInterface(data.readStrongBinder());
                requestAuth(params, callback);
                // The reply always reports no exception, since failures either go to the callback
                // or are only logged.
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.transsion.palmsdk.auth.IPalmAuthService");
                Bundle params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                AuthResponse callback = AuthResponseStub.asInterface(data.readStrongBinder());
                requestStatus(params, callback);
                reply.writeNoException();
                return true;
            }
            default:
                // Unknown codes fall back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
