package com.transsion.tecnospot.bean.home;

import java.io.Serializable;

/** The place a post was written at, as the post detail's JSON gives it. */
public class LocationVO implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
