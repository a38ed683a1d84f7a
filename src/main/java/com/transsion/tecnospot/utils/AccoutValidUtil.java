/*
 * Checks username and password input before login and shows a toast naming the first problem
 * found.
 */
package com.transsion.tecnospot.utils;

import com.transsion.tecnospot.R;

public class AccoutValidUtil {

    public static boolean verifyLoginData(String username, String password) {
        if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when the password is shorter than six characters, so true means rejected:
     * "abcde" gives true, "abcdef" gives false.
     */
    public static boolean isPasswordValid(String password) {
        return password.length() < 6;
    }

    /**
     * Same sense with a three-character minimum: "ab" gives true.
     */
    public static boolean isUsernameValid(String username) {
        return username.length() < 3;
    }

    /**
     * Returns true when the input is rejected, after showing a toast for the first failing check.
     * Checks run in order: emptiness, username length, password length. False means the input may
     * proceed.
     */
    public static boolean isAccountValid(String username, String password) {
        if (!verifyLoginData(username, password)) {
            ShowToastUtil.showToast(R.string.input_account_password);
            return true;
        }

        if (isUsernameValid(username)) {
            ShowToastUtil.showToast(R.string.invalid_username_characters_specified);
            return true;
        }

        if (isPasswordValid(password)) {
            ShowToastUtil.showToast(R.string.invalid_password_characters_specified);
            return true;
        }
        return false;
    }
}
