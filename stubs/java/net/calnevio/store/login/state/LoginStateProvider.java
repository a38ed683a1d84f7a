/*
 * Stand-in for the game store's sign-in state (a sign-in service, not rebuilt): sign-in is never on
 * (LoginUtils), so the status is settled as signed out and no player's info is known.
 */
package net.calnevio.store.login.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.calnevio.store.login.table.UserInfo;

public final class LoginStateProvider {
    public static final int SIGNED_OUT = 0;

    private static final MutableLiveData<UserInfo> USER_INFO = new MutableLiveData<>();
    private static final MutableLiveData<Integer> LOGIN_STATUS = new MutableLiveData<>(SIGNED_OUT);

    private LoginStateProvider() {
    }

    public static LiveData<UserInfo> userInfoLiveData() {
        return USER_INFO;
    }

    public static LiveData<Integer> loginStatusLiveData() {
        return LOGIN_STATUS;
    }

    public static UserInfo currentUserInfo() {
        return null;
    }
}
