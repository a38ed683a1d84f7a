/*
 * Binder callback interface through which the auth service reports either a cancel or a result
 * Bundle.
 */
package auth;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AuthResponse extends IInterface {
    void onCancel() throws RemoteException;

    void onResult(Bundle bundle) throws RemoteException;
}
