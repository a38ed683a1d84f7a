/*
 * Holds one rule entry: a rulename with experience and tpoint values, each read and written by one
 * accessor.
 */
package com.transsion.tecnospot.bean.membership;

public class RuleList {
    /**
     * experience and tpoint are Strings, so comparing or summing them needs parsing first.
     */
    private String experience;

    private String rulename;

    private String tpoint;

    public void setExperience(String experience){
        this.experience = experience;
    }
    public String getExperience(){
        return this.experience;
    }
    public void setRulename(String rulename){
        this.rulename = rulename;
    }
    public String getRulename(){
        return this.rulename;
    }
    public void setTpoint(String tpoint){
        this.tpoint = tpoint;
    }
    public String getTpoint(){
        return this.tpoint;
    }
}
