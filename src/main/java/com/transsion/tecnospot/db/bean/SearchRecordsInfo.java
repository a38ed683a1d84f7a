package com.transsion.tecnospot.db.bean;

import java.io.Serializable;

/**
 * One search the user made: its words and when (the date as text), as SearchRecordsPresenter
 * keeps it.
 */
public class SearchRecordsInfo implements Serializable {
    private String name;
    private String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
