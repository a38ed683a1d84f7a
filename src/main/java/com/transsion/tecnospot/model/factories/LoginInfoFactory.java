/*
 * Builds a LoginInfo from a login response: create reads code and sign from the top level, then
 * hands the nested data and variables objects to createObjectData, which copies each profile field
 * that is present. The bean under construction is held in the shared loginInfo field, so create
 * must assign it before createObjectData runs, and each call replaces the bean from the previous
 * call.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.LoginInfo;

import org.json.JSONObject;

public class LoginInfoFactory implements ModelFactory {
    /**
     * Single shared instance returned by getFactory; its loginInfo field is reused across create
     * calls.
     */
    private static LoginInfoFactory factory = new LoginInfoFactory();
    private LoginInfo loginInfo;

    public static LoginInfoFactory getFactory() {
        return factory;
    }

    /**
     * Copies known keys from one nested object into the current loginInfo. isNull is true for both
     * a missing key and an explicit JSON null, so absent fields keep whatever the bean already
     * holds. Numeric fields use optInt, which yields 0 when the value is not a number, e.g. "uid":
     * "abc" sets uid to 0.
     */
    private void createObjectData(JSONObject initialsObject) {
        if (!initialsObject.isNull("region")) {
            loginInfo.setRegion(initialsObject.optString("region"));
        }
        if (!initialsObject.isNull("uid")) {
            loginInfo.setUid(initialsObject.optInt("uid"));
        }
        if (!initialsObject.isNull("phone")) {
            loginInfo.setPhone(initialsObject.optString("phone"));
        }
        if (!initialsObject.isNull("phoneCountryCode")) {
            loginInfo.setPhoneCountryCode(initialsObject.optInt("phoneCountryCode"));
        }
        if (!initialsObject.isNull("lastLoginDate")) {
            loginInfo.setLastLoginDate(initialsObject.optString("lastLoginDate"));
        }
        if (!initialsObject.isNull("registerDate")) {
            loginInfo.setRegisterDate(initialsObject.optInt("registerDate"));
        }
        if (!initialsObject.isNull("phoneActivateStatus")) {
            loginInfo.setPhoneActivateStatus(initialsObject.optString("phoneActivateStatus"));
        }
        if (!initialsObject.isNull("country")) {
            loginInfo.setCountry(initialsObject.optString("country"));
        }
        if (!initialsObject.isNull("timestamp")) {
            loginInfo.setTimestamp(initialsObject.optInt("timestamp"));
        }
        if (!initialsObject.isNull("username")) {
            loginInfo.setUsername(initialsObject.optString("username"));
        }
        if (!initialsObject.isNull("email")) {
            loginInfo.setEmail(initialsObject.optString("email"));
        }
        if (!initialsObject.isNull("emailActivateStatus")) {
            loginInfo.setEmailActivateStatus(initialsObject.optString("emailActivateStatus"));
        }
        if (!initialsObject.isNull("token")) {
            loginInfo.setToken(initialsObject.optString("token"));
        }
        if (!initialsObject.isNull("headPortraitUrl")) {
            loginInfo.setHeadPortraitUrl(initialsObject.optString("headPortraitUrl"));
        }
        if (!initialsObject.isNull("accountType")) {
            loginInfo.setAccountType(initialsObject.optString("accountType"));
        }
        if (!initialsObject.isNull("birthdate")) {
            loginInfo.setBirthdate(initialsObject.optString("birthdate"));
        }
        if (!initialsObject.isNull("gender")) {
            loginInfo.setGender(initialsObject.optInt("gender"));
        }
    }
    @Override
    public Object create(JSONObject jsonObject) {
        loginInfo = new LoginInfo();
        if (!jsonObject.isNull("code")) {
            loginInfo.setCode(jsonObject.optInt("code"));
        }

        if (!jsonObject.isNull("sign")) {
            loginInfo.setSign(jsonObject.optString("sign"));
        }

        // The raw text of data is stored as variables before parsing. If data is not an object,
        // getJSONObject throws, the exception is printed and only that raw string remains.
        if (!jsonObject.isNull("data")) {
            loginInfo.setVariables(jsonObject.optString("data"));
            try {
                JSONObject initialsObject = jsonObject.getJSONObject("data");
                createObjectData(initialsObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after the data block, so when both are present, variables replaces the stored
        // string and any key it repeats overwrites the value taken from data.
        if (!jsonObject.isNull("variables")) {
            loginInfo.setVariables(jsonObject.optString("variables"));
            try {
                JSONObject initialsObject = jsonObject.getJSONObject("variables");
                createObjectData(initialsObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return loginInfo;
    }

}
