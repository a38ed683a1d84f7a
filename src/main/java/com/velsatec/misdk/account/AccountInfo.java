/*
 * A holder whose fields are all public. Only the user id and the token have accessors, and
 * setmToken replaces the token of this instance in place.
 */
package com.velsatec.misdk.account;

/**
 * The signed-in account, as the account provider's row holds it.
 */
public class AccountInfo {
    public String mUserId;
    public String mName;
    public String mEmail;
    public String phone;
    public String mToken;
    public String mRegisterTime;
    public int activeStatus;
    public String mLastVisit;
    public int mUserType;
    public String mMemberId;
    public int mUserStatus;

    public String getmUserId() {
        return mUserId;
    }

    public String getmToken() {
        return mToken;
    }

    public void setmToken(String token) {
        mToken = token;
    }
}
