/*
 * Pairs a name with a list of RuleList entries, each read and written by one accessor; the list
 * stays null until set or parsed.
 */
package com.transsion.tecnospot.bean.membership;

import java.util.List;

public class Rule {
    private List<RuleList> rulelist;

    private String name;

    public void setRulelist(List<RuleList> rulelist){
        this.rulelist = rulelist;
    }
    public List<RuleList> getRulelist(){
        return this.rulelist;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
}
