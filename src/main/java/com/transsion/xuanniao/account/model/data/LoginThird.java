/*
 * Serializable third-party sign-in request holding a type code from 1 to 8, with one constant per
 * provider, and a ticket that the constructor also copies into thirdToken; two static checks
 * decide whether the isFbSupport and isVKSupport options apply on this device.
 */
package com.transsion.xuanniao.account.model.data;

import android.content.Context;
import android.content.res.Resources;

import com.transsion.tecnospot.R;

import java.io.Serializable;

public class LoginThird implements Serializable {
    public static final int FACEBOOK_TYPE = 1;
    public static final int GOOGLE_TYPE = 2;
    public static final int TWITTER_TYPE = 3;
    public static final int TECNO_TYPE = 4;
    public static final int INFINIX_TYPE = 5;
    public static final int ITEL_TYPE = 6;
    public static final int LINE_TYPE = 7;
    public static final int VK_TYPE = 8;

    public String authTicket;
    public String clientId;
    private int thirdType;
    private String thirdToken;

    /**
     * thirdToken starts equal to authTicket; setThirdToken can change it later without touching
     * authTicket.
     */
    public LoginThird(int thirdType, String authTicket) {
        this.thirdType = thirdType;
        this.authTicket = authTicket;
        this.thirdToken = authTicket;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    /**
     * Returns true unless the package manager reports the listed system feature; if the lookup
     * throws, the default true is kept.
     */
    public static boolean isFbSupport(Context context) {
        boolean flag = true;
        try {
            flag = !context.getPackageManager().hasSystemFeature("com.google.android.feature.RU");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * True only when the xn_language string matches one of the three listed locale tags, ignoring
     * case; with no Resources, lang stays null and the result is false.
     */
    public static boolean isVKSupport(Context context) {
        Resources resources = context.getResources();
        String lang = null;
        if (resources != null)
            lang = resources.getString(R.string.xn_language);
        return "ru".equalsIgnoreCase(lang) || "kk-rKZ".equalsIgnoreCase(lang) || "uk-rUA".equalsIgnoreCase(lang);
    }
}
