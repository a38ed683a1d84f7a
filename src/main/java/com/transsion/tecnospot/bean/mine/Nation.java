package com.transsion.tecnospot.bean.mine;

import java.io.Serializable;

/**
 * One country of the phone-number country list (the TcVerify.json asset): its id, English name,
 * calling code, locale and the pattern its phone numbers follow.
 */
public class Nation implements Serializable {
    private String id;
    private String en;
    private String code;
    private String locale;
    private String preg;

    public String getId() {
        return id;
    }

    public String getEn() {
        return en;
    }

    public String getCode() {
        return code;
    }

    public String getLocale() {
        return locale;
    }

    public String getPreg() {
        return preg;
    }
}
