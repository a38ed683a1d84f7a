/*
 * Serializable bean for one prefix choice, with plain accessors. The boolean follows the JavaBean
 * "is" naming, so isSelected and setSelected read and write it. It is false until set, and the
 * three strings are null until set.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

/**
 * One thread prefix a forum offers: its value, title, style class and whether it is preselected.
 */
public class ThreadPrefixOptionGroupOption implements Serializable {
    private boolean selected;
    private String optionclass;
    private String value;
    private String title;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getOptionclass() {
        return optionclass;
    }

    public void setOptionclass(String optionclass) {
        this.optionclass = optionclass;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
