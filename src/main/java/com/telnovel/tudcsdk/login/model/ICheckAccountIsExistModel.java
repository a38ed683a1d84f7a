/*
 * Asks whether an email, or a phone with its country code, is registered; the matching listener
 * gets a boolean, or a code and message.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface ICheckAccountIsExistModel {
    void tudcCheckEmailIsRegisted(String email, Object extra, TudcInnerListener.TudcCheckEmailIsRegistedListener mOnTudcCheckEmailIsRegistedlistener);
    void tudcCheckPhoneNumberIsRegisted(String phoneNumber, String cc, Object extra, TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener mOnCheckPhoneNumberIsRegistedLIstener);
}
