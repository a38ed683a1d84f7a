package com.transsion.tecnospot.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Because this class is Serializable, each Verified1 element must also be Serializable for
 * serialization to succeed.
 */
public class ActivityUsers implements Serializable {
    private String participate;

    public String getParticipate() {
        return participate;
    }

    public List<Verified1> getVerified1() {
        return Verified1;
    }

    public void setParticipate(String participate) {
        this.participate = participate;
    }

    public void setVerified1(List<Verified1> verified1) {
        Verified1 = verified1;
    }

    /**
     * This field has the same name as its type, so inside setVerified1 the bare name refers to the
     * field.
     */
    private List<Verified1> Verified1;
}
