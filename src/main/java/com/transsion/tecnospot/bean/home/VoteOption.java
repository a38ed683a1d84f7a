/*
 * Holds one vote option's text and its editable flag.
 */
package com.transsion.tecnospot.bean.home;

public class VoteOption {

    /**
     * 内容
     */
    private String content = "";
    /**
     * 是否可以修改,true表示可以修改
     */
    private boolean edit = true;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * The no-arg constructor keeps the defaults, an empty content and edit true; this one replaces
     * both.
     */
    public VoteOption(String content, boolean edit) {
        this.content = content;
        this.edit = edit;
    }

    public VoteOption() {
    }
}
