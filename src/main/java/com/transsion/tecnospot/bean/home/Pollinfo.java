/*
 * Describes one poll and its options as Serializable data, with each option held in the nested
 * PolloptionBean. Poll-level settings and the option list are read and written only through
 * accessors, with no logic linking them.
 */
package com.transsion.tecnospot.bean.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Pollinfo implements Serializable {
    /**
     * voters, expiration and multiple are held as strings, while maxchoices, isvote and
     * expiration_day are ints. No conversion between them is done here.
     */
    private String voters;
    private String expiration;
    private String multiple;
    private int maxchoices;
    private int isvote;
    private int expiration_day;

    /**
     * Starts as an empty list, so getPolloption returns an empty list rather than null for a poll
     * whose options were never set. setPolloption replaces the reference and can put null here.
     */
    private List<PolloptionBean> polloption = new ArrayList<>();

    public String getVoters() {
        return voters;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getMultiple() {
        return multiple;
    }

    public int getMaxchoices() {
        return maxchoices;
    }

    public int getIsvote() {
        return isvote;
    }

    public int getExpiration_day() {
        return expiration_day;
    }

    /**
     * Returns the held list, not a copy, so edits made by the caller change this poll.
     */
    public List<PolloptionBean> getPolloption() {
        return polloption;
    }

    public void setVoters(String voters) {
        this.voters = voters;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setMaxchoices(int maxchoices) {
        this.maxchoices = maxchoices;
    }

    public void setIsvote(int isvote) {
        this.isvote = isvote;
    }

    public void setExpiration_day(int expiration_day) {
        this.expiration_day = expiration_day;
    }

    public void setPolloption(List<PolloptionBean> polloption) {
        this.polloption = polloption;
    }

    public static class PolloptionBean implements Serializable {
        private String polloptionid;
        private String votes;
        private String polloption;
        /**
         * votespre is an int while votes is text, so any arithmetic on an option's vote count has
         * to parse votes first.
         */
        private int votespre;
        /**
         * False until setSelect(true) is called; nothing here clears the flag on the other options
         * of the same poll.
         */
        private boolean select;

        public String getPolloptionid() {
            return polloptionid;
        }

        public String getVotes() {
            return votes;
        }

        public String getPolloption() {
            return polloption;
        }

        public int getVotespre() {
            return votespre;
        }

        public boolean isSelect() {
            return select;
        }

        public void setPolloptionid(String polloptionid) {
            this.polloptionid = polloptionid;
        }

        public void setVotes(String votes) {
            this.votes = votes;
        }

        public void setPolloption(String polloption) {
            this.polloption = polloption;
        }

        public void setVotespre(int votespre) {
            this.votespre = votespre;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

}
