package com.transsion.tecnospot.bean.home;

import java.io.Serializable;
import java.util.List;

/** Who takes part in an activity post: how many, and the first ones whose place is confirmed. */
public class ActivityUsers implements Serializable {
    private String participate;
    private List<User> verified1;

    public String getParticipate() {
        return participate;
    }

    public List<User> getVerified1() {
        return verified1;
    }

    /** A participant: their avatar. */
    public static class User implements Serializable {
        private String headimg;

        public String getHeadimg() {
            return headimg;
        }
    }
}
