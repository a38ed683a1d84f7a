package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

/**
 * One page of an article: its number, title and whether it is the one shown.
 */
public class ArticlePageInfo implements Serializable {
    private int number;
    private String title;
    private boolean selected;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
