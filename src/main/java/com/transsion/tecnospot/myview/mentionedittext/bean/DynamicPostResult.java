package com.transsion.tecnospot.myview.mentionedittext.bean;

import com.transsion.lib_domain.entity.LableJson;

import java.util.List;

/**
 * A post's text as it is sent: the plain text and each mention's or topic's label.
 */
public class DynamicPostResult {
    public String text;
    public List<LableJson> list;

    public DynamicPostResult(String text, List<LableJson> list) {
        this.text = text;
        this.list = list;
    }
}
