/*
 * Gets a user st; the listener gets tuid, token and sid, or an error.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IUserSt {
    void getUserSt(Object vcode, TudcInnerListener.TudcGetUserStListener mTudcGetUserStListener);
}
