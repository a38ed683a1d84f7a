package com.transsion.tudcui.listeners;

/** Told when the signed-in account's profile has been read from the account server (or not). */
public interface ProfileSyncListener {
    void onSuccess();

    void onFail(int errCode, String errorMessage);
}
