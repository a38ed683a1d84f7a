package net.calnevio.store.login;

import android.os.Binder;

import net.calnevio.store.login.table.UserInfoAndStatus;

/** IUserInfoService's binder: the store's sign-in state, asked or followed. */
public interface ILoginService extends LoginStatusListener {
    void addListener(LoginStatusListener listener);

    void removeListener(LoginStatusListener listener);

    UserInfoAndStatus getLoginState();

    abstract class LoginServiceStub extends Binder implements ILoginService {
    }
}
