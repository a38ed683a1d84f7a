package com.transsion.tudcui.listeners;

/** Told when a login's service ticket has been exchanged for the account's open id and token. */
public interface RetriveTokenListener {
    void onSuccess(long openid, String token);

    void onFail(int code, String errMsg);
}
