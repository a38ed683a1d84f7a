/*
 * Holds one account's session token, user identifiers, profile fields and numeric type and status
 * codes as a plain data holder. Every field is public and also has a getter and setter, so code
 * can read or write either way and both routes touch the same storage. Nothing is validated or
 * derived here.
 */
package com.transsion.tecnospot.model.beans;

public class AccountInfo {

    public  String mToken;
    public int activeStatus;

    public int  mUserType;
    public  int  mUserStatus;
    /**
     * These String fields start null until set, while the int fields above start at 0, so an unset
     * int cannot be told apart from a real code of 0.
     */
    public  String  mUserId, mLastVisit,mName, mEmail, phone, mMemberId, mRegisterTime;

    /**
     * Accessor names keep the field's m prefix, so bean introspection reports properties such as
     * mUserId rather than userId.
     */
    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getmEmail() {
        return mEmail;
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getmToken() {
        return mToken;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public int getmUserType() {
        return mUserType;
    }

    public void setmUserType(int mUserType) {
        this.mUserType = mUserType;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public int getmUserStatus() {
        return mUserStatus;
    }

    public void setmUserStatus(int mUserStatus) {
        this.mUserStatus = mUserStatus;
    }

    public String getmLastVisit() {
        return mLastVisit;
    }

    public void setmLastVisit(String mLastVisit) {
        this.mLastVisit = mLastVisit;
    }

    public String getmMemberId() {
        return mMemberId;
    }

    public void setmMemberId(String mMemberId) {
        this.mMemberId = mMemberId;
    }

    public String getmRegisterTime() {
        return mRegisterTime;
    }

    public void setmRegisterTime(String mRegisterTime) {
        this.mRegisterTime = mRegisterTime;
    }
}
