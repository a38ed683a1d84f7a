/*
 * Serializable bean for a poll, with its settings, counts and a list of option beans. The option
 * list starts as an empty ArrayList, so getPolloption returns an empty list rather than null until
 * a setter replaces it. Serializing a PollInfo also serializes every option in the list, which is
 * why PolloptionBean is Serializable too.
 */
package com.transsion.lib_domain.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PollInfo implements Serializable {
    private String expiration;
    /**
     * An int day count kept beside the String expiration. Neither is derived from the other here.
     */
    private int expiration_day;
    private int isvote;
    private int maxchoices;
    /**
     * Text, not a boolean, while maxchoices beside it is an int, and no check ties the two
     * together.
     */
    private String multiple;
    /**
     * Initialised eagerly so callers can add options without a null check. setPolloption can still
     * replace it with null.
     */
    private List<PolloptionBean> polloption = new ArrayList();
    private String voters;

    /**
     * Static nested class, so an option can be created and serialized without a PollInfo instance.
     */
    public static class PolloptionBean implements Serializable {
        private String polloption;
        private String polloptionid;
        /**
         * A plain boolean, read through isSelect following the JavaBean rule for boolean getters.
         */
        private boolean select;
        private String votes;
        /**
         * An int, while votes above is a String. Nothing here computes one from the other, so the
         * two can disagree.
         */
        private int votespre;

        public String getPolloption() {
            return this.polloption;
        }

        public String getPolloptionid() {
            return this.polloptionid;
        }

        public String getVotes() {
            return this.votes;
        }

        public int getVotespre() {
            return this.votespre;
        }

        public boolean isSelect() {
            return this.select;
        }

        public void setPolloption(String polloption) {
            this.polloption = polloption;
        }

        public void setPolloptionid(String polloptionid) {
            this.polloptionid = polloptionid;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setVotes(String votes) {
            this.votes = votes;
        }

        public void setVotespre(int votespre) {
            this.votespre = votespre;
        }
    }

    public String getExpiration() {
        return this.expiration;
    }

    public int getExpiration_day() {
        return this.expiration_day;
    }

    public int getIsvote() {
        return this.isvote;
    }

    public int getMaxchoices() {
        return this.maxchoices;
    }

    public String getMultiple() {
        return this.multiple;
    }

    public List<PolloptionBean> getPolloption() {
        return this.polloption;
    }

    public String getVoters() {
        return this.voters;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    /**
     * The parameter name differs from the field, but it is assigned directly.
     */
    public void setExpiration_day(int expirationDay) {
        this.expiration_day = expirationDay;
    }

    public void setIsvote(int isvote) {
        this.isvote = isvote;
    }

    public void setMaxchoices(int maxchoices) {
        this.maxchoices = maxchoices;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setPolloption(List<PolloptionBean> polloption) {
        this.polloption = polloption;
    }

    public void setVoters(String voters) {
        this.voters = voters;
    }
}
