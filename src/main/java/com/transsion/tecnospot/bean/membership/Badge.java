/*
 * Groups a badge set: a name, receive and total Strings and a list of Modellist entries, each read
 * and written by one accessor.
 */
package com.transsion.tecnospot.bean.membership;

import java.util.List;

public class Badge {
    private List<Modellist> modellist;

    private String name;

    /**
     * receive and total are Strings, so comparing them as counts needs parsing; modellist starts
     * null until set or parsed.
     */
    private String receive;

    private String total;

    public void setModellist(List<Modellist> modellist){
        this.modellist = modellist;
    }
    public List<Modellist> getModellist(){
        return this.modellist;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
    public void setReceive(String receive){
        this.receive = receive;
    }
    public String getReceive(){
        return this.receive;
    }
    public void setTotal(String total){
        this.total = total;
    }
    public String getTotal(){
        return this.total;
    }
}
