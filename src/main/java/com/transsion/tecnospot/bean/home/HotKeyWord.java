/*
 * Carries one hot search entry as three strings: an id, an sn and the word itself, each read and
 * written through plain accessors. It implements Serializable, so instances can go through Java
 * serialization as long as the fields stay serializable.
 */
package com.transsion.tecnospot.bean.home;

import java.io.Serializable;

public class HotKeyWord  implements Serializable {
    private String hotsearch_id;
    private String hotsearch_sn;
    private String hotsearch_word;

    public String getHotsearch_id() {
        return hotsearch_id;
    }

    public String getHotsearch_sn() {
        return hotsearch_sn;
    }

    public String getHotsearch_word() {
        return hotsearch_word;
    }

    public void setHotsearch_id(String hotsearch_id) {
        this.hotsearch_id = hotsearch_id;
    }

    public void setHotsearch_sn(String hotsearch_sn) {
        this.hotsearch_sn = hotsearch_sn;
    }

    public void setHotsearch_word(String hotsearch_word) {
        this.hotsearch_word = hotsearch_word;
    }
}
