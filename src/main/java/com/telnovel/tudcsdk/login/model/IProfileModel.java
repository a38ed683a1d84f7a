/*
 * Fetches a profile by uid; keys selects the fields, and TUDCSdkInnerManager passes "all".
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IProfileModel {
    void getProfile(String uid, String keys, Object userData, TudcInnerListener.GetProfileListener listener);
}
