/*
 * Holds string constants for account login: provider names, login codes, and the keys used to read
 * user profile fields returned by Google and Facebook sign-in.
 */
package com.transsion.tecnospot.utils;

public class AccountParams {
    public static final String FACEBOOK = "Facebook";
    public static final String GOOGLEPLUS = "GooglePlus";
    /********************登录*********************/
    public static final String LOGIN_GOOGLEPLUS = "GooglePlus";
    public static final String LOGIN_MDC = "21008";
    public static final String LOGIN_THIRD_MDC = "21028";
    /******************谷歌接口****************/
    public static final String GL_USER_ID = "id";
    public static final String GL_USER_NAME = "DisplayName";
    public static final String GL_USER_BIRTHDAY = "birthday";
    public static final String GL_USER_GENDER = "gender";
    public static final String GL_USER_IMAGE = "image";
    /**
     * ***********用户的信息参数*************
     */
    public static final String FB_USER_AGE_MIN = "min";
    public static final String FB_USER_AGE_RANGE = "age_range";

    /**
     * Keys for top-level fields of the Facebook user profile.
     */
    public static final String FB_USER_NAME = "name";
    public static final String FB_USER_GENDER = "gender";
    public static final String FB_USER_ID = "id";
    public static final String FB_USER_LOCAL = "locale";
    public static final String FB_USER_PICTURE = "picture";
    public static final String FB_USER_VERIFIED = "verified";
    public static final String FB_USER_UPDATE_TIME = "updated_time";
    public static final String FB_USER_TIMEZONE = "timezone";

    /**
     * Keys for the nested picture object: the image URL is read at picture, then data, then url.
     */
    public static final String FB_USER_PICTURE_DATA = "data";
    public static final String FB_USER_PICTURE_URL = "url";
}
