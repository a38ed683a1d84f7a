/*
 * Plain holder that pairs a text label with a size and a selection flag. It has no logic beyond
 * getters and setters.
 */
package com.transsion.tecnospot.bean;

public class MusicDownSizeBean {

    private String  content;
    private long    size;
    private boolean isSelect;
    public MusicDownSizeBean() {
    }

    public boolean isSelect() {return isSelect;}

    public void setSelect(boolean select) {isSelect = select;}

    public long getSize() {return size;}

    public void setSize(long size) {this.size = size;}

    public String getContent() {return content;}

    public void setContent(String content) {this.content = content;}
}
