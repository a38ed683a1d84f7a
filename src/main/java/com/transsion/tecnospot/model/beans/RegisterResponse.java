/*
 * Carries the registration setup data: COPPA rules text, forum rules text, a COPPA mode number and
 * a list of custom profile fields.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class RegisterResponse {
    /**
     * The three constants give the named values 0, 1 and 2 for useCoppa.
     */
    public static final int REGISTRATION_DENY_UNDER_13 = 2;
    public static final int REGISTRATION_ENABLE_COPPA = 1;
    public static final int REGISTRATION_DISABLE_COPPA = 0;

    private String coppaRules;
    private String forumRules;
    /**
     * Nothing stops a value outside 0 to 2; it is kept as set.
     */
    private int useCoppa;
    private List customProfileFields;

    public String getCoppaRules() {
        return coppaRules;
    }

    /**
     * Returns the raw list under a generic type without checking it, so an element of another type
     * only fails with ClassCastException when read as CustomProfileField.
     */
    public List<CustomProfileField> getCustomProfileFields() {
        return customProfileFields;
    }

    public String getForumRules() {
        return forumRules;
    }

    public int getUseCoppa() {
        return useCoppa;
    }

    public void setCoppaRules(String coppaRules) {
        this.coppaRules = coppaRules;
    }

    public void setCustomProfileFields(List customProfileFields) {
        this.customProfileFields = customProfileFields;
    }

    public void setForumRules(String forumRules) {
        this.forumRules = forumRules;
    }

    public void setUseCoppa(int useCoppa) {
        this.useCoppa = useCoppa;
    }

}
