package com.transsion.tecnospot.bean;

/** One entry of a server's id and title list, such as a feedback type (typeid, title). */
public class MapValue {

    private String typeid;
    private String title;

    public String getTypeid() {
        return typeid;
    }

    public String getTitle() {
        return title;
    }
}
