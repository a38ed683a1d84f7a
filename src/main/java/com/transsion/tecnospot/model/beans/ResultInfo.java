/*
 * Pairs a country id string with a Forum object; both start null and are only changed through
 * their setters.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

public class ResultInfo implements Serializable {
    private String countryId;
    private Forum forum;

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public Forum getForum() {
        return forum;
    }

    public void setForum(Forum forum) {
        this.forum = forum;
    }


}
