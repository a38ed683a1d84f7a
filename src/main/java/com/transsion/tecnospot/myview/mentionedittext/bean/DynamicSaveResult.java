package com.transsion.tecnospot.myview.mentionedittext.bean;

import java.util.List;

/**
 * A post's text as a draft keeps it: the plain text and each mention's or topic's label as JSON.
 */
public class DynamicSaveResult {
    public String text;
    public List<CharSequence> list;

    public DynamicSaveResult(String text, List<CharSequence> list) {
        this.text = text;
        this.list = list;
    }
}
