/*
 * Holds the app's server endpoints, content-provider URIs and service keys as static strings that
 * other classes read. Several fields are not final and can be reassigned while the app runs.
 * Fields built from other fields are computed once, when the class is initialised.
 */
package com.transsion.tecnospot;

public class BrandConstants {

    public static String API_KEY = "YOUR_API_KEY";
    public static String BRAND_URL = "http://forum.example";

    public static final String SERVER_ADDRESS = "server.example";
    public static final String SERVER_SCHEME = "https://";
    public static final String SERVER_POST = "443";

    /*
     * url
      */

    public static String FORMAL_SERVER_URL = "http://services.example/webapp/RlkAccount/";
    /**
     * Copies the value at class initialisation, so assigning FORMAL_SERVER_URL later does not
     * change SERVER_URL.
     */
    public static String SERVER_URL = FORMAL_SERVER_URL;

    /**
     * Concatenated once, so later changes to SERVER_URL are not reflected here.
     */
    public static String USERCENTER_URL = SERVER_URL+"userCenter/api";
    public static String USER_CONTENT_URI = "content://com.velsatec.misdk.account.UserProvider/user";
    /**
     * Final and built from BRAND_URL at class load, so it keeps the original base even if
     * BRAND_URL is reassigned.
     */
    public static final String COUNTRYGET_URL = BRAND_URL+"/search/getcountry?n=1";
    public static final String SERVER_LOSTPW_URL = BRAND_URL+"/auth/lostpw";
    public static String SERVER_VOTE_URL = "http://board.example/ajax/api/reputation";
    /**
     * These two are relative paths rather than full URLs.
     */
    public static String USER_CREDIT_RULES = "user/creditsRuleShow";
    public static String USER_MEDAL_RULES = "user/userMedalShow";

    public static String WELCOME_URL = "http://services.example/webapp/RlkAd/advertisement/getAd?channel=Welcome";
    public static final String ADS_URL = "http://services.example/webapp/RlkAd/ad/api";

    public static String ACCOUNT_CONTENT_URI = "content://com.velsatec.misdk.account.AccountProvider/accounts";

 // 服务器地址
    public static final String SERVER_BASE_URL = "http://data.example/webapp/RlkMi";

    public static final String SERVER_UPDATE_PATH = "http://data.example/webapp/RlkMi/app/checkApkVersion";// 升级地址

    //youtube
    public static final String YOUTUBE_DEVELOPER_KEY = "";
    public static final String YOUTUBE_CLIENT_SECRET = "";

    public static final String YOUTUBE_CLIENT_ID = "";

    //facebook
    public static final String FACEBOOK_APP_SECRET = "YOUR_FACEBOOK_APP_SECRET";

    public static final String FACEBOOK_APP_ID = "";

}
