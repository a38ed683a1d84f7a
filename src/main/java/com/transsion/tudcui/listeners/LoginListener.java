package com.transsion.tudcui.listeners;

/** Told when a login through the TUDC UI kit ends: the account's open id and token, or the error. */
public interface LoginListener {
    void onSuccess(long openid, String token);

    void onFail(int errCode, String errorMessage);
}
