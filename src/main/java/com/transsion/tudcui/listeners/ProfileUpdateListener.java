package com.transsion.tudcui.listeners;

/** Told when a changed profile has been saved at the account server (or not). */
public interface ProfileUpdateListener {
    void onSuccess();

    void onFail(int code, String errMsg);
}
