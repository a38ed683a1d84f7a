/*
 * Serializable bean holding two start-time bounds as strings and an int status. Its accessors pass
 * values straight through, and unset fields stay null or 0.
 */
package com.transsion.lib_domain.entity;

import java.io.Serializable;

public class ActivityInfo implements Serializable {
    /**
     * Times stay raw text, and no parsing or ordering check between the two bounds happens here.
     */
    private String starttimefrom;
    private String starttimeto;
    private int status;

    public String getStarttimefrom() {
        return this.starttimefrom;
    }

    public String getStarttimeto() {
        return this.starttimeto;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStarttimefrom(String starttimefrom) {
        this.starttimefrom = starttimefrom;
    }

    public void setStarttimeto(String starttimeto) {
        this.starttimeto = starttimeto;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
