package net.calnevio.store.login;

import net.calnevio.store.login.table.UserInfoAndStatus;

/** Told the store's sign-in state (the user and the status) each time it settles. */
public interface LoginStatusListener {
    void onStatusChanged(UserInfoAndStatus status);
}
