/*
 * Remote auth service interface; both requests take a Bundle and answer asynchronously through an
 * AuthResponse.
 */
package auth;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AuthService extends IInterface {
    void requestAuth(Bundle bundle, AuthResponse authResponse) throws RemoteException;

    void requestStatus(Bundle bundle, AuthResponse authResponse) throws RemoteException;
}
