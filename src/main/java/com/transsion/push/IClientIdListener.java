package com.transsion.push;

/** Receives the push client id of this install, or why there is none. */
public interface IClientIdListener {
    void onSuccess(String clientId);

    void onFail(String message);
}
