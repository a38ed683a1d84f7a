/*
 * Wraps a list of album entries and one shared base address. The list is held in the field data,
 * starts empty, and is read and replaced through getList and setList.
 */
package com.transsion.tecnospot.bean;

import java.util.ArrayList;

public class BoomPlayAlumBeans {

    private ArrayList<BoomPlayAlbumBean> data = new ArrayList<>();
    private String                       staticAddr;

    public ArrayList<BoomPlayAlbumBean> getList() {
        return data;
    }

    public void setList(ArrayList<BoomPlayAlbumBean> list) {
        this.data = list;
    }

    public String getStaticAddr() {
        return staticAddr;
    }

    public void setStaticAddr(String staticAddr) {this.staticAddr = staticAddr;}
}
