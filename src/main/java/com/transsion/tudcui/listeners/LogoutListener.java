package com.transsion.tudcui.listeners;

/** Told when a logout through the TUDC UI kit ends. */
public interface LogoutListener {
    void onSuccess();

    void onFail(int errCode, String errorMessage);
}
