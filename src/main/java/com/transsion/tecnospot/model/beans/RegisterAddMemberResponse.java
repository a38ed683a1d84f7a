/*
 * Carries the result of a member-registration call: a response string and a session hash, plus
 * three constants naming known response values.
 */
package com.transsion.tecnospot.model.beans;

public class RegisterAddMemberResponse {
    /**
     * Plain String; nothing in this class compares it against the constants below.
     */
    private String response;
    private String sessionhash;

    public static final String RESPONSE_REGISTEREMAIL = "registeremail";
    public static final String RESPONSE_REGISTRATION_COMPLETE = "registration_complete";
    public static final String RESPONSE_MODERATEUSER = "moderateuser";

    public String getResponse() {
        return response;
    }

    public String getSessionhash() {
        return sessionhash;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setSessionhash(String sessionhash) {
        this.sessionhash = sessionhash;
    }

}
