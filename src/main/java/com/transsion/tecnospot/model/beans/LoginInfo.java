/*
 * Holds the answer to a login as a plain serializable bean with no checks or logic of its own.
 * Each field starts at Java's default, null for strings and zero for numbers, until a setter or a
 * deserializer fills it. Callers read the result code first and then the session, token and
 * account fields they need, since nothing here ties the fields together.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

/**
 * The answer to a login: the result code, the signature, the session and its identifier, the raw account data ("data" or "variables"), and the account's fields read from it.
 */
public class LoginInfo implements Serializable {
    private String identifier;
    private String session;
    /**
     * Zero both when the server sends zero and when no code was set, so the two cases look the
     * same to a reader.
     */
    private int code;
    private String sign;
    /**
     * The raw account data, kept as one string beside the separate fields below; nothing here
     * keeps the two in step.
     */
    private String variables;
    private String region;
    /**
     * An int, unlike the string user ids held elsewhere, so a conversion is needed wherever the
     * two are compared.
     */
    private int uid;
    private String phone;
    /**
     * The dialling code is held apart from the phone string, as a number, so a number without its
     * code stays incomplete.
     */
    private int phoneCountryCode;
    /**
     * A string, while the register date and timestamp below are ints, so each date field is read
     * in its own form.
     */
    private String lastLoginDate;
    private int registerDate;
    /**
     * The activation status is kept as the server's string, not a boolean, so callers compare its
     * text.
     */
    private String phoneActivateStatus;
    private String country;
    private int timestamp;
    private String username;
    private String email;
    private String emailActivateStatus;
    /**
     * The token is held beside the session and identifier; the bean enforces no relation among the
     * three.
     */
    private String token;
    private String headPortraitUrl;
    private String accountType;
    private String birthdate;
    /**
     * A number whose meaning comes from the server; zero is also what an unset value reads as.
     */
    private int gender;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVariables() {
        return variables;
    }

    public void setVariables(String variables) {
        this.variables = variables;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public void setPhoneCountryCode(int phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public int getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(int registerDate) {
        this.registerDate = registerDate;
    }

    public String getPhoneActivateStatus() {
        return phoneActivateStatus;
    }

    public void setPhoneActivateStatus(String phoneActivateStatus) {
        this.phoneActivateStatus = phoneActivateStatus;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailActivateStatus() {
        return emailActivateStatus;
    }

    public void setEmailActivateStatus(String emailActivateStatus) {
        this.emailActivateStatus = emailActivateStatus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
