/*
 * Updates a profile given either as a TUDCUserProfiles object or as a JSON string.
 * TUDCSdkInnerManager uses the string form, passing openId first and null for st and extra.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.param.TUDCUserProfiles;

public interface IEditprofileModel {
    void updateProfile(String packageName, TUDCUserProfiles tudcUserProfiles, String tudcUserSt, Object extra, TudcInnerListener.UpdateProfileListener mUpdateProfileListener);
    void updateProfile(String packageName, String jsonData, String tudcUserSt, Object extra, TudcInnerListener.UpdateProfileListener mUpdateProfileListener);
}
