/*
 * Stand-in for the game store's sign-in (a sign-in service, not rebuilt): sign-in is never on
 * (LoginUtils), so a Facebook sign-in is refused (500), no Google client is had (null) and a Google
 * token is not taken.
 */
package net.calnevio.store.login.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.api.GoogleApiClient;

public class LoginViewModel extends ViewModel {

    public LiveData<Integer> facebookLogin(CallbackManager callbackManager, LoginManager manager) {
        return new MutableLiveData<>(500);
    }

    public LiveData<GoogleApiClient> getGoogleApiClient() {
        return new MutableLiveData<>(null);
    }

    public void googleLogin(String token) {
    }
}
