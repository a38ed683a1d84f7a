/*
 * Serializable holder for one album entry: a title, a numeric id, a cover split into a base
 * address and a relative icon path, a creator, a tag list and a selection flag. Each field has a
 * plain getter and setter, and itemTitle is also public.
 */
package com.transsion.tecnospot.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BoomPlayAlbumBean implements Serializable{

    private String    iconMagicUrl; // 封面地址
    public  String    itemTitle;
    private long      itemId;
    private String    staticAddr;
    private ArrayList<String> tagList;
    /**
     * This is view state only: nothing in this class reads it, and setSelect just stores the
     * value.
     */
    private boolean           isSelect;
    private String            creator;

    public String getCreator() {return creator;}

    public ArrayList<String> getTagList() {return tagList;}

    public String getIconMagicUrl() {return iconMagicUrl;}

    public String getItemTitle() {return itemTitle;}

    public long getItemId() {return itemId;}

    public String getStaticAddr() {
        return staticAddr;
    }

    public boolean isSelect() {return isSelect;}

    public void setSelect(boolean select) {isSelect = select;}

    public void setTagList(ArrayList<String> tagList) {this.tagList = tagList;}

    public void setCreator(String creator) {this.creator = creator;}

    public void setItemId(long itemId) {this.itemId = itemId;}

    public void setItemTitle(String itemTitle) {this.itemTitle = itemTitle;}

    public void setIconMagicUrl(String iconMagicUrl) {this.iconMagicUrl = iconMagicUrl;}

    public void setStaticAddr(String staticAddr) {
        this.staticAddr = staticAddr;
    }
}
