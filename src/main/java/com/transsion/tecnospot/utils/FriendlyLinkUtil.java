package com.transsion.tecnospot.utils;

/**
 * The addresses of the friendly links (FriendlyLinkActivity). The pages they stood for are not
 * known here, so each is empty, which the screen shows as an invalid link.
 */
public class FriendlyLinkUtil {
    public static final String BOOM_PLAYER = "";
    public static final String TECNO_MOBILE_GLOBAL_FACEBOOK = "";
    public static final String TECNO_MOBILE = "";
}
